/*
 * Holds one link's URL string and display name, both starting empty. An empty name marks a line
 * that held no link.
 */
package com.apple.mrj.tools;

class URLItem {
		String URLString = "";
		String Name = "";
		
		public URLItem() {
			// default constructor
		}
		
		public URLItem(String u, String n) {
			URLString = u;
			Name = n;
		}
		
		String getURLString() {
			return URLString;
		}
		
		String getName() {
			return Name;
		}
		
		void setURLString(String urlStr) {
			URLString = urlStr;
		}
		
		void setName(String n) {
			Name = n;
		}
	}
