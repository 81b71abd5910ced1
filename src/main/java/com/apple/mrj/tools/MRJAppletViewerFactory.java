package com.apple.mrj.tools;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import sun.applet.AppletViewer;
import sun.applet.AppletViewerFactory;

/**
 *	Opens the window of each applet that AppletViewer.parse finds; applets report their status
 *	on the launcher's status stream.
 */
class MRJAppletViewerFactory implements AppletViewerFactory {

	public AppletViewer createAppletViewer(int x, int y, URL doc, Hashtable atts) throws IOException {
		// x and y are where the applet's window opens; atts hold its tag's attributes and
		// parameters.
		return new AppletViewer(x, y, doc, atts, AppletLauncher.statusMsgStream);
	}
}
