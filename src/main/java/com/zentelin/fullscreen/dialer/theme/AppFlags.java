package com.zentelin.fullscreen.dialer.theme;

	/**
	 * Process-wide switches shared by every caller; both start false.
	 */
	public class AppFlags {
		public static boolean flagA = false;

		public static boolean flagB = false;
	}
