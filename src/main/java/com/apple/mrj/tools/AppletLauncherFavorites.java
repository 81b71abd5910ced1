/*
 * Keeps the favorites as a Vector of URLItem objects read from an HTML link file. load tries the
 * copy in the user preferences folder, then the bundled default, and falls back to an empty Vector
 * when neither can be read. save writes the list back to the user preferences copy. The accessors
 * treat a list that was never loaded as empty.
 */
package com.apple.mrj.tools;

import com.apple.eio.FileManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

class AppletLauncherFavorites {

	Vector favoritesURLList;
	
	AppletLauncherFavorites() {
		// default constructor
	}
	
	void load() {
		String savedFavoritesFilename = AppletLauncherLocalization.USER_PREFERENCES_ROOT +
										"Favorites.html";
		String defaultFavoritesFilename;
		
		try {
			File favoritesFile = new File(FileManager.getResource("Favorites.html"));
			defaultFavoritesFilename = favoritesFile.getPath();
		} catch(Exception e) {
			defaultFavoritesFilename = AppletLauncherLocalization.APP_DEFAULTS_ROOT + "Favorites.html";
		}
		
		favoritesURLList = AppletLauncherUtils.readListOfURLItems(savedFavoritesFilename);
		if (favoritesURLList == null) {
			favoritesURLList = AppletLauncherUtils.readListOfURLItems(defaultFavoritesFilename);
		}
		if (favoritesURLList == null) {
			favoritesURLList = new Vector();
		}		
	}
	
	/**
	 * An empty list is not written, so a file saved earlier with entries stays as it was.
	 */
	void save() {
		
		// return if no Favorites list to save
		if ((favoritesURLList == null) || (favoritesURLList.isEmpty())) return;

		AppletLauncherUtils.saveListOfURLItems(favoritesURLList,
									AppletLauncherLocalization.USER_PREFERENCES_ROOT + "Favorites.html");
	}	
	
	Enumeration elements() {
		Enumeration returnItems = null;
		if (favoritesURLList != null) returnItems = favoritesURLList.elements();
		return returnItems;
	}
	
	boolean isEmpty() {
		boolean answer = true;
		if (favoritesURLList != null) answer = favoritesURLList.isEmpty();
		return answer;
	}
	
	int size() {
		int vectorSize = 0;
		if (favoritesURLList != null) vectorSize = favoritesURLList.size();
		return vectorSize;
	}

}
