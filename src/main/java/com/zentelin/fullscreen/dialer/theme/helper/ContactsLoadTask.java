/*
 * Background task that loads contacts for ContactsHelper. doInBackground queries the provider. On
 * the main thread, onPostExecute hands the list to the helper, marks it ready, clears its task
 * reference and empties the delivered list.
 */
package com.zentelin.fullscreen.dialer.theme.helper;

import android.os.AsyncTask;

import java.util.List;

class ContactsLoadTask extends AsyncTask<Void, Void, List> {

    final ContactsHelper helper;

    ContactsLoadTask(ContactsHelper helper) {
        this.helper = helper;
    }

    @Override
    protected List doInBackground(Void... params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(List list) {
        deliverResult(list);
    }

    protected List loadContacts(Void... params) {
        return helper.queryContacts(helper.appContext);
    }

    protected void deliverResult(List list)
    {
        helper.onContactsLoaded(list);

        super.onPostExecute(list);
        helper.setReady(true);
        helper.loadTask = null;
        list.clear();
    }
}
