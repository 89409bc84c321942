/*
 * ContactsHelper reports through this whether a finished load found contacts.
 */
package com.zentelin.fullscreen.dialer.theme.helper;

public interface ResultListener {

  void onResultsLoaded();

  void onResultsEmpty();

}
