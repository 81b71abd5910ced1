/*
 * Stand-in for macOS's com.apple.eawt.ApplicationEvent: an application menu event. Nothing here
 * reads whether it was handled, so setHandled keeps nothing.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {

	public ApplicationEvent(Object source) {
		super(source);
	}

	public void setHandled(boolean handled) {
	}
}
