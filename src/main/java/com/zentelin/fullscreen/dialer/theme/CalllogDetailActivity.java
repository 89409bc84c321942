/*
 * Shows the detail screen for one call-log entry and lets the user act on its number. onCreate
 * reads the "name" and "number" extras and the optional call date, time, type and duration extras,
 * and colours every view from a ThemeResources lookup. It then reads block and hide state from two
 * preference files and flag state from a local SQLite table, and fills in name, photo, numbers,
 * email and number type from the contacts provider. Separate listener classes, each given this
 * activity, handle the clicks. dialNumber picks a SIM slot from stored settings, and onDestroy
 * frees the ad view, the theme cache, the view backgrounds and the flag database.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.heyzap.sdk.ads.BannerAdView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CalllogDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView callTypeView;
    TextView ringtoneView;
    private TextView emailView;
    private TextView emailTypeView;
    private TextView groupView;
    private TextView editView;
    /**
     * Holds the number of the last phone row read for the matched contact in onCreate; it stays
     * null when no contact matches.
     */
    private String phoneNumber;
    /**
     * Stays null unless the matched contact has at least one email row; otherwise it holds the
     * last one read.
     */
    private String emailAddress = null;
    /**
     * Set to the same _ID value as contactId when the phone lookup finds a contact.
     */
    private String lookupContactId;
    private String contactIdExtra;
    String nameExtra;
    String numberExtra;
    private LinearLayout contactDetailsLayout;
    private LinearLayout groupLayout;
    private LinearLayout noteLayout;
    private LinearLayout callRecordingLayout;
    private TextView emptyView;
    /**
     * Wraps the contact photo stream while it is decoded and is closed straight after decoding.
     */
    private BufferedInputStream photoStream;
    private TextView callDateView;
    private TextView callTimeView;
    private TextView callTypeDetailView;
    private TextView callDurationView;
    LinearLayout realNameTagLayout;
    LinearLayout callHistoryLayout;
    LinearLayout backLayout;
    LinearLayout callDetailLayout;
    LinearLayout callDetailsLayout;
    View callDetailSeparator;
    String contactId;
    String displayName;
    /**
     * Points at whichever preference file was loaded last: "settings", then "hidecallerid" in
     * onCreate, then "settings" again in dialNumber.
     */
    SharedPreferences preferences;
    LinearLayout contentLayout;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    ImageButton hikeButton;
    ImageButton viberButton;
    ImageButton whatsAppCallButton;
    ImageButton skypeButton;
    TextView ringtoneTypeView;
    public ImageView contactImageView;
    ThemeResources themeResolver;
    Resources resources;
    TextView mobileNumberView;
    ImageView whatsAppButton;
    TextView groupTypeView;
    TextView blockContactView;
    TextView hideContactView;
    int stateA = 0;
    int stateB = 0;
    TextView callLogReportView;
    TextView noteFieldView;
    TextView callRecordingView;
    ImageView callButton;
    ImageView smsButton;
    TextView flagView;
    /**
     * Opened in onCreate and closed in onDestroy, so every use in between relies on onCreate
     * having run first.
     */
    SQLiteDatabase flagDatabase;
    BannerAdView bannerAd;
    ImageView backArrowView;
    /**
     * Both start true but dialNumber overwrites them from the "settings" preferences before
     * reading them, so these initial values never decide a call.
     */
    boolean dualSimEnabled = true,alwaysAskSim = true;
    TextView backLabelView;
    boolean sim1Enabled = false,sim2Enabled = false;

    /**
     * Read once in onCreate and then used by applyDividerColor, so it must be loaded before any
     * separator is coloured.
     */
    int dividerColor;
    View separator1;
    View separator2;
    View separator3;
    View separator4;
    View separator5;
    View separator5_1;
    View separator6;
    View separator7;
    View separator5_2;
    View separator4_1;
    View separator4_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllogdetail);
        // The theme resolver and its Resources must exist before setupToolbar runs, because that
        // method reads colours and drawables from both.
        themeResolver = new ThemeResources(getBaseContext());
        resources = themeResolver.getThemeResources();
        setupToolbar();
        // The banner view is created and loaded here and destroyed in onDestroy, which ties its
        // lifetime to this activity.
        bannerAd = new BannerAdView(this);
        FrameLayout bannerWrapper = (FrameLayout) findViewById(R.id.banner_wrapper);
        bannerWrapper.addView(bannerAd);
        bannerAd.load();
        // A missing extra comes back as null; numberExtra is also the key used for the flag table
        // query below.
        contactIdExtra = getIntent().getStringExtra("con_id");
        nameExtra = getIntent().getStringExtra("name");
        numberExtra = getIntent().getStringExtra("number");
        groupLayout = (LinearLayout) findViewById(R.id.groupliner);
        noteLayout = (LinearLayout) findViewById(R.id.note_layout);
        contactImageView = (ImageView) findViewById(R.id.contact_image);
        contactDetailsLayout = (LinearLayout) findViewById(R.id.contact_details_layout);
        emptyView = (TextView) findViewById(android.R.id.empty);
        editView = (TextView) findViewById(R.id.edit);
        mobileNumberView = (TextView) findViewById(R.id.txt_mob);
        // The number shown here comes from the extra, and the block and hide checks further down
        // read this text. If the contact lookup later finds phone rows, it replaces the text with
        // the contact's number.
        mobileNumberView.setText(numberExtra);
        mobileNumberView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        flagView = (TextView) findViewById(R.id.set_flag);
        callHistoryLayout = (LinearLayout) findViewById(R.id.all_callHistory);
        hikeButton = (ImageButton) findViewById(R.id.hikemsg);
        viberButton = (ImageButton) findViewById(R.id.vibermsg);
        whatsAppCallButton = (ImageButton) findViewById(R.id.whatsappcall);
        skypeButton = (ImageButton) findViewById(R.id.skypemsg);

        hikeButton.setBackground(themeResolver.getDrawable2("hike_small", resources));
        viberButton.setBackground(themeResolver.getDrawable2("viber_small_icon", resources));
        whatsAppCallButton.setBackground(themeResolver.getDrawable2("whatsapp_call_small", resources));
        skypeButton.setBackground(themeResolver.getDrawable2("skype_small", resources));
        blockContactView = (TextView) findViewById(R.id.blockContactTextView);
        hideContactView = (TextView) findViewById(R.id.hideContactTextView);
        blockContactView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        hideContactView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        flagView.setTextColor(themeResolver.getColor2("detail_text_color", resources));

        callDateView = (TextView) findViewById(R.id.calldate);
        callTimeView = (TextView) findViewById(R.id.calltime);
        callTypeDetailView = (TextView) findViewById(R.id.calltype);
        callDurationView = (TextView) findViewById(R.id.callduration);
        callDetailLayout = (LinearLayout) findViewById(R.id.calldetail);
        callDetailsLayout = (LinearLayout) findViewById(R.id.calldetails);
        callDetailSeparator = findViewById(R.id.calldetailsep);
        realNameTagLayout = (LinearLayout) findViewById(R.id.real_name_tag);
        callDateView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        callTimeView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        callTypeDetailView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        callDurationView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        editView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        emailView = (TextView) findViewById(R.id.txt_email);
        emailTypeView = (TextView) findViewById(R.id.txt_email_type);
        groupView = (TextView) findViewById(R.id.txt_group);
        callTypeView = (TextView) findViewById(R.id.call_type_call);
        groupTypeView = (TextView) findViewById(R.id.group_type);
        ringtoneTypeView = (TextView) findViewById(R.id.ringtone_type);
        ringtoneView = (TextView) findViewById(R.id.txt_rington);
        backArrowView = (ImageView) findViewById(R.id.back_arrow);
        backLabelView = (TextView) findViewById(R.id.backlabel);
        callLogReportView = (TextView)findViewById(R.id.call_log_report);
        noteFieldView = (TextView)findViewById(R.id.note_field);
        callRecordingView = (TextView)findViewById(R.id.call_recording);
        emailTypeView.setText(themeResolver.getString2("email_text", resources));
        ringtoneTypeView.setText(themeResolver.getString2("ringtone_text", resources));
        callTypeView.setText(themeResolver.getString2("mobile_text", resources));
        callLogReportView.setText(themeResolver.getString2("call_log_analysis",resources));
        noteFieldView.setText(themeResolver.getString2("note_field",resources));
        callRecordingView.setText(themeResolver.getString2("call_recordings", resources));
        emailView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        emailTypeView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        groupView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        callTypeView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        groupTypeView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        ringtoneTypeView.setTextColor(themeResolver.getColor2("detail_text_color", resources));
        ringtoneView.setTextColor(themeResolver.getColor2("detail_text_value_color", resources));
        backArrowView.setImageDrawable(themeResolver.getDrawable2("arrowback",resources));
        backLabelView.setTextColor(themeResolver.getColor2("detail_text_color",resources));
        callLogReportView.setTextColor(themeResolver.getColor2("detail_text_color",resources));
        noteFieldView.setTextColor(themeResolver.getColor2("detail_text_color",resources));
        callRecordingView.setTextColor(themeResolver.getColor2("detail_text_color",resources));

        // Every separator below takes this one theme colour, so changing the divider only needs
        // the "divider_color" theme entry.
        dividerColor = themeResolver.getColor2("divider_color",resources);
        View recentSeparator = findViewById(R.id.recentviewid);
        recentSeparator.setBackgroundColor(dividerColor);
        callDetailSeparator.setBackgroundColor(dividerColor);
        // The first argument is the field itself, which is still null at this point. Each call
        // returns the view found by id, and that view is what fills the separator fields that
        // releaseResources later clears.
        separator1 = applyDividerColor(separator1,R.id.view1);
        separator2 = applyDividerColor(separator2,R.id.view2);
        separator3 = applyDividerColor(separator3,R.id.view3);
        separator4 = applyDividerColor(separator4,R.id.view4);
        separator5 = applyDividerColor(separator5,R.id.view5);
        separator6 = applyDividerColor(separator6,R.id.view6);
        separator7 = applyDividerColor(separator7,R.id.view7);
        separator5_1 = applyDividerColor(separator5_1,R.id.view5_1);
        separator5_2 = applyDividerColor(separator5_2,R.id.view5_2);
        separator4_1 = applyDividerColor(separator4_1,R.id.view4_1);
        separator4_2 = applyDividerColor(separator4_2,R.id.view4_2);

        // The call-detail rows are filled only when a connect date extra is present. For example,
        // opening the screen without "conConnectDate" hides both call-detail layouts and both
        // separators above them.
        if (getIntent().getExtras().getString("conConnectDate") != null) {
            callDateView.setText(getIntent().getExtras().getString("conConnectDate"));
            callTimeView.setText(getIntent().getExtras().getString("conConnectTime"));
            callTypeDetailView.setText(getIntent().getExtras().getString("calltype"));
            callDurationView.setText(getIntent().getExtras().getString("call_dur"));
        } else {
            callDetailLayout.setVisibility(View.GONE);
            callDetailsLayout.setVisibility(View.GONE);
            callDetailSeparator.setVisibility(View.GONE);
            recentSeparator.setVisibility(View.GONE);
        }
        groupLayout.setVisibility(View.GONE);
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The key is the shown number with separators removed, so "98 765-43" is looked up as
        // "9876543". A true value in "settings" means the number is blocked, so the label offers
        // to unblock it.
        if (preferences.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(mobileNumberView.getText())), false)) {
            blockContactView.setText(themeResolver.getString2("unblock_con", resources));
        } else {
            blockContactView.setText(themeResolver.getString2("block_con", resources));
        }
        // Same key scheme as the block check, but read from the "hidecallerid" file; true switches
        // the label to the unhide text.
        preferences = getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
        if (preferences.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(mobileNumberView.getText())), false)) {
            hideContactView.setText(themeResolver.getString2("unhide_c_id", resources));
        } else {
            hideContactView.setText(themeResolver.getString2("hide_c_id", resources));
        }

        callHistoryLayout.setOnClickListener(new CallHistoryClickListener(this));
        // The table is created on first use and holds one row per flagged number, with an
        // autoincrement id and an optional name.
        flagDatabase =openOrCreateDatabase("flag_contacts", MODE_PRIVATE, null);
        flagDatabase.execSQL("Create table if not exists "
                + "flag_numbers" + " ("
                + "_id" + " integer primary key autoincrement, "
                + "numbers" + " varchar, "
                + "name" + " varchar); ");
        // The match is on the exact "numbers" string. A null numberExtra is sent as the text
        // "null" because of String.valueOf.
        Cursor cursor = flagDatabase.rawQuery("SELECT * FROM flag_numbers where numbers = ? ;",
                new String[]{String.valueOf(numberExtra)});
        // Zero matching rows means the number is not flagged, so the label offers to set a flag;
        // one or more rows offers removal.
        if(cursor.getCount()==0){
            flagView.setText("Set Flag" );
        }else {
            flagView.setText("Remove Flag" );
        }
        cursor.close();

        flagView.setOnClickListener(new FlagToggleListener(this));
        whatsAppCallButton.setOnClickListener(new WhatsappCallListener(this));
        skypeButton.setOnClickListener(new SkypeListener(this));
        hikeButton.setOnClickListener(new HikeListener(this));
        viberButton.setOnClickListener(new ViberListener(this));

        callButton = (ImageView) findViewById(R.id.call_btn);
        callButton.setBackground(themeResolver.getDrawable2("call_icon", resources));
        callButton.setOnClickListener(new CallDetailDialClickListener(this));
        smsButton = (ImageView) findViewById(R.id.sms_btn);
        smsButton.setBackground(themeResolver.getDrawable2("messege", resources));
        smsButton.setOnClickListener(new SmsClickListener(this));
        whatsAppButton = (ImageView) findViewById(R.id.whatsapp_btn);
        whatsAppButton.setBackground(themeResolver.getDrawable2("whatsapp_msg_small", resources));
        whatsAppButton.setOnClickListener(new CallDetailWhatsappListener(this));
        blockContactView.setOnClickListener(new BlockContactClickListener(this));
        noteLayout.setOnClickListener(new NoteClickListener(this));
        //recordingLayout
        callRecordingLayout = (LinearLayout)findViewById(R.id.call_recording_lay);
        callRecordingLayout.setOnClickListener(new RecordingClickListener(this));
        hideContactView.setOnClickListener(new HideContactClickListener(this));
        callLogReportView.setOnClickListener(new CallLogReportClickListener(this));

        // Set the toolbar text
        collapsingToolbar.setTitle(nameExtra);
        // The edit action appears only for an entry whose name is "Unknown" in any letter case.
        // The contact lookup below can hide it again once a phone row is found.
        if (nameExtra.equalsIgnoreCase("Unknown")) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
        // A round "U" placeholder is set before the contact lookup, so it stays when no contact
        // matches the number.
        TextDrawable drawable1 = TextDrawable.builder()
                .beginConfig()
                .textColor(themeResolver.getColor2("text_drawable_text", resources))
                .toUpperCase().endConfig()
                .buildRound("U", themeResolver.getColor2("text_drawable_background", resources));
        contactImageView.setImageDrawable(drawable1);

        //=============get Contact details based on Number==================
        String currentNumber = mobileNumberView.getText().toString();
        Uri contactUri;
        // PhoneLookup's filter URI matches contacts by the number text, which is URI-encoded so
        // characters such as '#' or spaces survive as one path segment.
        contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(currentNumber));
        String[] projection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        ContentResolver cr = getContentResolver();
        /*By using Query in particular Content Provider, We are defining a CURSOR
            In order to go through each and every row of that corresponding content provider, We are using Cursor
            This Cursor Creates a POINTER AT INDEX -1.*/
        Cursor cur = null;
        if (cr != null) {
            // Results are sorted by display name in localized ascending order, and only the first
            // row is used, because moveToNext is called once.
            cur = cr.query(contactUri,
                    projection, null, null,
                    ContactsContract.PhoneLookup.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
            if (cur != null) {
                //Here Cur.MoveToNext() moves the pointer to next position and returns TRUE/FALSE according to value present
                if (cur.moveToNext()) {
                    // contactId keys the photo URI and both the phone and email queries that
                    // follow.
                    contactId = cur.getString(cur.getColumnIndex(BaseColumns._ID));
                    displayName = cur.getString(cur
                            .getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));

                    // load the contact photo
                    Uri contactUris = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));
                    // The photo is decoded, its stream closed, and the bitmap cut to a circle
                    // before display. A contact without a photo gets the same "U" placeholder as
                    // above.
                    InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), contactUris);
                    if (inputStream != null) {
                        photoStream = new BufferedInputStream(inputStream);
                        Bitmap bitmap = BitmapFactory.decodeStream(photoStream);
                        try {
                            photoStream.close();
                        } catch (IOException e) {
                        }
                        Bitmap b = new CircleBitmapTransformer().transform(bitmap);
                        contactImageView.setImageBitmap(b);
                    } else {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .textColor(themeResolver.getColor2("text_drawable_text", resources))
                                .toUpperCase().endConfig()
                                .buildRound("U", themeResolver.getColor2("text_drawable_background", resources));
                        contactImageView.setImageDrawable(drawable);
                    }

                    // gets name
                    displayName = cur.getString(1);
                    lookupContactId = cur.getString(cur.getColumnIndex(BaseColumns._ID));
                    // Get all phone numbers.
                    Cursor pCur = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null, null);
                    // Each row overwrites the shown number, the title and the type label, so the
                    // last phone row returned decides what stays on screen.
                    while (pCur.moveToNext()) {

                        phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        mobileNumberView.setText(phoneNumber);
                        displayName = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        collapsingToolbar.setTitle(displayName);
                        if (collapsingToolbar != null) {
                            collapsingToolbar.setTitle(displayName);
                            editView.setVisibility(View.GONE);
                        } else {
                            collapsingToolbar.setTitle("Unknown");
                            editView.setVisibility(View.VISIBLE);
                        }

                        // The email query runs once per phone row. Within it, each email row
                        // overwrites the text, so the last email returned is the one shown.
                        Cursor email1 = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                                null,
                                null);
                        while (email1.moveToNext()) {
                            emailAddress = email1.getString(email1.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            if (emailView != null) {
                                emailView.setText(emailAddress);
                            } else {
                                emailView.setText("Not Set");
                            }
                        }
                        email1.close();
                        // Only home, mobile and work types change the label. Any other type keeps
                        // the previous text, which starts as the theme's "mobile_text" string.
                        switch (pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                callTypeView.setText("Home");
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                callTypeView.setText("Mobile");
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                callTypeView.setText("Work");
                                break;
                        }
                    }
                    // Each cursor opened in this lookup is closed after its loop, and the outer
                    // cursor after its single row.
                    pCur.close();
                }
                cur.close();
            }
        }
        backLayout = (LinearLayout)findViewById(R.id.back);
        backLayout.setOnClickListener(new CallDetailBackClickListener(this));
        mobileNumberView.setOnClickListener(new MobileNumberClickListener(this));
        editView.setOnClickListener(new EditClickListener(this));
    }
    /**
     * Sets up the collapsing toolbar with "Unknown" as the title and theme colours, and picks the
     * page background. A theme "appbackground" drawable wins over a theme colour, and when the
     * theme has no such entry the app's own R.color.appbackground is used. It reads themeResolver,
     * so it must run after that field is set in onCreate.
     */
    @TargetApi(17)
    private void setupToolbar() {
        Drawable background = null;

        /****** Create Toolbar  *******/
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setTitle("Unknown");
        collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
        collapsingToolbar.setExpandedTitleColor(themeResolver.getColor2("detail_text_color", resources));
        collapsingToolbar.setCollapsedTitleTextColor(themeResolver.getColor2("detail_text_color", resources));
        collapsingToolbar.setBackgroundColor(themeResolver.getColor2("collaps_toolbar_background", resources));
        collapsingToolbar.setContentScrimColor(themeResolver.getColor2("collaps_toolbar_background", resources));
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);

        // hasResource gives three outcomes here: true means a drawable, false means a colour, and
        // null means the theme has no entry.
        Boolean isDrawableBackground = themeResolver.hasResource("appbackground", resources);
        int loadedColor = 0;
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.contact_detail_backgroung);
        if (isDrawableBackground != null) {
            if (isDrawableBackground) {
                background = themeResolver.getDrawable2("appbackground", resources);
            } else {
                loadedColor = themeResolver.getColor2("appbackground", resources);
            }
        } else {
            // -999 marks "no theme entry" so the code below falls back to the app colour. A theme
            // colour whose int value is -999 takes the same fallback.
            loadedColor = -999;
        }
        if (background != null) {
            mainLayout.setBackground(background);
        } else if (loadedColor != -999) {
            mainLayout.setBackgroundColor(loadedColor);
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.appbackground));
        }

        // The strip below the toolbar uses the same colour as the collapsing toolbar background,
        // so the two read as one band.
        LinearLayout linearLayoutBel = (LinearLayout) findViewById(R.id.app_background_detail);
        linearLayoutBel.setBackgroundColor(themeResolver.getColor2("collaps_toolbar_background", resources));

    }

    /**
     * Colours the view found by viewId with the divider colour loaded in onCreate and returns it,
     * for the separator field that releaseResources clears. It must run after dividerColor is set.
     */
    public View applyDividerColor(View current,int viewId){
        View backView = findViewById(viewId);
        backView.setBackgroundColor(dividerColor);
        return backView;
    }

    /*
    Function to complete the final step of dial
     */
    final void dialNumber() {

        // The number comes from the shown text, not from the intent extra, so it dials the
        // contact's number when the lookup replaced it. A blank or whitespace-only number only
        // shows a toast.
        String number = mobileNumberView.getText().toString().trim();

        if (!number.equals("")) {
            // The number is stored as "lastdialednumber" before any call intent starts; commit
            // writes it synchronously.
            preferences = getSharedPreferences("settings",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastdialednumber", number);
            editor.commit();
            final Intent intent = new Intent(Intent.ACTION_CALL);
            // Encoding keeps characters such as '#' inside the tel: URI; for example "*123#"
            // becomes "tel:*123%23".
            intent.setData(Uri.parse("tel:" + Uri.encode(number)));
            // All four switches default to false when unset, which sends the call through the
            // single-SIM branch with slot 0.
            dualSimEnabled = preferences.getBoolean("offondualsimservice",false);
            alwaysAskSim = preferences.getBoolean("offonalwaysask",false);
            sim1Enabled = preferences.getBoolean("offonsim1",false);
            sim2Enabled = preferences.getBoolean("offonsim2",false);
            if(dualSimEnabled){
                // With "always ask" on, the dialog's listener receives the prepared intent, and no
                // call starts until a SIM is picked.
                if(alwaysAskSim){
                    CharSequence[] simArray = new CharSequence[]{"SIM 1", "SIM 2"};
                    AlertDialog.Builder simBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
                    simBuilder.setTitle("Select SIM");
                    simBuilder.setItems(simArray, new SimSelectListener(this,intent));
                    simBuilder.show();
                }else{
                    // Slot 0 is used only when the SIM 1 switch is on; otherwise slot 1 is used.
                    // For example, dual SIM on, always ask off, and both SIM switches off gives
                    // slot 1.
                    if(sim1Enabled){
                        SimSlotHelper simSlotHelper = new SimSlotHelper();
                        simSlotHelper.applySimSlot(intent,0);
                        intent.putExtra("com.android.phone.extra.slot", 0);
                        intent.putExtra ("simSlot", 0);
                        startActivity(intent);
                    }else {
                        SimSlotHelper simSlotHelper = new SimSlotHelper();
                        simSlotHelper.applySimSlot(intent,1);
                        intent.putExtra("com.android.phone.extra.slot", 1);
                        intent.putExtra ("simSlot", 1);
                        startActivity(intent);
                    }
                }
            }else{
                // With dual SIM off, the slot extras still name slot 0.
                intent.putExtra("com.android.phone.extra.slot", 0);
                intent.putExtra ("simSlot", 0);
                startActivity(intent);
            }
            // The transition runs right after startActivity, or right after the dialog is shown
            // when the user must still pick a SIM.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        } else {
            Toast.makeText(this, "Number is not available !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a send-to conversation in the com.whatsapp package for the given number. When that
     * package is missing, isPackageInstalled has already shown a toast and opened its store page.
     */
    final void sendWhatsAppMessage(String number) {
        String url;
        if (isPackageInstalled("com.whatsapp")) {
            // One leading zero is dropped, so "0987654" becomes "smsto:987654". Other numbers are
            // used as given, and only a single zero is stripped.
            if (number.startsWith("0")) {
                number = number.substring(1);
                url = "smsto:" + number;
            } else {
                url = "smsto:" + number;
            }
            Uri uri = Uri.parse(url);
            Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO, uri);
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);
        }
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean app_installed = true;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(marketIntent);
            app_installed = false;
        }
        return app_installed;
    }

    protected void slideUpContent(){
        Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.up);
        contentLayout.startAnimation(slide_up);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releasing runs before the database closes. releaseResources swallows every exception, so
        // a failure while clearing views cannot stop flagDatabase from closing.
        super.onDestroy();
        bannerAd.destroy();
        releaseResources();
        flagDatabase.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling so the custom hold and slide-out-right
        // transition applies to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }

    // Clicks are handled by the dedicated listeners set in onCreate.
    @Override
    public void onClick(View view) {
    }

    /**
     * Clears the theme cache and drops the resolver and its Resources, so no theme lookup can run
     * after this, which is why onDestroy calls it last. It also removes the background of each
     * themed view and separator found in onCreate. Any exception is caught and ignored, so a view
     * that failed to load does not stop the rest of onDestroy.
     */
    public void releaseResources(){
        try{
            themeResolver.clearCache();
            themeResolver = null;
            resources = null;
            contactImageView.setImageBitmap(null);
            whatsAppButton.setImageBitmap(null);
            callHistoryLayout.setBackground(null);
            callRecordingLayout.setBackground(null);
            noteLayout.setBackground(null);
            flagView.setBackground(null);
            callLogReportView.setBackground(null);
            hideContactView.setBackground(null);
            blockContactView.setBackground(null);
            separator1.setBackground(null);
            separator2.setBackground(null);
            separator3.setBackground(null);
            separator4.setBackground(null);
            separator5.setBackground(null);
            separator5_1.setBackground(null);
            separator6.setBackground(null);
            separator7.setBackground(null);
            separator5_2.setBackground(null);
            separator4_1.setBackground(null);
            separator4_2.setBackground(null);
            // The page background layout has no field, so it is found again by id to clear the
            // drawable set in setupToolbar.
            findViewById(R.id.contact_detail_backgroung).setBackground(null);
            hikeButton.setBackground(null);
            viberButton.setBackground(null);
            whatsAppCallButton.setBackground(null);
            skypeButton.setBackground(null);
        }catch (Exception e){}
    }

    }
