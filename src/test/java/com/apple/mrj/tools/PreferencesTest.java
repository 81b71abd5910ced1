/*
 * Starts one launcher with first.html in its history, then checks the About box, Clear History
 * answered No and then Yes, and unticking Remember History. about and preferences are called on
 * the event thread with a new ApplicationEvent, as the application menu would call them. Name
 * order runs the Cancelled test before the Cleared test empties the history, and the Remember
 * History test last.
 */
package com.apple.mrj.tools;

import static com.apple.mrj.tools.LauncherTestSupport.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.apple.eawt.ApplicationEvent;

/** Drives the launcher as the application menu would; Clear History's Cancel runs before its Clear. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PreferencesTest {

	static AppletLauncher launcher;

	@BeforeClass
	public static void startLauncher() throws Exception {
		home("preferences");
		launcher = start();
		// This launch puts first.html in History.html, which the Cancelled test expects to find.
		launch("first");
	}

	static void launch(String name) throws Exception {
		AppletLauncher.urlTextField.setText("file://" + new File(TARGET, "pages/" + name + ".html"));
		choose(launcher.launchButton);
	}

	static PreferencesDialog preferences() throws Exception {
		EventQueue.invokeAndWait(() -> launcher.preferences(new ApplicationEvent(launcher)));
		waitFor("the preferences", () -> launcher.prefsDialog.isShowing());
		return launcher.prefsDialog;
	}

	static void clearHistoryAnswering(boolean clear) throws Exception {
		choose(preferences().clearButton);
		// The question is modal, so the test polls for it instead of assuming it is showing when
		// choose returns.
		waitFor("the question", () -> showing(YesNoDialog.class).size() == 1);
		YesNoDialog question = showing(YesNoDialog.class).get(0);
		choose(clear ? question.yesButton : question.noButton);
		assertFalse(question.isShowing());
	}

	@Test
	public void aboutOpensTheAboutBoxAndOkClosesIt() throws Exception {
		// about is queued without waiting, and the test thread polls for the box instead of
		// blocking on the call.
		EventQueue.invokeLater(() -> launcher.about(new ApplicationEvent(launcher)));
		waitFor("the about box", () -> showing(AboutDialog.class).size() == 1);
		AboutDialog about = showing(AboutDialog.class).get(0);
		choose(about.okButton);
		assertFalse(about.isShowing());
	}

	@Test
	public void clearHistoryCancelledKeepsTheHistory() throws Exception {
		String saved = read(prefs("History.html"));
		int items = AppletLauncher.historyMenu.getItemCount();
		clearHistoryAnswering(false);
		assertEquals(items, AppletLauncher.historyMenu.getItemCount());
		assertEquals(saved, read(prefs("History.html")));
		assertTrue(saved.contains("first.html"));
	}

	@Test
	public void clearHistoryClearedEmptiesMenuAndFile() throws Exception {
		clearHistoryAnswering(true);
		assertEquals(0, AppletLauncher.historyMenu.getItemCount());
		assertFalse(read(prefs("History.html")).contains("<A HREF"));
	}

	@Test
	public void rememberHistoryUntickedLeavesTheFileAlone() throws Exception {
		PreferencesDialog preferences = preferences();
		Point box = preferences.saveHistory.getLocationOnScreen();
		Robot robot = new Robot();
		// A real click, 8 pixels from the box's left edge and halfway down, toggles the checkbox
		// as a user would. The launcher sees the change only after the click is handled, hence the
		// wait.
		robot.mouseMove(box.x + 8, box.y + preferences.saveHistory.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		waitFor("Remember History off", () -> !AppletLauncher.getRememberHistory());

		String saved = read(prefs("History.html"));
		launch("unremembered");
		assertEquals(saved, read(prefs("History.html")));
	}
}
