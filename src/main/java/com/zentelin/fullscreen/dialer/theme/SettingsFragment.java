/*
 * Builds and runs a themed settings screen inside a support-library fragment. onCreateView
 * inflates the layout, adds and loads a banner ad, and creates a ThemeResources helper and its
 * Resources. It reads eleven boolean flags from the private "settings" preferences, writes most of
 * them back, themes every label, heading and divider, and attaches a listener object to each
 * toggle and row, handing each one this fragment. onResume recolors the missed-call labels based
 * on notification-listener access. Teardown runs from onDestroy through releaseViews and then
 * clearTexts, which clear images, backgrounds and texts, null the view fields, clear the theme
 * cache and destroy the banner.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.Set;

public class SettingsFragment extends Fragment {

	/**
	 * Opened in onCreateView from the app-private "settings" file. Every flag below is read from
	 * it, and most are written back to it, under keys such as "offonfullscreenid" and "hideallid".
	 */
	SharedPreferences settingsPrefs;

	/**
	 * These initial values match the defaults passed to getBoolean in onCreateView: every toggle
	 * is true except callRecordOn and hideAllIdOn (false, as DialpadFragment's first-run defaults
	 * store it). Keep both places in step, or the field values seen before
	 * onCreateView will differ from a fresh install's stored values.
	 */
	boolean fullScreenIdOn = true;
	boolean outgoingOn = true;
	boolean incomingOn = true;
	boolean callReceivedOn = true;
	boolean keypadSoundOn = true;
	boolean hideAllIdOn = false;
	boolean hideIdOn = true;
	boolean blockIdOn = true;
	boolean quickToolOn = true;
	boolean callRecordOn = false;
	boolean displayByLastNameOn = true;
	String storeUrl = "";
	/**
	 * Created in onCreateView from the host activity and used for every themed drawable, string
	 * and color lookup. releaseViews clears its cache and sets it to null, after which any themed
	 * lookup in this class throws a NullPointerException.
	 */
	ThemeResources themeManager;
	/**
	 * The Resources returned by themeManager.getThemeResources(). Every getDrawable2, getString2
	 * and getColor2 call pairs a key name with this object. It is set and cleared together with
	 * themeManager.
	 */
	Resources resources;
	/**
	 * Built in onCreateView and loaded inside the layout's banner_wrapper frame. It is destroyed
	 * only at the very end of clearTexts.
	 */
	BannerAdView bannerAdView;
	/**
	 * This label and missedCallSubText are the only texts whose color changes after creation, both
	 * in bindTextViews and again in each onResume.
	 */
	TextView missedCallManageText;
	TextView buyProAdText;
	TextView dualSimText;
	TextView displayContactText;
	TextView speedDialSetupText;
	TextView speedDialAppsText;
	TextView homeShortcutText;
	TextView groupShortcutText;
	TextView effectText;
	TextView privacyText;
	TextView keypadSoundText;
	TextView blockIdText;
	TextView hideCallerIdServiceText;
	TextView hideCallerIdText;
	TextView childLockText;
	TextView outScreenBetaText;
	TextView incomingBetaText;
	TextView callReceiveText;
	TextView screenDelayText;
	TextView fullScreenIdText;
	TextView autoReplyText;
	TextView aboutText;
	TextView blockIdSubtext;
	TextView hideCallerIdServiceSubtext;
	TextView hideCallerIdSubtext;
	TextView childLockSubtext;
	TextView outScreenBetaSubtext;
	TextView incomingBetaSubtext;
	TextView callReceiveSubtext;
	TextView screenDelaySubtext;
	TextView autoReplySubtext;
	TextView othersText;
	TextView betaFeatureText;
	TextView betaFeatureOptionalText;
	TextView readmeText;
	TextView settingText;
	TextView generalText;
	AdRequest adRequest;
	AdRequest adRequestSecondary;
	TextView missedCallSubText;
	TextView moreAppText;
	TextView fullScreenIdSubtext;
	/**
	 * Toggle images: each shows the themed "button_on" or "button_off" drawable, chosen in
	 * onCreateView from its matching flag field, and each image is cleared in releaseViews.
	 */
	ImageView touchSoundButton;
	ImageView hideAllIdButton;
	ImageView hideIdButton;
	ImageView blockIdButton;
	ImageView fullScreenIdButton;
	ImageView recordButton;
	LinearLayout spareLayout;
	LinearLayout speedDialLayout, notificationLayout, screenDelayLayout, simManagementLayout, childLockLayout,
			effectLayout, appDialLayout;
	LinearLayout shortcutIconLayout, shortcutGroupLayout, placeholderLayout, themeLayout, aboutLayout,
			facebookSyncLayout, sendSmsLayout, readmeLayout, rateUsLayout, extraLayout, csvLogExportLayout,
			exportVcfLayout;
	LinearLayout businessDialerLayout;
	TextView rateUsText;
	TextView realCallerIdText;
	TextView realCallerIdSubtext;
	TextView themeText;
	TextView facebookSyncText;
	LinearLayout moreAppLayout;
	LinearLayout buyProLayout;
	TextView quickBubbleText;
	TextView quickBubbleSubtext;
	TextView callRecordingText;
	TextView callRecordingSubtext;
	TextView csvLogExportText;
	TextView exportVcfText;
	TextView businessDialerText;
	TextView businessDialerSubtext;
	ImageView incomingCallButton;
	ImageView offOnIncomingButton;
	ImageView callReceivedButton;
	ImageView quickBubbleButton;
	ImageView displayContactsButton;

	/**
	 * Divider views found by id and painted with "divider_color" in bindTextViews. There are 41:
	 * view1 to view35 plus the six suffixed ids. clearTexts removes each background and nulls each
	 * field.
	 */
	View divider16_1, divider30_1, divider30_2, divider17_1, divider17_2, divider30_3;
	View divider1, divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9, divider10,
			divider11, divider12, divider13, divider14, divider15, divider16, divider17, divider18, divider19,
			divider20, divider21, divider22, divider23, divider24, divider25, divider26, divider27, divider28,
			divider29, divider30, divider31, divider32, divider33, divider34, divider35;

	/**
	 * Public no-argument constructor, which the fragment framework needs in order to re-create the
	 * fragment by reflection. No state passes through it.
	 */
	public SettingsFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Hides the host's first-start hint (image and text), records in AppFlags that the settings
	 * tab is showing, applies the themed tab backgrounds, then shows an interstitial. Every failure
	 * is swallowed, and any exception skips the remaining steps, including the interstitial.
	 */
	void setupIcons() {
		try {
			// The cast throws ClassCastException under any other activity type, and getActivity()
			// returns null when the fragment is detached. Both cases land in the empty catch
			// below, and no later step runs.
			final Starting_Activity activity = (Starting_Activity) getActivity();
			// Clearing the animation before hiding detaches any animation still set on the hint
			// image.
			activity.hintImage.setAnimation(null);
			activity.hintImage.setVisibility(View.GONE);
			activity.hintOverlay.setVisibility(View.GONE);
			// These static AppFlags fields are set before the tab backgrounds, so they still
			// change even if a drawable lookup below throws.
			AppFlags.refreshFavorites = true;
			AppFlags.pickingFavorite = false;
			// Each tab gets its themed drawable by key name. These lookups need themeManager and
			// resources from onCreateView. Before the view is built, the NullPointerException
			// thrown here is swallowed, and the interstitial is skipped.
			activity.keypadTab.setBackground(themeManager.getDrawable2("keypad", resources));
			activity.recentsTab.setBackground(themeManager.getDrawable2("recentcalls",resources));
			activity.favoritesTab.setBackground(themeManager.getDrawable2("favorites", resources));
			activity.contactsTab.setBackground(themeManager.getDrawable2("contacts", resources));
			activity.voicemailTab.setBackground(themeManager.getDrawable2("voicemail_s", resources));
			// Last step, so the interstitial appears only after every tab background has been set.
			showInterstitial();
		} catch (Exception e) {
		}
	}

	/**
	 * Asks the ad SDK to display an interstitial over the host activity; the fragment keeps no
	 * reference to the ad.
	 */
	void showInterstitial() {
		InterstitialAd.display(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the finished view is returned at the end for the framework to
		// attach.
		View view = inflater.inflate(R.layout.voicemail, null);
		// The banner is created in code and added to the banner_wrapper frame, and only then asked
		// to load.
		bannerAdView = new BannerAdView(getActivity());
		FrameLayout wrapper = (FrameLayout) view.findViewById(R.id.banner_wrapper);
		wrapper.addView(bannerAdView);
		bannerAdView.load();
		// themeManager and resources must be set before bindTextViews and every getDrawable2 call
		// below, because each themed lookup reads both.
		themeManager = new ThemeResources(getActivity());
		resources = themeManager.getThemeResources();
		
		// MODE_PRIVATE keeps the file to this app.
		settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

		// Each flag falls back to the default given here when its key is absent. A fresh install
		// therefore reads hideallid and callRecord as false and the other nine keys as true.
		fullScreenIdOn = settingsPrefs.getBoolean("offonfullscreenid", true);
		outgoingOn = settingsPrefs.getBoolean("offonoutgoing", true);
		incomingOn = settingsPrefs.getBoolean("offonincoming", true);
		callReceivedOn = settingsPrefs.getBoolean("offoncallreceived", true);
		hideAllIdOn = settingsPrefs.getBoolean("hideallid", false);
		hideIdOn = settingsPrefs.getBoolean("hideid", true);
		blockIdOn = settingsPrefs.getBoolean("blockid", true);
		quickToolOn = settingsPrefs.getBoolean("quickTool", true);
		keypadSoundOn = settingsPrefs.getBoolean("keypadsound", true);
		displayByLastNameOn = settingsPrefs.getBoolean("display_by_lastname", true);
		callRecordOn = settingsPrefs.getBoolean("callRecord", false);

		// The values just read are written back to the same keys, so after this runs each key in
		// the batch holds an explicit value instead of relying on a default.
		SharedPreferences.Editor edit = settingsPrefs.edit();

		edit.putBoolean("offonfullscreenid", fullScreenIdOn);
		edit.putBoolean("offonoutgoing", outgoingOn);
		edit.putBoolean("offonincoming", incomingOn);
		edit.putBoolean("offoncallreceived", callReceivedOn);
		edit.putBoolean("hideallid", hideAllIdOn);
		edit.putBoolean("keypadsound", keypadSoundOn);
		edit.putBoolean("display_by_lastname", displayByLastNameOn);
		edit.putBoolean("quickTool", quickToolOn);
		edit.putBoolean("callRecord", callRecordOn);
		// real_id_service is forced to false on every onCreateView, whatever it held before.
		edit.putBoolean("real_id_service", false);

		// commit writes synchronously before returning, unlike apply, so the stored values exist
		// before any listener below is attached. Its boolean result is ignored.
		edit.commit();
		// Needs themeManager and resources already set. It also looks up all 41 dividers, and an
		// id missing from the layout throws out of onCreateView.
		bindTextViews(view);

		rateUsLayout = (LinearLayout) view.findViewById(R.id.rateus);
		// Like every listener built in this method, RateUsClick receives this fragment as its only
		// argument.
		rateUsLayout.setOnClickListener(new RateUsClick(this));


		moreAppLayout = (LinearLayout) view.findViewById(R.id.moreapp);
		moreAppLayout.setOnClickListener(new MoreAppsListener(this));

		buyProLayout = (LinearLayout) view.findViewById(R.id.buypro);
		buyProLayout.setOnClickListener(new BuyProListener(this));


		notificationLayout = (LinearLayout) view.findViewById(R.id.notification);
		// Below API 18 (Jelly Bean MR2) the notification row is hidden and gets no listener.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			notificationLayout.setOnClickListener(new NotificationSettingsListener(this));
		} else {
			notificationLayout.setVisibility(View.GONE);
		}

		sendSmsLayout = (LinearLayout) view.findViewById(R.id.SetSMS_btn_sendSMS);
		sendSmsLayout.setOnClickListener(new SmsListener(this));


		readmeLayout = (LinearLayout) view.findViewById(R.id.readme);
		readmeLayout.setOnClickListener(new ReadmeListener(this));

		// These four buttons and the next three are looked up before the toggle blocks that set
		// their images. hideIdButton, quickBubbleButton, recordButton and blockIdButton are looked
		// up just before their own blocks.
		fullScreenIdButton = (ImageView) view.findViewById(R.id.fullscreenidbtn);
		incomingCallButton = (ImageView) view.findViewById(R.id.cb_incoming_call);
		offOnIncomingButton = (ImageView) view.findViewById(R.id.offonbtn);
		callReceivedButton = (ImageView) view.findViewById(R.id.callreceivedbtn);

		hideAllIdButton = (ImageView) view.findViewById(R.id.hideallidbtn);
		touchSoundButton = (ImageView) view.findViewById(R.id.touchsoundbtn);
		displayContactsButton = (ImageView) view.findViewById(R.id.display_contacts_by_btn);


		
		// Each toggle block follows one pattern: pick the themed "button_on" or "button_off"
		// drawable from the flag, then attach a listener that receives this fragment. Example:
		// with offonfullscreenid stored as false, fullScreenIdOn is false and the button shows
		// "button_off".
		if (fullScreenIdOn) {
			fullScreenIdButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			fullScreenIdOn = true;
		} else {
			fullScreenIdButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			fullScreenIdOn = false;
		}
		fullScreenIdButton.setOnClickListener(new FullscreenIdToggleListener(this));
		
		if (displayByLastNameOn) {
			displayContactsButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			displayByLastNameOn = true;
		} else {
             displayContactsButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			displayByLastNameOn = false;
		}
		displayContactsButton.setOnClickListener(new DisplayByLastnameToggleListener(this));

		// outgoingOn, from the "offonoutgoing" key, drives incomingCallButton (id
		// cb_incoming_call) and OutgoingToggleListener. incomingOn in the next block drives
		// offOnIncomingButton.
		if (outgoingOn) {
			incomingCallButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			outgoingOn = true;
		} else {
			incomingCallButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			outgoingOn = false;
		}
		incomingCallButton.setOnClickListener(new OutgoingToggleListener(this));
		
		if (incomingOn) {
			offOnIncomingButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			incomingOn = true;
		} else {
			offOnIncomingButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			incomingOn = false;
		}
		offOnIncomingButton.setOnClickListener(new IncomingToggleListener(this));

		if (callReceivedOn) {
			callReceivedButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			callReceivedOn = true;
		} else {
			callReceivedButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			callReceivedOn = false;
		}
		callReceivedButton.setOnClickListener(new CallReceivedToggleListener(this));

		// This toggle first sets the bundled drawable resource, and the themed drawable set right
		// after replaces it, so the themed image is what shows.
		hideIdButton = (ImageView) view.findViewById(R.id.hideidbutton);
		if (hideIdOn) {
			hideIdButton.setImageResource(R.drawable.button_on);
			hideIdButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			hideIdOn = true;
		} else {
			hideIdButton.setImageResource(R.drawable.button_off);
			hideIdButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			hideIdOn = false;
		}
		hideIdButton.setOnClickListener(new HideIdToggleListener(this));

		quickBubbleButton = (ImageView) view.findViewById(R.id.quick_bubble_btn);
		if (quickToolOn) {
			quickBubbleButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			quickToolOn = true;

		} else {
			quickBubbleButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			quickToolOn = false;
		}
		quickBubbleButton.setOnClickListener(new QuickToolToggleListener(this));

		recordButton = (ImageView) view.findViewById(R.id.record_btn);
		// callRecordOn defaults to false, so on a fresh install this button shows "button_off".
		if (callRecordOn) {
			recordButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			callRecordOn = true;
		} else {
			recordButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			callRecordOn = false;
		}
		recordButton.setOnClickListener(new CallRecordToggleListener(this));

		// set on off for blocked id
		blockIdButton = (ImageView) view.findViewById(R.id.blockidbutoon);
		if (blockIdOn) {
			blockIdButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			blockIdOn = true;

		} else {
			blockIdButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			blockIdOn = false;

		}

		blockIdButton.setOnClickListener(new BlockIdToggleListener(this));

		// Hide all Id setting
		if (hideAllIdOn) {
			hideAllIdButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			hideAllIdOn = true;
		} else {
			hideAllIdButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			hideAllIdOn = false;
		}

		hideAllIdButton.setOnClickListener(new HideAllIdToggleListener(this));

		// touch Sound setting
		if (keypadSoundOn) {
			touchSoundButton.setImageDrawable(themeManager.getDrawable2("button_on", resources));
			keypadSoundOn = true;
		} else {
			touchSoundButton.setImageDrawable(themeManager.getDrawable2("button_off", resources));
			keypadSoundOn = false;
		}

		touchSoundButton.setOnClickListener(new KeypadSoundToggleListener(this));

		// speed dial
		speedDialLayout = (LinearLayout) view.findViewById(R.id.speedial);
		// From here on only rows are wired. Unlike the toggles, none of them has its look set from
		// a stored flag.
		speedDialLayout.setOnClickListener(new OpenSpeedDialListener(this));

		screenDelayLayout = (LinearLayout) view.findViewById(R.id.screendelay);
		screenDelayLayout.setOnClickListener(new OpenScreenDelayListener(this));

		childLockLayout = (LinearLayout) view.findViewById(R.id.childlock);
		childLockLayout.setOnClickListener(new LockDetailListener(this));

		themeLayout = (LinearLayout) view.findViewById(R.id.theme);
		themeLayout.setOnClickListener(new NoOpClickListener(this));

		simManagementLayout = (LinearLayout) view.findViewById(R.id.simmanagement);
		simManagementLayout.setOnClickListener(new DualSimSetupListener(this));

		
		effectLayout = (LinearLayout) view.findViewById(R.id.effect);
		effectLayout.setOnClickListener(new TransitionEffectListener(this));

		
		appDialLayout = (LinearLayout) view.findViewById(R.id.appdial);
		appDialLayout.setOnClickListener(new SpeedDialForAppsListener(this));

		shortcutIconLayout = (LinearLayout) view.findViewById(R.id.shortcut_icon);
		shortcutIconLayout.setOnClickListener(new IconCreateListener(this));

		shortcutGroupLayout = (LinearLayout) view.findViewById(R.id.shortcut_icon_group);
		shortcutGroupLayout.setOnClickListener(new IconCreateGroupListener(this));
		
	
		aboutLayout = (LinearLayout) view.findViewById(R.id.about_option);
		aboutLayout.setOnClickListener(new AboutListener(this));

		facebookSyncLayout = (LinearLayout) view.findViewById(R.id.facebook_sync);
		facebookSyncLayout.setOnClickListener(new FacebookLoginListener(this));

		csvLogExportLayout = (LinearLayout) view.findViewById(R.id.csv_log_export);
		csvLogExportLayout.setOnClickListener(new CreateCallHistoryCsvListener(this));

		exportVcfLayout = (LinearLayout) view.findViewById(R.id.export_vcf);
		exportVcfLayout.setOnClickListener(new CreateContactVcfListener(this));
		
		businessDialerLayout = (LinearLayout) view.findViewById(R.id.businessDialer_layout);
		businessDialerLayout.setOnClickListener(new BusinessDialerListener(this));
		
		// The returned view holds every field assigned above. releaseViews and clearTexts
		// dereference these fields without null checks, inside try blocks.
		return view;
	}

	/**
	 * Binds every label, subtext and section heading by id, then themes them in a fixed order:
	 * heading backgrounds, texts, text colors, then dividers. Each lookup comes before its first
	 * use. Nothing here catches, so any failure ends onCreateView. Colors come from the keys
	 * "option_heading", "field_text_color", "hint_color_setting", "option_color" and
	 * "title_color".
	 */
	private void bindTextViews(View view) {
		missedCallManageText = (TextView) view.findViewById(R.id.missed_call_manage_text);
		missedCallSubText = (TextView) view.findViewById(R.id.missed_call_sub_text);
		buyProAdText = (TextView) view.findViewById(R.id.buy_pro_ad);
		dualSimText = (TextView) view.findViewById(R.id.dual_sim_text);
		displayContactText = (TextView) view.findViewById(R.id.display_contact_text);
		speedDialSetupText = (TextView) view.findViewById(R.id.speed_dial_setup_text);
		speedDialAppsText = (TextView) view.findViewById(R.id.speen_dial_apps_text);
		homeShortcutText = (TextView) view.findViewById(R.id.home_shortcut_text);
		groupShortcutText = (TextView) view.findViewById(R.id.group_shortcut_text);
		effectText = (TextView) view.findViewById(R.id.effect_text);
		keypadSoundText = (TextView) view.findViewById(R.id.keypad_sound_text);
		blockIdText = (TextView) view.findViewById(R.id.block_id_text);
		hideCallerIdServiceText = (TextView) view.findViewById(R.id.hide_caller_id_service_text);
		hideCallerIdText = (TextView) view.findViewById(R.id.hide_caller_id_text);
		childLockText = (TextView) view.findViewById(R.id.child_lock_text);
		outScreenBetaText = (TextView) view.findViewById(R.id.out_screen_beta_text);
		incomingBetaText = (TextView) view.findViewById(R.id.incoming_beta_text);
		callReceiveText = (TextView) view.findViewById(R.id.call_receive_text);
		screenDelayText = (TextView) view.findViewById(R.id.screen_delay_text);
		fullScreenIdText = (TextView) view.findViewById(R.id.full_screen_id_text);
		autoReplyText = (TextView) view.findViewById(R.id.auto_reply_text);
		readmeText = (TextView) view.findViewById(R.id.readme_text);
		rateUsText = (TextView) view.findViewById(R.id.rateus_text);
		moreAppText = (TextView) view.findViewById(R.id.more_app_text);
		realCallerIdText = (TextView) view.findViewById(R.id.real_caller_id_text);
		aboutText = (TextView) view.findViewById(R.id.about_textview);
		facebookSyncText = (TextView) view.findViewById(R.id.facebook_sync_text);
		quickBubbleText = (TextView) view.findViewById(R.id.quick_bubble_text);
		callRecordingText = (TextView) view.findViewById(R.id.call_recording_text);
		blockIdSubtext = (TextView) view.findViewById(R.id.block_id_subtext);
		hideCallerIdServiceSubtext = (TextView) view.findViewById(R.id.hide_caller_id_service_subtext);
		hideCallerIdSubtext = (TextView) view.findViewById(R.id.hide_caller_id_subtext);
		childLockSubtext = (TextView) view.findViewById(R.id.child_lock_subtext);
		outScreenBetaSubtext = (TextView) view.findViewById(R.id.out_screen_beta_subtext);
		incomingBetaSubtext = (TextView) view.findViewById(R.id.incoming_beta_subtext);
		callReceiveSubtext = (TextView) view.findViewById(R.id.call_receive_subtext);
		screenDelaySubtext = (TextView) view.findViewById(R.id.screen_delay_subtext);
		fullScreenIdSubtext = (TextView) view.findViewById(R.id.full_screen_id_subtext);
		autoReplySubtext = (TextView) view.findViewById(R.id.auto_reply_subtext);
		realCallerIdSubtext = (TextView) view.findViewById(R.id.real_caller_id_subtext);


		themeText = (TextView) view.findViewById(R.id.theme_text);
		quickBubbleSubtext = (TextView) view.findViewById(R.id.quick_bubble_subtext);
		callRecordingSubtext = (TextView) view.findViewById(R.id.call_recording_subtext);
		csvLogExportText = (TextView) view.findViewById(R.id.csv_log_export_text);
		exportVcfText = (TextView) view.findViewById(R.id.export_vcf_text);
		businessDialerText = (TextView) view.findViewById(R.id.businessDialerText);
		businessDialerSubtext = (TextView) view.findViewById(R.id.businessDialerSubtext);
		
		othersText = (TextView) view.findViewById(R.id.others_text);
		betaFeatureText = (TextView) view.findViewById(R.id.beta_feature_text);
		betaFeatureOptionalText = (TextView) view.findViewById(R.id.beta_feature_optional_text);
		privacyText = (TextView) view.findViewById(R.id.privacy_text);
		generalText = (TextView) view.findViewById(R.id.general_text);
		// extraLayout is a LinearLayout, bound here with the headings because it gets the same
		// "option_heading" background as they do.
		extraLayout = (LinearLayout) view.findViewById(R.id.extra_layout);
		settingText = (TextView) view.findViewById(R.id.setting_text);
		
		//colors
		othersText.setBackgroundColor(themeManager.getColor2("option_heading", resources));
		betaFeatureText.setBackgroundColor(themeManager.getColor2("option_heading", resources));
		betaFeatureOptionalText.setBackgroundColor(themeManager.getColor2("option_heading", resources));
		privacyText.setBackgroundColor(themeManager.getColor2("option_heading", resources));
		generalText.setBackgroundColor(themeManager.getColor2("option_heading", resources));
		extraLayout.setBackgroundColor(themeManager.getColor2("option_heading", resources));

		// set text
		buyProAdText.setText(themeManager.getString2("buypro", resources));
		// On API 23 and up the missed-call row uses the "_m" strings and starts red. onResume
		// switches it to the field color once this app holds notification-listener access. Below
		// 23 it gets the field color, and onResume leaves it alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			missedCallManageText.setText(themeManager.getString2("notionoff_m", resources));
			missedCallSubText.setText(themeManager.getString2("noti_subtext_m", resources));
			missedCallManageText.setTextColor(Color.RED);
			missedCallSubText.setTextColor(Color.RED);
		} else {
			missedCallManageText.setText(themeManager.getString2("notionoff", resources));
			missedCallSubText.setText(themeManager.getString2("noti_subtext", resources));
			missedCallManageText.setTextColor(themeManager.getColor2("field_text_color",resources));
			missedCallSubText.setTextColor(themeManager.getColor2("field_text_color",resources));
		}
		dualSimText.setText(themeManager.getString2("simmanagement",resources));
		speedDialSetupText.setText(themeManager.getString2("speeddial",resources));
		effectText.setText(themeManager.getString2("effect_string",resources));
		keypadSoundText.setText(themeManager.getString2("touchsound",resources));
		blockIdText.setText(themeManager.getString2("onoffblockid",resources));
		blockIdSubtext.setText(themeManager.getString2("block_subtext",resources));
		hideCallerIdServiceText.setText(themeManager.getString2("onoffhideid",resources));
		hideCallerIdServiceSubtext.setText(themeManager.getString2("hide_service_subtext",resources));
		hideCallerIdText.setText(themeManager.getString2("onoffhideallid",resources));
		hideCallerIdSubtext.setText(themeManager.getString2("hide_all_subtext",resources));
		childLockText.setText(themeManager.getString2("childlockonoff",resources));
		childLockSubtext.setText(themeManager.getString2("outgoinglock",resources));
		outScreenBetaText.setText(themeManager.getString2("onoffoutgoing",resources));
		outScreenBetaSubtext.setText(themeManager.getString2("outgoing_subtext_",resources));
		incomingBetaText.setText(themeManager.getString2("onoffincoming",resources));
		// The outgoing, incoming and call-received subtexts all read the same "outgoing_subtext_"
		// key, so all three show the same text.
		incomingBetaSubtext.setText(themeManager.getString2("outgoing_subtext_",resources));
		callReceiveText.setText(themeManager.getString2("onoffcallreceived",resources));
		callReceiveSubtext.setText(themeManager.getString2("outgoing_subtext_",resources));

		screenDelayText.setText(themeManager.getString2("screendelay",resources));
		screenDelaySubtext.setText(themeManager.getString2("delay_subtext",resources));

		fullScreenIdText.setText(themeManager.getString2("onofffullscreenid",resources));
		
		fullScreenIdSubtext.setText(themeManager.getString2("full_screen_photo_id_subtext",resources));
		autoReplySubtext.setText(themeManager.getString2("auto_reply_subtext",resources));
		
		readmeText.setText(themeManager.getString2("readme",resources));
		
		//other
		settingText.setText(themeManager.getString2("setting_text",resources));
		
		generalText.setText(themeManager.getString2("general_option_setting", resources));
		displayContactText.setText(themeManager.getString2("display_contact_by_text",resources));
		speedDialAppsText.setText(themeManager.getString2("speed_dial_app_text",resources));
		homeShortcutText.setText(themeManager.getString2("homescreen_shortcut_text",resources));
		groupShortcutText.setText(themeManager.getString2("group_shortcut_text",resources));
		privacyText.setText(themeManager.getString2("privacy_option_setting",resources));
		betaFeatureText.setText(themeManager.getString2("beta_feature_text",resources));
		betaFeatureOptionalText.setText(themeManager.getString2("beta_feature_option_text",resources));
		autoReplyText.setText(themeManager.getString2("auto_reply_text",resources));
		othersText.setText(themeManager.getString2("others_option_text",resources));
		rateUsText.setText(themeManager.getString2("rate_us_text",resources));
		moreAppText.setText(themeManager.getString2("more_app_text",resources));
		realCallerIdText.setText(themeManager.getString2("real_caller_id_text",resources));
		realCallerIdSubtext.setText(themeManager.getString2("real_caller_id_subtext",resources));
		themeText.setText(themeManager.getString2("theme_text",resources));
		aboutText.setText(themeManager.getString2("about_us",resources));
		facebookSyncText.setText(themeManager.getString2("fb_sync_login",resources));
		quickBubbleText.setText(themeManager.getString2("quick_tool_text",resources));
		quickBubbleSubtext.setText(themeManager.getString2("quick_tool_subtext",resources));
		callRecordingSubtext.setText(themeManager.getString2("call_record_subtext",resources));
		callRecordingText.setText(themeManager.getString2("call_record_text",resources));
		csvLogExportText.setText(themeManager.getString2("export_csv",resources));
		exportVcfText.setText(themeManager.getString2("export_vcf",resources));
		businessDialerText.setText(themeManager.getString2("business_dialer_text", resources));
		businessDialerSubtext.setText(themeManager.getString2("business_dialer_subtext", resources));
		
		
		
		// Primary labels use "field_text_color". betaFeatureOptionalText is colored here too,
		// while the other headings get "option_color" further down.
		buyProAdText.setTextColor(themeManager.getColor2("field_text_color", resources));
		dualSimText.setTextColor(themeManager.getColor2("field_text_color", resources));
		displayContactText.setTextColor(themeManager.getColor2("field_text_color", resources));
		speedDialSetupText.setTextColor(themeManager.getColor2("field_text_color", resources));
		speedDialAppsText.setTextColor(themeManager.getColor2("field_text_color", resources));
		homeShortcutText.setTextColor(themeManager.getColor2("field_text_color", resources));
		groupShortcutText.setTextColor(themeManager.getColor2("field_text_color", resources));
		effectText.setTextColor(themeManager.getColor2("field_text_color", resources));
		
		keypadSoundText.setTextColor(themeManager.getColor2("field_text_color", resources));
		blockIdText.setTextColor(themeManager.getColor2("field_text_color", resources));
		hideCallerIdServiceText.setTextColor(themeManager.getColor2("field_text_color", resources));
		hideCallerIdText.setTextColor(themeManager.getColor2("field_text_color", resources));
		childLockText.setTextColor(themeManager.getColor2("field_text_color", resources));
		betaFeatureOptionalText.setTextColor(themeManager.getColor2("field_text_color", resources));
		outScreenBetaText.setTextColor(themeManager.getColor2("field_text_color", resources));
		incomingBetaText.setTextColor(themeManager.getColor2("field_text_color", resources));
		
		callReceiveText.setTextColor(themeManager.getColor2("field_text_color", resources));
		screenDelayText.setTextColor(themeManager.getColor2("field_text_color", resources));
		fullScreenIdText.setTextColor(themeManager.getColor2("field_text_color", resources));
		autoReplyText.setTextColor(themeManager.getColor2("field_text_color", resources));
		readmeText.setTextColor(themeManager.getColor2("field_text_color", resources));
		rateUsText.setTextColor(themeManager.getColor2("field_text_color", resources));
		moreAppText.setTextColor(themeManager.getColor2("field_text_color", resources));
		realCallerIdText.setTextColor(themeManager.getColor2("field_text_color", resources));
		themeText.setTextColor(themeManager.getColor2("field_text_color", resources));
		aboutText.setTextColor(themeManager.getColor2("field_text_color", resources));
		facebookSyncText.setTextColor(themeManager.getColor2("field_text_color", resources));
		quickBubbleText.setTextColor(themeManager.getColor2("field_text_color", resources));
		callRecordingText.setTextColor(themeManager.getColor2("field_text_color", resources));
		csvLogExportText.setTextColor(themeManager.getColor2("field_text_color", resources));
		exportVcfText.setTextColor(themeManager.getColor2("field_text_color", resources));
		businessDialerText.setTextColor(themeManager.getColor2("field_text_color", resources));
		
		
		// These fourteen subtexts use "hint_color_setting"; the missed-call subtext was colored
		// separately above.
		blockIdSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		hideCallerIdServiceSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		hideCallerIdSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		childLockSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		outScreenBetaSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		incomingBetaSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		callReceiveSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		screenDelaySubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		fullScreenIdSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		autoReplySubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		realCallerIdSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		quickBubbleSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		callRecordingSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));
		businessDialerSubtext.setTextColor(themeManager.getColor2("hint_color_setting", resources));

		
		// Section headings get "option_color" and the screen title gets "title_color". These text
		// colors sit on top of the heading backgrounds set at the start of this method.
		othersText.setTextColor(themeManager.getColor2("option_color", resources));
		betaFeatureText.setTextColor(themeManager.getColor2("option_color", resources));
		privacyText.setTextColor(themeManager.getColor2("option_color", resources));
		generalText.setTextColor(themeManager.getColor2("option_color", resources));
		settingText.setTextColor(themeManager.getColor2("title_color", resources));

		
		//divider
		divider1 = setDividerColor(view, divider1, R.id.view1);
		// The second argument of each call is overwritten by the lookup inside setDividerColor, so
		// only the returned view reaches the field.
		divider2 = setDividerColor(view, divider2, R.id.view2);
		divider3 = setDividerColor(view, divider3, R.id.view3);
		divider4 = setDividerColor(view, divider4, R.id.view4);
		divider5 = setDividerColor(view, divider5, R.id.view5);
		divider6 = setDividerColor(view, divider6, R.id.view6);
		divider7 = setDividerColor(view, divider7, R.id.view7);
		divider8 = setDividerColor(view, divider8, R.id.view8);
		divider9 = setDividerColor(view, divider9, R.id.view9);
		divider10 = setDividerColor(view, divider10, R.id.view10);
		divider11 = setDividerColor(view, divider11, R.id.view11);
		divider12 = setDividerColor(view, divider12, R.id.view12);
		divider13 = setDividerColor(view, divider13, R.id.view13);
		divider14 = setDividerColor(view, divider14, R.id.view14);
		divider15 = setDividerColor(view, divider15, R.id.view15);
		divider16 = setDividerColor(view, divider16, R.id.view16);
		divider17 = setDividerColor(view, divider17, R.id.view17);
		divider18 = setDividerColor(view, divider18, R.id.view18);
		divider19 = setDividerColor(view, divider19, R.id.view19);
		divider20 = setDividerColor(view, divider20, R.id.view20);
		divider21 = setDividerColor(view, divider21, R.id.view21);
		divider22 = setDividerColor(view, divider22, R.id.view22);
		divider23 = setDividerColor(view, divider23, R.id.view23);
		divider24 = setDividerColor(view, divider24, R.id.view24);
		divider25 = setDividerColor(view, divider25, R.id.view25);
		divider26 = setDividerColor(view, divider26, R.id.view26);
		divider27 = setDividerColor(view, divider27, R.id.view27);
		divider28 = setDividerColor(view, divider28, R.id.view28);
		divider29 = setDividerColor(view, divider29, R.id.view29);
		divider30 = setDividerColor(view, divider30, R.id.view30);
		divider31 = setDividerColor(view, divider31, R.id.view31);
		divider32 = setDividerColor(view, divider32, R.id.view32);
		divider33 = setDividerColor(view, divider33, R.id.view33);
		divider34 = setDividerColor(view, divider34, R.id.view34);
		divider35 = setDividerColor(view, divider35, R.id.view35);
		divider16_1 = setDividerColor(view, divider16_1, R.id.view16_1);
		divider30_1 = setDividerColor(view, divider30_1, R.id.view30_1);
		divider30_2 = setDividerColor(view, divider30_2, R.id.view30_2);
		divider17_1 = setDividerColor(view, divider17_1, R.id.view17_1);
		divider17_2 = setDividerColor(view, divider17_2, R.id.view17_2);
		divider30_3 = setDividerColor(view, divider30_3, R.id.view30_3);
	}
	
	/**
	 * Finds the view with the given id under rootView and paints its background with the theme's
	 * "divider_color", and returns it for the caller's field. findViewById returns null for an id
	 * not in the layout, and the next line then throws.
	 */
	public View setDividerColor(View rootView, View divider, int id){
		divider = rootView.findViewById(id);
		divider.setBackgroundColor(themeManager.getColor2("divider_color", resources));
		return divider;
	}
	final void prepareSettings() {
	}

	final void refreshSettings() {
	}


	/**
	 * Returns true only when an active network exists and is connected or connecting, available
	 * and connected. A null active network gives false. The last two checks query
	 * getActiveNetworkInfo again instead of reusing activeNetwork. getActivity() must be non-null,
	 * or the first line throws.
	 */
	public boolean isNetworkConnected() {
		final ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
			return true;
		else
			return false;
	}

	/**
	 * Re-checks notification-listener access on every resume, so the missed-call labels follow a
	 * change made in system settings while the screen was hidden. Only API 23 and up is handled.
	 * Any exception is swallowed, such as a null label or a null themeManager after releaseViews.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// getEnabledListenerPackages returns the package names that hold
				// notification-listener access. The app counts as enabled when its own package
				// name is in that set.
				Set<String> notificationAccess = NotificationManagerCompat.getEnabledListenerPackages(getActivity()
						.getApplicationContext());
				if (notificationAccess.contains(getActivity().getApplication().getPackageName())) {
					missedCallManageText.setTextColor(themeManager.getColor2("field_text_color",resources));
					missedCallSubText.setTextColor(themeManager.getColor2("field_text_color",resources));
				} else {
					missedCallManageText.setTextColor(Color.RED);
					missedCallSubText.setTextColor(Color.RED);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * While the fragment is being removed, a remove transaction for it is committed again.
	 * commitAllowingStateLoss does not throw when the activity state has already been saved, which
	 * can be the case by onStop. Any failure, such as getActivity() returning null, is only
	 * logged.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (isRemoving()) {
			try {
				FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.remove(this).commitAllowingStateLoss();
			} catch (Exception e) {
				Log.d("_!onDestroyView dialpad", " = " + e.getMessage());
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Views are released here rather than in onDestroyView, so the view fields still point at
	 * their views between those two callbacks. releaseViews runs before the superclass call.
	 */
	@Override
	public void onDestroy() {
		releaseViews();
		super.onDestroy();
	}

	/**
	 * Clears images and backgrounds, runs clearTexts, nulls the row layouts and five of the
	 * buttons, then clears and drops the theme helper. Everything sits in one try, so the first
	 * null field throws, is logged, and skips every later step, clearCache included. Calling it a
	 * second time therefore stops at the first line.
	 */
	public void releaseViews() {
		try {
			// setImageBitmap(null) and setImageDrawable(null) both leave the ImageView with no
			// image.
			incomingCallButton.setImageBitmap(null);
			offOnIncomingButton.setImageBitmap(null);
			callReceivedButton.setImageBitmap(null);
			displayContactsButton.setImageDrawable(null);
			recordButton.setImageDrawable(null);
			adRequest = null;
			adRequestSecondary = null;
			touchSoundButton.setImageBitmap(null);
			hideAllIdButton.setImageBitmap(null);
			hideIdButton.setImageBitmap(null);
			blockIdButton.setImageBitmap(null);
			quickBubbleButton.setImageBitmap(null);
			fullScreenIdButton.setImageBitmap(null);
			speedDialLayout.setBackground(null);
			screenDelayLayout.setBackground(null);
			simManagementLayout.setBackground(null);
			childLockLayout.setBackground(null);
			effectLayout.setBackground(null);
			appDialLayout.setBackground(null);
			shortcutIconLayout.setBackground(null);
			shortcutGroupLayout.setBackground(null);
			notificationLayout.setBackground(null);

			themeLayout.setBackground(null);
			aboutLayout.setBackground(null);
			facebookSyncLayout.setBackground(null);
			sendSmsLayout.setBackground(null);
			readmeLayout.setBackground(null);
			rateUsLayout.setBackground(null);
			moreAppLayout.setBackground(null);
			csvLogExportLayout.setBackground(null);
			exportVcfLayout.setBackground(null);
			extraLayout.setBackground(null);
			businessDialerLayout.setBackground(null);
			buyProLayout.setBackground(null);

		// clearTexts catches its own failures, so an error inside it does not stop the nulling
		// that follows here.
		clearTexts();

		
			spareLayout = null;
			speedDialLayout = null;
			notificationLayout = null;
			screenDelayLayout = null;
			simManagementLayout = null;
			childLockLayout = null;
			effectLayout = null;
			appDialLayout = null;
			shortcutIconLayout = null;
			shortcutGroupLayout = null;
			placeholderLayout = null;
			themeLayout = null;
			aboutLayout = null;
			facebookSyncLayout = null;
			sendSmsLayout = null;
			readmeLayout = null;
			rateUsLayout = null;
			extraLayout = null;
			csvLogExportLayout = null;
			exportVcfLayout = null;
			moreAppLayout = null;
			buyProLayout = null;
			businessDialerLayout = null;

			// clearCache runs before the reference is dropped. After this, themeManager and
			// resources are null, and any later themed lookup throws.
			themeManager.clearCache();
			themeManager = null;
			resources = null;

			quickBubbleButton = null;
			blockIdButton = null;
			hideIdButton = null;
			hideAllIdButton = null;
			touchSoundButton = null;
		} catch (Exception e) {
			Log.d("_!Error setting", " = " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears label texts, removes each divider background and nulls its field, nulls the label
	 * fields, then destroys the banner. One try with an empty catch covers all of it, so the first
	 * null field ends the method silently and skips bannerAdView.destroy. A second call throws on
	 * dualSimText at once and changes nothing.
	 */
	void clearTexts(){
		try {
// set text
			dualSimText.setText(null);
			speedDialSetupText.setText(null);
			effectText.setText(null);
			keypadSoundText.setText(null);
			blockIdText.setText(null);
			blockIdSubtext.setText(null);
			hideCallerIdServiceText.setText(null);
			hideCallerIdServiceSubtext.setText(null);
			hideCallerIdText.setText(null);
			hideCallerIdSubtext.setText(null);
			childLockText.setText(null);
			childLockSubtext.setText(null);
			outScreenBetaText.setText(null);
			outScreenBetaSubtext.setText(null);
			incomingBetaText.setText(null);
			incomingBetaSubtext.setText(null);
			callReceiveText.setText(null);
			callReceiveSubtext.setText(null);
			screenDelayText.setText(null);
			screenDelaySubtext.setText(null);
			fullScreenIdText.setText(null);
			fullScreenIdSubtext.setText(null);
			autoReplySubtext.setText(null);
			readmeText.setText(null);
			
			//other
			settingText.setText(null);
			
			generalText.setText(null);
			displayContactText.setText(null);
			speedDialAppsText.setText(null);
			homeShortcutText.setText(null);
			groupShortcutText.setText(null);
			privacyText.setText(null);
			betaFeatureText.setText(null);
			betaFeatureOptionalText.setText(null);
			autoReplyText.setText(null);
			othersText.setText(null);
			rateUsText.setText(null);
			moreAppText.setText(null);
			realCallerIdText.setText(null);
			realCallerIdSubtext.setText(null);
			themeText.setText(null);
			aboutText.setText(null);
			facebookSyncText.setText(null);
			quickBubbleText.setText(null);
			quickBubbleSubtext.setText(null);
			callRecordingSubtext.setText(null);
			csvLogExportText.setText(null);
			exportVcfText.setText(null);
			callRecordingText.setText(null);
			businessDialerText.setText(null);
			businessDialerSubtext.setText(null);
			
			
			

		
		divider1.setBackground(null);
		divider1 =null;
		divider2.setBackground(null);
		divider2 =null;
		divider3.setBackground(null);
		divider3 =null;
		divider4.setBackground(null);
		divider4 =null;
		divider5.setBackground(null);
		divider5 =null;
		divider6.setBackground(null);
		divider6 =null;
		divider7.setBackground(null);
		divider7 =null;
		divider8.setBackground(null);
		divider8 =null;
		divider9.setBackground(null);
		divider9 =null;
		divider10.setBackground(null);
		divider10 =null;
		divider11.setBackground(null);
		divider11 =null;		
		divider12.setBackground(null);
		divider12 =null;		
		divider13.setBackground(null);
		divider13 =null;		
		divider14.setBackground(null);
		divider14 =null;
		divider15.setBackground(null);
		divider15 =null;
		divider16.setBackground(null);
		divider16 =null;
		divider17.setBackground(null);
		divider17 =null;
		divider18.setBackground(null);
		divider18 =null;
		divider19.setBackground(null);
		divider19 =null;
		divider20.setBackground(null);
		divider20 =null;
		divider21.setBackground(null);
		divider21 =null;
		divider22.setBackground(null);
		divider22=null;
		divider23.setBackground(null);
		divider23 =null;
		divider24.setBackground(null);
		divider24 =null;
		divider25.setBackground(null);
		divider25 =null;
		divider26.setBackground(null);
		divider26 =null;
		divider27.setBackground(null);
		divider27 =null;
		divider28.setBackground(null);
		divider28 =null;
		divider29.setBackground(null);
		divider29 =null;
		divider30.setBackground(null);
		divider30 =null;
		divider31.setBackground(null);
		divider31=null;
		divider32.setBackground(null);
		divider32 =null;
		divider33.setBackground(null);
		divider33 =null;
		divider34.setBackground(null);
		divider34 =null;		
		divider35.setBackground(null);
		divider35 =null;
		divider16_1.setBackground(null);
		divider16_1 =null;
		divider30_1.setBackground(null);
		divider30_1 =null;
		divider30_2.setBackground(null);
		divider30_2=null;
		divider17_1.setBackground(null);
		divider17_1 =null;
		divider17_2.setBackground(null);
		divider17_2 =null;
		divider30_3.setBackground(null);
		divider30_3 =null;
		
		
		dualSimText = null;
		speedDialSetupText = null;
		effectText = null;
		keypadSoundText = null;
		blockIdText = null;
		blockIdSubtext = null;
		hideCallerIdServiceText = null;
		hideCallerIdServiceSubtext = null;
		hideCallerIdText = null;
		hideCallerIdSubtext = null;
		childLockText = null;
		childLockSubtext = null;
		outScreenBetaText = null;
		outScreenBetaSubtext = null;
		incomingBetaText = null;
		incomingBetaSubtext = null;
		callReceiveText = null;
		callReceiveSubtext = null;
		screenDelayText = null;
		screenDelaySubtext = null;
		fullScreenIdText = null;
		fullScreenIdSubtext = null;
		autoReplySubtext = null;
		readmeText = null;
		settingText = null;
		generalText = null;
		displayContactText = null;
		speedDialAppsText = null;
		homeShortcutText = null;
		groupShortcutText = null;
		privacyText = null;
		betaFeatureText = null;
		betaFeatureOptionalText = null;
		autoReplyText = null;
		othersText = null;
		rateUsText = null;
		moreAppText = null;
		realCallerIdText = null;
		realCallerIdSubtext = null;
		themeText = null;
		aboutText = null;
		businessDialerText = null;
		businessDialerSubtext = null;
		facebookSyncText = null;
		quickBubbleText = null;
		quickBubbleSubtext = null;
		csvLogExportText = null;
		exportVcfText = null;
		callRecordingSubtext = null;
		callRecordingText = null;
		buyProAdText = null;
		// Reached only when every step above has succeeded. It is the only place the banner
		// created in onCreateView is destroyed.
		bannerAdView.destroy();
				
		
		}catch (Exception e) {
		}
	}
		
	/**
	 * Only forwards to Fragment.getContext(), which returns null while the fragment is not
	 * attached to a host.
	 */
	@Override
	public Context getContext() {
		return super.getContext();
	}
		
}
