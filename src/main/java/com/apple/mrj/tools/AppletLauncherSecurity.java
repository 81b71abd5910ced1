package com.apple.mrj.tools;

import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;

/**
 *	The launcher's sandbox: classes of the launcher's own class loader keep every permission;
 *	applets, which the applet viewer loads with loaders of their own, get the JDK's default policy
 *	plus what their class loader gives their codebase.
 */
class AppletLauncherSecurity extends Policy {

	Policy defaultPolicy;
	ClassLoader launcherLoader = AppletLauncherSecurity.class.getClassLoader();

	AppletLauncherSecurity(Policy defaultPolicy) {
		this.defaultPolicy = defaultPolicy;
	}

	static void setup() {
		// The policy goes in before the security manager, since once a manager is set, setPolicy
		// itself is checked.
		Policy.setPolicy(new AppletLauncherSecurity(Policy.getPolicy()));
		System.setSecurityManager(new SecurityManager());
	}

	public boolean implies(ProtectionDomain domain, Permission permission) {
		// Loaders compare by identity; only the launcher's own classes bypass the default policy.
		return domain.getClassLoader() == launcherLoader || defaultPolicy.implies(domain, permission);
	}
}
