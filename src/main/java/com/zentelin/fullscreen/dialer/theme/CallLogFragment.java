/*
 * Builds the recent-calls list and the actions reached from it. Set-up runs in lifecycle order:
 * onCreate fetches the activity's edit, clear and intro views, onCreateView loads theme drawables,
 * colours and settings, onActivityCreated starts loader 0, and onCreateLoader and onLoadFinished
 * hand each cursor to showCallLog, which rebuilds the adapter. onStart wires the list's scroll and
 * long-press listeners, a shared full-screen PopupWindow and the edit and clear buttons. Helper
 * methods back those listeners: setAppIcon sets speed-dial icons and clearAppIcons resets them,
 * launchContactApp opens a messenger, and dialNumber places calls using the SIM settings in the
 * "settings" preferences.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.merge.MergeAdapter;
import com.google.android.gms.ads.MobileAds;
import com.heyzap.sdk.ads.BannerAdView;
import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

import java.io.IOException;

/**
 * Recent-calls tab: loads the call log through a loader, one row per number, newest first, with a
 * banner ad row after the calls. Theme colours and icons come from ThemeResources.
 */
public class CallLogFragment extends ListFragment implements LoaderManager.LoaderCallbacks {
    Cursor cursor;
    Drawable callEndIcon;
    Drawable callIcon;
    Drawable callIncomingIcon;
    Drawable contactDetailIcon;
    Drawable defaultIcon = null;
    SharedPreferences preferences;
    ThemeResources themeResources;
    Resources resources;
    int selectedPosition2 = 0;
    LinearLayout popupLayout;
    String selection;
    String sortOrder = null;
    /**
     * Passed to each RecentCallsAdapter, and picks the edit button's label in onStart: true shows
     * "edit_text", false shows "done_text".
     */
    Boolean showCallOptions = true;
    int inOutTextColor;
    int missCallTextColor;
    int dateTimeTextColor;
    int dividerColor;
    int deleteButtonColor;
    LinearLayout optionsLayout;
    Boolean mobileIsDual;
    boolean showThumbnails = true;
    /**
     * These four start as shown, but dialNumber overwrites every one of them from preferences,
     * each defaulting to false, before it reads them.
     */
    boolean dualSimEnabled = true;
    boolean alwaysAskSim = true;
    boolean sim1Enabled = false;
    boolean sim2Enabled = false;
    TextView clearButton;
    TextView editButton;
    ImageView contactPhotoView;
    /**
     * Recreated on every load in showCallLog, where the previous banner is destroyed first.
     */
    BannerAdView bannerAd;
    /**
     * Built anew in each onStart around the same content view the long-press listener receives;
     * onPause dismisses it.
     */
    PopupWindow popupWindow;
    /**
     * No method of this class assigns the six icon views or contactPhotoView; clearAppIcons
     * catches the exception if they are still null.
     */
    ImageView speedDialIcon1;
    ImageView speedDialIcon2;
    ImageView speedDialIcon3;
    ImageView speedDialIcon4;
    ImageView speedDialIcon5;
    ImageView speedDialIcon6;
    LinearLayout editDoneLayout;
    RecentCallsAdapter callLogAdapter;
    RelativeLayout introLayout;

    /**
     * Called by the LoaderManager for id 0 from onActivityCreated. Besides building the query, it
     * shows the list without animation and initialises the ads SDK with the ApplicationID string,
     * so both happen each time a new loader is created.
     */
    public Loader onCreateLoader(int id, Bundle bundle) {

        setListShownNoAnimation(true);
        MobileAds.initialize(getActivity().getApplicationContext(), getString(R.string.ApplicationID));
        // Raw call-log provider URI; with sortOrder "date DESC" the newest rows come first.
        Uri uri = Uri.parse("content://call_log/calls");
        sortOrder = "date DESC";

        // The subquery names the table calls on API 18 and up and logs below that. It keeps one
        // _id per number, the highest, which is its latest call, and drops rows whose type is 4.
        if (Build.VERSION.SDK_INT >= 18) {
            selection = "_id in (SELECT MAX(_id) FROM calls WHERE type != 4 GROUP BY number)";
        } else {
            selection = "_id in (SELECT MAX(_id) FROM logs WHERE type != 4 GROUP BY number)";
        }

        CursorLoader cursorLoader;
        // If building the loader with the subquery throws, the same URI is loaded with no
        // selection, so every call row appears, including repeats of a number and type 4 rows,
        // still newest first.
        try {
            cursorLoader = new CursorLoader(getActivity().getApplicationContext(),
                    uri, null, selection, null, sortOrder);
        } catch (Exception e) {
            cursorLoader = new CursorLoader(getActivity().getApplicationContext(),
                    uri, null, null, null, sortOrder);
        }
        return cursorLoader;
    }

    /**
     * The raw LoaderCallbacks type delivers the result as Object; it is the Cursor produced by the
     * CursorLoader built in onCreateLoader.
     */
    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object o) {
        Cursor data = (Cursor) o;
        showCallLog(loader, data);
    }

    /**
     * No work here; the adapter is released only in onDestroy.
     */
    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {
    }

    /**
     * Runs for every finished load, so each new cursor gets a fresh RecentCallsAdapter and a fresh
     * banner, and the list adapter is replaced as a whole. Any exception ends the method quietly,
     * leaving the adapter set by the last run that completed.
     */
    @SuppressWarnings("ConstantConditions")
    public void showCallLog(android.support.v4.content.Loader loader, Cursor data) {
        try {
            // The intro flag view belongs to the activity layout, so it is hidden once call data
            // has arrived.
            getActivity().findViewById(R.id.flag_intro).setVisibility(View.GONE);

            callLogAdapter =
                    new RecentCallsAdapter(
                            getActivity(), showCallOptions, data, showThumbnails,
                            themeResources, resources
                    );


            MergeAdapter mAdapter = new MergeAdapter();
            // Inflated without a parent; only its banner_wrapper child goes into the list.
            View adView = getLayoutInflater(getArguments())
                    .inflate(R.layout.ad_view, null);

            // The previous load's banner goes with its adapter, which setListAdapter replaces
            // below.
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            bannerAd = new BannerAdView(getActivity());
            FrameLayout bannerWrapper = (FrameLayout)
                    adView.findViewById(R.id.banner_wrapper);
            bannerWrapper.addView(bannerAd);
            bannerAd.load();

            mAdapter.addAdapter(callLogAdapter);
            // The wrapper is added as an enabled row after all call rows, so the banner is always
            // the last list item.
            mAdapter.addView(bannerWrapper, true);

            setListAdapter(mAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Must run before onStart and showCallLog, which read themeResources, resources and the
     * colours set here. It returns ListFragment's own list view unchanged.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        themeResources = new ThemeResources(getActivity());
        resources = themeResources.getThemeResources();

        callEndIcon = themeResources.getDrawable2("callend", resources);
        callIncomingIcon = themeResources.getDrawable2("callincomingicon", resources);
        callIcon = themeResources.getDrawable2("callicon", resources);


        contactDetailIcon = themeResources.getDrawable2("contactdetailicon", resources);

        inOutTextColor = themeResources.getColor2("in_out_text_list", resources);
        missCallTextColor = themeResources.getColor2("miss_call_text_list", resources);
        dateTimeTextColor = themeResources.getColor2("date_time_text", resources);
        dividerColor = themeResources.getColor2("divider_color", resources);
        deleteButtonColor = themeResources.getColor2("delete_btn_color", resources);


        // The same private "settings" file that dialNumber reads and writes later.
        preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

        mobileIsDual = preferences.getBoolean("mobile_is_dual", false);

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * initLoader with id 0 reconnects to an existing loader instead of creating a new one, for
     * example after a configuration change, so onCreateLoader runs only when none exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * The clean-up steps share one try, so the first that throws, such as release when no load
     * ever finished and callLogAdapter is still null, skips every step after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            callLogAdapter.release();
            themeResources.clearCache();
            themeResources = null;
            resources = null;
            bannerAd.destroy();
            setListAdapter(null);
        } catch (Exception ignored) {
        }
    }

    /**
     * These views are looked up in the hosting activity's layout, not the fragment's; a missing id
     * leaves its field null, and onStart's try then stops at the first use.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editDoneLayout =
                (LinearLayout) getActivity().findViewById(R.id.button_edit_done);
        clearButton = (TextView) getActivity().findViewById(R.id.calllog_btn_Cancel);
        editButton = (TextView) getActivity().findViewById(R.id.btn_edit);
        introLayout = (RelativeLayout) getActivity().findViewById(R.id.intro_for_recent);
    }

    /**
     * Runs on every start, so each visit creates a new PopupWindow and new listeners that replace
     * the previous ones.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            clearButton.setTextColor(themeResources.getColor2("call_log_edit_btn_clr", resources));
            clearButton.setText(themeResources.getString2("clear_text", resources));
            editButton.setText(themeResources.getString2(showCallOptions ? "edit_text" : "done_text", resources));

            getListView().setDrawSelectorOnTop(true);
            getListView().setItemsCanFocus(false);
            // The scroll listener hides introLayout on the first scroll-state change.
            getListView().setOnScrollListener(new CallLogScrollListener(this));


            LayoutInflater layoutInflater = (LayoutInflater)
                    getActivity().getBaseContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                    );

            View customView = layoutInflater.inflate(R.layout.recent_popup_apps_second, null);


            // Full-screen and focusable (last argument true), so while shown it receives touches
            // and the back key.
            popupWindow = new PopupWindow(
                    customView,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    true
            );

            getListView().setDivider(null);
            getListView().setVerticalScrollBarEnabled(false);

            // The long-press listener and popupWindow are given the same customView.
            getListView().setOnItemLongClickListener(
                    new CallLogPopupLongClickListener(this, customView)
            );


            editDoneLayout.setOnClickListener(
                    new EditDoneClickListener(this)
            );
            clearButton.setOnClickListener(
                    new ClearLogClickListener(this)
            );
        } catch (Exception e) {
        }
    }

    /**
     * Label strings match launchContactApp's cases, for example "SMS" gets msg_speeddial. An
     * unknown label leaves the container's current image untouched.
     */
    void setAppIcon(String app, ImageView container) {
        switch (app) {
            case "Whatsapp":
                container.setImageDrawable(
                        themeResources.getDrawable2("whatsapp_speeddial", resources));
                break;
            case "Hike":
                container.setImageDrawable(
                        themeResources.getDrawable2("hike_speeddial", resources));
                break;
            case "SMS":
                container.setImageDrawable(
                        themeResources.getDrawable2("msg_speeddial", resources));
                break;
            case "Whatsapp Call":
                container.setImageDrawable(
                        themeResources.getDrawable2("whatsapp_call_icon", resources));
                break;
            case "Viber":
                container.setImageDrawable(
                        themeResources.getDrawable2("viber_icon_png", resources));
                break;
            case "Skype":
                container.setImageDrawable(
                        themeResources.getDrawable2("skype_icon_png", resources));
                break;
        }

    }

    /**
     * Example: "SMS" sends through MessengerLauncher and then clearAppIcons runs; the literal text
     * "null" returns before clearing, so the icons stay; any other unknown label launches nothing
     * but still clears the icons. The two "Whatsapp" options launch only when hasContactFor finds
     * the number, otherwise they show showWhatsappPrompt instead.
     */
    void launchContactApp(String option, String phoneNumber) {
        switch (option) {
            case "Whatsapp":
                if (hasContactFor(phoneNumber))
                    new MessengerLauncher(getActivity())
                            .openWhatsappChat(phoneNumber);
                else showWhatsappPrompt(phoneNumber);
                break;
            case "Hike":
                new MessengerLauncher(getActivity())
                        .openHikeChat(phoneNumber);
                break;
            case "SMS":
                new MessengerLauncher(getActivity())
                        .sendSms(phoneNumber);
                break;
            case "Whatsapp Call":
                if (hasContactFor(phoneNumber))
                    new MessengerLauncher(getActivity())
                            .startWhatsappCall(phoneNumber);
                else showWhatsappPrompt(phoneNumber);
                break;
            case "Viber":
                new MessengerLauncher(getActivity())
                        .openViber(phoneNumber);
                break;
            case "Skype":
                new MessengerLauncher(getActivity())
                        .openSkype(phoneNumber);
                break;
            case "null":
                return;
        }
        clearAppIcons();
    }

    /**
     * Clears the six speed-dial icons and then the photo, in that order; if one view is null the
     * catch stops the rest, so views after it keep their images.
     */
    public void clearAppIcons() {
        try {
            speedDialIcon1.setImageDrawable(null);
            speedDialIcon2.setImageDrawable(null);
            speedDialIcon3.setImageDrawable(null);
            speedDialIcon4.setImageDrawable(null);
            speedDialIcon5.setImageDrawable(null);
            speedDialIcon6.setImageDrawable(null);
            contactPhotoView.setImageBitmap(null);
        } catch (Exception ignored) {
        }
    }


    /**
     * Shows a dialog with the whatsapp_condition message; "Add" hands the number to
     * AddWhatsappContactListener and "Cancel" goes to CancelWhatsappPromptListener.
     */
    public void showWhatsappPrompt(final String number) {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);

        alertDialogBuilder.setMessage(getResources().getString(R.string.whatsapp_condition));
        alertDialogBuilder.setPositiveButton(
                "Add",
                new AddWhatsappContactListener(this, number)
        );
        alertDialogBuilder.setNegativeButton(
                "Cancel",
                new CancelWhatsappPromptListener(this)
        );
        alertDialogBuilder.setIcon(themeResources.getDrawable2("contactdetailicon", resources));
        AlertDialog alertDialog = alertDialogBuilder.show();
        alertDialog.show();
    }

    /**
     * True when the contacts phone lookup returns at least one row for the number; a null number
     * returns false without a query. The number is URL-encoded so characters such as spaces or +
     * stay inside one path segment.
     */
    public boolean hasContactFor(String number) {

        if (number == null) {
            return false;
        }

        Uri lookupUri = Uri.withAppendedPath(
                PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)
        );

        String[] mPhoneNumberProjection = {
                PhoneLookup._ID,
                PhoneLookup.NUMBER,
                PhoneLookup.DISPLAY_NAME
        };

        Cursor cur = getActivity().getContentResolver()
                .query(lookupUri, mPhoneNumberProjection, null, null, null);

        // The finally closes the cursor on both the true and the false path.
        try {
            if (cur.moveToFirst()) {
                return true;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return false;
    }

    /**
     * Returns the contact _id as text. With several matches the last row read wins, so ids 12 then
     * 40 give "40". With no match it returns "0", which no contact has.
     */
    String lookupContactId(String phoneNumber) {
        ContentResolver contentResolver = getActivity().getContentResolver();

        // Encode the phone number, in case it contains spaces, etc.
        String encodedNumber = Uri.encode(phoneNumber);

        // 0 is returned when no contact matches the number
        int contactId = 0;

        Uri uri = Uri.withAppendedPath(
                PhoneLookup.CONTENT_FILTER_URI,
                encodedNumber
        );

        String[] projection =
                new String[]{
                        PhoneLookup.DISPLAY_NAME,
                        PhoneLookup._ID
                };

        Cursor cursor =
                contentResolver.query(
                        uri,
                        projection,
                        null,
                        null,
                        null
                );

        while (cursor.moveToNext()) {
            contactId = cursor.getInt(
                    cursor.getColumnIndexOrThrow(PhoneLookup._ID));
        }

        cursor.close();

        return "" + contactId;
    }

    /**
     * Builds the contact's display-photo URI, so id 40 gives the contacts URI with
     * /40/display_photo appended, and decodes it through MediaStore; a failure to open it surfaces
     * as the declared IOException.
     */
    Bitmap loadContactPhoto(Long contactId) throws IOException {
        Uri contactUri = ContentUris.withAppendedId(
                Contacts.CONTENT_URI,
                contactId
        );

        Uri photoUri = Uri.withAppendedPath(
                contactUri,
                Contacts.Photo.DISPLAY_PHOTO);

        return MediaStore.Images.Media.getBitmap(
                getActivity().getContentResolver(),
                photoUri
        );
    }

    /**
     * Shows a full-screen, undimmed dialog over a transparent background. popupLayout must be
     * assigned before animatePopupIn, which reads it, and each of the three listeners receives
     * this dialog so it can dismiss it.
     */
    final void showPhotoPopup() {
        final Dialog openPopUp = new Dialog(getActivity());
        openPopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openPopUp.setContentView(R.layout.popup);

        Window window = openPopUp.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout rlOpenPopUp = (RelativeLayout) openPopUp.findViewById(R.id.rela_popup);
        popupLayout = (LinearLayout) openPopUp.findViewById(R.id.pop_lin);

        animatePopupIn();

        Button galleryBtn = (Button) openPopUp.findViewById(R.id.btnGallary);
        Button cancelBtn = (Button) openPopUp.findViewById(R.id.btnCancel);
        openPopUp.show();
        rlOpenPopUp.setOnClickListener(
                new PopupOutsideClickListener(this, openPopUp)
        );
        galleryBtn.setOnClickListener(
                new GalleryClickListener(this, openPopUp)
        );
        cancelBtn.setOnClickListener(
                new PopupCancelClickListener(this, openPopUp)
        );
    }

    private void animatePopupIn() {


        Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.up);
        popupLayout.startAnimation(ani);
    }


    /**
     * Dismissing here keeps a long-press popup from staying over the next screen; the icons are
     * cleared only when the popup was actually showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            clearAppIcons();
        }
    }

    /**
     * Returns the first matching contact's display name, or null when the query gives no cursor or
     * no rows.
     */
    private String lookupDisplayName(Context context, String number) {
        String[] projection =
                new String[]{
                        PhoneLookup.DISPLAY_NAME,
                        PhoneLookup.NUMBER
                };

        Uri uri = Uri.withAppendedPath(
                PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)
        );

        Cursor cursor =
                context.getContentResolver().query(
                        uri,
                        projection,
                        null,
                        null,
                        null
                );

        String result = null;

        if (cursor != null && cursor.moveToFirst())
            result = cursor.getString(
                    cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)
            );

        if (cursor != null)
            cursor.close();

        return result;
    }


    /**
     * Precondition: number is not null, since equals is called on it at once; an empty string only
     * shows a toast. Otherwise the number is saved as "lastdialednumber" with a synchronous
     * commit, and a call intent is built with the number encoded, so "+1 555" becomes
     * "tel:%2B1%20555".
     */
    final void dialNumber(String number) {
        if (!number.equals("")) {
            preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastdialednumber", number);
            editor.commit();
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + Uri.encode(number)));
            dualSimEnabled = preferences.getBoolean("offondualsimservice", false);
            alwaysAskSim = preferences.getBoolean("offonalwaysask", false);
            sim1Enabled = preferences.getBoolean("offonsim1", false);
            sim2Enabled = preferences.getBoolean("offonsim2", false);

            // Slot choice, traced: dual-SIM on with always-ask on shows the picker; always-ask off
            // with sim1 on uses slot 0; sim1 off uses slot 1 whatever sim2 says; dual-SIM off puts
            // slot 1 in both extras without calling SimSlotHelper.
            if (dualSimEnabled) {
                if (alwaysAskSim) {


                    // Item order sets the index SimChoiceListener receives: "SIM 1" is 0, "SIM 2"
                    // is 1.
                    final CharSequence[] simsList = {"SIM 1", "SIM 2"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper
                            (getActivity(), android.R.style.Theme_Holo_Light_Dialog));

                    builder.setTitle("Select SIM");
                    builder.setItems(simsList, new
                            SimChoiceListener(this, intent));
                    builder.show();

                } else {
                    if (sim1Enabled) {
                        new SimSlotHelper().applySimSlot(intent, 0);
                        intent.putExtra("com.android.phone.extra.slot", 0);
                        intent.putExtra("simSlot", 0);
                        startActivity(intent);
                    } else {
                        new SimSlotHelper().applySimSlot(intent, 1);
                        intent.putExtra("com.android.phone.extra.slot", 1);
                        intent.putExtra("simSlot", 1);
                        startActivity(intent);
                    }
                }
            } else {

                intent.putExtra("com.android.phone.extra.slot", 1);
                intent.putExtra("simSlot", 1);
                startActivity(intent);
            }
            // Runs right after the branch, so while the picker is still showing the transition is
            // applied before any call has started.
            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "Number is not available !", Toast.LENGTH_SHORT).show();
        }
    }


}
