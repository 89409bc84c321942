/*
 * Declares no methods; ContactsHelper only keeps a field of this type.
 */
package com.zentelin.fullscreen.dialer.theme.helper;

public interface ContactsObserver {
}
