/*
 * Lists numbers saved in a private SQLite table and dials a number when its row is tapped, using
 * colors and icons from ThemeResources. The view lifecycle owns the database and its cursor.
 * onCreateView opens both and sets an adapter only if the table has rows. onStart wires the click,
 * long-click and popup handlers, and onDestroyView closes the cursor and database. openApp and
 * setAppIcon map app labels to messenger actions and themed icons. dialNumber saves the number and
 * then places the call on a SIM chosen from the saved dual-SIM settings.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.IOException;
import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

public class RecentCallsFragment extends ListFragment {

    SharedPreferences settings;
    Cursor recentCursor;
    PopupWindow popup;

    ImageView firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon,
            sixthIcon, seventhIcon;
    LinearLayout contentLayout;

    private LinearLayout editDoneLayout;

    /**
     * Positions of the three table columns in recentCursor, refreshed on each onCreateView.
     * RecentItemClickListener reads numbersColumnIndex to fetch the number to dial.
     */
    public int idColumnIndex, numbersColumnIndex, nameColumnIndex;

    CallLogAdapter adapter;

    /**
     * Loaded in onCreateView. onDestroy nulls the four drawables.
     */
    int missCallTextColor, inOutTextColor, dateTimeTextColor, dividerColor, deleteButtonColor;
    Drawable unknownNumberIcon, contactDetailIcon, callIcon, incomingCallIcon;
    SQLiteDatabase database;

    public String databaseName = "flag_contacts";
    public String tableName = "flag_numbers";
    public String idColumn = "_id";
    public String numbersColumn = "numbers";
    public String nameColumn = "name";

    boolean showIntro = true;
    /**
     * dialNumber overwrites these four SIM flags from the "settings" preferences before each use,
     * so their initial values never pick a SIM.
     */
    boolean dualSimEnabled = true;
    boolean alwaysAskSim = true;
    boolean sim1Enabled = false;
    boolean sim2Enabled = false;
    Boolean showNumbers = true;
    Drawable popupBackground = null;

    ThemeResources themeHelper;
    Resources resources;

    int popupBackgroundColor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Looked up in the activity's view tree, so R.id.button_edit_done must already be in the
        // activity layout when this fragment is created. onStart calls setOnClickListener on it.
        editDoneLayout = (LinearLayout) getActivity().findViewById(
                R.id.button_edit_done);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Creates the table on first use, so the SELECT below never fails on a missing table. The
        // cursor stays open until onDestroyView because the adapter and the item-click listener
        // both read it.
        database = getActivity().openOrCreateDatabase(databaseName,
                getActivity().MODE_PRIVATE, null);
        database.execSQL("Create table if not exists " + tableName + " ("
                + idColumn + " integer primary key autoincrement, "
                + numbersColumn + " varchar, " + nameColumn + " varchar); ");
        // SELECT * returns all three columns of the table, so the index lookups below find each
        // one. getColumnIndex returns -1 for a name that is not in the result.
        recentCursor = database.rawQuery("SELECT * FROM " + tableName, null);
        idColumnIndex = recentCursor.getColumnIndex(idColumn);
        numbersColumnIndex = recentCursor.getColumnIndex(numbersColumn);
        nameColumnIndex = recentCursor.getColumnIndex(nameColumn);

        themeHelper = new ThemeResources(getActivity());
        resources = themeHelper.getThemeResources();
        dateTimeTextColor = themeHelper.getColor2("date_time_text", resources);
        dividerColor = themeHelper.getColor2("divider_color", resources);

        unknownNumberIcon = themeHelper.getDrawable2("unknownnumber", resources);
        incomingCallIcon = themeHelper.getDrawable2("callincomingicon", resources);
        callIcon = themeHelper.getDrawable2("callicon", resources);
        contactDetailIcon = themeHelper.getDrawable2("contactdetailicon", resources);
        missCallTextColor = themeHelper.getColor2("miss_call_text_list", resources);
        inOutTextColor = themeHelper.getColor2("in_out_text_list", resources);
        deleteButtonColor = themeHelper.getColor2("delete_btn_color", resources);

        settings = getActivity().getSharedPreferences("settings",
                getActivity().MODE_PRIVATE);

        // With an empty table, no adapter is set and the activity's R.id.flag_intro view is shown
        // instead. If that view is missing, the exception is ignored.
        if (recentCursor.getCount() > 0) {
            adapter = new CallLogAdapter(this, getActivity(), recentCursor);
            setListAdapter(adapter);

        } else {
            try {
                getActivity().findViewById(R.id.flag_intro).setVisibility(
                        View.VISIBLE);
            } catch (Exception e) {
            }
        }
        // Returns the ListFragment's default list layout, which supplies the ListView that
        // getListView uses in onStart.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Forces the list area to show. When the table is empty no adapter was set, and
        // ListFragment would otherwise keep showing its progress indicator.
        setListShownNoAnimation(true);
        getListView().setDrawSelectorOnTop(true);
        getListView().setDivider(null);
        getListView().setItemsCanFocus(false);

        editDoneLayout.setOnClickListener(new EmptyClickListener(this));
        getListView().setOnItemClickListener(new RecentItemClickListener(this));
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getBaseContext().getSystemService(
                        getActivity().LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(
                R.layout.recent_popup_apps_second, null);
        // A new full-screen, focusable PopupWindow is built on every onStart. Being focusable lets
        // it take key focus, so the back key dismisses it.
        popup = new PopupWindow(popupView,
                android.app.ActionBar.LayoutParams.MATCH_PARENT,
                android.app.ActionBar.LayoutParams.MATCH_PARENT, true);
        getListView().setOnItemLongClickListener(new CallLogLongClickListener(this, popupView));

    }

    /**
     * The next onCreateView opens the table again. It sets a new adapter only when the table has
     * rows, so the list drops the adapter on the closed cursor here.
     */
    @Override
    public void onDestroyView() {
        setListAdapter(null);
        recentCursor.close();
        database.close();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {

            // Every step is inside one try block. If themeHelper is null because onCreateView
            // never ran, the rest is skipped without error.
            themeHelper.clearCache();

            themeHelper = null;
            resources = null;
            incomingCallIcon = null;
            callIcon = null;
            contactDetailIcon = null;
            unknownNumberIcon = null;


            setListAdapter(null);

        } catch (Exception e) {
        }
    }

    void setAppIcon(String key, ImageView appIcon) {

        // Switching on a null key throws NullPointerException, so callers must pass a string. The
        // literal "null" and any unknown label leave the icon unchanged. For example, "Viber"
        // shows the viber_icon_png drawable.
        switch (key) {

            case "Whatsapp":
                appIcon.setImageDrawable(themeHelper.getDrawable2(
                        "whatsapp_speeddial", resources));
                break;

            case "Hike":
                appIcon.setImageDrawable(themeHelper.getDrawable2(
                        "hike_speeddial", resources));
                break;

            case "SMS":
                appIcon.setImageDrawable(themeHelper.getDrawable2(
                        "msg_speeddial", resources));
                break;

            case "Whatsapp Call":
                appIcon.setImageDrawable(themeHelper.getDrawable2(
                        "whatsapp_call_icon", resources));
                break;

            case "Viber":
                appIcon.setImageDrawable(themeHelper.getDrawable2(
                        "viber_icon_png", resources));
                break;

            case "Skype":
                appIcon.setImageDrawable(themeHelper.getDrawable2(
                        "skype_icon_png", resources));
                break;

            case "null":

                break;

            default:
                break;
        }

    }

    void openApp(String key, String number) {

        // Takes the same labels as setAppIcon. Both WhatsApp actions first require the number to
        // belong to a saved contact, checked by hasContact; otherwise showWhatsappConditionDialog
        // offers to add it. The other apps launch directly, and "null" or unknown labels do
        // nothing.
        switch (key) {

            case "Whatsapp":


                if (hasContact(number)) {
                    new MessengerLauncher(getActivity()).openWhatsappChat(number);
                } else {
                    showWhatsappConditionDialog(number);
                }

                break;

            case "Hike":


                new MessengerLauncher(getActivity()).openHikeChat(number);

                break;

            case "SMS":

                new MessengerLauncher(getActivity()).sendSms(number);

                break;

            case "Whatsapp Call":


                if (hasContact(number)) {
                    new MessengerLauncher(getActivity()).startWhatsappCall(number);
                } else {
                    showWhatsappConditionDialog(number);
                }


                break;

            case "Viber":
                new MessengerLauncher(getActivity()).openViber(number);


                break;

            case "Skype":
                new MessengerLauncher(getActivity()).openSkype(number);
                break;

            case "null":
                break;

            default:
                break;
        }
    }

    public void showWhatsappConditionDialog(final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        builder.setMessage(getResources().getString(R.string.whatsapp_condition));

        // Add the buttons
        builder.setPositiveButton("Add", new FlaggedAddWhatsappContactListener(this, number));
        builder.setNegativeButton("Cancel", new FlaggedCancelWhatsappPromptListener(this));
        builder.setIcon(themeHelper.getDrawable2("contactdetailicon", resources));

        // Create the AlertDialog
        AlertDialog dialog = builder.show();
        dialog.show();
    }

    public boolean hasContact(String number) {
        // A null number returns false without a query. PhoneLookup matches by the contacts
        // provider's phone-number rules, and any returned row counts as a match.
        if (number != null) {
            Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] mPhoneNumberProjection = {PhoneLookup._ID, PhoneLookup.NUMBER, PhoneLookup.DISPLAY_NAME};
            Cursor cur = getActivity().getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
            try {
                if (cur.moveToFirst()) {
                    return true;
                }
            } finally {
                if (cur != null)
                    cur.close();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns the _ID of the last matching contact as a string. With no match it returns "0",
     * which no contact has.
     */
    String getContactId(String number) {
        // "0" is returned when no contact matches the number
        String contactId = "0";
        Cursor cursor = null;

        // Encoding keeps characters such as '#' or '/' from being read as URI syntax when the
        // number is added as a path segment.
        number = Uri.encode(number);

        cursor = getActivity().getContentResolver().query(
                Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, number),
                new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup._ID},
                null, null, null);

        while (cursor.moveToNext()) {
            contactId = cursor.getInt(cursor
                    .getColumnIndexOrThrow(PhoneLookup._ID)) + "";
        }
        cursor.close();

        return contactId;
    }

    Bitmap loadContactPhoto(Long contactId) throws IOException {
        Uri contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri,
                ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        // full size photo
        return MediaStore.Images.Media.getBitmap(getActivity()
                .getContentResolver(), photoUri);
    }

    final void dialNumber(String number) {

        // A null number throws NullPointerException here. An empty string shows a toast and
        // nothing else happens.
        if (!number.equals("")) {

            settings = getActivity().getSharedPreferences("settings",
                    getActivity().MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("lastdialednumber", number);
            // commit() writes synchronously, so the last dialed number is on disk before the call
            // screen starts.
            editor.commit();

            Intent i = new Intent(
                    "android.intent.action.CALL");
            // Example: in "123#" the '#' becomes %23, so it is dialed instead of starting a URI
            // fragment that would cut it off.
            i.setData(Uri.parse("tel:"
                    + Uri.encode(number)));

            // All four SIM flags default to false, so with no saved settings the call goes out on
            // slot 0 through the final else branch.
            dualSimEnabled = settings.getBoolean("offondualsimservice",
                    false);
            alwaysAskSim = settings.getBoolean("offonalwaysask", false);
            sim1Enabled = settings.getBoolean("offonsim1", false);
            sim2Enabled = settings.getBoolean("offonsim2", false);

            if (dualSimEnabled) {
                // With always-ask on, this method only shows the chooser. SimSlotClickListener
                // receives the prepared intent for the slot the user picks.
                if (alwaysAskSim) {
                    final CharSequence[] items = {"SIM 1", "SIM 2"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");
                    builder.setItems(items, new SimSlotClickListener(this, i));
                    builder.show();
                } else {
                    // Slot 1 is used whenever sim1Enabled is false, even if sim2Enabled is also
                    // false. For example, dual SIM on, always-ask off and both SIM flags off still
                    // dials from slot 1.
                    if (sim1Enabled) {
                        new SimSlotHelper().applySimSlot(i,0);
                        i.putExtra("com.android.phone.extra.slot", 0);
                        i.putExtra("simSlot", 0);
                        // ACTION_CALL dials without asking the user and needs the CALL_PHONE
                        // permission. Without it, startActivity throws SecurityException.
                        startActivity(i);
                    } else {
                        new SimSlotHelper().applySimSlot(i,1);
                        i.putExtra("com.android.phone.extra.slot", 1);
                        i.putExtra("simSlot", 1);
                        startActivity(i);
                    }
                }


            } else {

                i.putExtra("com.android.phone.extra.slot", 0);
                i.putExtra("simSlot", 0);

                startActivity(i);

            }

            // Runs for every non-empty number, including the always-ask path, where the SIM
            // chooser is still open and no call has started yet.
            getActivity().overridePendingTransition(R.anim.trans_left_in,
                    R.anim.trans_left_out);

        } else {
            Toast.makeText(getActivity(), "Number is not available !",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
