package com.apple.mrj.tools;

import java.applet.Applet;
import java.awt.Label;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *	The tests' applet, loaded from a page's codebase: shows its message parameter, then tries to
 *	write the file that its target parameter names, and reports both on the status line.
 */
public class ProbeApplet extends Applet {
	public void init() {
		add(new Label(getParameter("message")));
		// Tests find this line in the launcher's output.
		showStatus("message: " + getParameter("message"));
		String target = getParameter("target");
		if (target != null) {
			try {
				// AccessControlException is a SecurityException, so a sandbox refusal is reported
				// as refused, not thrown.
				new FileOutputStream(target).close();
				showStatus("wrote " + target);
			} catch (IOException | SecurityException e) {
				showStatus("refused " + e);
			}
		}
	}
}
