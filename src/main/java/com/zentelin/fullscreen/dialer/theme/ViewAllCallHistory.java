/*
 * Shows every call-log entry for the number given in the intent's "number" extra. A header shows
 * the contact's name, the number of calls, and either the contact's photo cut to a circle or a
 * round letter badge. Colors, drawables and strings come from a ThemeResources instance built in
 * onCreate and cleared in onDestroy. onCreate queries the call log once and gives the cursor to
 * CallHistoryAdapter, with CallLogViewBinder binding each row and separate listener classes
 * handling taps and long presses. dialNumber places a call according to the saved dual-SIM
 * settings, and openChatApp opens a messaging app for a number.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.heyzap.sdk.ads.BannerAdView;
import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class ViewAllCallHistory extends AppCompatActivity {
    /**
     * All theme lookups pass this object together with resources, the Resources it returned;
     * onDestroy sets both to null.
     */
    ThemeResources theme;
    Resources resources;
    SharedPreferences preferences;
    Drawable callEndDrawable;
    Drawable callIncomingDrawable;
    Drawable callDrawable;
    Drawable fallbackDrawable=null;
    TextView contactNameText;
    TextView totalCallsText;
    ListView listView;
    SimpleCursorAdapter callAdapter;
    TextView backText;
    View secondView,firstView;
    TextView titleText;
    BannerAdView bannerAdView;
    Intent incomingIntent;
    int inOutTextColor;
    int dividerColor;
    String displayName,phoneNumber;
    Uri callLogUri;
    String sortOrder;
    String selection;
    Cursor callLogCursor;
    PopupWindow popupWindow;
    LinearLayout backLayout;
    ImageView iconImage1,iconImage2,iconImage3,iconImage4,iconImage5,iconImage6,iconImage7,backArrowImage;
    ImageView contactImage;
    LinearLayout staticLayout;
    LinearLayout headerLayout;
    LinearLayout detailLayout;
    int pendingCount=0;
    /**
     * dialNumber overwrites all four flags from preferences before reading them, so these starting
     * values do not affect how it dials.
     */
    boolean dualSimEnabled=true;
    boolean alwaysAskSim=true;
    boolean sim1Enabled=false,sim2Enabled=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_call_history);
        titleText=(TextView)findViewById(R.id.title_text);
        backText=(TextView)findViewById(R.id.back);
        // The theme must be loaded before any getDrawable2, getColor2 or getString2 call,
        // including the ones inside applyBackground.
        theme=new ThemeResources(this);
        resources=theme.getThemeResources();
        callEndDrawable=theme.getDrawable2("callend", resources);
        callIncomingDrawable=theme.getDrawable2("callincomingicon", resources);
        callDrawable=theme.getDrawable2("callicon", resources);
        inOutTextColor=theme.getColor2("in_out_text_list", resources);
        dividerColor=theme.getColor2("divider_color",resources);
        applyBackground();
        // The banner is added to the layout here, and onDestroy destroys it.
        loadBannerAd(this);
        titleText.setText(theme.getString2("call_history", resources));
        titleText.setTextColor(theme.getColor2("detail_text_color", resources));
        staticLayout=(LinearLayout)findViewById(R.id.static_lay);
        contactNameText=(TextView)findViewById(R.id.contactName);
        contactNameText.setTextColor(theme.getColor2("detail_text_color", resources));
        totalCallsText=(TextView)findViewById(R.id.totalCalls);
        totalCallsText.setTextColor(inOutTextColor);
        contactImage=(ImageView)findViewById(R.id.contact_image);

        backLayout=(LinearLayout)findViewById(R.id.back_layout);
        backArrowImage=(ImageView)findViewById(R.id.backArrow);

        headerLayout=(LinearLayout)findViewById(R.id.lin1);
        preferences=getSharedPreferences("settings", Context.MODE_PRIVATE);
        backText.setTextColor(theme.getColor2("detail_text_color", resources));
        backText.setOnClickListener(new CallHistoryBackClickListener(this));
        if(getIntent()!=null)
        {
            incomingIntent=getIntent();
            phoneNumber=incomingIntent.getStringExtra("number");
            // The name comes from a phone lookup on the passed number. With no match it stays null
            // and is shown as "Unknown".
            displayName=findContactName(this, phoneNumber);
        }
        if(displayName==null)
        {
            displayName="Unknown";
        }
        contactNameText.setText(displayName);

        listView=(ListView)findViewById(R.id.listview);
        callLogUri= Uri.parse("content://call_log/calls");
        sortOrder=android.provider.CallLog.Calls.DEFAULT_SORT_ORDER;
        // the number is bound as an argument so it is never read as SQL
        selection = CallLog.Calls.NUMBER + " LIKE ?";
        // With no % or _ in the argument, LIKE matches only the whole stored number, so entries
        // saved in another format are left out. A missing extra is sent as the text "null" because
        // of String.valueOf.
        callLogCursor=getContentResolver().query(callLogUri, null, selection,
                new String[]{String.valueOf(phoneNumber)}, sortOrder);
        // Columns and view ids pair up by position. TYPE appears three times, so the calltype,
        // info_image and about views are all bound from the call type.
        String[] fromColumns = {
                CallLog.Calls.TYPE ,
                CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.DATE,
                CallLog.Calls.TYPE,
                CallLog.Calls.TYPE,
        };
        staticLayout.setBackgroundColor(theme.getColor2("collaps_toolbar_background",resources));
        headerLayout.setBackgroundColor(theme.getColor2("collaps_toolbar_background",resources));
        // getCount is the number of matching log rows at query time.
        totalCallsText.setText(callLogCursor.getCount()+" Recent Call(s)");
        //Set up an adapter to map the columns we specified to views on the screen
        callAdapter=new CallHistoryAdapter(this,this,R.layout.recent_fragment,callLogCursor,fromColumns,new int[] {R.id.calltype,R.id.number,R.id.name,R.id.date,R.id.info_image,
                R.id.about},0);
        final SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        final SimpleDateFormat tf = new SimpleDateFormat("hh:mm a");
        // Each call finds the divider view by its id and paints it with the theme's divider color.
        setViewBackground(firstView, R.id.view1);
        setViewBackground(secondView, R.id.view2);
        // Any failure here, whether a bad id, the 0 that getContactId returns for no contact, or a
        // contact with no photo, falls back to the letter badge instead of leaving the image empty.
        try {
            Bitmap contactPhoto = loadContactPhoto(Long.parseLong(
                    getContactId(phoneNumber))
            );
            // The photo is cropped to a circle before it is shown; an exception here also falls
            // back to the badge.
            Bitmap resultBitmap = new CircleBitmapTransformer().transform(contactPhoto);
            contactImage.setImageBitmap(resultBitmap);
        } catch (Exception e) {
            String firstChar = "U";
            if(displayName!=null)
            {
                // The badge letter is the first character of displayName, which is at least
                // "Unknown" by this point; for example, "Unknown" gives "U".
                firstChar = displayName.substring(0, 1);
            }
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(theme.getColor2("text_drawable_text",resources))
                    .toUpperCase()
                    .endConfig()
                    .buildRound(firstChar, theme.getColor2("text_drawable_background",resources));
            contactImage.setImageDrawable(drawable);
        }
        backArrowImage.setImageDrawable(theme.getDrawable2("arrowback", resources));
        backLayout.setOnClickListener(new CallHistoryBackClickListener(this));
        callAdapter.setViewBinder(new CallLogViewBinder(this,df,tf));
        listView.setAdapter(callAdapter);
        listView.setOnItemClickListener(new CallLogItemClickListener(this));
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated once and shared with the long-press listener. The
        // PopupWindow is focusable and fills the screen in both directions.
        View popupView=layoutInflater.inflate(R.layout.recent_popup_apps_second, null);
        // The popup's icons, which onDestroy clears whether or not the popup was ever shown.
        iconImage1=(ImageView)popupView.findViewById(R.id.app1);
        iconImage2=(ImageView)popupView.findViewById(R.id.app2);
        iconImage3=(ImageView)popupView.findViewById(R.id.app3);
        iconImage4=(ImageView)popupView.findViewById(R.id.app4);
        iconImage5=(ImageView)popupView.findViewById(R.id.app5);
        iconImage6=(ImageView)popupView.findViewById(R.id.app6);
        iconImage7=(ImageView)popupView.findViewById(R.id.calltolog);
        popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        listView.setOnItemLongClickListener(new CallLogItemLongClickListener(this,popupView));
    }
    /**
     * The firstView argument is replaced by the view found for id, so only id decides which view
     * gets dividerColor.
     */
    public void setViewBackground(View firstView,int id)
    {
        firstView=findViewById(id);
        firstView.setBackgroundColor(dividerColor);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set right after super.onBackPressed begins finishing the
        // activity.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
    /**
     * Picks the background in three steps: a themed drawable when hasResource returns true, a
     * themed color when it returns false, and the app's own appbackground color when it returns
     * null. A null result sets colorFallback to -999 while actualDraw stays null, so the last
     * branch applies R.color.appbackground.
     */
    private void applyBackground()
    {
        Boolean result = theme.hasResource("appbackground", resources);
        LinearLayout background_image = (LinearLayout) findViewById(R.id.contact_detail_backgroung);
        Drawable actualDraw = null;
        int colorFallback = 0;
        if(result != null)
        {
            if(result.booleanValue())
            {
                actualDraw = theme.getDrawable2("appbackground",resources);
            } else {
                colorFallback = theme.getColor2("appbackground",resources);
            }
        } else {
            colorFallback = -999;
        }
        if(actualDraw != null)
        {
            background_image.setBackground(actualDraw);
        } else if(colorFallback != -999) {
            background_image.setBackgroundColor(colorFallback);
        } else {
            background_image.setBackgroundColor(getResources().getColor(R.color.appbackground));
        }
    }
    /**
     * Looks the number up through PhoneLookup and returns the display name of the first row. It
     * returns null when the cursor is null or empty, and the cursor is closed either way.
     */
    private String findContactName(Context context, String phoneNumber) {
        String displayName = null;
        String[] projection = new String[]
                {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

        android.net.Uri uri = android.net.Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                android.net.Uri.encode(phoneNumber));

        Cursor cursor = context.getContentResolver().query(uri,projection,null,null,null);

        if ( cursor!=null && cursor.moveToFirst() ) {
            displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if(cursor!=null)
        {
            cursor.close();
        }

        return displayName;
    }
    /**
     * An empty number only shows a toast, and number must not be null because equals is called on
     * it. Otherwise the number is saved as "lastdialednumber" with commit, which writes
     * synchronously, and an ACTION_CALL intent is built for its encoded tel: URI.
     */
    final void dialNumber(String number)
    {
        if(!number.equals("")) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastdialednumber", number);
            editor.commit();

            Intent callIntent;
            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + Uri.encode(number)));
            // The SIM settings are read again on every call, so changes made in settings apply
            // without recreating this screen. Each one defaults to false when unset.
            dualSimEnabled=preferences.getBoolean("offondualsimservice",false);
            alwaysAskSim=preferences.getBoolean("offonalwaysask",false);
            sim1Enabled=preferences.getBoolean("offonsim1",false);
            sim2Enabled=preferences.getBoolean("offonsim2",false);
            if(dualSimEnabled)
            {
                if(alwaysAskSim)
                {
                    // With always-ask on, the intent is handed to SimSlotSelectListener together
                    // with the dialog, and nothing is started here.
                    final CharSequence[] items = {"SIM 1","SIM 2"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");
                    builder.setItems(items, new SimSlotSelectListener(this,callIntent));
                    builder.show();
                }
                else {
                    // Without always-ask, sim1 being on selects slot 0 and anything else selects
                    // slot 1. SimSlotHelper adjusts the intent, and the two extras carry the same
                    // slot index.
                    if (sim1Enabled) {
                        SimSlotHelper simSwitch = new SimSlotHelper();
                        simSwitch.applySimSlot(callIntent, 0);
                        callIntent.putExtra("com.android.phone.extra.slot", 0); // For sim 1
                        callIntent.putExtra("simSlot", 0);

                        startActivity(callIntent);
                    } else {
                        SimSlotHelper simSwitch = new SimSlotHelper();
                        simSwitch.applySimSlot(callIntent, 1);
                        callIntent.putExtra("com.android.phone.extra.slot", 1); // For sim 2
                        callIntent.putExtra("simSlot", 1);
                        startActivity(callIntent);
                    }
                }
            }
            else
            {
                // With dual SIM off, the intent still carries slot 1 extras.
                callIntent.putExtra("com.android.phone.extra.slot", 1); // For sim 2
                callIntent.putExtra("simSlot", 1);
                startActivity(callIntent);
            }
            // This transition is requested in every non-empty case, including the dialog case
            // before a slot has been picked.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        } else {
            Toast.makeText(this, "Number is not available !", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sets the themed icon for a speed-dial app name. "null" and unknown names leave the view
     * unchanged, and a null str throws NullPointerException from the String switch.
     */
    void setSpeedDialIcon(String str, ImageView view)
    {
        switch(str)
        {
            case "null":
                break;
            case "Whatsapp":
                view.setImageDrawable(theme.getDrawable2("whatsapp_speeddial", resources));
                break;
            case "Hike":
                view.setImageDrawable(theme.getDrawable2("hike_speeddial", resources));
                break;
            case "SMS":
                view.setImageDrawable(theme.getDrawable2("msg_speeddial", resources));
                break;
            case "Whatsapp Call":
                view.setImageDrawable(theme.getDrawable2("whatsapp_call_icon", resources));
                break;
            case "Viber":
                view.setImageDrawable(theme.getDrawable2("viber_icon_png", resources));
                break;
            case "Skype":
                view.setImageDrawable(theme.getDrawable2("skype_icon_png",resources));
                break;
        }
    }
    /**
     * WhatsApp chat and WhatsApp call require the number to be saved as a contact; if it is not, a
     * dialog offers to add it. Hike, SMS, Viber and Skype open directly through MessengerLauncher,
     * and unknown names do nothing.
     */
    void openChatApp(String app,String number)
    {
        switch(app)
        {
            case "Whatsapp":
                if(isContactInPhonebook(number))
                {
                    new MessengerLauncher(this).openWhatsappChat(number);
                }
                else
                {
                    showWhatsappConditionDialog(number);
                }
                break;
            case "Hike":
                new MessengerLauncher(this).openHikeChat(number);
                break;
            case "SMS":
                new MessengerLauncher(this).sendSms(number);
                break;
            case "Whatsapp Call":
                if(isContactInPhonebook(number))
                {
                    new MessengerLauncher(this).startWhatsappCall(number);
                }
                else
                {
                    showWhatsappConditionDialog(number);
                }
                break;
            case "Viber":
                new MessengerLauncher(this).openViber(number);
                break;
            case "Skype":
                new MessengerLauncher(this).openSkype(number);
                break;
        }
    }
    /**
     * Add passes the number to CallHistoryAddWhatsappContactListener, and Cancel goes to
     * CallHistoryCancelWhatsappPromptListener.
     */
    public void showWhatsappConditionDialog(final String number)
    {
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
        alertDialogBuilder.setMessage(getResources().getString(R.string.whatsapp_condition));
        alertDialogBuilder.setPositiveButton("Add", new CallHistoryAddWhatsappContactListener(this,number));
        alertDialogBuilder.setNegativeButton("Cancel", new CallHistoryCancelWhatsappPromptListener(this));
        alertDialogBuilder.setIcon(theme.getDrawable2("contactdetailicon", resources));
        AlertDialog alertDialog=alertDialogBuilder.show();
        alertDialog.show();
    }

    // Check contact in phone book

    public boolean isContactInPhonebook(String phoneNumber)
    {
        // Returns true when PhoneLookup returns at least one row for the number, and false without
        // a query when the number is null. The cursor is closed in finally, even if moveToFirst
        // throws.
        boolean isInPhonebook=false;
        if(phoneNumber!=null)
        {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            String[] projection = new String[] {
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            };
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    isInPhonebook = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        else
        {
            isInPhonebook=false;
        }
        return isInPhonebook;
    }
    /**
     * Creates a new banner, adds it to banner_wrapper and starts loading it.
     */
    public void loadBannerAd(Activity activity){

        bannerAdView = new BannerAdView(activity);

        // Find the container and add the banner ad to it
        ((FrameLayout) findViewById(R.id.banner_wrapper)).addView(bannerAdView);

        // Load the ad
        bannerAdView.load();
    }
    /**
     * Returns, as text, the id of the last lookup row that matches the number. With no match it
     * returns 0, which no contact has, so the photo lookup fails and the letter badge shows.
     */
    String getContactId(String phoneNumber)
    {
        String displayNameColumn = ContactsContract.PhoneLookup.DISPLAY_NAME;
        String encodedNumber = Uri.encode(phoneNumber);
        // 0 stands in when no contact matches
        int id = 0;
        Cursor contactLookup = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber),
                new String[]{ displayNameColumn,ContactsContract.CommonDataKinds.Phone._ID}, null, null, null);
        while (contactLookup.moveToNext()) {
            id = contactLookup.getInt(contactLookup.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));

        }
        contactLookup.close();
        // The int becomes decimal text, which onCreate parses back with Long.parseLong.
        return id+"";
    }
    /**
     * Builds the contact's display_photo URI from its id and decodes the full-size photo through
     * MediaStore. The IOException thrown when there is no such photo goes up to onCreate's catch.
     */
    Bitmap loadContactPhoto(Long id) throws IOException {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        uri = Uri.withAppendedPath(uri, "display_photo");
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    }
    @Override
    protected void onDestroy() {
        // All release steps share one try, so an exception at any step silently skips the steps
        // after it. The adapter is detached before the cursor is closed, so the list is never left
        // holding a closed cursor.
        super.onDestroy();
        try {

            theme.clearCache();
            theme=null;
            resources=null;
            iconImage1.setImageBitmap(null);
            iconImage2.setImageBitmap(null);
            iconImage3.setImageBitmap(null);
            iconImage4.setImageBitmap(null);
            iconImage5.setImageBitmap(null);
            iconImage6.setImageBitmap(null);
            iconImage7.setImageBitmap(null);
            listView.setAdapter(null);
            callLogCursor.close();
            bannerAdView.destroy();
        } catch (Exception e) {
        }
    }
}
