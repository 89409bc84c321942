/*
 * Builds and drives the detail screen for one contact, reading everything from the Android
 * contacts provider and styling every view through ThemeResources. onCreate resolves the contact
 * URI and opens two cursors, one for the contact row and one for its postal addresses.
 * onCreateView then inflates the layout and loads the name and numbers into the parallel
 * phoneNumbers and phoneTypes lists. It appends a row per distinct number followed by email,
 * birthday, company, ringtone and address rows, and attaches listener objects that receive this
 * fragment and call back into its helpers for dialing, reminders, shortcuts and group membership.
 * The toolbar title doubles as the preference key and alarm request code for reminders, so it must
 * be set before those run. onResume draws the photo and onDestroy closes the cursors and drops
 * view backgrounds.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.heyzap.sdk.ads.BannerAdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

public class ContactDetailFragment extends Fragment {

//  The URI of the selected contact
	Uri contactUri;
//  The name of the selected contact
	private String contactName;
	/**
	 * Read from the _ID column of the contact cursor in loadContactDetails and pasted unquoted
	 * into several selections; it stays null when that cursor has no row, in which case isStarred
	 * finds nothing.
	 */
	String contactId;
	/**
	 * Used only in the fallback path of loadContactPhoto and closed right after the bitmap is
	 * decoded.
	 */
	private BufferedInputStream photoStream;
	int sourceType = 0;
	/**
	 * Separator-stripped and distinct, in provider order; the label for phoneNumbers.get(i) is
	 * phoneTypes.get(i), an invariant that addNumberRows depends on.
	 */
	ArrayList<String> phoneNumbers;
	/**
	 * After loadContactDetails this holds the stripped number of the last phone row read, even
	 * when that row was a duplicate; loadContactInfo uses it for the ringtone lookup.
	 */
	String phoneNumber;
	/**
	 * Raw list of label strings kept parallel to phoneNumbers; addNumberRows casts each entry back
	 * to String.
	 */
	private ArrayList phoneTypes;
	TextView emailText;
	private String lastEmailValue = null;
	String companyName;
	private TextView emailTypeText;
	TextView noteText;
	Toolbar toolbar;
	CollapsingToolbarLayout collapsingToolbar;
	private TextView editText;
	private TextView groupLabel;
	private LinearLayout contactDetailsLayout;
	private TextView emptyText;
	private LinearLayout backLayout;
	private TextView backLabelText;
	/**
	 * Taken from the "number" intent extra; addNumberRow adds a tag to the row whose number
	 * matches it.
	 */
	String highlightedNumber;
	String whatsappStatus;
	String contactSubtitle;
	String contactTitle;

	/**
	 * The URI goes into the arguments Bundle, not a constructor, so the framework can rebuild the
	 * fragment; the key matches the one onCreate and onSaveInstanceState use.
	 */
	public static ContactDetailFragment newInstance(Uri contactUri) {

		Bundle args = new Bundle();
		args.putParcelable("", contactUri);

		ContactDetailFragment fragment = new ContactDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh start reads the URI from the arguments (null if none were set); a recreated
		// fragment reads the one onSaveInstanceState stored.
		if(savedInstanceState == null) {
			Uri uri = getArguments() != null ? (Uri) getArguments().getParcelable("") : null;
			setContactUri(uri);
		} else {
			setContactUri((Uri) savedInstanceState.getParcelable(""));
		}
		// This cursor stays open for the fragment's whole life: loadContactDetails reads its first
		// row during onCreateView, taking column 1 as the name and _ID by name, and onDestroy
		// closes it.
		contactCursor = getActivity().getContentResolver()
				.query(contactUri, ContactQueryColumns.columns, null, null, null);
		// Queries the contact's Data subdirectory restricted to postal-address rows; loadAddress
		// reads only the first row, and onDestroy closes the cursor.
		Uri uri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
		addressCursor = getActivity().getContentResolver()
				.query(uri, ContactProjection.columns, ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);

		// Created here so they exist, empty, before onCreateView fills them and before any
		// listener reads them.
		phoneNumbers = new ArrayList<>();
		phoneTypes = new ArrayList<>();
		hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
	}

	// Keeps the URI under the key onCreate reads back when the screen is recreated.
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("", contactUri);
	}

	LinearLayout groupLayout;
	@Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                                @Nullable Bundle savedInstanceState) {
		// Inflated without attaching to container; the fragment manager adds the returned view
		// itself.
		View convertView = inflater.inflate(R.layout.contact_detail_fragment, container, false);
		// themeHelper and themeResources must be set before setupToolbar and before any getColor2,
		// getDrawable2 or getString2 call below, since all of them read these two fields.
		themeHelper = new ThemeResources(getActivity());
		themeResources = themeHelper.getThemeResources();

		// setupToolbar assigns collapsingToolbar and contactBackground, which the next line, the
		// reminder keys and onDestroy all rely on.
		setupToolbar(convertView);
		collapsingToolbar.setTitle("Contact Name");
		// A new banner is added to its wrapper and loaded each time the view is built; onDestroy
		// destroys it.
		adBanner = new BannerAdView(getActivity());
		FrameLayout frmBannerWrapper = (FrameLayout) convertView.findViewById(R.id.banner_wrapper);
		frmBannerWrapper.addView(adBanner);
		adBanner.load();
		// dividerColor has to be known before applyDividerColor, addInfoRow and addNumberRow run,
		// since every separator is painted with it.
		dividerColor = themeHelper.getColor2("divider_color", themeResources);
		addNumbersLayout = (LinearLayout) convertView.findViewById(R.id.addnumbers);
		hikeButton = (ImageButton) convertView.findViewById(R.id.hikemsg);
		viberButton = (ImageButton) convertView.findViewById(R.id.vibermsg);
		whatsappCallButton = (ImageButton) convertView.findViewById(R.id.whatsappcall);
		skypeButton  = (ImageButton) convertView.findViewById(R.id.skypemsg);

		// The four messaging buttons only get themed images here; their click listeners come from
		// setupButtonListeners, and only when the contact has numbers.
		hikeButton.setBackground(themeHelper.getDrawable2("hike_small", themeResources));
		viberButton.setBackground(themeHelper.getDrawable2("viber_small_icon", themeResources));
		whatsappCallButton.setBackground(themeHelper.getDrawable2("whatsapp_call_small", themeResources));
		skypeButton.setBackground(themeHelper.getDrawable2("skype_small", themeResources));

		noteText = (TextView) convertView.findViewById(R.id.note_contact);
		noteText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));

		reminderText = (TextView) convertView.findViewById(R.id.reminder_text);
		reminderText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));

		contactImage = (ImageView) convertView.findViewById(R.id.contact_image);
		editText = (TextView) convertView.findViewById(R.id.contact_edit);
		contactDetailsLayout = (LinearLayout) convertView.findViewById(R.id.contact_details_layout);
		emptyText = (TextView) convertView.findViewById(android.R.id.empty);
		groupLayout = (LinearLayout) convertView.findViewById(R.id.grouplinear);
		backArrow = (ImageView) convertView.findViewById(R.id.back_arrow);
		callDateText = (TextView) convertView.findViewById(R.id.calldate);
		callTimeText = (TextView) convertView.findViewById(R.id.calltime);
		callTypeText = (TextView) convertView.findViewById(R.id.calltype);
		callDurationText = (TextView) convertView.findViewById(R.id.callduration);
		callHistoryLayout = (LinearLayout) convertView.findViewById(R.id.all_callHistory);
		callDateText.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));
		callTimeText.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));
		callTypeText.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));
		callDurationText.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));
		callDetailLayout = (LinearLayout) convertView.findViewById(R.id.calldetail);
		callDetailsLayout = (LinearLayout) convertView.findViewById(R.id.calldetails);
		callDetailSeparator = convertView.findViewById(R.id.calldetailsep);
		recentView = convertView.findViewById(R.id.recentviewid);
		addGroupLayout = (LinearLayout) convertView.findViewById(R.id.addGroupLayout);
		groupFieldText = (TextView) convertView.findViewById(R.id.addGroupText);
		groupValueText = (TextView) convertView.findViewById(R.id.addGroupValue);
		groupFieldText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		groupValueText.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));

		addFavoriteText = (TextView) convertView.findViewById(R.id.addTofavoriteTextView);
		addFavoriteText.setText(themeHelper.getString2("add_to_fav", themeResources));
		addFavoriteText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		createShortcutText = (TextView) convertView.findViewById(R.id.createshortcut);
		createShortcutText.setText(themeHelper.getString2("add_to_home", themeResources));
		createShortcutText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		callRecordingsText = (TextView) convertView.findViewById(R.id.call_recordings);
		callRecordingsText.setText(themeHelper.getString2("call_recordings", themeResources));
		callRecordingsText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		deleteContactText = (TextView) convertView.findViewById(R.id.deleteContactTextView);
		deleteContactText.setText(themeHelper.getString2("delete_contact", themeResources));
		deleteContactText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		callLogReportText = (TextView) convertView.findViewById(R.id.call_log_report);
		callLogReportText.setText(themeHelper.getString2("call_log_analysis", themeResources));
		callLogReportText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		singlePhotoSyncText = (TextView) convertView.findViewById(R.id.single_photo_sync);
		singlePhotoSyncText.setText(themeHelper.getString2("sync_single_pic", themeResources));
		singlePhotoSyncText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		divider9_1 = convertView.findViewById((R.id.view9_1));
		divider9_1.setBackgroundColor(dividerColor);

		final View view1 = convertView.findViewById(R.id.shortcutview);
		final View view2 = convertView.findViewById(R.id.delete_sparater);
		divider6_1 = convertView.findViewById(R.id.view6_1);
		divider6_1.setBackgroundColor(dividerColor);
		shareVcardText = (TextView) convertView.findViewById(R.id.shareVcard);
		shareVcardText.setText(themeHelper.getString2("share_contact", themeResources));
		shareVcardText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		backLayout = (LinearLayout) convertView.findViewById(R.id.back);
		backLabelText = (TextView) convertView.findViewById(R.id.backlabel);
		// The hosting activity's intent must carry extras or this throws. The label text also
		// steers later branches: "Favorites" can show the default-number entry and "Back" hides
		// the shortcut and delete entries.
		backLabelText.setText(getActivity().getIntent().getExtras().getString("backlabel"));
		backLabelText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		editText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		editText.setText(themeHelper.getString2("edit_text", themeResources));
		backArrow.setImageDrawable(themeHelper.getDrawable2("arrowback", themeResources));
		emailText = (TextView) convertView.findViewById(R.id.txt_email);
		emailTypeText = (TextView) convertView.findViewById(R.id.txt_email_type);
		groupLabel = (TextView) convertView.findViewById(R.id.txt_group);

		timeReminderText = (TextView) convertView.findViewById(R.id.time_reminder);
		timeReminderText.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));

		// The recent-call block is filled from the "conConnectDate", "conConnectTime", "calltype"
		// and "call_dur" extras only when the date extra is present; otherwise that block, the
		// call-log analysis entry and their dividers are all hidden.
		if (getActivity().getIntent().getExtras().getString("conConnectDate") != null) {

			callDateText.setText(getActivity().getIntent().getExtras().getString("conConnectDate"));
			callTimeText.setText(getActivity().getIntent().getExtras().getString("conConnectTime"));
			callTypeText.setText(getActivity().getIntent().getExtras().getString("calltype"));
			callDurationText.setText(getActivity().getIntent().getExtras().getString("call_dur"));
		} else {
			callDetailLayout.setVisibility(View.GONE);
			callDetailsLayout.setVisibility(View.GONE);
			callDetailSeparator.setVisibility(View.GONE);
			recentView.setVisibility(View.GONE);
			callLogReportText.setVisibility(View.GONE);
			callHistoryLayout.setVisibility(View.GONE);
			divider6_1.setVisibility(View.GONE);
		}
		// The single-photo sync entry and its divider stay visible only when the "fb_login" flag
		// in the "facebook_pref" preferences is true; it defaults to false.
		facebookPrefs = getActivity().getSharedPreferences("facebook_pref", Context.MODE_PRIVATE);
		boolean isLoggedIn = facebookPrefs.getBoolean("fb_login", false);
		if (!isLoggedIn) {
			divider9_1.setVisibility(View.GONE);
			singlePhotoSyncText.setVisibility(View.GONE);
		}
		recentView.setBackgroundColor(dividerColor);
		callDetailSeparator.setBackgroundColor(dividerColor);

		// Each call looks up one divider, paints it and keeps it in its field so onDestroy can
		// clear its background later; the field's current value is not used.
		divider1 = applyDividerColor(convertView, divider1, R.id.view1);
		divider2 = applyDividerColor(convertView, divider2, R.id.view2);
		divider3 = applyDividerColor(convertView, divider3, R.id.view3);
		divider4 = applyDividerColor(convertView, divider4, R.id.view4);
		divider5 = applyDividerColor(convertView, divider5, R.id.view5);
		divider6 = applyDividerColor(convertView, divider6, R.id.view6);
		divider7 = applyDividerColor(convertView, divider7, R.id.view7);
		divider8 = applyDividerColor(convertView, divider8, R.id.view8);
		noteDivider = applyDividerColor(convertView, noteDivider, R.id.note_divider);
		divider1Small = applyDividerColor(convertView, divider1Small, R.id.view1_1);
		callRecordingsDivider = applyDividerColor(convertView, callRecordingsDivider, R.id.call_recordings_view);
		divider9 = convertView.findViewById(R.id.view9);
		divider9.setBackgroundColor(dividerColor);
		divider10 = applyDividerColor(convertView, divider10, R.id.view10);
		// Only a non-null extra replaces highlightedNumber, so a missing extra leaves it null and
		// no row gets a tag.
		if(getActivity().getIntent().getExtras().getString("number") != null){
			highlightedNumber = getActivity().getIntent().getExtras().getString("number");
		}

		settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Fills the title, contactId, phoneNumbers and phoneTypes; this must run before the
		// de-duplication and row building below, which read those lists.
		loadContactDetails();
		// The HashSet holds the same numbers, since loadContactDetails already dropped duplicates,
		// but in hash order. displayNumbers copies that order and is what the number dialogs and
		// rows use. For example, numbers "555" and "777" may come out as ["777", "555"].
		uniqueNumbers = new HashSet(phoneNumbers);
		displayNumbers = new ArrayList<>(uniqueNumbers);
		// Number rows are appended to addNumbersLayout before the info rows, so numbers appear
		// above email, birthday and the other fields.
		addNumberRows();
		ContentResolver contentResolver = getActivity().getContentResolver();
		// Collects every group title except the empty one and "My Contacts"; loadGroups later
		// records each membership as its position in this list.
		Cursor groupNamesCursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE}, null, null, null);
		groupNames = new ArrayList<>();
		groupIndexes = new ArrayList<>();
		while(groupNamesCursor.moveToNext()) {
			if(groupNamesCursor.getString(1).equals("") || groupNamesCursor.getString(1).equals("My Contacts")) {
				continue;
			} else {
				groupNames.add(groupNamesCursor.getString(1));
			}
		}
		groupNamesCursor.close();
		// The order sets the row order: email, birthday, company and ringtone from
		// loadContactInfo, then the address. loadGroups must come after groupNames is filled
		// above.
		loadContactInfo();
		loadAddress();
		loadGroups();

		// With no numbers the four messaging buttons are left without click listeners.
		if(!phoneNumbers.isEmpty()) {
			setupButtonListeners();
		}

		// Facebook sync photo
		singlePhotoSyncText.setOnClickListener(new FacebookFriendsClickListener(this));
		callHistoryLayout.setOnClickListener(new CallHistoryListener(this));

		// The default-number entry can appear only when the screen was opened with the "Favorites"
		// back label and the contact has at least one number.
		if(backLabelText.getText().equals("Favorites") && !phoneNumbers.isEmpty()) {

			// Offer the default-number option when one is stored for this contact
			SharedPreferences settings = getActivity().getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
			// The default-number key is built from the id found through the first number, so a
			// favourite without numbers has none. "empty" is the value meaning nothing is stored.
			String cntId = getContactIdForNumber(phoneNumbers.get(0));

			if(!settings.getString("default_number" + cntId, "empty").equals("empty")) {
				setDefaultNumberText = (TextView) convertView.findViewById((R.id.set_as_default_number));
				setDefaultNumberText.setVisibility(View.VISIBLE);
				divider9.setVisibility(View.VISIBLE);
				// RemoveDefaultNumberListener gets the same preferences object and id, so it can
				// act on the key checked just above.
				setDefaultNumberText.setOnClickListener(new RemoveDefaultNumberListener(this, settings, cntId));
			}
		}
		callLogReportText.setOnClickListener(new ReportContactListener(this));
		deleteContactText.setOnClickListener(new DeleteContactListener(this));
		// The label starts as "add_to_fav" and switches to "remove_from_fav" only when the
		// provider marks the contact as starred.
		if(isStarred(contactId)) {
			addFavoriteText.setText(themeHelper.getString2("remove_from_fav", themeResources));
		}
		addFavoriteText.setOnClickListener(new FavoriteToggleListener(this));

		createShortcutText.setOnClickListener(new ContactDetailShortcutListener(this));
		shareVcardText.setOnClickListener(new ShareVcardListener(this));
		// Reminder state is stored under the toolbar title plus "SetReminder_status" and
		// "SetReminder", the same keys setReminder writes, so contacts with the same display name
		// share one reminder entry. A missing time string shows as "Empty".
		if(!settingsPrefs.getBoolean(collapsingToolbar.getTitle()
				.toString() + "SetReminder_status", false)) {
			reminderText.setText(themeHelper.getString2("set_rem", themeResources));
		} else {
			timeReminderText.setVisibility(View.VISIBLE);
			reminderText.setText(themeHelper.getString2("reset_rem", themeResources));
			timeReminderText.setText("" + settingsPrefs.getString(collapsingToolbar.getTitle()
					.toString() + "SetReminder", "Empty"));
		}

		// Each listener below is handed this fragment and reads its fields and helpers when
		// clicked.
		timeReminderText.setOnClickListener(new ForwardClickListener(this));
		noteText.setText(themeHelper.getString2("note_field", themeResources));
		noteText.setOnClickListener(new ViewContactNoteClickListener(this));
		callRecordingsText.setOnClickListener(new CallRecordingClickListener(this));
		reminderText.setOnClickListener(new ReminderClickListener(this));

		blockContactText = (TextView) convertView.findViewById(R.id.blockContactTextView);
		blockContactText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		blockContactText.setOnClickListener(new ContactDetailBlockClickListener(this));
		hideCallerIdText = (TextView) convertView.findViewById(R.id.hideContactTextView);
		hideCallerIdText.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		hideCallerIdText.setOnClickListener(new HideCallerIdClickListener(this));
		// "Back" is the label addShortcut puts in its intent; with it the shortcut and delete
		// entries and their separators are hidden.
		if(backLabelText.getText().equals("Back")) {
			createShortcutText.setVisibility(View.GONE);
			deleteContactText.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
		}
		view1.setBackgroundColor(dividerColor);
		view2.setBackgroundColor(dividerColor);
		backLayout.setOnClickListener(new ContactDetailBackClickListener(this));
		// Must run after blockContactText and hideCallerIdText are found above, because it sets
		// their labels.
		updateBlockLabels();
		addGroupLayout.setOnClickListener(new GroupSelectionClickListener(this));
		editText.setOnClickListener(new EditContactListener(this));
		return convertView;
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override public void onStart() {
		super.onStart();
	}
	@Override public void onResume() {
		super.onResume();
		// The photo is rebuilt on every resume, so a photo changed elsewhere shows on return. It
		// needs contactName and phoneNumbers, which onCreateView has already filled.
		loadContactPhoto();
	}
	@Override public void onDestroy() {
		super.onDestroy();
		// The two cursors opened in onCreate are closed here, after the view work that read them.
		contactCursor.close();
		addressCursor.close();
		try {
			// Clearing the bitmap, the theme cache and each background drops the references these
			// views hold to themed drawables and colors.
			contactImage.setImageBitmap(null);
			themeHelper.clearCache();
			themeHelper = null;
			themeResources = null;
			contactBackground.setBackground(null);
			hikeButton.setBackground(null);
			viberButton.setBackground(null);
			whatsappCallButton.setBackground(null);
			skypeButton.setBackground(null);
			divider1.setBackground(null);
			divider2.setBackground(null);
			divider3.setBackground(null);
			divider4.setBackground(null);
			divider5.setBackground(null);
			divider6.setBackground(null);
			divider7.setBackground(null);
			divider8.setBackground(null);
			divider9.setBackground(null);
			divider10.setBackground(null);
			divider6_1.setBackground(null);
			divider9_1.setBackground(null);
			noteDivider.setBackground(null);
			divider1Small.setBackground(null);
			callRecordingsDivider.setBackground(null);
			groupLayout.setBackground(null);
			callHistoryLayout.setBackground(null);
			addGroupLayout.setBackground(null);
			callRecordingsText.setBackground(null);
			noteText.setBackground(null);
			reminderText.setBackground(null);
			shareVcardText.setBackground(null);
			callLogReportText.setBackground(null);
			hideCallerIdText.setBackground(null);
			blockContactText.setBackground(null);
			singlePhotoSyncText.setBackground(null);
			addFavoriteText.setBackground(null);
			createShortcutText.setBackground(null);
			deleteContactText.setBackground(null);
			adBanner.destroy();
			// Null-checked because this view is only looked up when the default-number entry is
			// shown.
			if (setDefaultNumberText != null) {
				setDefaultNumberText.setBackground(null);
			}
		} catch (Exception e) {
		}
	}
	// Facebook preference to check whether user is logged in
	SharedPreferences facebookPrefs;

	// Checks whether a network connection exists
	public boolean isNetworkAvailable() {
		// True only when there is an active network and it is connected-or-connecting, available
		// and connected; a null active network gives false before the later checks run. Each later
		// check queries the connectivity service again.
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
	}
	// Set Reminder
	final void setReminder() {

		// The alarm intent carries action "Open_Reminder" and the title as "Contact_Name".
		// cancelReminderAlarm can rebuild a match from the action and request code alone, because
		// intent extras do not take part in PendingIntent matching.
		Intent remindIntent = new Intent();
		remindIntent.setAction("Open_Reminder");
		remindIntent.putExtra("Contact_Name", collapsingToolbar.getTitle()
				.toString());
		Calendar dateTime = Calendar.getInstance();
		// reminderYear through reminderMinute must be set before this call, and the month is
		// zero-based as Calendar expects. Seconds are forced to 0, but milliseconds keep the
		// current clock's value.
		dateTime.set(reminderYear, reminderMonth, reminderDay, reminderHour, reminderMinute, 0);
		long when = dateTime.getTimeInMillis();
		settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = settingsPrefs.edit();

		// With more than one number, the user picks one and ReminderListener schedules it.
		// Otherwise the single number is used directly; a contact without one is reminded with an
		// empty number.
		if(phoneNumbers.size() > 1) {
			// With several numbers the choice comes from displayNumbers, so a picked index refers
			// to that order, not to phoneNumbers.
			CharSequence[] dialogItem = displayNumbers.toArray(new CharSequence[displayNumbers.size()]);

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select Number");
			builder.setItems(dialogItem, new ReminderListener(this, remindIntent, when, prefsEditor));
			AlertDialog dialog = builder.show();
			dialog.show();
		} else {
			remindIntent.putExtra("Contact_Number", "" + (phoneNumbers.isEmpty() ? "" : phoneNumbers.get(0)));
			// Using the title hash as request code together with FLAG_UPDATE_CURRENT replaces an
			// alarm already pending for this contact instead of adding a second one; RTC_WAKEUP
			// fires at wall-clock time and wakes the device.
			PendingIntent sender = PendingIntent.getBroadcast(getActivity(), reminderRequestCode(), remindIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, when, sender);
			// The formatted time is committed synchronously under the title-based keys
			// onCreateView reads, then shown at once with the "reset_rem" label.
			String reminderTimeString = formatReminderTime(when);
			prefsEditor.putBoolean(collapsingToolbar.getTitle()
					.toString() + "SetReminder_status", true);
			prefsEditor.putString(collapsingToolbar.getTitle()
					.toString() + "SetReminder", reminderTimeString);
			prefsEditor.commit();
			timeReminderText.setVisibility(View.VISIBLE);
			reminderText.setText(themeHelper.getString2("reset_rem", themeResources));
			timeReminderText.setText("" + reminderTimeString);
		}
	}
	// Reminder time format
	public String formatReminderTime(long reminderTime) {
		Calendar p = Calendar.getInstance();
		p.setTimeInMillis(reminderTime);
		Calendar c = Calendar.getInstance();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);

		// Checks today, then tomorrow, matching both year and day of year. Tomorrow is computed
		// with add, so on a year's last day it rolls into the next year. A reminder at 21:30 today
		// gives "Today at 9:30 PM"; anything beyond tomorrow gets the full month, day and year.
		if( c.get(Calendar.YEAR) == p.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == p.get(Calendar.DAY_OF_YEAR) ) {
			return "Today " + DateFormat.format("'at' h:mm a", p);
		} else if( tomorrow.get(Calendar.YEAR) == p.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == p.get(Calendar.DAY_OF_YEAR) ) {
			return "Tomorrow " + DateFormat.format("'at' h:mm a", p);
		} else {
			return DateFormat.format("MMMM d, yyyy 'at' h:mm a", p).toString();
		}
	}
	// To check contact is favorite
	/**
	 * Cancels the alarm setReminder scheduled for this contact (action "Open_Reminder", request
	 * code reminderRequestCode()).
	 */
	void cancelReminderAlarm() {
		((AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(
				PendingIntent.getBroadcast(getActivity(), reminderRequestCode(), new Intent("Open_Reminder"), 0));
	}

	/**
	 * The title's hash, so each contact keeps its own reminder alarm. Reminder_popup snoozes with
	 * the hash of the same name, the "Contact_Name" extra.
	 */
	int reminderRequestCode() {
		// String.hashCode may be negative and is the same for equal titles, so two contacts with
		// the same display name share one alarm slot.
		return collapsingToolbar.getTitle().toString().hashCode();
	}

	public boolean isStarred(String contactId) {
		// Only a value of exactly 1 counts as starred. A null cursor, no matching row or a null
		// contactId gives false; "_ID = null" matches no row.
		int isStarred = 0;
		Cursor cursor = getActivity().getContentResolver()
				.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.STARRED}, ContactsContract.Contacts._ID + " = " + contactId, null, null);

		if(cursor != null && cursor.moveToFirst()) {
			isStarred = cursor.getInt(0);

		}

		if(cursor != null) {
			cursor.close();
		}

		return (isStarred == 1);

	}
	ImageButton whatsappCallButton;
	ImageButton skypeButton;
	LinearLayout addNumbersLayout;
	ImageButton hikeButton;
	ImageButton viberButton;
	ArrayList<String> displayNumbers;
	int dividerColor;
	/**
	 * Finds the view by resId in convertView, paints it with dividerColor and returns it for the
	 * divider field that onDestroy clears. The divider argument is overwritten by the lookup.
	 */
	public View applyDividerColor(View convertView, View divider, int resId) {
		// The divider argument is overwritten at once, so callers may pass null.
		divider = convertView.findViewById(resId);
		divider.setBackgroundColor(dividerColor);
		return divider;
	}

	private final String logTag = "ContactDetailFragment";
	HashSet uniqueNumbers;
	LinearLayout contactBackground;
	LinearLayout appBackgroundLayout;
	ImageView backArrow;
	private TextView callDateText;
	private TextView callTimeText;
	private TextView callTypeText;
	private TextView callDurationText;
	LinearLayout callDetailLayout;
	LinearLayout callDetailsLayout;
	LinearLayout callHistoryLayout;
	View callDetailSeparator;
	boolean dualSimEnabled = true;
	SharedPreferences settingsPrefs;
	boolean alwaysAskSim = true;
	boolean sim1Enabled = false;
	boolean sim2Enabled = false;
	View recentView;
	public ImageView contactImage;
	TextView addFavoriteText;
	private TextView createShortcutText;
	TextView callRecordingsText;
	private TextView deleteContactText;
	LinearLayout addGroupLayout;
	ArrayList<String> groupNames;
	ArrayList<Integer> groupIndexes;
	TextView groupFieldText;
	TextView groupValueText;
	Cursor contactCursor;
	Cursor addressCursor;
	View noteDivider;
	View callRecordingsDivider;
	ThemeResources themeHelper;
	Resources themeResources;

	View divider6_1;
	View divider9_1;
	View divider1Small;
	View divider1;
	View divider2;
	View divider3;
	View divider4;
	View divider5;
	View divider6;
	View divider7;
	View divider8;
	View divider9;
	View divider10;
	TextView reminderText;
	TextView timeReminderText;
	int reminderHour;
	int reminderMinute;
	int sortOrder = 0;
	int reminderDay;
	int reminderMonth;
	int reminderYear;
	private TextView shareVcardText;
	private TextView callLogReportText;
	TextView blockContactText;
	TextView hideCallerIdText;
	TextView setDefaultNumberText;

	String addressText = null;
	final private String mapsUriPrefix = "geo:0,0?q=";
	// Facebook photo sync service
	private TextView singlePhotoSyncText;
	private boolean hasTwoPanes;
	/**
	 * Built with the fragment itself, before any view exists; the listener reads the fragment's
	 * state only when the dialog is clicked.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DeleteConfirmListener(this);

	final void dialNumber(String number){
		// An empty number does nothing: no preference write, no intent and no transition.
		if(!number.equals(""))
		{
			settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = settingsPrefs.edit();
			// The last dialed number is committed before the call starts.
			prefsEditor.putString("lastdialednumber", number);
			prefsEditor.commit();

			final Intent callIntent = new Intent("android.intent.action.CALL");
			// The number is URI-encoded so characters such as "#" survive inside the tel: URI.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(number)));

			// Three preference flags choose the slot. With dual SIM off, slot 0 is used. With it
			// on and always-ask set, a dialog lets SimSlotListener start the call. Otherwise slot
			// 0 is used when the sim1 flag is true, and slot 1 in every other case, whatever the
			// sim2 flag says.
			dualSimEnabled = settingsPrefs.getBoolean("offondualsimservice", false);
			alwaysAskSim = settingsPrefs.getBoolean("offonalwaysask", false);

			sim1Enabled = settingsPrefs.getBoolean("offonsim1", false);
			sim2Enabled = settingsPrefs.getBoolean("offonsim2", false);

			if(dualSimEnabled) {
				if(alwaysAskSim) {
					final CharSequence[] items = {"SIM 1", "SIM 2"};
					final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
					builder.setTitle("Select SIM");
					builder.setItems(items, new SimSlotListener(this, callIntent));
					builder.show();

				} else {
					if(sim1Enabled) {
						SimSlotHelper simSlotHelper = new SimSlotHelper();
						simSlotHelper.applySimSlot(callIntent, 0);
						callIntent.putExtra("com.android.phone.extra.slot", 0);
						callIntent.putExtra("simSlot", 0);
						startActivity(callIntent);
					} else {
						SimSlotHelper simSlotHelper = new SimSlotHelper();
						simSlotHelper.applySimSlot(callIntent, 1);
						callIntent.putExtra("com.android.phone.extra.slot", 1);
						callIntent.putExtra("simSlot", 1);
						startActivity(callIntent);
					}
				}
			} else {
				callIntent.putExtra("com.android.phone.extra.slot", 0);
				callIntent.putExtra("simSlot", 0);
				startActivity(callIntent);
			}
			// In the always-ask branch this runs while the SIM dialog is still open, before any
			// call is started.
			getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		}
	}

	BannerAdView adBanner;

	//  Sets the URI of the contact that is displayed
	public void setContactUri(Uri id) {
		// When ApiLevelCheck.supportsSortKey() is true the URI is kept as passed. Otherwise
		// lookupContact resolves it to a contact content URI, which needs the activity, so this
		// must run once the fragment is attached.
		if(ApiLevelCheck.supportsSortKey()) {
			contactUri = id;
		} else {
			contactUri = ContactsContract.Contacts.lookupContact(getActivity().getContentResolver(), id);
		}
	}

	@TargetApi(17)
	private void setupToolbar(View convertView) {
		// Called from onCreateView only after themeHelper and themeResources are set, because
		// every color below comes from them.
		toolbar = (Toolbar) convertView.findViewById(R.id.toolbar);

		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		collapsingToolbar = (CollapsingToolbarLayout) convertView.findViewById(R.id.collapsing_toolbar_layout);
		collapsingToolbar.setTitle("Contact Name");
		collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		collapsingToolbar.setExpandedTitleColor(themeHelper.getColor2("detail_text_color", themeResources));
		collapsingToolbar.setCollapsedTitleTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		collapsingToolbar.setBackgroundColor(themeHelper.getColor2("collaps_toolbar_background", themeResources));
		collapsingToolbar.setContentScrimColor(themeHelper.getColor2("collaps_toolbar_background", themeResources));
		collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
		contactBackground = (LinearLayout) convertView.findViewById(R.id.contact_detail_backgroung);

		Boolean backgroundAvailable = themeHelper.hasResource("appbackground", themeResources);
		Drawable appBackgroundDrawable = null;
		int appBackgroundColor = 0;
		// hasResource has three outcomes: true uses the themed drawable, false uses the themed
		// color, and null marks the color with -999 so the app's own R.color.appbackground is
		// used. A theme color equal to -999 would also fall through to that default.
		if(backgroundAvailable != null) {
			if(backgroundAvailable) {
				appBackgroundDrawable = themeHelper.getDrawable2("appbackground", themeResources);
			} else {
				appBackgroundColor = themeHelper.getColor2("appbackground", themeResources);
			}
		} else {
			appBackgroundColor = -999;
		}

		if(appBackgroundDrawable != null) {
			contactBackground.setBackground(appBackgroundDrawable);
		} else if(appBackgroundColor != -999) {
			contactBackground.setBackgroundColor(appBackgroundColor);
		} else {
			contactBackground.setBackgroundColor(getResources().getColor(R.color.appbackground));
		}
		appBackgroundLayout = (LinearLayout) convertView.findViewById(R.id.app_background_detail);
		appBackgroundLayout.setBackgroundColor(themeHelper.getColor2("collaps_toolbar_background", themeResources));
	}

//    loading details of the contact
	private void loadContactDetails() {
		// Only the first contact row is read. An empty cursor leaves contactName and contactId
		// null and both number lists empty, which later code treats as a contact with no numbers.
		if(contactCursor.moveToFirst()) {
			contactName = contactCursor.getString(1);
			collapsingToolbar.setTitle(contactName);
			int contactIdColumnIndex = contactCursor.getColumnIndex(ContactsContract.Contacts._ID);
			contactId = contactCursor.getString(contactIdColumnIndex);
			ContentResolver cr = getActivity().getContentResolver();
			// Phone rows are matched by contact id, which is pasted into the selection as it
			// stands.
			Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
			while(pCur.moveToNext()) {
				int phoneNumberColumnIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				phoneNumber = pCur.getString(phoneNumberColumnIndex);
				// Numbers are stripped before the duplicate check, so "555-1234" and "5551234" are
				// stored once, as "5551234".
				phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
				// Numbers are stripped of separators before de-duplication, so "555-1234" and
				// "5551234" count once. A repeated number adds no type either, so phoneTypes stays
				// parallel to phoneNumbers.
				if(phoneNumbers.contains(phoneNumber)) {
					continue;
				}
				phoneNumbers.add(phoneNumber);
				int phoneTypeColumnIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
				int phoneType = pCur.getInt(phoneTypeColumnIndex);

				// Phone type codes 1, 2 and 3 are the provider's home, mobile and work types and
				// get the matching themed labels; any other code, custom types included, gets the
				// "other_text" label.
				switch(phoneType) {

					case 1:
						phoneTypes.add(themeHelper.getString2("home_text", themeResources));
						break;

					case 2:
						phoneTypes.add(themeHelper.getString2("mobile_text", themeResources));
						break;

					case 3:
						phoneTypes.add(themeHelper.getString2("work_text", themeResources));
						break;

					default:
						phoneTypes.add(themeHelper.getString2("other_text", themeResources));
						break;

				}
			}
			pCur.close();
		}
	}
	private void loadAddress() {
		// Only the first postal row is used. Its second projected column has newlines turned into
		// commas, so "line one\nline two" becomes "line one,line two", and then becomes a single
		// info row.
		if(addressCursor.moveToFirst()) {
			addressText = addressCursor.getString(1);
			addressText = addressText.replaceAll("\\n", ",");
			addInfoRow(themeHelper.getString2("address_text", themeResources), addressText);
		}
	}

	//  fetches the contact's photo and displays it
	private void loadContactPhoto() {
		// A round letter placeholder is drawn first, so something shows even when no photo can be
		// loaded. The letter is the name's first character, upper-cased, or "X" when there is no
		// name.
		String s;
		if(contactName != null) {
			s = contactName.substring(0, 1);
		} else {
			s = "X";
		}
		TextDrawable drawable = TextDrawable.builder()
				.beginConfig()
				.textColor(themeHelper.getColor2("text_drawable_text", themeResources))
				.toUpperCase()
				.endConfig()
				.buildRound(s, themeHelper.getColor2("text_drawable_background", themeResources));
		contactImage.setImageDrawable(drawable);

		// Only contacts with numbers try a real photo. The full display photo of the id found
		// through the first number comes first; an IOException falls back to the thumbnail stream
		// of contactUri, and a null stream keeps the placeholder.
		if(phoneNumbers.size() != 0) {
			if(contactUri != null) {
				try {
					Bitmap fullPhoto = loadDisplayPhoto(Long.valueOf(Long.parseLong(getContactIdForNumber(phoneNumbers.get(0)))));
					Bitmap circleBitmap = new CircleBitmapTransformer().transform(fullPhoto);
					contactImage.setImageBitmap(circleBitmap);
				} catch (IOException e) {
					InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(getActivity().getContentResolver(), contactUri);
					if(stream != null) {
						photoStream = new BufferedInputStream(stream);
						Bitmap fullPhoto = BitmapFactory.decodeStream(photoStream);
						try { photoStream.close(); } catch (IOException closeFailed) { }
						Bitmap circleBitmap = new CircleBitmapTransformer().transform(fullPhoto);
						contactImage.setImageBitmap(circleBitmap);
					}
				}
				contactImage.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			} else {
				contactImage.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
				contactDetailsLayout.removeAllViews();
				if(collapsingToolbar != null) {
					collapsingToolbar.setTitle("");
				}
			}
		}
	}
	/**
	 * Loads the groups this contact belongs to
	 */
	private void loadGroups()
	{
		try
		{
			// Reads GroupMembership rows for this contact; DATA1 of such a row is the group's row
			// id, which getGroupTitle turns into a title.
			String where = String.format("%s = ? AND %s = ?",ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID);
			String[] whereParameters = new String[]{ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, contactId};
			Cursor c = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data.DATA1}, where, whereParameters, null);
			String text = "";
			while (c.moveToNext())
			{
				Long l = c.getLong(0);
				// Each title is put in front with a comma after it, so memberships A then B give
				// "B,A,", and the trailing comma is cut below to give "B,A".
				text = getGroupTitle(l)+","+ text;
				if(!getGroupTitle(l).equals("My Contacts"))
				{
					// indexOf gives -1 for a title missing from groupNames, such as the empty
					// title skipped when the list was built; that -1 is still added.
					int p = groupNames.indexOf(getGroupTitle(l));
					groupIndexes.add(p);
				}
			}
			c.close();

			// No memberships shows the "Add to" label and hides the value view. Any exception
			// above leaves both labels as the layout set them.
			if(!text.equals(""))
			{
				text = text.substring(0, text.length()-1);
				groupFieldText.setText(themeHelper.getString2("group_field", themeResources));
				groupValueText.setText(text);
			}
			else
			{
				groupFieldText.setText("Add to "+themeHelper.getString2("group_field", themeResources));
				groupValueText.setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{

		}
	}


	/**
	 Returns group title in all contact group having group id groupId.
	 */
	public String getGroupTitle(long groupId)
	{
		String title = null;
		Uri groupUri = ContactsContract.Groups.CONTENT_URI;
		String selection = String.format("%s = ?",ContactsContract.Groups._ID);
		String [] selectionArgs = new String[]{Long.toString(groupId)};
		String [] projection = new String[]{ContactsContract.Groups.TITLE};
		// One query per call; loadGroups calls this up to three times for each membership.
		Cursor groupCursor= getActivity().getContentResolver().query(groupUri,projection,selection,selectionArgs,null);
		try
		{
			// No group with this id leaves title null, which loadGroups then writes into the text
			// as "null".
			if(groupCursor.moveToFirst())
			{
				title = groupCursor.getString(0);
			}
		}
		finally
		{
			groupCursor.close();
		}
		return title;
	}

	// Loads the full-size display photo of a contact
	private Bitmap loadDisplayPhoto(Long id) throws IOException {
		// Builds the contact's display_photo URI from the id; getBitmap opens and decodes it and
		// throws IOException, FileNotFoundException included, when no such photo can be opened,
		// which loadContactPhoto relies on to fall back.
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		uri = ContentUris.withAppendedId(uri, id);
		uri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
		return MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
	}

	//    get contact id from number
	String getContactIdForNumber(String phoneNo) {
		// Encoded because the number becomes a path segment of the phone-lookup filter URI.
		String phNumberForQuery = Uri.encode(phoneNo);
		// With no matching row the result is 0, which no contact has. With several matches, the
		// last row's id wins.
		int cntId = 0;
		Uri PHONES_LOOKUP_URI = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
		Uri lookupUri = Uri.withAppendedPath(PHONES_LOOKUP_URI, phNumberForQuery);
		String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};
		Cursor contactNameCursor = getActivity().getContentResolver().query(lookupUri, projection, null, null, null );
		while (contactNameCursor.moveToNext()) {
			cntId = contactNameCursor.getInt(contactNameCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
		}

		contactNameCursor.close();
		// Returned as a string so callers can append it to preference keys or parse it, as
		// loadContactPhoto does.
		return ""+cntId;
	}

	// Adds rows for email, birthday, company and ringtone
	void loadContactInfo() {
		// All queries share one try block, so a failure in one adds no row for it or for any field
		// after it, without notice.
		try {
			ContentResolver cr = getActivity().getContentResolver();

//      get email id
			Cursor emailCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
			// Each email row adds an info row titled "email_text". A null address sets "Not Set"
			// and adds no row, and emailText ends up showing the last address read.
			while(emailCur.moveToNext()) {
				int emailColumnIndex = emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
				lastEmailValue = emailCur.getString(emailColumnIndex);
				if(lastEmailValue != null) {
					emailText.setText(lastEmailValue);
				} else {
					emailText.setText("Not Set");
				}
				if(!emailText.getText().equals("Not Set")) {
					addInfoRow(themeHelper.getString2("email_text", themeResources), emailText.getText().toString());
				}
			}
			emailCur.close();
//      fetch birthday
			String birthday = " ";
			Uri dataUri = ContactsContract.Data.CONTENT_URI;
			String[] birthdayProjection = {ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Event.START_DATE, ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.TYPE};
			String birthdaySelection = ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.Event.TYPE + "=?";
			String[] birthdayArgs = new String[]{String.valueOf(contactId), ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)};
			Cursor birthdayCursor = getActivity().getContentResolver().query(dataUri, birthdayProjection, birthdaySelection, birthdayArgs, null);
			if (birthdayCursor.moveToNext()) {
				birthday = birthdayCursor.getString(1);
			}
			if(birthday != null && !birthday.equals(" ")) {
				addInfoRow(themeHelper.getString2("birthday_text", themeResources), birthday);
			}
			birthdayCursor.close();
			String selectCompanyName = ContactsContract.Data.CONTACT_ID + " = ? AND "
					+ ContactsContract.Data.MIMETYPE + " = ?";
			String[] companyNameArgs = new String[]{contactId,
					ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
			Cursor companyCursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selectCompanyName, companyNameArgs, null);
			// Only the first organization row is read. If there is none, companyName keeps its
			// earlier value, null on first use, and no row is added.
			if(companyCursor.moveToNext()) {
				companyName = companyCursor.getString(
						companyCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
			}
			companyCursor.close();
			if(companyName != null && !companyName.equals(" ")) {
				addInfoRow(themeHelper.getString2("company_name_text", themeResources), companyName);
			}

			// The ringtone is looked up through phoneNumber, the last number loadContactDetails
			// read, not through contactId.
			Uri baseUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
			String[] rProjection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.CUSTOM_RINGTONE, ContactsContract.PhoneLookup.CUSTOM_RINGTONE};
			String ringtone = null;
			Cursor ringCursor = getActivity().getContentResolver().query(baseUri, rProjection, null, null, null);
			if(ringCursor.moveToNext()) {
				ringtone = ringCursor.getString(1);
			}
			ringCursor.close();
			if(ringtone != null) {
				// Only the text after the last "/" is shown, with "%20" turned back into spaces: a
				// ringtone URI ending in "my%20tone.ogg" shows "my tone.ogg".
				int index = ringtone.lastIndexOf("/");
				String ringToneValue = ringtone.substring(index + 1)
						.replace("%20", " ");
				addInfoRow(themeHelper.getString2("ringtone_text", themeResources), ringToneValue);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Each info row is a vertical pair of themed title and value views, followed by a 0.5dp
	 * separator indented 22dp, both appended to addNumbersLayout after any rows already there.
	 */
	void addInfoRow(String title, String value) {
		LinearLayout addressLayout = new LinearLayout(getActivity().getBaseContext());
		addressLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
		addressLayout.setLayoutParams(layoutParams);

		TextView addressTextView = new TextView(getActivity().getBaseContext());
		LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addressTextView.setText(title);
		addressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.sub_txt_size));

		addressTextView.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		titleParam.gravity = Gravity.LEFT;
		addressTextView.setLayoutParams(titleParam);
		addressLayout.addView(addressTextView);
		TextView addressCommonValue = new TextView(getActivity().getBaseContext());
		LinearLayout.LayoutParams valueParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addressCommonValue.setText(value);
		addressCommonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.num_txt_size));
		addressCommonValue.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));
		valueParam.gravity = Gravity.LEFT;
		addressCommonValue.setLayoutParams(valueParam);
		addressLayout.addView(addressCommonValue);
		View separatorView = new View(getActivity().getBaseContext());
		LinearLayout.LayoutParams separatorLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.WRAP_CONTENT, dpToPx(0.5f));
		separatorLayoutParam.setMargins(dpToPx(22), 0, 0, 0);
		separatorView.setLayoutParams(separatorLayoutParam);

		separatorView.setBackgroundColor(dividerColor);
		// Click handlers are chosen by the displayed title, so only a theme string equal to
		// "Email" or "Address" gets the email or map listener; other rows are not clickable.
		if(title.equals("Email"))
			addressLayout.setOnClickListener(new EmailClickListener(this, value));
		else if(title.equals("Address")) {
			addressLayout.setOnClickListener(new OpenMapListener(this, value));
		}

		addNumbersLayout.addView(addressLayout);
		addNumbersLayout.addView(separatorView);
	}

	public int dpToPx(float x) {
		Resources r = getActivity().getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		// Rounds half up for non-negative values: 22dp at density 1.5 gives 33 + 0.5, truncated to
		// 33, and 0.5dp at density 2.0 gives 1.0 + 0.5, truncated to 1.
		float py = x * (metrics.density);
		return (int) (py + 0.5);
	}

	private void updateBlockLabels() {
		settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Only the first number decides both labels. The block flag sits in the "settings" file
		// and the hide flag in "hidecallerid", both keyed by the stripped number. With no numbers,
		// both views keep their layout text.
		if(!phoneNumbers.isEmpty()) {
			boolean block = settingsPrefs.getBoolean(PhoneNumberUtils.stripSeparators(phoneNumbers.get(0)), false);
			if(block) {
				blockContactText.setText(themeHelper.getString2("unblock_con", themeResources));
			} else {
				blockContactText.setText(themeHelper.getString2("block_con", themeResources));
			}

			// From here on settingsPrefs points at the "hidecallerid" file; setReminder and
			// dialNumber reload "settings" before using it.
			settingsPrefs = getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
			boolean hideCallerId = settingsPrefs.getBoolean(PhoneNumberUtils.stripSeparators(phoneNumbers.get(0)), false);
			if(hideCallerId) {
				hideCallerIdText.setText(themeHelper.getString2("unhide_c_id", themeResources));
			} else {
				hideCallerIdText.setText(themeHelper.getString2("hide_c_id", themeResources));
			}
		}
	}

	public void addContactToGroup(String rowContactId, String groupName, Activity activity){
		try{
			String[] PROJECTION = new String[] { ContactsContract.Groups._ID, ContactsContract.Groups.TITLE, };
			// The group is found by title and the first match is used; no match makes getString
			// throw, which is printed, and nothing is inserted.
			Cursor cursor = activity.getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
					PROJECTION, ContactsContract.Groups.TITLE + "=?", new String[]{groupName}, null);
			cursor.moveToFirst();
			String groupRowId = cursor.getString(cursor.getColumnIndex(ContactsContract.Groups._ID));
			cursor.close();

			//here we get RawContactId using contactId
			Cursor c = activity.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null,
					ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(rowContactId)}, null);
			c.moveToFirst();
			long rawContactId = c.getLong(c.getColumnIndex(ContactsContract.RawContacts._ID));
			c.close();

			//now we save it in ContactsContract.Data using RawContactId
			ContentValues cv = new ContentValues();
			cv.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			cv.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupRowId);
			cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
			// Inserting a GroupMembership data row with the group's row id is what adds the raw
			// contact to the group.
			activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);

		} catch(Exception e) {
			e.printStackTrace();
		}
	}
// Adds a row for each phone number
	private void addNumberRows() {
		// Walks displayNumbers (HashSet order) from the end; a number's label is the phoneTypes
		// entry at that number's position in phoneNumbers. A failing row is logged and skipped, so
		// later rows still appear.
		for(int i = displayNumbers.size() - 1; i >=0; i--) {

			try {
				// For example, with phoneNumbers ["555", "777"], phoneTypes ["Home", "Mobile"] and
				// displayNumbers ["777", "555"], the loop adds "555" as Home first and then "777"
				// as Mobile.
				addNumberRow((String) phoneTypes.get(phoneNumbers.indexOf(displayNumbers.get(i))), displayNumbers.get(i));
			} catch (Exception e) {
				Log.d("Exception", " = "+e);
			}
		}

	}

	/**
	 * Lays out one horizontal row: a 0.85-weight column with the type label, an optional tag and
	 * the number below it, and a 1-weight strip of call, message and third-app icons. The row and
	 * a 0.5dp separator are appended to addNumbersLayout.
	 */
	void addNumberRow(String type, String number) {
		LinearLayout linLayoutMain = new LinearLayout(getActivity().getBaseContext());
		linLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param1.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
		linLayoutMain.setLayoutParams(param1);

		LinearLayout subLayout = new LinearLayout(getActivity().getBaseContext());
		subLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams sublayoutParam = new LinearLayout.LayoutParams(0, LinearLayout
				.LayoutParams.WRAP_CONTENT);
		sublayoutParam.weight = 0.85f;
		subLayout.setLayoutParams(sublayoutParam);

		LinearLayout immediateSubLayout = new LinearLayout(getActivity().getBaseContext());
		immediateSubLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams immediateParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		immediateSubLayout.setLayoutParams(immediateParam);

		TextView contactTypeTextView = new TextView(getActivity().getBaseContext());
		LinearLayout.LayoutParams typeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contactTypeTextView.setText(type);
		contactTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.sub_txt_size));
		contactTypeTextView.setTextColor(themeHelper.getColor2("detail_text_color", themeResources));
		typeParam.gravity = Gravity.LEFT;
		contactTypeTextView.setLayoutParams(typeParam);
		immediateSubLayout.addView(contactTypeTextView);

		// A tag showing the back-label text is added when highlightedNumber equals the number or
		// the number with "+91" or "0" in front. The raw number is tried first, then its stripped
		// form; numbers from loadContactDetails are already stripped, so both tests compare the
		// same text for them.
		if(highlightedNumber != null) {
			String strippedNumber = PhoneNumberUtils.stripSeparators(number);
			if(highlightedNumber.equals(number) || highlightedNumber.equals("+91" + number) || highlightedNumber.equals("0" + number)) {
				TextView tag = new TextView(getActivity().getBaseContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(45), dpToPx(15));
				params.setMargins(dpToPx(5), 0, 0, 0);
				params.gravity = Gravity.CENTER;
				tag.setGravity(Gravity.CENTER);
				tag.setBackgroundColor(themeHelper.getColor2("tag_background_color", themeResources));
				tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tag.setText(backLabelText.getText());
				tag.setTextColor(themeHelper.getColor2("tag_text_color", themeResources));
				tag.setLayoutParams(params);
				immediateSubLayout.addView(tag);
			} else if(highlightedNumber.equals(strippedNumber) || highlightedNumber.equals("+91" + strippedNumber) || highlightedNumber.equals("0" + strippedNumber)) {
				TextView tag = new TextView(getActivity().getBaseContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(45), dpToPx(15));
				params.setMargins(dpToPx(5), 0, 0, 0);
				params.gravity = Gravity.CENTER;
				tag.setGravity(Gravity.CENTER);
				tag.setBackgroundColor(themeHelper.getColor2("tag_background_color", themeResources));
				tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tag.setText(backLabelText.getText());
				tag.setTextColor(themeHelper.getColor2("tag_text_color", themeResources));
				tag.setLayoutParams(params);
				immediateSubLayout.addView(tag);
			}
		}

		subLayout.addView(immediateSubLayout);
		TextView contactNumberTextView = new TextView(getActivity().getBaseContext());
		LinearLayout.LayoutParams numberParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contactNumberTextView.setText(number);
		contactNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.num_txt_size));
		contactNumberTextView.setTextColor(themeHelper.getColor2("detail_text_value_color", themeResources));

		numberParam.gravity = Gravity.LEFT;
		contactNumberTextView.setLayoutParams(numberParam);
		// The number text and the call icon share the same listener class, so tapping either acts
		// on this number.
		contactNumberTextView.setOnClickListener(new ContactNumberListener(this, number));
		subLayout.addView(contactNumberTextView);
		linLayoutMain.addView(subLayout);
		LinearLayout imageButtonsLayout  = new LinearLayout(getActivity().getBaseContext());
		imageButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams imageSubLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout
				.LayoutParams.WRAP_CONTENT);
		imageButtonsLayout.setGravity(Gravity.CENTER);
		imageSubLayoutParam.gravity = Gravity.CENTER;
		imageSubLayoutParam.setMargins(0,0,0,0);
		imageSubLayoutParam.weight = 1f;
		// weightSum is 4 while the three icon cells each weigh 1, so each cell takes a quarter of
		// the strip and the last quarter stays empty.
		imageButtonsLayout.setWeightSum(4);
		imageButtonsLayout.setLayoutParams(imageSubLayoutParam);

		LinearLayout callLayout = new LinearLayout(getActivity().getBaseContext());

		LinearLayout.LayoutParams callLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout
				.LayoutParams.MATCH_PARENT);
		callLayout.setGravity(Gravity.CENTER);
		callLayoutParam.gravity = Gravity.CENTER;
		callLayoutParam.setMargins(0,0,0,0);
		callLayoutParam.weight = 1f;
		callLayout.setLayoutParams(callLayoutParam);

		ImageView numberCallImage = new ImageView(getActivity().getBaseContext());
		numberCallImage.setBackground(themeHelper.getDrawable2("call_icon", themeResources));
		LinearLayout.LayoutParams imageViewParam1 = new LinearLayout.LayoutParams(getResources()
				.getDimensionPixelSize(R.dimen.call_icon_img_size) , getResources().getDimensionPixelSize(R.dimen
				.call_icon_img_size));
		imageViewParam1.gravity = Gravity.CENTER;
		numberCallImage.setLayoutParams(imageViewParam1);
		numberCallImage.setOnClickListener(new ContactNumberListener(this, number));
		callLayout.addView(numberCallImage);

		LinearLayout smsLayout = new LinearLayout(getActivity().getBaseContext());
		LinearLayout.LayoutParams smsLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout
				.LayoutParams.MATCH_PARENT);
		smsLayout.setGravity(Gravity.CENTER);
		smsLayoutParam.gravity = Gravity.CENTER;
		smsLayoutParam.setMargins(0,0,0,0);

		smsLayoutParam.weight = 1f;
		smsLayout.setLayoutParams(smsLayoutParam);

		ImageView numberSmsButton = new ImageView(getActivity().getBaseContext());
		numberSmsButton.setBackground(themeHelper.getDrawable2("messege", themeResources));
		LinearLayout.LayoutParams imageViewParam2 = new LinearLayout.LayoutParams(getResources()
				.getDimensionPixelSize(R.dimen.call_icon_img_size), getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));

		imageViewParam2.gravity = Gravity.CENTER;

		numberSmsButton.setLayoutParams(imageViewParam2);
		numberSmsButton.setOnClickListener(new NumberMessageListener(this, number));

		smsLayout.addView(numberSmsButton);

		final LinearLayout whatsappLayout  = new LinearLayout(getActivity().getBaseContext());

		LinearLayout.LayoutParams whatsappLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout
				.LayoutParams.MATCH_PARENT);
		whatsappLayout.setGravity(Gravity.CENTER);
		whatsappLayoutParam.gravity = Gravity.CENTER;
		whatsappLayoutParam.setMargins(0,0,0,0);

		whatsappLayoutParam.weight = 1f;
		whatsappLayout.setLayoutParams(whatsappLayoutParam);
		final ImageView numberWhatsappButton = new ImageView(getActivity().getBaseContext());
		numberWhatsappButton.setBackground(themeHelper.getDrawable2("whatsapp_msg_small", themeResources));

		LinearLayout.LayoutParams imageViewParam3 = new LinearLayout.LayoutParams(getResources()
				.getDimensionPixelSize(R.dimen.call_icon_img_size), getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));
		imageViewParam3.setMargins(0,0,0,0);
		imageViewParam3.gravity = Gravity.CENTER;
		numberWhatsappButton.setLayoutParams(imageViewParam3);
		numberWhatsappButton.setOnClickListener(new NumberWhatsappListener(this, number));

		whatsappLayout.addView(numberWhatsappButton);

		imageButtonsLayout.addView(callLayout);
		imageButtonsLayout.addView(smsLayout);
		imageButtonsLayout.addView(whatsappLayout);

		linLayoutMain.addView(imageButtonsLayout);
		View separatorView = new View(getActivity().getBaseContext());
		LinearLayout.LayoutParams separatorLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
				.WRAP_CONTENT, dpToPx(0.5f));
		separatorLayoutParam.setMargins(dpToPx(22), 0, 0, 0);
		separatorView.setLayoutParams(separatorLayoutParam);
		separatorView.setBackgroundColor(dividerColor);
		// The row goes in before its separator, so each number is followed by its own line.
		addNumbersLayout.addView(linLayoutMain);
		addNumbersLayout.addView(separatorView);
	}

	final void addShortcut(String nameToShow) {

		AddNewContactActivity.getPhotoMaxDimension(getActivity());

		//Load the image
		Bitmap imageBitmap = null;
		try {
			// The photo's bitmap is used when contactImage holds a BitmapDrawable. The letter
			// placeholder is not one, so the cast throws and the themed "contact_detail_shortcut"
			// drawable is used, which must itself be a BitmapDrawable.
			imageBitmap = ((BitmapDrawable) contactImage.getDrawable()).getBitmap();
		} catch (Exception e) {
			Drawable drawable = themeHelper.getDrawable2("contact_detail_shortcut", themeResources);

			imageBitmap = ((BitmapDrawable)drawable).getBitmap();
		}

		// Setup the phonebook intent with this contact selected
		Intent i = new Intent(getActivity().getApplicationContext(), ContactDetailActivity.class);
		i.setAction(Intent.ACTION_MAIN);
		i.setData(contactUri);
		i.putExtra("backlabel", "Back");

		// Set up the container intent
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, nameToShow);
		if(imageBitmap != null) {
			// A bitmap wider or taller than 256 pixels is scaled to exactly 256 by 256, so a
			// 512x384 photo loses its aspect ratio. Smaller bitmaps are not sent at all; the
			// packaged shortcut resource is used as the icon instead.
			if(imageBitmap.getWidth() > 256 || imageBitmap.getHeight() > 256) {
				// We need to scale down the icon to at or below 256
				ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
				Bitmap scaled = Bitmap.createScaledBitmap(imageBitmap, 256, 256, true);
				scaled.compress(Bitmap.CompressFormat.JPEG, 100, bytestream);
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaled);
			} else {
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getActivity().getApplicationContext(), R.drawable.contact_detail_shortcut));
			}
		}
		// The launcher's install-shortcut broadcast is sent through the application context, and a
		// toast confirms with the given name.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		getActivity().getApplicationContext().sendBroadcast(intent);
		Toast.makeText(getActivity(), "\"" + nameToShow + "\" Shortcut is added to home screen.",Toast.LENGTH_SHORT).show();
	}

	final void removeShortcut(String nameToShow) {
		// Rebuilds the same target intent and name addShortcut used, since the launcher's
		// uninstall broadcast finds the shortcut by both.
		Intent shortcutIntent = new Intent(getActivity().getApplicationContext(), ContactDetailActivity.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.setData(contactUri);
		shortcutIntent.putExtra("backlabel", "Back");
		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, nameToShow);
		addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		getActivity().getApplicationContext().sendBroadcast(addIntent);
	}

	private void setupButtonListeners() {
		// The item array follows displayNumbers order. Only called when phoneNumbers is non-empty.
		CharSequence[] dialogItem = displayNumbers.toArray(new CharSequence[displayNumbers.size()]);
		NumberPickerListener listener = new NumberPickerListener(this, dialogItem);
		// With several numbers all four buttons share one picker listener that offers the numbers;
		// with a single number each button gets its own app-specific listener.
		if(phoneNumbers.size() > 1) {
			whatsappCallButton.setOnClickListener(listener);
			skypeButton.setOnClickListener(listener);
			hikeButton.setOnClickListener(listener);
			viberButton.setOnClickListener(listener);
		} else {
			whatsappCallButton.setOnClickListener(new ContactDetailWhatsappCallListener(this));
			skypeButton.setOnClickListener(new SkypeMessageListener(this));
			hikeButton.setOnClickListener(new HikeMessageListener(this));
			viberButton.setOnClickListener(new ViberMessageListener(this));
		}
	}

}
