/*
 * How a contact matched the last search: none, name or number.
 */
package com.zentelin.fullscreen.dialer.theme.contact;

public enum SearchType {

	SearchByNull, SearchByName, SearchByPhoneNumber
}
