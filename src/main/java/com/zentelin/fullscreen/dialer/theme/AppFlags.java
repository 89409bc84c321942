package com.zentelin.fullscreen.dialer.theme;

	/**
	 * Process-wide switches shared by every caller; both start false.
	 */
	public class AppFlags {
		/** The favourites tab reloads its list when it is next shown. */
		public static boolean refreshFavorites = false;

		/** The next contact tapped on the contacts tab becomes a favourite. */
		public static boolean pickingFavorite = false;
	}
