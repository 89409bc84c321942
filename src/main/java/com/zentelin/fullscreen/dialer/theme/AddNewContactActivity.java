/*
 * Runs the themed screen for entering a new contact, pre-filling first name, last name and number
 * from the launching intent's extras. Colors, strings and drawables come from ThemeResources by
 * key name; a value read before an early step is used later, for example dividerColor by
 * applyDividerColor. Helper listener classes receive this activity and call back into its methods,
 * such as the group dialogs, insertGroup, launchCamera and pickImageFromGallery. A picked or
 * captured photo is written to tempPhotoFile, then sent to CropImage, and the cropped file is
 * decoded into photoBitmap and shown as a circle. onDestroy clears the theme cache, view
 * backgrounds, added rows and the banner ad.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Groups;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.InterstitialAd;
import com.zentelin.fullscreen.dialer.theme.cropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("InlinedApi")
public class AddNewContactActivity extends Activity implements
OnItemSelectedListener {

	/**
	 * Static and overwritten once per row of the groups cursor in onCreate, so after that loop it
	 * holds the id of the last group in title order, or keeps its earlier value when there are no
	 * groups.
	 */
	public static String groupId;
	EditText nameEditText, numberEditText, emailEditText, companyEditText, lastNameEditText, websiteEditText, notesEditText, jobTitleEditText, faxEditText;
	TextView  newContactTitle, cancelButton, dobField, takeNumberText, addNumberText,  addFieldText, emailLabel, dobLabel, saveToField;
	private TextView doneButton;
	TextView contactGroupText, ringtoneField;
	ImageView contactImageView, addNumberImage, addFieldImage;
	LinearLayout addNumberContainer, addNumberLayout, askNumberLayout, addedFieldsLayout, addFieldButtonLayout;
	View dividerView1, dividerView2, dividerView3, dividerView4, dividerView5, dividerView6, dividerView7, dividerView8, dividerView9, dividerView10, dividerView11, dividerView12, dividerView9_1, dividerView10_1;
	int addFieldIndex;
	PopupWindow popupWindow;
	Spinner groupSpinner;
	RelativeLayout mainContainer;
	Calendar calendar = Calendar.getInstance();
	/**
	 * Raw lists are used throughout, so elements go in and come out as Object and are cast at use,
	 * as in onItemSelected.
	 */
	ArrayList extraItems;
	ArrayList groupNames, groupIds;
	BannerAdView bannerAd;
	String selectedGroupId, websiteText, notesText, birthdayText, companyText, jobTitleText, faxText, fromCallLog;
	/**
	 * Decoded from tempPhotoFile when the crop result arrives; the view shows only a circular
	 * copy, and this field keeps the uncropped-to-circle square bitmap.
	 */
	public Bitmap photoBitmap;
	LinearLayout backgroundForField;
	AlertDialog imagePickerDialog;
	TextView accountSelector, notesField, websiteField, jobTitleField, faxField, setRingtoneField, groupsField;
	String[] accountNames;
	ThemeResources themePreferences;
	/**
	 * One shared file: each gallery pick or camera capture overwrites it, and cropImage passes its
	 * path to CropImage, so only one photo is in progress at a time.
	 */
	private File tempPhotoFile;
	Drawable backgroundDrawable;
	int backgroundColor, dividerColor;
	Resources appResources;
	/**
	 * These request codes are constant variables, which lets onActivityResult use them as switch
	 * case labels.
	 */
	public final int pickRequestCode = 1;
	public final int captureRequestCode = 2;
	public final int cropRequestCode = 3;
	private String intentNumber, intentName, intentLastName;
	/**
	 * Day/month/year, so the 5th of March 2020 formats as 05/03/2020.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	public final String logTag = "InsertARecord";
	/**
	 * groupIdList and groupNameList are filled in step from one cursor, so index i of each
	 * describes the same group and matches spinner position i.
	 */
	ArrayList groupIdList = new ArrayList();
	ArrayList groupNameList = new ArrayList();
	boolean dirty = false;
	String accountType = null;
	String accountName = null;
	int numberRowViewCount = -1;
	/**
	 * -999 is the "no value" mark this class also uses for backgroundColor and as the
	 * getGroupIdByTitle miss result.
	 */
	int contactGroupId = -999;
	int counter = 0;
	/**
	 * Handled in the second switch of onActivityResult, after the photo request codes.
	 */
	final int ringtoneRequestCode = 999;
	String ringtoneUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.addcontact);
		// Must be created before every theme lookup below; appResources is then passed back into
		// each getColor2, getString2 and getDrawable2 call.
		themePreferences = new ThemeResources(getBaseContext());
		appResources = themePreferences.getThemeResources();
		bannerAd = new BannerAdView(this);

		final FrameLayout bannerwrapper = (FrameLayout) findViewById(R.id.banner_wrapper);
		bannerwrapper.addView(bannerAd);
		bannerAd.load();

		accountSelector = (TextView) findViewById(R.id.select_ac);
		saveToField = (TextView) findViewById(R.id.save_to);

		final List<String> accountsList = new ArrayList<String>();
		// Only accounts of type com.google are listed here, unlike loadGoogleAccounts, which
		// filters all accounts itself.
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		for (Account account : accounts) {
			accountsList.add(account.name);
		}

		// "Phone" is appended last, so the list is never empty and get(0) below always exists;
		// with no Google accounts the selector starts on "Phone", otherwise on the first Google
		// account.
		accountsList.add("Phone");

		accountSelector.setText(accountsList.get(0));
		accountSelector.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		saveToField.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		AccountClickListener accountListener = new AccountClickListener(this, accountsList);
		accountSelector.setOnClickListener(accountListener);
		mainContainer = (RelativeLayout) findViewById(R.id.maincontainer);

		// true: themed drawable background, false: themed color, null: neither
		Boolean isBackgroundImage = themePreferences.hasResource("appbackground", appResources);
		// A null answer means the theme has no "appbackground" entry at all; in the color branch
		// backgroundDrawable stays at its field default of null.
		if(isBackgroundImage != null) {
			if(isBackgroundImage) {
				backgroundDrawable = themePreferences.getDrawable2("appbackground", appResources);
			} else {
				backgroundColor = themePreferences.getColor2("appbackground", appResources);
			}
		} else {
			backgroundDrawable = null;
			backgroundColor = -999;
		}

		// Precedence is drawable, then themed color, then the app's own color. Example: a theme
		// with only an "appbackground" color leaves backgroundDrawable null and backgroundColor
		// not -999, so the second branch runs.
		if(backgroundDrawable != null) {
			mainContainer.setBackground(backgroundDrawable);
		} else if(backgroundColor != -999) {
			mainContainer.setBackgroundColor(backgroundColor);
		} else {
			mainContainer.setBackgroundColor(getResources().getColor(R.color.appbackground));
		}

		// Read before the applyDividerColor calls because each of them paints its view with this
		// value.
		dividerColor = themePreferences.getColor2("divider_color", appResources);
		dividerView1 = applyDividerColor(dividerView1, R.id.view1);
		dividerView2 = applyDividerColor(dividerView2, R.id.view2);
		dividerView3 = applyDividerColor(dividerView3, R.id.view3);
		dividerView4 = applyDividerColor(dividerView4, R.id.view4);
		dividerView5 = applyDividerColor(dividerView5, R.id.view5);
		dividerView6 = applyDividerColor(dividerView6, R.id.view6);
		dividerView7 = applyDividerColor(dividerView7, R.id.view7);
		dividerView8 = applyDividerColor(dividerView8, R.id.view8);
		dividerView9 = applyDividerColor(dividerView9, R.id.view9);
		dividerView10 = applyDividerColor(dividerView10, R.id.view10);
		dividerView11 = applyDividerColor(dividerView11, R.id.view11);
		dividerView12 = applyDividerColor(dividerView12, R.id.view12);
		dividerView10_1 = applyDividerColor(dividerView10_1, R.id.view10_1);
		dividerView9_1 = applyDividerColor(dividerView9_1, R.id.view9_1);

		extraItems = new ArrayList();
		addNumberContainer = (LinearLayout) findViewById(R.id.addnewnumber_layout);
		askNumberLayout = (LinearLayout) findViewById(R.id.askfornumber);
		addNumberLayout = (LinearLayout) findViewById(R.id.addnewnumber);
		addNumberImage = (ImageView) findViewById(R.id.add_more_numbers_image);
		addFieldImage = (ImageView) findViewById(R.id.add_more_numbers_image2);
		// Both "add" images use the same themed drawable, set as background rather than image
		// source.
		addNumberImage.setBackground(themePreferences.getDrawable2("add", appResources));
		addFieldImage.setBackground(themePreferences.getDrawable2("add", appResources));
		AddNumberClickListener addNumberListener = new AddNumberClickListener(this);
		addNumberLayout.setOnClickListener(addNumberListener);
		takeNumberText = (TextView) findViewById(R.id.take_number);
		takeNumberText.setTextColor(themePreferences.getColor2("add_contact_field", appResources));

		AddContactPopupListener addContactPopupListener = new AddContactPopupListener(this);
		askNumberLayout.setOnClickListener(addContactPopupListener);

		addNumberText = (TextView) findViewById(R.id.add_more_numbers_text);
		addFieldText = (TextView) findViewById(R.id.add_more_numbers_text2);
		emailLabel = (TextView) findViewById(R.id.email_field);
		dobLabel = (TextView) findViewById(R.id.dob_field);
		addNumberText.setText(themePreferences.getString2("add_more_numbers", appResources));
		addFieldText.setText(themePreferences.getString2("add_more_fields", appResources));
		addNumberText.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		addFieldText.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		emailLabel.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		dobLabel.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		dobField = (TextView) findViewById(R.id.dob);
		dobField.setHint(themePreferences.getString2("dob_hint_text", appResources));
		dobField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		dobField.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		DobClickListener dobClickListener = new DobClickListener(this);
		dobField.setOnClickListener(dobClickListener);
		companyEditText = (EditText) findViewById(R.id.cmpny_nm);
		companyEditText.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		companyEditText.setTextColor(themePreferences.getColor2("add_contact_values", appResources));


		// Only builds the photo-source dialog and stores it in imagePickerDialog; it is not shown
		// here.
		buildImageDialog();

		addedFieldsLayout = (LinearLayout) findViewById(R.id.addedView);
		addFieldButtonLayout = (LinearLayout) findViewById(R.id.add_another_field);
		ViewGroup parentLayout = ((ViewGroup) addedFieldsLayout.getParent());
		// Position of the add-field button among the children of addedFieldsLayout's parent, or -1
		// if the button is not a child of that parent.
		addFieldIndex = parentLayout.indexOfChild(addFieldButtonLayout);
		LayoutInflater inflater = (LayoutInflater) getBaseContext()
		.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup's root layout params are not applied from a
		// container; the PopupWindow below sets the size instead.
		View popupView = inflater.inflate(R.layout.popup_for_add_contacts_field,
				null);

		// With MATCH_PARENT width and height the popup covers the screen. Being
		// focusable, it receives touches and the back key.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView fieldSelector = (TextView) popupView.findViewById(R.id.select_field);
		notesField = (TextView) popupView.findViewById(R.id.notes);
		websiteField = (TextView) popupView.findViewById(R.id.website);
		jobTitleField = (TextView) popupView.findViewById(R.id.job);
		faxField = (TextView) popupView.findViewById(R.id.fax);
		setRingtoneField = (TextView) popupView.findViewById(R.id.set_ringtone);
		groupsField = (TextView) popupView.findViewById(R.id.groups);
		backgroundForField = (LinearLayout) popupView.findViewById(R.id.background_for_field);

		notesField.setText(themePreferences.getString2("note_field", appResources));
		websiteField.setText(themePreferences.getString2("website_field", appResources));
		jobTitleField.setText(themePreferences.getString2("job_title_field", appResources));
		faxField.setText(themePreferences.getString2("fax_field", appResources));
		setRingtoneField.setText(themePreferences.getString2("ringtone_field", appResources));
		groupsField.setText(themePreferences.getString2("group_field", appResources));
		notesField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		websiteField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		jobTitleField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		faxField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		setRingtoneField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		groupsField.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		fieldSelector.setTextColor(themePreferences.getColor2("common_text_title", appResources));
		backgroundForField.setBackground(themePreferences.getDrawable2("backgroung_for_popup", appResources));
		// The listener gets the inflated popup view so it can reach the field entries looked up
		// above.
		addFieldButtonLayout.setOnClickListener(new AddFieldClickListener(this, popupView));
		newContactTitle = (TextView) findViewById(R.id.new_Contact_text);
		newContactTitle.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		newContactTitle.setText(themePreferences.getString2("new_contact_text", appResources));
		cancelButton = (TextView) findViewById(R.id.AddContact_btn_Cancel);
		cancelButton.setText(themePreferences.getString2("cancel_text", appResources));
		cancelButton.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		cancelButton.setOnClickListener(new CancelClickListener(this));

		// Each extra is null when absent; the blocks below then set an empty string instead of
		// leaving whatever the layout provided.
		intentNumber = getIntent().getStringExtra("number");
		intentName = getIntent().getStringExtra("name");
		intentLastName = getIntent().getStringExtra("name1");

		lastNameEditText = (EditText) findViewById(R.id.last_name);
		lastNameEditText.setHint(themePreferences.getString2("lastname_hine_text", appResources));
		lastNameEditText.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		lastNameEditText.setTextColor(themePreferences.getColor2("add_contact_values", appResources));

		if (intentLastName != null) {
			lastNameEditText.setText(intentLastName);
		} else {
			lastNameEditText.setText("");
		}

		nameEditText = (EditText) findViewById(R.id.name);
		nameEditText.setHint(themePreferences.getString2("name_hint_text", appResources));
		nameEditText.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		nameEditText.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		// Asks for the keyboard on the name field and also sets the window's soft-input state to
		// visible, so it appears when the window gains focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		if (intentName != null) {
			nameEditText.setText(intentName);
		} else {
			nameEditText.setText("");
		}

		numberEditText = (EditText) findViewById(R.id.number);
		numberEditText.setHint(themePreferences.getString2("contact_number_hint_text", appResources));
		numberEditText.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		numberEditText.setTextColor(themePreferences.getColor2("add_contact_values", appResources));

		if (intentNumber != null) {
			numberEditText.setText(intentNumber);
		} else {
			numberEditText.setText("");
		}

		emailEditText = (EditText) findViewById(R.id.email);
		emailEditText.setHint(themePreferences.getString2("email_hint_text", appResources));
		emailEditText.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		emailEditText.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		groupSpinner = (Spinner) findViewById(R.id.group);
		groupSpinner.setOnItemSelectedListener(this);
		// Groups are sorted by title, and the spinner shows names in exactly this order, which
		// keeps positions aligned with groupIdList.
		String[] groupProjection = new String[] { Groups._ID, Groups.TITLE };
		Uri groupsUri = Groups.CONTENT_URI; 
		Cursor groupCursor = getContentResolver().query(groupsUri, groupProjection, null,
				null, Groups.TITLE);

		while (groupCursor.moveToNext()) {
			groupId = groupCursor.getString(groupCursor.getColumnIndex(Groups._ID));
			String title = groupCursor.getString(groupCursor.getColumnIndex(Groups.TITLE));
			groupIdList.add(groupId);
			groupNameList.add(title);
		}

		groupCursor.close();
		// The adapter wraps groupNameList itself, so spinner position n maps to groupIdList.get(n)
		// in onItemSelected.
		ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_selectable_list_item, groupNameList);

		groupSpinner.setAdapter(adp);

		doneButton = (TextView) findViewById(R.id.buttonInsert);
		doneButton.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		doneButton.setText(themePreferences.getString2("done_text", appResources));

		contactImageView = (ImageView) findViewById(R.id.addcontimg);
		contactImageView.setBackground(themePreferences.getDrawable2("addphoto", appResources));
		contactImageView.setOnClickListener(new AddContactDialogListener(this));

		// The temp photo goes to external storage when it is mounted, and otherwise to the app's
		// files directory. launchCamera repeats the same check to choose its output target.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		// The done button is wired last, after every field it may read has been looked up and
		// filled.
		doneButton.setOnClickListener(new SaveContactClickListener(this));
	}

	void showGroupDialog(TextView groupTextField) {
		// Both lists are rebuilt on every call, so the dialog reflects groups created since the
		// last time it was shown.
		groupNames = new ArrayList();
		groupIds = new ArrayList();

		final Cursor cur = getContentResolver().query(ContactsContract.Groups.CONTENT_URI, new String[] { Groups._ID, Groups.TITLE }, null, null, null);

		while(cur.moveToNext()){
			// Groups with an empty title are skipped; names and ids are added together so their
			// indexes stay paired.
			if (!cur.getString(1).equals("")) {
				groupNames.add(cur.getString(1));
				groupIds.add(cur.getString(0));
			}
		}

		// A final "Create Group" entry with id "999" is always appended after the real groups, so
		// it is the last item index.
		groupNames.add("Create Group");
		groupIds.add("999");		

		CharSequence[] cs = (CharSequence[]) groupNames.toArray(new CharSequence[groupNames.size()]);

		final AlertDialog.Builder builder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert);

		builder.setTitle(" Select Group ");
		builder.setItems(cs, new NewContactGroupPickListener(this, groupTextField));

		// The window is resized to wrap its content and centered after builder.show() has created
		// it.
		AlertDialog dialog = builder.show();
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * Adds an extra-number or extra-field row to the container: the value view, an "X" with the
	 * remover, then the separator below the row.
	 */
	void addRemovableRow(LinearLayout container, LinearLayout row, TextView valueView, View separator, View.OnClickListener remover) {
		// Value row layout: width 0 with weight 1 lets the value view take all width the "X" does
		// not use.
		valueView.setTextColor(themePreferences.getColor2("add_contact_values", appResources));
		valueView.setHintTextColor(themePreferences.getColor2("add_contact_hint", appResources));
		row.addView(valueView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		separator.setBackgroundColor(dividerColor);
		TextView remove = new TextView(this);
		remove.setText("X");
		remove.setTextColor(themePreferences.getColor2("add_contact_field", appResources));
		// The caller supplies the remover, so this method does not decide which views a click on
		// "X" takes away.
		remove.setOnClickListener(remover);
		row.addView(remove);
		container.addView(row);
		// The separator is full width and 1 pixel high, added after the row so it sits below it.
		container.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	/**
	 * Colors the view found by viewId and returns it, for the divider field that onDestroy clears.
	 */
	public View applyDividerColor(View theView, int viewId) {
		// The incoming view argument is replaced by the lookup, so the caller's value only matters
		// through the returned view it stores.
		theView = findViewById(viewId);
		theView.setBackgroundColor(dividerColor);
		return theView;
	}

	public void insertGroup(TextView groupTextField, CharSequence[] groupNamesList, int selectedName) {

		// At most one insert is added; if the chosen entry starts with neither prefix, an empty
		// batch is applied.
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		// A "Phone" entry creates a group with null account type and name; the title is taken from
		// the text field, not from the list.
		if(groupNamesList[selectedName].toString().startsWith("Phone")) {
			operations.add(ContentProviderOperation
					.newInsert(Groups.CONTENT_URI)
					.withValue(Groups.TITLE, groupTextField.getText().toString())
					.withValue(Groups.GROUP_VISIBLE, true)
					.withValue(Groups.ACCOUNT_TYPE, null)
					.withValue(Groups.ACCOUNT_NAME, null)
					.build());

		} else if(groupNamesList[selectedName].toString().startsWith("(Google)")) {
			// the account name follows the "(Google) " prefix
			operations.add(ContentProviderOperation
					.newInsert(Groups.CONTENT_URI)
					.withValue(Groups.TITLE, groupTextField.getText().toString())
					.withValue(Groups.GROUP_VISIBLE, true)
					.withValue(Groups.ACCOUNT_TYPE, "com.google")
					.withValue(Groups.ACCOUNT_NAME, groupNamesList[selectedName].toString().substring(9))
					.build());

		}

		// Any failure of the batch is printed and dropped; the caller is not told whether the
		// group was created.
		try {
			getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadGoogleAccounts() {
		AccountManager am = AccountManager.get(this);
		Account[] ac = am.getAccounts();
		// Sized to all accounts, but Google names are packed from index 0; with three accounts of
		// which two are Google, the array ends as [name1, name2, null].
		accountNames = new String[ac.length];

		if ( ac.length > 0 ) {
			String acstr = "";
			int i2 = 0;
			for ( int i = 0; i < ac.length; i++ ) {
				if ( ac[i].type.toString().equals("com.google") ) {
					acstr += ac[i] + "\n";
					accountNames[i2] = ac[i].name.toString();
					i2++;
				}
			}
		}
	}

	/**
	 * Always returns true; the group is only created later, if at all, by GroupNameDialogListener
	 * when "Ok" is pressed.
	 */
	public boolean showNewGroupDialog(TextView groupTextField, CharSequence[] groupNamesList, int selectedName) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Enter Group Name");

		final EditText input = new EditText(this);
		input.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		alert.setView(input);

		// The listener receives the input box together with the original list and selected index,
		// which insertGroup needs to pick the account.
		alert.setPositiveButton("Ok", new GroupNameDialogListener(this, input, groupTextField, groupNamesList, selectedName));

		alert.setNegativeButton("Cancel", new CancelDialogListener(this));
		alert.show();

		return true;
	}

	final void showInterstitialAd() {
		InterstitialAd.display(this);
	}

	private void buildImageDialog() {
		// The order of these two options fixes the item index DialogChoiceListener receives: 0 for
		// camera, 1 for gallery.
		final String[] options = new String[]{"Capture from camera", "Select from gallery"};

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
		alertBuilder.setTitle("Select Image");
		alertBuilder.setItems(options, new DialogChoiceListener(this));
		imagePickerDialog = alertBuilder.create();
	}

	final void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			// Matches the storage choice made for tempPhotoFile in onCreate, so the camera writes
			// where cropImage will later read.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(tempPhotoFile) : InternalStorageContentProvider.CONTENT_URI);

			intent.putExtra("return-data", true);
			// If no camera activity exists, ActivityNotFoundException is caught and nothing else
			// happens.
			startActivityForResult(intent, captureRequestCode);
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		} catch (ActivityNotFoundException e) {
		}
	}

	final void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The chosen image's Uri comes back to onActivityResult under pickRequestCode, which
		// copies it into tempPhotoFile.
		startActivityForResult(intent, pickRequestCode);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}

	private void cropImage() {
		Intent intent = new Intent(this, CropImage.class);
		// Crop input is always tempPhotoFile; both output sides use the same maximum dimension
		// with a 1:1 aspect, giving a square result.
		intent.putExtra("image-path", tempPhotoFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", getPhotoMaxDimension(this));
		intent.putExtra("outputY", getPhotoMaxDimension(this));
		startActivityForResult(intent, cropRequestCode);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}

	@TargetApi(14)
	public static int getPhotoMaxDimension(Context context) {
		int photoDimension;

		// On API 14 and up the contacts provider's display-photo maximum is used; below that a
		// fixed 96 is returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Cursor cursor = context.getContentResolver().query(
					ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
					new String[] { ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM }, null, null, null);

			try {
				cursor.moveToFirst();
				photoDimension = cursor.getInt(0);
			} finally {
				cursor.close();
			}
		} else {
			photoDimension = 96;
		}

		return photoDimension;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is handled for cancelled or failed results, and super.onActivityResult is only
		// reached for RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case pickRequestCode:
				try {
					// Both streams are closed by the try-with-resources before cropping starts, so
					// CropImage reads a complete file; cropping runs only if the copy succeeded.
					try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
						copyStream(inputStream, fileOutputStream);
					}
					cropImage();
				} catch (Exception e) {
					Log.e(logTag, "Error while creating temp file", e);
				}

				break;

			case captureRequestCode:
				// The camera has already written to the EXTRA_OUTPUT target, so the result data is
				// not read here.
				cropImage();
				break;

			case cropRequestCode:
				String photoPath = data.getStringExtra("image-path");

				// A missing "image-path" extra ends handling, including the ringtone switch and
				// the super call.
				if (photoPath == null) {
					return;
				}

				// The photo is decoded from tempPhotoFile, not from the returned path.
				photoBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());

				Bitmap circularBitmap = new CircleBitmapTransformer().transform(photoBitmap);

			    // The image resource is cleared so only the circular bitmap, set as background, is
			    // visible.
			    contactImageView.setImageResource(android.R.color.transparent);
			    Drawable drawable = new BitmapDrawable(getResources(), circularBitmap);
			    contactImageView.setBackgroundDrawable(drawable);

				break;
			}

			// Second switch for the ringtone picker; its resultCode check repeats the outer one.
			switch (requestCode) {
			case ringtoneRequestCode:
				if (resultCode == RESULT_OK) {
					Uri rpath = data.getData();
					try {
						// A lookup failure leaves ringtoneUri at its previous value, and null is
						// stored when the scheme is neither content nor file.
						ringtoneUri = getRealPathFromUri(this, rpath);
					} catch (Exception e) {
					}
					// Expects a row tagged "ringtone" to have been added to addedFieldsLayout
					// before the picker was opened.
					ringtoneField = (TextView) addedFieldsLayout.findViewWithTag("ringtone");
					ringtoneField.setText(ringtoneUri);
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; 2500 bytes are written as 1024, 1024
		// and 452. Neither stream is closed here.
		byte[] buffer = new byte[1024];
		int bytesRead;

		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// Position indexes groupIdList because the spinner adapter was built from groupNameList in
		// the same order.
		selectedGroupId = (String) groupIdList.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView arg0) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so the exit animation replaces the default one for the finishing
		// activity.
		overridePendingTransition(R.anim.hold, R.anim.bottom_popup_dialog_exit);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception ends the cleanup at that step and is dropped, so later views keep their
		// backgrounds.
		try {
			     contactImageView.setImageBitmap(null);

			// Clean up variable
			themePreferences.clearCache();
			// No theme lookups may run after this point, because themePreferences is null.
			themePreferences = null;
			appResources = null;

			// Remove backgrounds
			dividerView1.setBackground(null);
			dividerView2.setBackground(null);
			dividerView3.setBackground(null);
			dividerView4.setBackground(null);
			dividerView5.setBackground(null);
			dividerView6.setBackground(null);
			dividerView7.setBackground(null);
			dividerView8.setBackground(null);
			dividerView9.setBackground(null);
			dividerView10.setBackground(null);
			dividerView11.setBackground(null);
			dividerView12.setBackground(null);
			dividerView10_1.setBackground(null);
			dividerView9_1.setBackground(null);
			mainContainer.setBackground(null);
			addNumberImage.setImageBitmap(null);
			addFieldImage.setImageBitmap(null);

			// Remove View Hierarchies
			addedFieldsLayout.removeAllViews();

			// Release Resources
			bannerAd.destroy();
			photoBitmap = null;
			if (groupSpinner != null)
			groupSpinner.setAdapter(null);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public String getRealPathFromUri(Context context, Uri contentUri) {
		// content: Uris are resolved through the media DATA column of the first row; any exception
		// yields null.
		if ("content".equalsIgnoreCase(contentUri.getScheme())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			try {
				Cursor cursor = context.getContentResolver().query(contentUri,  projection, null, null, null);
				try {
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst()) {
						return cursor.getString(column_index);
					}
				} finally {
					cursor.close();
				}
			} catch (Exception e) {
			}
		} else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
			// file: Uris already carry the filesystem path.
			return contentUri.getPath();
		}

		// Other schemes, and content queries with no rows, give null.
		return null;
	}

	/**
	 * Returns the id of the first group whose title matches exactly, or -999 (the "no group" mark
	 * SaveContactClickListener checks) when there is none.
	 */
	public long getGroupIdByTitle(String title) {
		// Matches on title with a bound argument; with two groups titled "Friends", the first row
		// the provider returns gives the id.
		final String where = String.format("%s = ?", Groups.TITLE);
		final String[] args = { title };
		final Uri groupsUri = Groups.CONTENT_URI;
		String[] projection = { Groups._ID };
		Cursor newGroup = getContentResolver().query(groupsUri, projection, where, args, null);
		try {
			if (newGroup.moveToFirst()) {
				return newGroup.getLong(0);
			}
		} finally {
			newGroup.close();
		}
		return -999;
	}

}
