/*
 * Orders SearchContact objects by ascending matchIndex, so earlier match positions sort first; the
 * raw compare casts both arguments.
 */
package com.zentelin.fullscreen.dialer.theme.contact;

import java.util.Comparator;

final class MatchIndexComparator implements Comparator {

	public int compareMatchIndex(SearchContact contactA, SearchContact contactB) {
		return contactA.matchIndex - contactB.matchIndex;
	}

	@Override
	public int compare(Object contactA, Object contactB) {
		return compareMatchIndex((SearchContact) contactA,
				(SearchContact) contactB);
	}
}
