package com.apple.mrj.tools;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

class AppletLauncherUtils {
	
	/**
	 *	Reads a list of URL items from an HTML file. Returns a Vector of URLItems. If
	 *	it is unable to read the file for any reason, (such as it doesn't exist, or it
	 *	isn't a valid URL item list file,) then it returns a null Vector.
	 */
	static Vector readListOfURLItems(String theFileName) {
		Vector urls = new Vector();
		URLItem u = null;
		String getALine = "";
		BufferedReader in;
		
		try {
			// Returns null only when the file is missing or unreadable as a file; a file that
			// opens but has no links gives an empty Vector.
			if (!(new File(theFileName).isFile())) return null;
		} catch (Exception e) {
			return null;
		}
		
		try {
			FileInputStream fileIS = new FileInputStream(theFileName);
			u = new URLItem();
			try {
				in = new BufferedReader(new InputStreamReader(fileIS));
				// the loop ends when the end of the file raises an exception
				while (true) {
					// readLine returns null at end of file and parseHTMLLine then throws on it,
					// which is what ends this loop.
					getALine = in.readLine();
					u = AppletLauncherUtils.parseHTMLLine(getALine);
					// Lines without a parsed link name are skipped.
					if (!(u.getName()).equals("")) {
						urls.addElement(u);
					}
				}
			} catch (Exception ee) {
				// The stream is closed only on this path; an exception from opening it goes to the
				// outer handler.
				fileIS.close();
			}
		} catch (Exception e) {
			System.out.println(AppletLauncherLocalization.CAUGHTFAVORITESEXCEPTION + e);
			e.printStackTrace();
		}
		
		return urls;		
	}
	
	/**
	 *	Saves an list of URL items into an HTML file.
	 */
	static void saveListOfURLItems(Vector uList, String theFileName) {

		String line = "";
		String newline = System.getProperty("line.separator");
		
		FileOutputStream fOS = null;
		try {
			fOS = new FileOutputStream(theFileName);
			BufferedOutputStream out= new BufferedOutputStream(fOS);
			// The file name goes unescaped into the title, and link names and URLs are written
			// as-is, so quotes or angle brackets in them will not read back the same.
			line = "<HTML>" + newline + "<TITLE>" + theFileName +  "</TITLE>" + newline + "<BODY BGCOLOR=\"FFFFFF\">" + newline + newline;
			// getBytes uses the platform default charset, matching the InputStreamReader used when
			// reading.
			byte ob[] = line.getBytes();
			out.write(ob, 0, ob.length);
		
			if (uList.isEmpty()) {
				line = newline;
				ob = line.getBytes();
				out.write(ob, 0, ob.length);
			} else {
				Enumeration u = uList.elements();
				while (u.hasMoreElements()) {
					URLItem uItem = (URLItem)u.nextElement();
					line = "<A HREF=\"" + uItem.getURLString() + "\">" + uItem.getName() + "</A><BR>" + newline;
					ob = line.getBytes();
					out.write(ob, 0, ob.length);
				}
			}
			line = newline + "</BODY>" + newline + "</HTML>" + newline;
			ob = line.getBytes();
			out.write(ob, 0, ob.length);
		
			out.flush();
			out.close();
		} catch (IOException e) {
			System.out.println(AppletLauncherLocalization.CAUGHTFAVORITESEXCEPTION + e);
			e.printStackTrace();
		} finally {
			try {
				if (fOS != null) fOS.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 *	Parses an HTML line for a URL name and URL string, and creates a URLItem from it.
	 *	If it can't parse it, or if the line is not a valid URL HTML line, then it
	 *	will create a default URL item with empty strings.
	 */
	 static URLItem parseHTMLLine(String textToParse) {
	
		URLItem u = new URLItem();
		// Splitting on angle brackets puts the tag text and the link text in consecutive tokens,
		// e.g. 'A HREF="x"' then 'Name'.
		StringTokenizer tokens = new StringTokenizer(textToParse, "<>");		
		String sURL = "";

		if (tokens.countTokens() > 0) {
			while (tokens.hasMoreElements()) {

				sURL = tokens.nextToken();
				if ((sURL.toLowerCase().indexOf("a href") > -1) && (sURL.indexOf("=") > -1)) {
												
					try {
						// Keeps text after the first '=', turns quotes into spaces and trims, so
						// 'A HREF="x"' gives "x".
						sURL = sURL.substring(sURL.indexOf("=")+1);
						sURL = sURL.replace('"',' ').trim();
						// Name and URL are set only when link text follows the tag; a later link
						// on the same line overwrites an earlier one.
						if (tokens.hasMoreElements()) {
							u.setName(tokens.nextToken());
							u.setURLString(sURL);
						}
					} catch(StringIndexOutOfBoundsException eee) {
					}
				}
			}
		}
		
		return u;
	}

	/**
	 *	Reports whether the file holds an applet tag, in any letter case; false when it can't be read.
	 */
	static boolean fileContainsAppletTag(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath())).toLowerCase().indexOf("<applet") > -1;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 *	deDOSifies a pathname from something like this: C:\path\path2
	 *	to something like this: /path/path2
	 */
	static String deDOSifyPath(String path) {
		String returnVal = path;
		
		// True when the colon is at index 0 or 1, or when there is no colon (-1); then the text
		// after the colon, or the whole path, has separators turned into '/'.
		if (path.indexOf(':') <= 1) {
			returnVal = path.substring(path.indexOf(':')+1);
			returnVal = returnVal.replace(File.separatorChar, '/');
		}
		
		return returnVal;
	}

}
