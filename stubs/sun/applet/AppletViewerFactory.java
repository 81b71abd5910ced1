/*
 * Replacement for the JDK's sun.applet.AppletViewerFactory, which Java 17 no longer has: makes the
 * window that runs one applet of a page.
 */
package sun.applet;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

public interface AppletViewerFactory {
	AppletViewer createAppletViewer(int x, int y, URL doc, Hashtable atts) throws IOException;
}
