/*
 * Extends the plain contact with state for each search: a pinyin search unit built from the name,
 * how the contact matched, the matched text, and the match position and length. ContactsHelper
 * sets these fields on every search, and INDEX_COMPARATOR sorts results by match position.
 */
package com.zentelin.fullscreen.dialer.theme.contact;

import com.t9search.model.PinyinSearchUnit;

import java.util.Comparator;

public class SearchContact extends Contact {
	private PinyinSearchUnit pinyinUnit;
	private SearchType matchType;
	private StringBuffer matchKeyword;
	/**
	 * Package-visible so MatchIndexComparator can read it directly. It starts at -1 before any
	 * match is recorded.
	 */
	int matchIndex;
	private int matchLength;
	public static Comparator INDEX_COMPARATOR = new MatchIndexComparator();

	public SearchContact(String name, String number) {
		setName(name);
		setNumber(number);
		setPinyinUnit(new PinyinSearchUnit(name));
		setMatchType(SearchType.SearchByNull);
		// One buffer is created and then reused. The setters clear it and append to it, so anyone
		// holding the buffer from getMatchKeyword sees later changes.
		matchKeyword = new StringBuffer();
		matchKeyword.delete(0, matchKeyword.length());
		setMatchIndex(-1);
		setMatchLength(0);
	}

	public PinyinSearchUnit getPinyinUnit() {
		return pinyinUnit;
	}

	public void setPinyinUnit(PinyinSearchUnit pinyinUnit) {
		this.pinyinUnit = pinyinUnit;
	}

	public void setMatchType(SearchType matchtype) {
		this.matchType = matchtype;
	}

	public StringBuffer getMatchKeyword() {
		return matchKeyword;
	}

	public void setMatchKeyword(String matchKeyword) {
		this.matchKeyword.delete(0, this.matchKeyword.length());
		this.matchKeyword.append(matchKeyword);
	}

	public void clearMatchKeyword() {
		this.matchKeyword.delete(0, this.matchKeyword.length());
	}

	public void setMatchIndex(int mIndex) {
		this.matchIndex = mIndex;
	}

	public void setMatchLength(int matchLength) {
		this.matchLength = matchLength;
	}
}
