/*
 * Checks that the properties file replaces the built-in strings, and that the history is restored
 * from the saved file with a limit of three. The menu lists it newest first, while History.html
 * stores it oldest first. A menu item relaunches its URL. Of the four URLs, only c gets a real
 * page written.
 */
package com.apple.mrj.tools;

import static com.apple.mrj.tools.LauncherTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sun.applet.AppletViewer;

/** A launcher started over a saved History.html, with an AppletLauncher.properties in the working folder. */
public class HistoryTest {

	static final File PROPERTIES = new File("Contents/Resources/AppletLauncher.properties");
	static AppletLauncher launcher;
	static String a = "file://" + new File(TARGET, "pages/a.html");
	static String b = "file://" + new File(TARGET, "pages/b.html");
	static String c;
	static String d = "file://" + new File(TARGET, "pages/d.html");

	@BeforeClass
	public static void startOverSavedHistory() throws Exception {
		// Written before start so the launcher finds it. maxhistoryitems=3 is the limit that the
		// trimming below shows.
		write(PROPERTIES, "AppletLauncher.window.name=Localized Launcher\nAppletLauncher.maxhistoryitems=3\n");
		File home = home("history");
		write(new File(home, "Applet Launcher/History.html"), "<HTML>\n<A HREF=\"" + a + "\">" + a + "</A><BR>\n<A HREF=\""
			+ b + "\">" + b + "</A><BR>\n</HTML>\n");
		c = page(new File(TARGET, "pages/c.html"), "from history", null);
		launcher = start();
	}

	@AfterClass
	public static void removeProperties() {
		PROPERTIES.delete();
	}

	static void launch(String url) throws Exception {
		AppletLauncher.urlTextField.setText(url);
		choose(launcher.launchButton);
	}

	static List<String> historyMenu() {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < AppletLauncher.historyMenu.getItemCount(); i++)
			labels.add(AppletLauncher.historyMenu.getItem(i).getLabel());
		return labels;
	}

	static List<String> links(String html) {
		List<String> links = new ArrayList<>();
		Matcher link = Pattern.compile("HREF=\"([^\"]*)\"").matcher(html);
		while (link.find())
			links.add(link.group(1));
		return links;
	}

	@Test
	public void thePropertiesFileOverridesTheStrings() {
		assertEquals("Localized Launcher", launcher.getTitle());
	}

	@Test
	public void historyIsRestoredKeptNewestFirstTrimmedAndChosenAgain() throws Exception {
		// The field starts with the last link of the saved file, b, and the menu lists the file's
		// links in reverse order.
		assertEquals(b, AppletLauncher.urlTextField.getText());
		assertEquals(asList(b, a), historyMenu());

		launch(c);
		launch(a);
		launch(d);
		// Trace: the restored menu is b, a. Launching c gives c, b, a. Launching a moves a to the
		// front rather than adding it twice, giving a, c, b. Launching d gives d, a, c, b, which
		// is trimmed to three, so b, the oldest, drops out.
		assertEquals(asList(d, a, c), historyMenu());
		assertEquals(asList(c, a, d), links(read(prefs("History.html"))));

		// Of the three launches only c's page exists, so one window is open. Choosing the third
		// item, c, opens a second.
		assertEquals(1, showing(AppletViewer.class).size());
		choose(AppletLauncher.historyMenu.getItem(2));
		assertEquals(c, AppletLauncher.urlTextField.getText());
		assertEquals(2, showing(AppletViewer.class).size());
	}
}
