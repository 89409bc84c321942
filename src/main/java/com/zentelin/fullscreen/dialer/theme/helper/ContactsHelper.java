/*
 * Keeps one shared, lazily created list of phone contacts, loaded in the background from the
 * contacts provider and filtered for dialer search. Construction resets the lists and starts a
 * ContactsLoadTask. That task calls queryContacts off the main thread and passes the rows back to
 * onContactsLoaded, which merges them, runs a null search so every contact becomes a result, and
 * notifies the ResultListener. search rebuilds searchResults in place, matching by pinyin unit
 * first and by number substring second. It remembers the first input that matched nothing, so
 * later inputs containing it skip the scan.
 */
package com.zentelin.fullscreen.dialer.theme.helper;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;
import com.zentelin.fullscreen.dialer.theme.contact.SearchType;
import com.t9search.model.PinyinSearchUnit;
import com.t9search.util.PinyinUtil;
import com.t9search.util.T9Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ContactsHelper {

    private final String logTag = "ContactsHelper";

    /**
     * Created on the first getInstance call and cleared by release; creation is not synchronized.
     */
    private static ContactsHelper instance = null;
    /**
     * Holds SearchContact objects. searchResults holds some of the same objects, so match fields
     * set during search are visible through both lists.
     */
    private List contacts = null;
    private List searchResults = null;
    Context appContext;

    /**
     * The first input that produced zero results, or empty when none is remembered. Any later
     * input that contains it is assumed to match nothing as well.
     */
    private StringBuffer firstNoResultInput = null;

    /**
     * Non-null from reload until ContactsLoadTask has delivered its list, which sets it back to
     * null.
     */
    AsyncTask<Void, Void, List> loadTask = null;

    private ResultListener resultListener = null;

    private ContactsObserver changeListener = null;

    /**
     * reload checks this together with isLoading. reset and the load task both set it to true.
     */
    private boolean ready = true;

    private  Handler handler = new Handler();

    /**
     * Returns the shared helper, creating it and starting the first load on the first call. Later
     * calls ignore their context argument.
     */
    public static ContactsHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ContactsHelper(context);
        }
        return instance;
    }

    private ContactsHelper(Context context)
    {
        // The helper outlives any single screen, so it keeps the application context rather than
        // the caller's, which may be an activity.
        appContext = context.getApplicationContext();
        reset();
        // On a new instance no task exists and ready is true, so this always starts a load.
        reload();
    }

    /**
     * Drops the shared instance so the next getInstance builds a new helper and reloads. Only the
     * contact list is emptied here.
     */
    public void release(){
        if (instance != null)
        {
            instance = null;
        }
        contacts.clear();
        appContext = null;
    }

    /**
     * Returns the live list, which each search clears and refills rather than replacing.
     */
    public List getSearchResults(){
        return searchResults;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    private boolean isReady() {
        return ready;
    }

    void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Starts a background load only when none is running and ready is set, and returns whether one
     * was started. Contacts and results are cleared first, so they stay empty until the task
     * delivers.
     */
    public boolean reload() {
        boolean status = false;
        if(!isLoading() && isReady())
        {
            reset();
            loadTask = new ContactsLoadTask(this).execute();
            status =true;
        }
        return status;
    }

    /**
     * A null argument lists every contact with its match state cleared. A string keeps contacts
     * that match by name or by number and sorts them by match position. The scan runs on the
     * calling thread.
     */
    public void search(String search)
    {
        if (null == search)
        {
            if (null != searchResults)
            {
                searchResults.clear();
            }
            else
            {
                searchResults = new ArrayList();
            }

            // Resetting every contact keeps a previous query's match type and keyword from
            // lingering.
            for (Iterator iterator = contacts.iterator(); iterator
                    .hasNext();) {
                SearchContact contact = (SearchContact) iterator.next();
                contact.setMatchType(SearchType.SearchByNull);
                contact.clearMatchKeyword();
            }
            searchResults.addAll(contacts);

            // A null search also forgets the remembered no-result input.
            firstNoResultInput.delete(0, firstNoResultInput.length());
            Log.i(logTag, "null==search,mFirstNoSearchResultInput.length()="
                    + firstNoResultInput.length());
        }
        else
        {
            // Example: if "59" found nothing, then "593" contains "59" and returns at once,
            // leaving the previous empty results. "5" does not contain "59", so the memory is
            // cleared and a full scan runs.
            if (firstNoResultInput.length() > 0)
            {
                if (search
                        .contains(firstNoResultInput.toString())) {

                    Log.i(logTag,
                            "no need  to search,null!=search,mFirstNoSearchResultInput.length()="
                                    + firstNoResultInput.length()
                                    + "["
                                    + firstNoResultInput.toString()
                                    + "];searchlen="
                                    + search.length()
                                    + "["
                                    + search + "]");
                    return;
                }
                else
                {
                    Log.i(logTag,
                            "delete  mFirstNoSearchResultInput, null!=search,mFirstNoSearchResultInput.length()="
                                    + firstNoResultInput.length()
                                    + "["
                                    + firstNoResultInput.toString()
                                    + "];searchlen="
                                    + search.length()
                                    + "["
                                    + search
                                    + "]");

                    firstNoResultInput.delete(0, firstNoResultInput.length());
                }
            }

            if (null != searchResults)
            {
                searchResults.clear();
            } else
            {
                searchResults = new ArrayList();
            }

            // For each contact, a T9Util match on the pinyin unit comes first. The number is
            // tested only when the name does not match.
            int nameCount = contacts.size();
            for (int i = 0; i < nameCount; i++) {
                PinyinSearchUnit searchUnit = ((SearchContact) contacts.get(i)).getPinyinUnit();
                // matchIndex is the position of the matched keyword inside the name. If that text
                // does not occur literally in the name, indexOf gives -1 and the contact sorts
                // ahead of the others.
                if (T9Util.match(searchUnit, search)) {
                    ((SearchContact) contacts.get(i))
                            .setMatchType(SearchType.SearchByName);
                    ((SearchContact) contacts.get(i))
                            .setMatchKeyword(searchUnit.getMatchKeyword().toString());
                    ((SearchContact) contacts.get(i))
                            .setMatchIndex(((SearchContact) contacts
                                    .get(i)).getName()
                                    .indexOf(searchUnit.getMatchKeyword().toString()));
                    ((SearchContact) contacts.get(i))
                            .setMatchLength(((SearchContact) contacts
                                    .get(i)).getMatchKeyword().length());
                    searchResults.add(contacts.get(i));

                }
                else
                {
                    // Plain substring test on the stored number. Example: "123" against "0912345"
                    // matches with index 2 and length 3.
                    if (((SearchContact) contacts.get(i))
                            .getNumber().contains(search)) {
                        ((SearchContact) contacts.get(i))
                                .setMatchType(SearchType.SearchByPhoneNumber);
                        ((SearchContact) contacts.get(i))
                                .setMatchKeyword(search);
                        ((SearchContact) contacts
                                .get(i))
                                .setMatchIndex(((SearchContact) contacts
                                        .get(i))
                                        .getNumber()
                                        .indexOf(search)
                                );
                        ((SearchContact) contacts.get(i))
                                .setMatchLength(search.length());
                        searchResults.add(contacts.get(i));
                    }
                }

            }

            if (searchResults.size() > 0) {
                // Collections.sort is stable, so contacts with equal match indexes keep the
                // provider's sort-key order.
                Collections.sort(searchResults, SearchContact.INDEX_COMPARATOR);
            } else {
                // Only the first empty-result input is stored. It stays until a null search, or an
                // input that does not contain it, clears it.
                if (firstNoResultInput.length() <= 0)
                {
                    firstNoResultInput.append(search);
                    Log.i(logTag,
                            "no search result,null!=search,mFirstNoSearchResultInput.length()="
                                    + firstNoResultInput.length()
                                    + "["
                                    + firstNoResultInput.toString()
                                    + "];searchlen="
                                    + search.length()
                                    + "["
                                    + search + "]");
                }
            }
        }
    }


    /**
     * Empties the contacts, the results and the no-result memory in place, creating each on first
     * use, and marks the helper ready.
     */
    private void reset()
    {
        setReady(true);
        if (null == contacts)
        {
            contacts = new ArrayList();
        }
        else
        {
            contacts.clear();
        }

        if (null == searchResults)
        {
            searchResults = new ArrayList();
        }
        else
        {
            searchResults.clear();
        }

        if (null == firstNoResultInput)
        {
            firstNoResultInput = new StringBuffer();
        }
        else
        {
            firstNoResultInput.delete(0, firstNoResultInput.length());
        }
    }

    /**
     * Only a task in RUNNING status counts as loading.
     */
    private boolean isLoading() {
        return (null!= loadTask) && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Runs on the background thread. It reads every phone data row ordered by primary sort key and
     * wraps each one as a SearchContact with its pinyin unit parsed, so a contact with several
     * numbers gives one entry per number. Any exception is logged, and the rows read up to that
     * point are returned.
     */
    final List queryContacts(Context context)
    {
        Cursor cursor = null;
        List mContactList = new ArrayList();
        try{
            // Query in database and get cursor for contacts information table
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            // If the query returns a null cursor, moveToNext throws and the catch returns an empty
            // list.
            while (cursor.moveToNext()) {
                // Contact names string
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Contact phone numbers string
                String phone = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                SearchContact contact = new SearchContact(name, phone);
                // Parsing here, off the main thread, fills the pinyin unit that T9Util.match reads
                // during search.
                PinyinUtil.parse(contact.getPinyinUnit());
                mContactList.add(contact);
            }
        }catch(Exception e){
            Log.d("_!Exception", " = " + e);
        }
        finally {
            // Whatever, we must close the cursor
            if (null != cursor) {
                cursor.close();
            }
        }
        return mContactList;
    }


    /**
     * Called on the main thread by the load task. It adds items not already present; contains uses
     * equals, which neither contact class overrides, so only the same object counts as a
     * duplicate. With a listener set, the merged list is published through search(null) before
     * onResultsLoaded. A null or empty list reports onResultsEmpty instead. With no listener,
     * contacts are merged but searchResults is left untouched.
     */
    void onContactsLoaded(List contactList) {
        if (null != contactList && contactList.size() >= 1) {
            for (Iterator iterator = contactList.iterator(); iterator
                    .hasNext();) {
                SearchContact item = (SearchContact) iterator.next();
                if (!contacts.contains(item)) {
                    contacts.add(item);
                }
            }
            if(null != resultListener) {
                search(null);
                resultListener.onResultsLoaded();
            }
        } else if(null != resultListener) {
            resultListener.onResultsEmpty();
        }
    }

}
