/*
 * Runs one launcher for the whole class with an empty home folder. It checks the launcher's first
 * state, launching a page, a missing page, the policy that stops an applet writing a file, and the
 * Edit menu working on the URL field. The start state is captured in setup because the other tests
 * change the field and JUnit doesn't fix their order.
 */
package com.apple.mrj.tools;

import static com.apple.mrj.tools.LauncherTestSupport.*;
import static org.junit.Assert.*;

import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.applet.AppletViewer;

public class LauncherTest {

	static AppletLauncher launcher;
	static String startUrl;
	static boolean startLaunchEnabled;

	@BeforeClass
	public static void startLauncher() throws Exception {
		home("launcher");
		launcher = start();
		startUrl = AppletLauncher.urlTextField.getText();
		startLaunchEnabled = launcher.launchButton.isEnabled();
	}

	@Test
	public void startsWithItsWindowAndMenus() {
		assertTrue(launcher.isShowing());
		assertEquals("Applet Launcher", launcher.getTitle());
		assertEquals(Arrays.asList("File", "Edit", "History"), menus(launcher.getMenuBar()));
		assertEquals("", startUrl);
		assertFalse(startLaunchEnabled);
	}

	@Test
	public void launchRunsTheAppletInItsOwnWindowAndKeepsTheUrl() throws Exception {
		String url = page(new File(TARGET, "pages/launch.html"), "hello applet", null);
		AppletLauncher.urlTextField.setText(url);
		choose(launcher.launchButton);

		waitFor("the applet's window", () -> showing(AppletViewer.class).size() == 1);
		assertTrue(output.toString().contains("message: hello applet"));
		assertTrue(read(prefs("History.html")).contains("<A HREF=\"" + url + "\">"));

		AppletViewer viewer = showing(AppletViewer.class).get(0);
		// Posting WINDOW_CLOSING runs the viewer's closing handler, which stops and destroys the
		// applet and disposes the window, so the viewer is no longer displayable while the
		// launcher stays up.
		post(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
		assertFalse(viewer.isDisplayable());
		assertTrue(launcher.isShowing());
	}

	@Test
	public void aMissingPageIsReportedAndOpensNothing() throws Exception {
		int windows = showing(AppletViewer.class).size();
		AppletLauncher.urlTextField.setText("file://" + new File(TARGET, "pages/missing.html"));
		// An action on the text field stands for pressing Enter, which is the second way to
		// launch.
		choose(AppletLauncher.urlTextField);

		assertTrue(output.toString().contains("Caught an exception trying to launch the applet: java.io.FileNotFoundException"));
		assertEquals(windows, showing(AppletViewer.class).size());
		assertTrue(launcher.isShowing());
	}

	@Test
	public void appletsCantWriteFilesWhileTheLauncherCan() throws Exception {
		File target = new File(TARGET, "pages/written.txt");
		target.delete();
		String url = page(new File(TARGET, "pages/sandbox.html"), "sandbox", target.getPath());
		AppletLauncher.urlTextField.setText(url);
		choose(launcher.launchButton);

		// The applet reports either refused or wrote on the status stream. Waiting for "refused "
		// catches the refusal, and the next line checks that it came from the access controller.
		waitFor("the applet's report", () -> output.toString().contains("refused "));
		assertTrue(output.toString().contains("refused java.security.AccessControlException"));
		assertFalse(target.exists());
		// The launcher's own code still writes History.html under the same security manager that
		// refused the applet.
		assertTrue(read(prefs("History.html")).contains(url));
	}

	@Test
	public void theEditMenuWorksOnTheUrlFieldThroughTheClipboard() throws Exception {
		TextField field = AppletLauncher.urlTextField;
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(new StringSelection("kept"), null);
		field.setText("file:///one/two.html");
		// With an empty selection, cut must leave the clipboard's earlier content in place.
		field.select(0, 0);
		choose(launcher.miCut);
		assertEquals("kept", clipboard.getData(DataFlavor.stringFlavor));

		field.select(8, 12);
		choose(launcher.miCut);
		assertEquals("file:///two.html", field.getText());
		assertEquals("one/", clipboard.getData(DataFlavor.stringFlavor));

		// The remaining text is 16 characters long, so position 16 is its end and the paste
		// appends.
		field.select(16, 16);
		choose(launcher.miPaste);
		assertEquals("file:///two.htmlone/", field.getText());

		choose(launcher.miSelectAll);
		choose(launcher.miCopy);
		assertEquals("file:///two.htmlone/", clipboard.getData(DataFlavor.stringFlavor));

		choose(launcher.miClear);
		assertEquals("", field.getText());
	}
}
