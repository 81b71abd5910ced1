/*
 * Reads a properties bundle once, during class initialization, and builds every string, integer
 * and font constant from it. A constant takes its built-in default when the bundle failed to load
 * or lacks the key. Static fields initialize in textual order, so appResources must come before
 * every lookup. USER_PREFERENCES_ROOT must also follow the two path constants it joins. Reaching
 * any constant first runs resolvePreferencesFolder, which may create the user's preferences
 * folder.
 */
package com.apple.mrj.tools;

import com.apple.eio.FileManager;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

/**
 *	This class defines the application-specific strings and various constants
 *	for the AppletLauncher.
 */
 
 class AppletLauncherLocalization {

	/** The root path where the non-localized application "default" user preferences are located inside the application bundle */
	public static final String APP_DEFAULTS_ROOT = "Contents/Resources/";

	/**
	 * Must stay above every getPropertyString and getPropertyInteger initializer. Any constant
	 * declared before it would still see null and quietly keep its default. APP_DEFAULTS_ROOT is a
	 * compile-time constant, so it is usable inside the loader even though it is declared first.
	 */
	static PropertyResourceBundle appResources = setAppletLauncherResourceBundle();

	/** The user preferences path addition; the path under the user's home directory where the user's preferences are kept */
	public static final String USER_PREFERENCES_PATH_ADDITION = getPropertyString("AppletLauncher.user.preferences.path.addition", "Library/Preferences/" );

	/** The name of the modifiable user preferences folder where the favorites, history (and other user preferences) are to be kept (will be appended to the above string) */
	public static final String USER_PREFERENCES_FOLDER_NAME = getPropertyString("AppletLauncher.user.preferences.folder.name", "Applet Launcher/");

	/** The root path where this user's preferences are located */
	public static final String USER_PREFERENCES_ROOT = resolvePreferencesFolder();

	// Frame constants
	public static final String	APPLICATION_NAME 		= getPropertyString("AppletLauncher.application.name", "Applet Launcher"); 
	public static final String	APPLICATION_VERSION 	= getPropertyString("AppletLauncher.application.version", ""); 
	public static final String	APPLICATION_COPYRIGHT 	= getPropertyString("AppletLauncher.application.copyright", "Copyright 1996-2003 Example Corp"); 
	public static final String	WINDOW_TITLE			= getPropertyString("AppletLauncher.window.name", "Applet Launcher"); 

	/**
	 * Integer values go through Integer.decode, so hex and octal forms work. For example, a
	 * property value of 0x2E or 056 both yield 46, the default height.
	 */
	public static final int		INITIAL_HEIGHT	= getPropertyInteger("AppletLauncher.initialHeight", 46);
	public static final int		INITIAL_WIDTH	= getPropertyInteger("AppletLauncher.initialWidth", 685);
	
	public static final int		MAXHISTORYITEMS	= getPropertyInteger("AppletLauncher.maxhistoryitems", 50);

	// menu strings and shortcuts
	public static final String FILE_MENU_TITLE 			= getPropertyString("AppletLauncher.filemenu.title", "File");
	public static final String NEW_ITEM_NAME			= getPropertyString("AppletLauncher.filemenu.new.name", "New");
	/**
	 * Shortcuts are KeyEvent virtual key codes, so the property must give the number, not the
	 * letter. VK_N is 78 (0x4E); a value such as N fails to decode and the default is kept.
	 */
	public static final int    NEW_SHORTCUT				= getPropertyInteger("AppletLauncher.filemenu.new.shortcut", KeyEvent.VK_N);
	public static final String OPEN_ITEM_NAME			= getPropertyString("AppletLauncher.filemenu.open.name", "Open...");
	public static final int    OPEN_SHORTCUT			= getPropertyInteger("AppletLauncher.filemenu.open.shortcut", KeyEvent.VK_O);
	public static final String SAVE_ITEM_NAME			= getPropertyString("AppletLauncher.filemenu.save.name", "Save");
	public static final int    SAVE_SHORTCUT			= getPropertyInteger("AppletLauncher.filemenu.save.shortcut", KeyEvent.VK_S);
	public static final String SAVEAS_ITEM_NAME 		= getPropertyString("AppletLauncher.filemenu.saveas.name", "Save As...");
	public static final String QUIT_ITEM_NAME 			= getPropertyString("AppletLauncher.filemenu.quit.name", "Quit");
	public static final int    QUIT_SHORTCUT			= getPropertyInteger("AppletLauncher.filemenu.quit.shortcut", KeyEvent.VK_Q);

	public static final String EDIT_MENU_TITLE 			= getPropertyString("AppletLauncher.editmenu.title", "Edit");
	public static final String UNDO_ITEM_NAME			= getPropertyString("AppletLauncher.editmenu.undo.name", "Undo");
	public static final int	   UNDO_SHORTCUT			= getPropertyInteger("AppletLauncher.editmenu.undo.shortcut", KeyEvent.VK_Z);
	public static final String CUT_ITEM_NAME			= getPropertyString("AppletLauncher.editmenu.cut.name", "Cut");
	public static final int    CUT_SHORTCUT				= getPropertyInteger("AppletLauncher.editmenu.cut.shortcut", KeyEvent.VK_X);
	public static final String COPY_ITEM_NAME			= getPropertyString("AppletLauncher.editmenu.copy.name", "Copy");
	public static final int    COPY_SHORTCUT			= getPropertyInteger("AppletLauncher.editmenu.copy.shortcut", KeyEvent.VK_C);
	public static final String PASTE_ITEM_NAME			= getPropertyString("AppletLauncher.editmenu.paste.name", "Paste");
	public static final int    PASTE_SHORTCUT			= getPropertyInteger("AppletLauncher.editmenu.paste.shortcut", KeyEvent.VK_V);
	public static final String CLEAR_ITEM_NAME			= getPropertyString("AppletLauncher.editmenu.clear.name", "Clear");
	public static final String SELECT_ALL_ITEM_NAME		= getPropertyString("AppletLauncher.editmenu.selectall.name", "Select All");
	public static final int    SELECT_ALL_SHORTCUT		= getPropertyInteger("AppletLauncher.editmenu.selectall.shortcut", KeyEvent.VK_A);
	public static final String PREFERENCES				= getPropertyString("AppletLauncher.editmenu.preferences.name", "Preferences...");
	
	public static final String APPLETS_MENU_TITLE		= getPropertyString("AppletLauncher.appletsmenu.title", "Applets");

	public static final String FAVORITES_MENU_TITLE			= getPropertyString("AppletLauncher.favoritesmenu.title", "Favorites");
	public static final String ADDFAVORITES_ITEM_NAME		= getPropertyString("AppletLauncher.favoritesmenu.addfavorites.name", "Add to Favorites");
	public static final String EDITFAVORITES_ITEM_NAME		= getPropertyString("AppletLauncher.favoritesmenu.editfavorites.name", "Edit Favorites...");
	public static final String ABOUT_MENUITEM		= getPropertyString("AppletLauncher.applicationmenu.about", "About..");
	public static final String HISTORY_MENU_TITLE		= getPropertyString("AppletLauncher.historymenu.title", "History");

	// Buttons and resource strings
	public static final String OPEN_BUTTON_NAME		= getPropertyString("AppletLauncher.open.button.name", "Open...");
	public static final String LAUNCH_BUTTON_NAME	= getPropertyString("AppletLauncher.launch.button.name", "Launch");

	// Dialog message strings
	public static final String OPEN_DIALOG_MESSAGE	= getPropertyString("AppletLauncher.open.dialog.message", "Open an Applet's HTML file");
	public static final String INITIALURL	= getPropertyString("AppletLauncher.initialurl", "");

	// other strings
	public static final String CAUGHTFAVORITESEXCEPTION = getPropertyString("AppletLauncher.caughtfavoritesexception", "Caught an exception reading the Favorites file: ");
	public static final String CAUGHTHISTORYEXCEPTION = getPropertyString("AppletLauncher.caughthistoryexception", "Caught an exception reading the History file: ");
	public static final String CAUGHTAPPLETLAUNCHEXCEPTION = getPropertyString("AppletLauncher.caughtappletlaunchexception", "Caught an exception trying to launch the applet: ");
	public static final String YES = getPropertyString("AppletLauncher.yes", "Yes");
	public static final String NO  = getPropertyString("AppletLauncher.no", "No");
	public static final String OK = getPropertyString("AppletLauncher.ok", "OK");
	public static final String CLEAR = getPropertyString("AppletLauncher.clear", "Clear");
	public static final String CANCEL = getPropertyString("AppletLauncher.cancel", "Cancel");
	public static final String HISTORY_CLEAR_QUERY = getPropertyString("AppletLauncher.history.clear.query", "Are you sure you want to clear the history?");
	public static final String HISTORY_REMEMBER = getPropertyString("AppletLauncher.history.remember", "Remember History");
	public static final String HISTORY_CLEAR = getPropertyString("AppletLauncher.history.clear", "Clear History");
	public static final String PREFERENCES_WINDOW_TITLE = getPropertyString("AppletLauncher.preferences.window.title", "Preferences");
	public static final String IMAGE_LOAD_INTERRUPTED = getPropertyString("AppletLauncher.image.load.interrupted", "Interrupted while loading image.");
	
	/**
	 * Name and size come from two separate keys, each with its own default. If no font by that
	 * name exists, AWT substitutes its Dialog logical font.
	 */
	public static final Font	APPLETLAUNCHER_FONT = new Font(getPropertyString("AppletLauncher.fontname", "Lucida Grande"), Font.PLAIN, getPropertyInteger("AppletLauncher.fontsize", 13));

	/**
	 * Returns null when anything fails, such as a missing resource or an unreadable file. A null
	 * result makes every constant fall back to its default. The stream is closed in the finally
	 * block whether or not parsing succeeded.
	 */
	private static PropertyResourceBundle setAppletLauncherResourceBundle() {
		PropertyResourceBundle b = null;
		InputStream instream = null;
		File propsFile = null;
		
		try {
			propsFile = new File(FileManager.getResource("AppletLauncher.properties"));
			if (propsFile != null) {
				instream = new FileInputStream(propsFile);
			} else {
				instream = new FileInputStream(APP_DEFAULTS_ROOT + "en.lproj/AppletLauncher.properties");
			}
			// The PropertyResourceBundle constructor reads the whole stream, which is why closing
			// it right afterward is allowed.
			b = new PropertyResourceBundle(instream);
		} catch (Exception e) {
		} finally {
			try {
				if (instream != null) instream.close();
			} catch (Exception e) {
			}
		}

		return b;
	}

	/**
	 * A missing key raises MissingResourceException, which maps to the default, just as a null
	 * bundle does.
	 */
	private static String getPropertyString(String propName, String defaultValue) {
		String returnValue = defaultValue;
		if (appResources != null) {
			try {
				returnValue = appResources.getString(propName);
			} catch (MissingResourceException e) {
				returnValue = defaultValue;
			}
		}
		return returnValue;
	}

	/**
	 * Catches every exception, so both a missing key and a value that is not a number, such as
	 * abc, give the default. A value of 0x10 gives 16.
	 */
	private static int getPropertyInteger(String propName, int defaultValue) {
		int returnValue = defaultValue;
		if (appResources != null) {
			try {
				returnValue = Integer.decode(appResources.getString(propName)).intValue();
			} catch (Exception e) {
				returnValue = defaultValue;
			}
		}
		return returnValue;
	}

	/**
	 * Builds the per-user preferences path and makes sure the final folder exists. With home
	 * /home/u, the result is /home/u/Library/Preferences/Applet Launcher/ when
	 * /home/u/Library/Preferences/ exists, and /home/u/Applet Launcher/ otherwise (default
	 * property values assumed). Callers append file names straight onto the result, so it relies
	 * on the folder-name value ending in a separator.
	 */
	private static String resolvePreferencesFolder() {
		File alFolder;
		String separator = "" + File.separatorChar;
		
		String folderName = System.getProperty("user.home");
		// Adds a separator when the home path lacks one, so the appended path cannot run into the
		// home folder's last name.
		if (!folderName.endsWith(separator)) {
			folderName += separator;
		}
		
		// The path addition is used only when it already exists; otherwise the folder goes
		// directly under the home directory.
		if (new File(folderName + USER_PREFERENCES_PATH_ADDITION).exists()) {
			folderName += USER_PREFERENCES_PATH_ADDITION;
			if (!folderName.endsWith(separator)) {
				folderName += separator;
			}
		}
		
		folderName += USER_PREFERENCES_FOLDER_NAME;
		
		alFolder = new File(folderName);
		if (!alFolder.exists()) {
			// mkdir creates only the last directory, beneath the home folder or the path checked
			// just above. Its boolean result is not checked.
			alFolder.mkdir();
		}
		
		return folderName;
	}

}
