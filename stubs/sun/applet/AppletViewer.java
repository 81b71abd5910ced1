/*
 * Small working replacement for the JDK's applet viewer (sun.applet.AppletViewer), which Java 17 no
 * longer has. parse reads a page's applet tags; each AppletViewer is the window that runs one
 * applet, loaded from its codebase, and is that applet's stub and context.
 */
package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer extends Frame implements AppletStub, AppletContext {

	private static final Pattern TAG = Pattern.compile("<\\s*(/?\\w+)([^>]*)>");
	private static final Pattern ATTRIBUTE =
		Pattern.compile("([\\w-]+)(?:\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?");
	private static final int OFFSET = 30;

	private final Hashtable atts;
	private final URL documentBase;
	private final URL codeBase;
	private final PrintStream status;
	private final Applet applet;
	private final Hashtable<String, InputStream> streams = new Hashtable<>();
	private boolean active;

	/**
	 * Opens a window for each applet tag of the page, each a little below and right of the one
	 * before; a tag without code is reported on status and skipped.
	 */
	public static void parse(URL page, PrintStream status, AppletViewerFactory factory) throws IOException {
		String html;
		try (InputStream in = page.openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
		int x = OFFSET, y = OFFSET;
		Hashtable atts = null;
		Matcher tag = TAG.matcher(html);
		while (tag.find()) {
			String name = tag.group(1).toLowerCase();
			if (name.equals("applet")) {
				atts = attributes(tag.group(2));
			} else if (name.equals("param") && atts != null) {
				Hashtable param = attributes(tag.group(2));
				if (param.containsKey("name"))
					atts.put(((String)param.get("name")).toLowerCase(), param.getOrDefault("value", ""));
			} else if (name.equals("/applet") && atts != null) {
				if (atts.containsKey("code")) {
					factory.createAppletViewer(x, y, page, atts);
					x += OFFSET;
					y += OFFSET;
				} else {
					status.println("applet tag without code in " + page + ": skipped");
				}
				atts = null;
			}
		}
	}

	private static Hashtable attributes(String text) {
		Hashtable atts = new Hashtable();
		Matcher attribute = ATTRIBUTE.matcher(text);
		while (attribute.find()) {
			String value = attribute.group(2) == null ? "" : attribute.group(2);
			if (value.startsWith("\"") || value.startsWith("'"))
				value = value.substring(1, value.length() - 1);
			atts.put(attribute.group(1).toLowerCase(), value);
		}
		return atts;
	}

	/**
	 * Loads the applet that atts name from its codebase and archives, then inits, shows and starts
	 * it; a class that can't be loaded ends in an IOException.
	 */
	public AppletViewer(int x, int y, URL doc, Hashtable atts, PrintStream status) throws IOException {
		super((String)atts.get("code"));
		this.atts = atts;
		this.documentBase = doc;
		this.status = status;
		String base = (String)atts.get("codebase");
		if (base == null)
			codeBase = new URL(doc, ".");
		else
			codeBase = new URL(doc, base.endsWith("/") ? base : base + "/");

		List<URL> path = new ArrayList<>();
		path.add(codeBase);
		String archives = (String)atts.get("archive");
		if (archives != null)
			for (String archive : archives.split(","))
				if (!archive.isBlank())
					path.add(new URL(codeBase, archive.trim()));
		// The platform loader as parent keeps the launcher's own classes out of the applet's reach.
		ClassLoader loader = new URLClassLoader(path.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());

		String className = ((String)atts.get("code")).replace('/', '.');
		if (className.endsWith(".class"))
			className = className.substring(0, className.length() - ".class".length());
		try {
			applet = (Applet)loader.loadClass(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IOException("can't load applet " + className + " from " + codeBase, e);
		}
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(size("width"), size("height")));
		add(applet);
		pack();
		setLocation(x, y);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				active = false;
				applet.stop();
				applet.destroy();
				dispose();
			}
		});
		// init and start run here on the constructor's thread, whereas the JDK's viewer runs an
		// applet's life cycle on a thread of its own.
		applet.init();
		setVisible(true);
		active = true;
		applet.start();
	}

	private int size(String name) {
		try {
			return Integer.parseInt(((String)atts.getOrDefault(name, "")).trim());
		} catch (NumberFormatException e) {
			return 100;
		}
	}

	// AppletStub

	public boolean isActive() {
		return active;
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return (String)atts.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width, height));
		pack();
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Finds a named applet only when it is this window's own applet, whereas the JDK's viewer
	 * looks through the other applets of the same page and codebase.
	 */
	public Applet getApplet(String name) {
		return name.equalsIgnoreCase((String)atts.get("name")) ? applet : null;
	}

	/**
	 * Gives only this window's applet, whereas the JDK's viewer lists every applet that shares the
	 * document and codebase.
	 */
	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
		this.status.println(status);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
