/*
 * Stand-in for macOS's com.apple.eawt.ApplicationListener: what the application menu would call.
 */
package com.apple.eawt;

import java.util.EventListener;

public interface ApplicationListener extends EventListener {
	void handleAbout(ApplicationEvent event);
	void handleOpenApplication(ApplicationEvent event);
	void handleOpenFile(ApplicationEvent event);
	void handlePreferences(ApplicationEvent event);
	void handlePrintFile(ApplicationEvent event);
	void handleQuit(ApplicationEvent event);
}
