package com.apple.mrj.tools;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 *	What the tests share: a launcher started by main with a home folder of its own under target/,
 *	what it printed, pages with the test's applet, and input posted as the window system would.
 *	Tests run in target/work (see pom.xml), one JVM each.
 */
class LauncherTestSupport {

	/**
	 * Tests run in target/work, so the working folder's parent is target.
	 */
	static final File TARGET = new File(System.getProperty("user.dir")).getAbsoluteFile().getParentFile();
	/**
	 * Never cleared: holds everything printed since start, earlier tests of the same JVM included.
	 */
	static final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/** Sets user.home to target/home/name, emptied, for files the test may put there first. */
	static File home(String name) throws IOException {
		File home = new File(TARGET, "home/" + name);
		delete(home);
		home.mkdirs();
		// Set before start, so the launcher keeps its preferences here.
		System.setProperty("user.home", home.getPath());
		return home;
	}

	static AppletLauncher start() {
		PrintStream console = System.out;
		// Copies each byte to the console and to output; a second start would chain two copies.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				output.write(b);
			}
		}, true));
		AppletLauncher.main(new String[0]);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof AppletLauncher)
				return (AppletLauncher)frame;
		throw new AssertionError("no launcher window");
	}

	static File prefs(String name) {
		return new File(AppletLauncherLocalization.USER_PREFERENCES_ROOT, name);
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	static File write(File file, String text) throws IOException {
		// file needs a parent folder; a bare name gives null here.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	static void delete(File file) {
		// listFiles is null for a plain or missing file, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	/** A page whose applet, ProbeApplet from test-classes as its codebase, shows message and tries to write target. */
	static String page(File page, String message, String target) throws IOException {
		String codebase = new File(TARGET, "test-classes").toURI().toString();
		// Written Message but read as message, so parameter names must match regardless of case; a
		// quote in message would break the tag.
		write(page, "<html><body>\n<APPLET CODE=\"com.apple.mrj.tools.ProbeApplet.class\" codebase='" + codebase
			+ "' width=200 height=60>\n<param name=Message value=\"" + message + "\">\n"
			+ (target == null ? "" : "<param name=target value=\"" + target + "\">\n") + "</applet>\n</body></html>\n");
		return "file://" + page.getAbsolutePath();
	}

	/** Posts an event and waits until it and all before it are handled. */
	static void post(AWTEvent event) throws Exception {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
		// The queue runs in order, so this returns once the posted event is handled; it must not
		// be called on the event thread.
		EventQueue.invokeAndWait(() -> { });
	}

	/** Presses a button or menu item, or hits Enter in a text field. */
	static void choose(Object source) throws Exception {
		String command = source instanceof MenuItem ? ((MenuItem)source).getActionCommand() : "";
		post(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// At most 100 checks 100 ms apart, about ten seconds, then one last check.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out waiting for " + what);
	}

	static <T extends Window> List<T> showing(Class<T> type) {
		List<T> windows = new ArrayList<>();
		for (Window window : Window.getWindows())
			if (type.isInstance(window) && window.isShowing())
				windows.add(type.cast(window));
		return windows;
	}

	static List<String> menus(MenuBar bar) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < bar.getMenuCount(); i++)
			labels.add(bar.getMenu(i).getLabel());
		return labels;
	}
}
