/*
 * Stand-in for macOS's com.apple.eawt.Application, the application menu (About, Preferences, Quit),
 * which this machine lacks. It takes the launcher's listener, but nothing here delivers events to it.
 */
package com.apple.eawt;

public class Application {

	public void addApplicationListener(ApplicationListener listener) {
	}

	/**
	 * Ignored here; on macOS this enables or disables the Preferences menu item.
	 */
	public void setEnabledPreferencesMenu(boolean enabled) {
	}
}
