package com.apple.mrj.tools;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;

public class BgImagePanel extends Panel {
	
	/**
	 * Loaded when each panel is constructed, using a path relative to the working directory.
	 */
	public Image bg = loadImage(AppletLauncherLocalization.APP_DEFAULTS_ROOT + "apl.gif");
	int height = 0, width = 0;

	/**
	 * Reports the image's size, not the panel's layout size; -1 while the size is not yet known.
	 */
	public int getWidth() {
		return bg.getWidth(this);
	}

	public int getHeight() {
		return bg.getHeight(this);
	}

	public void paint(Graphics g) {
		g.drawImage(bg, 0, 0, this);
	}

	public void print(Graphics g) {
		g.drawImage(bg, 0, 0, this);
	}

	/**
	 * Utility Method for loading images.
	 *
	 * @param filename the filename of the image to load.
	 * @return an Image object of the filename passed in
	 */
	public static Image loadImage(String filename)
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Image image = toolkit.getImage(filename);

		MediaTracker tracker = new MediaTracker(new Canvas());
		
		synchronized(tracker)
		{
			tracker.addImage(image, 0);
			try {
				// Waits at most 5000 ms; on timeout the image is returned possibly incomplete.
				tracker.waitForID(0, 5000);
			} catch (InterruptedException e) {
				System.out.println(AppletLauncherLocalization.IMAGE_LOAD_INTERRUPTED);
			}
			tracker.removeImage(image, 0);
		}
		return image;
	}


}
