/*
 * Stand-in for macOS's com.apple.eawt.ApplicationAdapter: an ApplicationListener that does nothing.
 */
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener {
	public void handleAbout(ApplicationEvent event) {
	}

	public void handleOpenApplication(ApplicationEvent event) {
	}

	public void handleOpenFile(ApplicationEvent event) {
	}

	public void handlePreferences(ApplicationEvent event) {
	}

	public void handlePrintFile(ApplicationEvent event) {
	}

	public void handleQuit(ApplicationEvent event) {
	}
}
