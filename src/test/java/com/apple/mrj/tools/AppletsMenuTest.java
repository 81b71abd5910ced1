/*
 * Checks that an Applets folder in the working directory becomes an Applets menu, with a Demos
 * submenu for the Demos folder. The submenu lists only the page that holds an applet tag, named
 * without .html. Choosing that entry puts the page's file URL in the URL field and opens the
 * applet. The folder is removed after the class.
 */
package com.apple.mrj.tools;

import static com.apple.mrj.tools.LauncherTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Menu;
import java.io.File;

import org.junit.AfterClass;
import org.junit.Test;

import sun.applet.AppletViewer;

public class AppletsMenuTest {

	static final File APPLETS = new File("Applets");

	@Test
	public void listsThePagesThatHoldAnAppletAndLaunchesThem() throws Exception {
		File demo = new File(APPLETS, "Demos/Spinning.html").getAbsoluteFile();
		page(demo, "from the Applets menu", null);
		write(new File(APPLETS, "Demos/Plain.html"), "<html><body>no applet here</body></html>\n");
		home("applets");
		AppletLauncher launcher = start();

		assertTrue(menus(launcher.getMenuBar()).contains("Applets"));
		Menu demos = (Menu)launcher.appletsMenu.getItem(0);
		assertEquals("Demos", demos.getLabel());
		assertEquals(1, demos.getItemCount());
		assertEquals("Spinning", demos.getItem(0).getLabel());

		choose(demos.getItem(0));
		assertEquals("file://" + demo.getPath(), AppletLauncher.urlTextField.getText());
		waitFor("the applet's window", () -> showing(AppletViewer.class).size() == 1);
		assertTrue(output.toString().contains("message: from the Applets menu"));
	}

	@AfterClass
	public static void removeApplets() {
		delete(APPLETS);
	}
}
