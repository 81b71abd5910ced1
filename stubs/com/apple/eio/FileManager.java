/*
 * Stand-in for macOS's com.apple.eio.FileManager: finds a resource bundled with the application,
 * here in Contents/Resources/ under the working folder.
 */
package com.apple.eio;

import java.io.File;
import java.io.FileNotFoundException;

public class FileManager {

	public static String getResource(String name) throws FileNotFoundException {
		File resource = new File("Contents/Resources", name);
		if (!resource.exists())
			throw new FileNotFoundException(resource.getAbsolutePath());
		return resource.getAbsolutePath();
	}
}
