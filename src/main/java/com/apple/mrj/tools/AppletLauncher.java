/*
 * Opens a window where the user types, picks or browses to a page URL and hands it to
 * AppletViewer.parse with a shared viewer factory, so that the applets on that page are launched.
 * The constructor wires everything in a fixed order: security and system properties first, then
 * favorites and history, because the menus and the text field's initial URL are built from them.
 * Launched URLs are kept twice, as a Vector of URLItem (oldest first) and as the History menu
 * (newest on top). Both are static, and each history change writes the list to the preferences
 * folder unless remembering is off. Quitting saves history and favorites before the process exits.
 */
package com.apple.mrj.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import sun.applet.AppletViewer;

// A simple Java application that launches applets using the MRJ AppletViewer.


public class AppletLauncher extends Frame {
	String 		menuName = "";

	String[]		theArgs;
	static AppletLauncherFavorites 		favorites = new AppletLauncherFavorites();
	/**
	 * Oldest entry first and newest last, kept parallel to historyMenu, which shows the same
	 * entries in reverse order; updateHistory relies on that mapping to find list indexes.
	 */
	public static Vector	 						historyURLList;
	String 		initialURL = AppletLauncherLocalization.INITIALURL;

	/**
	 * Passed to AppletViewer.parse as the stream for the viewer's status messages.
	 */
	protected static PrintStream statusMsgStream = System.out;

	static MRJAppletViewerFactory	factory = new MRJAppletViewerFactory();
	private com.apple.eawt.Application fApplication = new com.apple.eawt.Application();
	/**
	 * When false, saveHistory writes nothing; the in-memory list and menu still change.
	 */
	static boolean rememberHistory = true;


	protected Image image;
	/**
	 * Size of the content area; the constructor adds the frame insets on top of this.
	 */
	protected int windowWidth = AppletLauncherLocalization.INITIAL_WIDTH;
	protected int windowHeight = AppletLauncherLocalization.INITIAL_HEIGHT;
	protected static int	standardButtonHeight= 29;
	/**
	 * Text colour for a URL that has been launched; any edit resets it to black.
	 */
	static Color		visitedColor = new Color(20, 50, 180);
	static Color		windowBackgroundColor = Color.white;
	static Color		textFieldBackgroundColor = Color.white;

	FileDialog	openFileDialog1;

	Button	openButton;
	Button 	launchButton;
	/**
	 * Static so the static handlers (AppletsMenuAction, updateHistory, colorAndSelectUrlTextField)
	 * can reach it, which means one field is shared by every launcher instance.
	 */
	static TextField	urlTextField;

	/**
	 * One static menu bar shared by the whole class; SymWindow re-installs it whenever the window
	 * is activated.
	 */
	static final MenuBar 	mainMenuBar = new MenuBar();
	static final Menu		fileMenu = new Menu(AppletLauncherLocalization.FILE_MENU_TITLE);
		  MenuItem miNew;
		  MenuItem miOpen;
		  MenuItem miSave;
		  MenuItem miSaveAs;

	static final Menu		editMenu = new Menu(AppletLauncherLocalization.EDIT_MENU_TITLE);
		  MenuItem miUndo;
		  MenuItem miCut;
		  MenuItem miCopy;
		  MenuItem miPaste;
		  MenuItem miSelectAll;
		  MenuItem miClear;

		  Menu favoritesMenu;

	static Menu				historyMenu = new Menu(AppletLauncherLocalization.HISTORY_MENU_TITLE);
	Menu				appletsMenu = new Menu(AppletLauncherLocalization.APPLETS_MENU_TITLE);
		  Menu		appletFolderMenu;
		  MenuItem		appletMenuItem;

	PreferencesDialog prefsDialog;
	AboutDialog aboutDialog;

	public AppletLauncher(String[] args) {
		
		this.theArgs = args;
		
		// Set up AppletLauncher security
		AppletLauncherSecurity.setup();

		// The plug-in version property simply mirrors the running Java version.
		System.setProperty("javaplugin.version", System.getProperty("java.version"));

		// Build the version number with the dots removed
		StringBuffer noDotVersion = new StringBuffer(System.getProperty("java.version"));
		// Deletes every dot in place; ii advances only when nothing was deleted, because a
		// deletion shifts the next character into position ii. For example "1.4.2" becomes "142".
		int ii = 0;
		while (ii < noDotVersion.length()) {
			if (noDotVersion.charAt(ii) == '.')
				noDotVersion.deleteCharAt(ii);
			else
				ii++;
		}	
		System.setProperty("javaplugin.nodotversion", noDotVersion.toString());
		
		Toolkit.getDefaultToolkit();
	
		// register a listener
		fApplication.addApplicationListener(new com.apple.eawt.ApplicationAdapter() {
			public void handleAbout(com.apple.eawt.ApplicationEvent e) {
				about(e);
			}

			public void handleOpenApplication(com.apple.eawt.ApplicationEvent e) {
			}

			public void handleOpenFile(com.apple.eawt.ApplicationEvent e) {
			}

			public void handlePreferences(com.apple.eawt.ApplicationEvent e) {
				preferences(e);
			}

			public void handlePrintFile(com.apple.eawt.ApplicationEvent e) {
			}

			public void handleQuit(com.apple.eawt.ApplicationEvent e) {
				quit();
			}
		});

		fApplication.setEnabledPreferencesMenu(true);

		// Must run before addAppletLauncherMenus, since createFavoritesMenu returns no menu when
		// the favorites are empty.
		favorites.load();
		// Creates the native peer now so that getInsets, used when sizing the window below,
		// reports the real border sizes.
		addNotify();
		setLayout(new BorderLayout());

		GridBagLayout buttonGridBag = new GridBagLayout();
		Panel buttonPanel = new Panel(buttonGridBag);
		add(buttonPanel, "West");

		setBackground(windowBackgroundColor);
		openFileDialog1 = new FileDialog(this);
		openFileDialog1.setMode (FileDialog.LOAD);
		openFileDialog1.setTitle (AppletLauncherLocalization.OPEN_DIALOG_MESSAGE);

		// Runs before the buttons and the text field are built, because it sets initialURL, which
		// decides the field's text and whether Launch starts enabled.
		createHistory();
		GridBagConstraints gbConstraints = new GridBagConstraints();
		gbConstraints.weightx = 1.0;
		gbConstraints.fill =  GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = 1;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.ipadx = 10;
		gbConstraints.insets = new Insets(0, 15, 5, 5);

		openButton = new Button();
		openButton.setLabel (AppletLauncherLocalization.OPEN_BUTTON_NAME);
		openButton.setEnabled (true) ;
		buttonGridBag.setConstraints(openButton,gbConstraints);
		buttonPanel.add(openButton);

		gbConstraints.insets = new Insets(0, 5, 5, 5);	
		launchButton = new Button();
		launchButton.setLabel (AppletLauncherLocalization.LAUNCH_BUTTON_NAME);
		// Launch is usable only when there is a URL to launch; urlTextField_TextValueChanged keeps
		// this in step afterwards.
		launchButton.setEnabled (initialURL.length() != 0);
		buttonGridBag.setConstraints(launchButton,gbConstraints);
		buttonPanel.add(launchButton);

		urlTextField = new TextField();
		urlTextField.setText(initialURL);
		// Selects the whole initial URL so typing replaces it.
		urlTextField.setSelectionStart(0);
		urlTextField.setSelectionEnd(urlTextField.getText().length() );
		urlTextField.setFont(AppletLauncherLocalization.APPLETLAUNCHER_FONT);
		urlTextField.setBackground (textFieldBackgroundColor);

		GridBagLayout gbLayout = new GridBagLayout();
		Panel textFieldPanel = new Panel(gbLayout);

		gbConstraints.weightx = 1.0;
		gbConstraints.fill =  GridBagConstraints.HORIZONTAL;
		// REMAINDER lets the text field take the rest of its row next to the button panel.
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.ipadx = 10;
		gbConstraints.insets = new Insets(0, 5, 5, 15);

		gbLayout.setConstraints(urlTextField,gbConstraints);
		textFieldPanel.add(urlTextField);
		add(textFieldPanel, "Center");

		addAppletLauncherMenus();    

		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);

		// A single SymAction serves every menu item, button and the text field; it tells them
		// apart by event source.
		SymAction lSymAction = new SymAction();
		miOpen.addActionListener(lSymAction);
		miCut.addActionListener(lSymAction);
		miCopy.addActionListener(lSymAction);
		miPaste.addActionListener(lSymAction);
		miClear.addActionListener(lSymAction);
		miSelectAll.addActionListener(lSymAction);
		historyMenu.addActionListener(lSymAction);  
		urlTextField.addActionListener(lSymAction);
		launchButton.addActionListener(lSymAction);
		openButton.addActionListener(lSymAction);

		SymText lSymText = new SymText();
		urlTextField.addTextListener(lSymText);
		
		setTitle(AppletLauncherLocalization.WINDOW_TITLE);
		setResizable(true);
		// Frame size is the wanted content size plus the window borders on each side.
		setSize (getInsets().left + getInsets().right + windowWidth, getInsets().top + getInsets().bottom + windowHeight);

		setVisible(true);
	}

	/**
	 * Builds File, Edit, the optional Favorites, History and the optional Applets menus in that
	 * order. New, Save, Save As and Undo are added disabled and have no listeners. Every shortcut
	 * is created with false, so none needs Shift.
	 */
	public void addAppletLauncherMenus() {
		miNew = new MenuItem(AppletLauncherLocalization.NEW_ITEM_NAME);
		miNew.setShortcut(new MenuShortcut(AppletLauncherLocalization.NEW_SHORTCUT, false));
		fileMenu.add(miNew).setEnabled(false);

		miOpen = new MenuItem(AppletLauncherLocalization.OPEN_ITEM_NAME);
		miOpen.setShortcut(new MenuShortcut(AppletLauncherLocalization.OPEN_SHORTCUT, false));
		fileMenu.add(miOpen).setEnabled(true);
	
		miSave = new MenuItem(AppletLauncherLocalization.SAVE_ITEM_NAME);
		miSave.setShortcut(new MenuShortcut(AppletLauncherLocalization.SAVE_SHORTCUT, false));
		fileMenu.add(miSave).setEnabled(false);

		miSaveAs = new MenuItem(AppletLauncherLocalization.SAVEAS_ITEM_NAME);
		fileMenu.add(miSaveAs).setEnabled(false);
		mainMenuBar.add(fileMenu);

		miUndo = new MenuItem(AppletLauncherLocalization.UNDO_ITEM_NAME);
		miUndo.setShortcut(new MenuShortcut(AppletLauncherLocalization.UNDO_SHORTCUT, false));
		editMenu.add(miUndo).setEnabled(false);
		editMenu.addSeparator();

		miCut= new MenuItem(AppletLauncherLocalization.CUT_ITEM_NAME);
		miCut.setShortcut(new MenuShortcut(AppletLauncherLocalization.CUT_SHORTCUT, false));
		editMenu.add(miCut);

		miCopy= new MenuItem(AppletLauncherLocalization.COPY_ITEM_NAME);
		miCopy.setShortcut(new MenuShortcut(AppletLauncherLocalization.COPY_SHORTCUT, false));
		editMenu.add(miCopy);
	
		miPaste = new MenuItem(AppletLauncherLocalization.PASTE_ITEM_NAME);
		miPaste.setShortcut(new MenuShortcut(AppletLauncherLocalization.PASTE_SHORTCUT, false));
		editMenu.add(miPaste);
	
		miClear = new MenuItem(AppletLauncherLocalization.CLEAR_ITEM_NAME);
		editMenu.add(miClear);
		editMenu.addSeparator();

		miSelectAll = new MenuItem(AppletLauncherLocalization.SELECT_ALL_ITEM_NAME);
		miSelectAll.setShortcut(new MenuShortcut(AppletLauncherLocalization.SELECT_ALL_SHORTCUT, false));
		editMenu.add(miSelectAll);
		mainMenuBar.add(editMenu);

		// Yields null when there are no favorites, and then no Favorites menu is added.
		this.favoritesMenu = createFavoritesMenu();

		if (favoritesMenu != null)
			mainMenuBar.add(favoritesMenu);

		mainMenuBar.add(historyMenu);
		
		// May add the Applets menu and install the bar itself; the setMenuBar below covers the
		// case where it adds nothing.
		getAppletsForAppletsMenu();

		setMenuBar(mainMenuBar);
	}


	/**
	 * Returns null when there are no favorites to list. Otherwise it returns a menu with disabled
	 * Add and Edit items, a separator, and one item per favorite in stored order. Each item gets
	 * its own AppletsMenuAction holding that favorite's URL string, labelled with the favorite's
	 * name.
	 */
	static final Menu createFavoritesMenu() {
		Menu favMenu = null;

		if (favorites == null || favorites.isEmpty())
			return null;

		favMenu = new Menu(AppletLauncherLocalization.FAVORITES_MENU_TITLE);

		MenuItem miAddFavorites = new MenuItem(AppletLauncherLocalization.ADDFAVORITES_ITEM_NAME);
		favMenu.add(miAddFavorites).setEnabled(false);

		MenuItem miEditFavorites = new MenuItem(AppletLauncherLocalization.EDITFAVORITES_ITEM_NAME);
		favMenu.add(miEditFavorites).setEnabled(false);
		favMenu.addSeparator();

		if (favorites == null)
			return favMenu;

		Enumeration uList = favorites.elements();

		while (uList.hasMoreElements()) {
				URLItem uItem = (URLItem)uList.nextElement();
				MenuItem tempMenuItem = new MenuItem(uItem.getName()); 
				AppletsMenuAction myAMA = new AppletsMenuAction();
				myAMA.setFileName(uItem.getURLString());
				tempMenuItem.addActionListener(myAMA);
				favMenu.add(tempMenuItem);
		}

		return favMenu;
	}

	/**
	 * Fills historyURLList and historyMenu and picks initialURL. It tries the user's saved history
	 * first, then the History.html bundled as a resource, and falls back to an empty list when
	 * both reads give null. If locating the resource throws, a path relative to the working
	 * directory is tried instead.
	 */
	private void createHistory() {
		String savedHistoryFilename = AppletLauncherLocalization.USER_PREFERENCES_ROOT+"History.html";
		String defaultHistoryFilename;

		try {
			File historyFile = new File(com.apple.eio.FileManager.getResource ("History.html"));
			defaultHistoryFilename = historyFile.getPath();
		}
		catch (Exception e) {
			defaultHistoryFilename = "Contents/Resources/History.html";
		}

		historyURLList = AppletLauncherUtils.readListOfURLItems(savedHistoryFilename);

		if(null == historyURLList) {
			historyURLList = AppletLauncherUtils.readListOfURLItems(defaultHistoryFilename);
		}
		if(null == historyURLList) {
			historyURLList = new Vector<URLItem>();
		}
	 
		if (null != historyURLList) {

			Enumeration uList = historyURLList.elements();

			while (uList.hasMoreElements()){
				URLItem uItem = (URLItem)uList.nextElement();
				String uStr = uItem.getURLString();

				// Inserting each entry at the top reverses the order: list [a, b, c] becomes menu
				// c, b, a, so the most recent URL is first.
				historyMenu.insert(uStr, 0);
			}
			historyMenu.setEnabled(true);
			if (!historyURLList.isEmpty()) {
				// The last list element is the most recently launched URL, so it becomes the
				// starting URL.
				initialURL= ((URLItem)historyURLList.lastElement()).getURLString();
			} else {
				initialURL = AppletLauncherLocalization.INITIALURL;
				// A non-empty default URL is recorded through updateHistory, which also saves the
				// history file.
				if (!initialURL.equals(""))
					updateHistory(initialURL); // puts default URL in history file
			}
		}
	}  

	private static void saveHistory() {
		if (rememberHistory)
			AppletLauncherUtils.saveListOfURLItems(historyURLList, AppletLauncherLocalization.USER_PREFERENCES_ROOT+"History.html");
	}

	/**
	 * Looks for an Applets folder in the working directory, otherwise in a fixed relative examples
	 * path. The Applets menu is shown only when the walk added at least one folder submenu to it.
	 */
	private void getAppletsForAppletsMenu(){
		File f = new File("Applets");   

		if (f.canRead()){
			this.recursivelyAddApplets(f, f.getAbsolutePath(), 0);
		} else {
			f = new File("../../../Examples/Java/Applets");
			if (f.canRead()){
				this.recursivelyAddApplets(f, f.getAbsolutePath(), 0);
			}
		}
		if (appletsMenu.getItemCount() >= 1) {
			mainMenuBar.add(appletsMenu);
			setMenuBar(mainMenuBar);
		}
	}
	
	/**
	 * Walks a folder tree and adds a menu item for each .htm or .html page that contains an applet
	 * tag. depth counts directories: the root becomes 1, its subfolders 2, and anything deeper 3,
	 * which returns. So only pages in the root and its direct subfolders are listed. Any exception
	 * is printed and abandons only the current entry; the parent's loop goes on with its siblings.
	 */
	private void recursivelyAddApplets(File f, String runnerPath, int depth) {
		try {
			if (f.isFile()) {
				// Names starting with "._" are skipped even when they end in .htm or .html.
				if ((f.getName().endsWith(".htm") || f.getName().endsWith(".html")) && !f.getName().startsWith("._") ) {    
					String itemLabel = f.getName();

					// a false file name wouldn't have .htm!
					if ((itemLabel.indexOf(".htm") > 0) && AppletLauncherUtils.fileContainsAppletTag(f)) {
						// The label is the name up to the first ".htm": "Clock.html" gives
						// "Clock". The index check above guarantees at least one character before
						// it.
						itemLabel = itemLabel.substring(0,itemLabel.indexOf(".htm"));
						appletMenuItem = new MenuItem(itemLabel);
					
						// appletFolderMenu is shared across the recursion and holds the submenu
						// created most recently, so the item goes there; while none exists, the
						// item is built but placed in no menu.
						if (appletFolderMenu != null)
							appletFolderMenu.add(appletMenuItem);

						AppletsMenuAction myAMA = new AppletsMenuAction();
						myAMA.setFileName("file://"+f.getAbsolutePath());
						appletMenuItem.addActionListener(myAMA);
					}
				}
			} else{
				// descend only up to two levels deep
				if (++depth > 2) {
					return;
				} else {
					// The root folder named Applets gets no submenu of its own; each other folder
					// reached gets one under the Applets menu.
					if (!f.getName().equals("Applets")){
						appletFolderMenu = new Menu(f.getName());
						appletsMenu.add(appletFolderMenu);
					}

					// If the directory cannot be listed, list() returns null and the loop's
					// exception is caught below.
					String[] entries = f.list();

					// loop through the files and directories in this directory
					for (int i = 0; i < entries.length; i++) {
						recursivelyAddApplets(new File(f, entries[i]), runnerPath, depth);
					}
				}
			} 
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public void setVisible(boolean b)
	{
		if(b)
		{
			// Every time the window is shown it is moved to the top-left corner, at x 5, y 0.
			setLocation(5, 0);
		}
		super.setVisible(b);
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowActivated(java.awt.event.WindowEvent event)
		{
			// Re-installs the shared static menu bar each time this window becomes active.
			AppletLauncher.this.setMenuBar(mainMenuBar);
		}

		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == AppletLauncher.this)
				AppletLauncher_WindowClosing(event);
		}
	}

	void AppletLauncher_WindowClosing(java.awt.event.WindowEvent event)
	{
		quit();
	}

	void historyMenu_ActionPerformed(java.awt.event.ActionEvent event)
	{
		// Takes the action command as the URL to launch. For a history item it defaults to the
		// label, the URL string itself. History order is not updated on this path.
		urlTextField.setText(event.getActionCommand());
		colorAndSelectUrlTextField();
		launchApplet(urlTextField.getText());
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			// Dispatches by identity against the known sources; events from any other source are
			// ignored.
			Object object = event.getSource();
			if (object == miOpen)
				miOpen_Action(event);
			else if (object == miCut)
				miCut_Action(event);
			else if (object == miCopy)
				miCopy_Action(event);
			else if (object == miPaste)
				miPaste_Action(event);
			else if (object == miClear)
				miClear_Action(event);
			else if (object == miSelectAll)
				miSelectAll_Action(event);
			else if (object == historyMenu)
				historyMenu_ActionPerformed(event);
			else if (object == urlTextField)
				urlTextField_EnterHit(event);
			else if (object == launchButton)
				launchButton_ActionPerformed(event);
			else if (object == openButton)
				openButton_ActionPerformed(event);
		}
	}
	
	/**
	 * One instance per Applets or Favorites item, each holding that item's URL.
	 */
	static class AppletsMenuAction implements java.awt.event.ActionListener {
		String fileName = "";
		public String getFileName(){
			return fileName;
		}
		
		public void setFileName(String theFile){
			fileName = theFile;
		}
		
		public void actionPerformed (java.awt.event.ActionEvent event){
			// The text must be set before updateHistory, which reads the URL back from the field.
			urlTextField.setText(fileName);
			colorAndSelectUrlTextField();
			updateHistory();
			launchApplet(fileName);
		}
	} // end of class AppletsMenuAction

	/**
	 * Creates the modal About dialog on first use and reuses it afterwards. Marking the event
	 * handled tells the application framework the request was served.
	 */
	public void about(com.apple.eawt.ApplicationEvent event)
	{
		if(aboutDialog == null)
		{
			aboutDialog = new AboutDialog(this, true);
		}
		aboutDialog.show();
		event.setHandled(true);
	}

	public void preferences(com.apple.eawt.ApplicationEvent event)
	{
		if(prefsDialog == null)
		{
			// Created non-modal on first use and reused afterwards.
			prefsDialog = new PreferencesDialog(this, false);
		}
		prefsDialog.setVisible(true);
	}

	public void quit() {
		// History and favorites are saved before dispose and exit; System.exit ends the process,
		// so nothing after it runs.
		saveHistory();
		favorites.save();
		this.setVisible(false);
		this.dispose();
		System.exit(0);
	}

	/**
	 * Does nothing without a selection. Otherwise it copies the selection to the system clipboard
	 * and rebuilds the text without the range, leaving the caret where the range began. For
	 * "abcdef" with 1..3 selected the result is "adef" with the caret at 1.
	 */
	void miCut_Action(java.awt.event.ActionEvent event) {
		if ((urlTextField.getSelectedText() == null) || (urlTextField.getSelectedText().equals("")))
			return;
		Clipboard c = getToolkit().getSystemClipboard();
		StringSelection s = new StringSelection(urlTextField.getSelectedText());
		c.setContents(s, s);
		String orig = urlTextField.getText();
		int st = urlTextField.getSelectionStart();
		int nd = urlTextField.getSelectionEnd();
		String nw = orig.substring(0, st) + orig.substring(nd, orig.length());
		urlTextField.setText(nw);
		urlTextField.select(st, st);
	}

	void miCopy_Action(java.awt.event.ActionEvent event) {
		if ((urlTextField.getSelectedText() == null) || (urlTextField.getSelectedText().equals("")))
			return;
		Clipboard c = getToolkit().getSystemClipboard();
		StringSelection s = new StringSelection(urlTextField.getSelectedText());
		c.setContents(s, s);
	}

	/**
	 * Replaces the selection, or inserts at the caret when nothing is selected, with clipboard
	 * text and puts the caret after it. Pasting "bc" into "adef" at 1 gives "abcdef" with the
	 * caret at 3. Empty clipboards and non-text contents leave the field unchanged, and any
	 * exception is ignored.
	 */
	void miPaste_Action(java.awt.event.ActionEvent event) {
		Clipboard c = getToolkit().getSystemClipboard();
		Transferable t = c.getContents(this);
		if (t == null)
			return;
		try {
			String s = (String)t.getTransferData(DataFlavor.stringFlavor);
			if (s == null)
				return;
			String orig = urlTextField.getText();
			int st = urlTextField.getSelectionStart();
			int nd = urlTextField.getSelectionEnd();
			String nw = orig.substring(0, st) + s + orig.substring(nd, orig.length());
			urlTextField.setText(nw);
			urlTextField.select(st + s.length(), st + s.length());
		} catch (Exception e) {
		}
	}

	void miClear_Action(java.awt.event.ActionEvent event) {
		// After clearing, the select call only places the caret at 0, since the text is empty.
		urlTextField.setText("");
		urlTextField.select(0, urlTextField.getText().length() );
	}

	void miSelectAll_Action(java.awt.event.ActionEvent event) {
		urlTextField.select(0, urlTextField.getText().length() );
	}

	void miOpen_Action(java.awt.event.ActionEvent event) {
		doFile();
	}

	/**
	 * Marks the current URL as visited and selects it all, so the next typing replaces it; an
	 * empty field is left as is.
	 */
	static void colorAndSelectUrlTextField() {
		if (urlTextField.getText().length() != 0) {
			urlTextField.setForeground(visitedColor);
			urlTextField.setSelectionStart(0);
			urlTextField.setSelectionEnd(urlTextField.getText().length() );
		}
	}

	/**
	 * Ignores an empty field; otherwise it records the URL in history before launching, just as
	 * pressing Enter in the field does.
	 */
	void launchButton_ActionPerformed(java.awt.event.ActionEvent event) {
		if (urlTextField.getText().length() != 0) {
			colorAndSelectUrlTextField();
			updateHistory();
			launchApplet(urlTextField.getText());
		}
	}

	void urlTextField_EnterHit(java.awt.event.ActionEvent event) {
		if (urlTextField.getText().length() != 0) {
			colorAndSelectUrlTextField();
			updateHistory();
			launchApplet(urlTextField.getText());
		}
	}

	/**
	 * A null string is ignored. DOS-style paths are converted first, then the URL is parsed and
	 * AppletViewer opens the applets the page describes. A malformed URL or a failure in the
	 * viewer is printed to standard output only; the user sees no dialog.
	 */
	static void launchApplet(String appletURLStr) {
		URL appletURL;

		if (appletURLStr != null){
			// convert the path if it is in DOS format
			appletURLStr = AppletLauncherUtils.deDOSifyPath(appletURLStr);

			try
			{
				appletURL = new URL(appletURLStr);
				AppletViewer.parse(appletURL, statusMsgStream, factory);
			} catch (Exception e2)
			{
				System.out.println(AppletLauncherLocalization.CAUGHTAPPLETLAUNCHEXCEPTION + e2);
				e2.printStackTrace();
			}
		} // end if-valid-appletURLStr
	} // end launchApplet


	static void updateHistory() {
		updateHistory(urlTextField.getText());
	}

	// if already on menu, move to top
	// if it's not on menu add to both menu and list
	static void updateHistory(String item) {
		URLItem itemToAdd = new URLItem(item, item);
			
		if ((historyMenu.getItemCount() == 0)) {
			historyMenu.add(item);
			historyURLList.addElement(itemToAdd);
			historyMenu.setEnabled(true);
		} else {
			for (int i = 0; i < historyMenu.getItemCount(); i++) {
				if (item.equals(historyMenu.getItem(i).getLabel()) ) {
					historyMenu.remove(i);
				
					// the menu lists the history in reverse order of the list
					if ( ((URLItem)historyURLList.elementAt( (historyMenu.getItemCount() - i) )).getURLString().equals(item) )
						historyURLList.removeElementAt( (historyMenu.getItemCount() - i) );
					i--;
				}
			}

			historyMenu.insert(item, 0);
			historyURLList.addElement(itemToAdd);
		} 
	
		// Trims the list to its size limit and saves it.
		maintainHistoryURLList(item);
	}


	/**
	 * When the list is over MAXHISTORYITEMS, drops one oldest entry: the list head and the last
	 * menu item. Each updateHistory adds only one entry, so one removal per call keeps the size at
	 * the limit. It saves either way.
	 */
	static void maintainHistoryURLList(String item) {	
		if ( historyURLList.size() > AppletLauncherLocalization.MAXHISTORYITEMS) {
			historyURLList.removeElementAt(0);
			if (historyMenu.getItemCount() > 0)
				historyMenu.remove(historyMenu.getItemCount() - 1);
		}
		saveHistory();
	}

	/**
	 * Empties both the menu and the list and disables the menu; with remembering on, the saved
	 * file becomes an empty history too.
	 */
	public static void clearHistory() {
		historyMenu.removeAll();
		historyMenu.setEnabled(false);
		historyURLList.removeAllElements();
		saveHistory();
	}

	public static void setRememberHistory(boolean val) {
		rememberHistory = val;
		// Saving right away writes the current history when turned on; when turned off,
		// saveHistory writes nothing.
		saveHistory();
	}

	public static boolean getRememberHistory() {
		return rememberHistory; 
	}

	void doFile() {
		openFileDialog1.show();
		if (openFileDialog1.getFile() != null) {
			String thePath = openFileDialog1.getDirectory() + openFileDialog1.getFile();
			thePath = "file://"+thePath;
			urlTextField.setText (thePath);
			urlTextField.setSelectionStart(0);
			urlTextField.setSelectionEnd(urlTextField.getText().length() );
			updateHistory();
			launchApplet(thePath);
		}
	}

	void openButton_ActionPerformed(java.awt.event.ActionEvent event)
	{
		doFile();
	}

	class SymText implements java.awt.event.TextListener
	{
		public void textValueChanged(java.awt.event.TextEvent event)
		{
			Object object = event.getSource();
			if (object == urlTextField)
				urlTextField_TextValueChanged(event);
		}
	}

	void urlTextField_TextValueChanged(java.awt.event.TextEvent event)
	{
		// Any edit, including setText from code, turns the text back to black. Launch is enabled
		// exactly when the field is non-empty.
		urlTextField.setForeground(Color.black);
		if (urlTextField.getText().length() == 0)
			launchButton.setEnabled(false);
		else
			launchButton.setEnabled(true);
	}

	public static void main(String[] args) {
		// The constructor builds and shows the window; the program then runs on AWT events until
		// quit calls System.exit.
		new AppletLauncher(args);
	}   
}
