/*
 * Tests the Favorites menu that the launcher builds from Favorites.html in its preferences folder.
 * A second test checks, in a JVM of its own, that quitting writes Favorites.html and History.html
 * there. That child JVM runs this class's main, which starts a launcher and queues quit behind the
 * events already waiting.
 */
package com.apple.mrj.tools;

import static com.apple.mrj.tools.LauncherTestSupport.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.MenuItem;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import sun.applet.AppletViewer;

public class FavoritesTest {

	static AppletLauncher launcher;
	static String favorite;

	@BeforeClass
	public static void startWithFavorites() throws Exception {
		File home = home("favorites");
		favorite = page(new File(TARGET, "pages/favorite.html"), "favorite", null);
		write(new File(home, "Applet Launcher/Favorites.html"), "<HTML>\n<A HREF=\"" + favorite + "\">My Probe</A><BR>\n</HTML>\n");
		launcher = start();
	}

	@Test
	public void theFavoritesMenuListsTheLinksByNameAndLaunchesThem() throws Exception {
		assertTrue(menus(launcher.getMenuBar()).contains("Favorites"));
		// The entry from the written file is expected last, because other items may come before it
		// in the menu.
		MenuItem item = launcher.favoritesMenu.getItem(launcher.favoritesMenu.getItemCount() - 1);
		assertEquals("My Probe", item.getLabel());

		choose(item);
		assertEquals(favorite, AppletLauncher.urlTextField.getText());
		waitFor("the applet's window", () -> showing(AppletViewer.class).size() == 1);
		assertTrue(output.toString().contains("message: favorite"));
	}

	/** Quits a launcher in a JVM of its own, which took its favorites from the bundled Favorites.html. */
	@Test
	public void quitSavesHistoryAndFavoritesAndExits() throws Exception {
		// The child process inherits this working folder, so it finds this bundled file. The
		// finally block deletes the file so later tests don't pick it up.
		File bundled = write(new File("Contents/Resources/Favorites.html"), "<A HREF=\"" + favorite + "\">Bundled</A><BR>\n");
		File home = new File(TARGET, "home/quit");
		delete(home);
		home.mkdirs();
		Process launcher = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), FavoritesTest.class.getName()).inheritIO().start();
		try {
			// waitFor returns false on timeout, so a launcher that never exits fails here, and
			// destroy in the finally block ends it.
			assertTrue(launcher.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, launcher.exitValue());
		} finally {
			launcher.destroy();
			bundled.delete();
		}
		assertTrue(read(new File(home, "Applet Launcher/Favorites.html")).contains(">Bundled</A>"));
		assertTrue(new File(home, "Applet Launcher/History.html").isFile());
	}

	public static void main(String[] args) {
		AppletLauncher launcher = start();
		EventQueue.invokeLater(launcher::quit);
	}
}
