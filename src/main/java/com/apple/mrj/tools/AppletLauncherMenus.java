/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.apple.mrj.tools;

class AppletLauncherMenus {
}
