/*
 * Runs the themed dialpad screen. It inflates the keypad, gives every key a drawable from
 * ThemeResources and attaches a separate listener object to each control; those listeners receive
 * this fragment and work directly on its package-private fields. Contact matches come from a
 * ContactsHelper, and this fragment is registered as its ResultListener. When a match is selected,
 * keys 4 to 9 become messenger shortcuts whose tags name an app; dialViaApp dispatches on that tag
 * and showKeypadButtons puts the digits back. onCreateView must bind the views before it wires
 * listeners or starts the contact source, and onDestroy unregisters the fragment and drops its
 * references.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.helper.ContactsHelper;
import com.zentelin.fullscreen.dialer.theme.helper.ResultListener;
import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;
import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

/**
 * Its fields have package access on purpose: the listener classes, the text watcher and the lookup
 * runnable all read and write them through the fragment reference they are given.
 */
public class DialpadFragment extends Fragment implements ResultListener {
    ThemeResources themeHelper;
    Resources resources;
    TextView numberText;
    TextView nameText;
    private ImageView callButton;
    private ImageView clearButton;
    ImageView addButton;
    private ImageView hashButton;
    private ImageView starButton;
    private LinearLayout numberContainer;
    private LinearLayout singleSimLayout;
    /**
     * Indexed by digit, so digitButtons[5] is key 5. Each tag is "empty" while the key dials a
     * digit, or an app name while it acts as a speed-dial shortcut.
     */
    ImageView[] digitButtons;
    String pendingNumber;
    /**
     * The search result now shown in the name and number fields. ContactCycleClickListener sets
     * it.
     */
    SearchContact selectedEntry;
    private Bitmap displayPhoto;
    SharedPreferences introPrefs;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Activity activity;
    ImageView t9TouchImage;
    TextView t9TouchText;
    Handler handler;
    Runnable callbackRunnable;
    PopupWindow introPopup;
    /**
     * Assigned in initContactSource and set to null in onDestroy.
     */
    ContactsHelper contactSource;
    /**
     * Holds the index of the entry shown last. ContactCycleClickListener sets it after each click.
     */
    int lastContactIndex = 0;
    /**
     * Lets the rate dialog be requested at most once for each instance of this fragment.
     */
    boolean rateDialogPending = true;
    boolean alwaysAskSim = true;
    boolean dualSimEnabled = true;
    boolean sim1Enabled = false;
    boolean sim2Enabled = false;
    String lastTag = null;
    /**
     * A single instance serves both the number container and the name text, so tapping either one
     * cycles through matches.
     */
    private View.OnClickListener numberClickListener = new ContactCycleClickListener(DialpadFragment.this);

    private View.OnLongClickListener keypadLongClickListener = new PreviousContactLongClickListener(DialpadFragment.this);

    private View.OnLongClickListener numberLongClickListener = new CopyNumberLongClickListener(DialpadFragment.this);

    /**
     * Index of the next search result to show. It wraps to 0 once it reaches the result count.
     */
    int contactIndex = 0;
    int actionButtonsShown = 0;
    SharedPreferences settingsPrefs;
    MediaPlayer keypadPlayer;
    /**
     * Assigned again from the "keypadsound" preference on every playKeypadSound call, so a
     * settings change takes effect on the next key press.
     */
    int typedDigitCount = 0;
    boolean keypadSoundEnabled = true;
    SharedPreferences callPrefs;
    LinearLayout appsLayout;
    SharedPreferences appPrefs;

    /**
     * When true, the next loadSpeedDials fades the shortcut icons in. showKeypadButtons sets it,
     * so the fade plays once each time the keypad is restored, not on every cycle click.
     */
    boolean animateSpeedDial = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is then attached by the fragment manager.
        final View view = inflater.inflate(R.layout.dialpade, null);
        settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // "test" marks that the default settings have already been written. Until it is true, the
        // block below writes them all once.
        boolean prefCreated = settingsPrefs.getBoolean("test", false);
        handler = new Handler();
        t9TouchImage = (ImageView) view.findViewById(R.id.touch_for_t9);
        t9TouchText = (TextView) view.findViewById(R.id.touch_for_t9_text);
        introPrefs = getActivity().getApplicationContext().getSharedPreferences("loadintro", Context.MODE_PRIVATE);
        actionButtonsShown = 0;

        if (!prefCreated) {
            SharedPreferences.Editor edit = settingsPrefs.edit();
            edit.putBoolean("offonfullscreenid", true);
            edit.putBoolean("offonoutgoing", true);
            edit.putBoolean("offonincoming", true);
            edit.putBoolean("offoncallreceived", true);
            edit.putBoolean("test", true);
            edit.putBoolean("keypadsound", true);
            edit.putBoolean("hideallid", false);
            edit.putBoolean("hideid", true);
            edit.putBoolean("blockid", true);
            edit.putBoolean("quickTool", true);
            // Incoming delay: 200 on API 23 and above, 500 below. Outgoing is always 600.
            int incomingDelay = Build.VERSION.SDK_INT >= 23 ? 200 : 500;
            edit.putInt("outgoingdelay", 600);
            edit.putInt("incomingdelay", incomingDelay);
            // commit writes synchronously, so the defaults are already present when
            // playKeypadSound and loadSpeedDials read settingsPrefs.
            edit.commit();
        }

        // The theme helper and its resources must exist before bindViews and setupListeners,
        // because both load drawables through them.
        themeHelper = new ThemeResources(getActivity());
        resources = themeHelper.getThemeResources();
        // Order matters here. bindViews fills the view fields that setupListeners and
        // hideActionButtons use. handleDialIntent needs numberText, callButton and handler, which
        // are set up before it.
        bindViews(view);
        setupListeners();
        hideActionButtons();
        initContactSource();
        handleDialIntent();
        appPrefs = getActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        boolean firstScreen = appPrefs.getBoolean("first_screen", true);
        // The rate dialog is considered only after the first screen has been passed
        // ("first_screen" is false), and then only once for each fragment instance.
        if (!firstScreen && rateDialogPending) {
            this.rateDialogPending = false;
            DisplayRateDialog();
        }
        return view;
    }

    /**
     * Hides the add and clear buttons without animation; hideActionButtonsAnimated does the same
     * with a fade-out.
     */
    protected void hideActionButtons() {
        this.addButton.setVisibility(View.INVISIBLE);
        this.clearButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Requires the host to be Starting_Activity, because the cast throws otherwise. It passes a
     * trigger count of 3 and a minimum of 2 install days, then counts this start as one access.
     */
    private void DisplayRateDialog() {
        RateAppDialog rateDialog = ((Starting_Activity) getActivity()).rateDialog
                .setMessage(getResources().getString(R.string.rate_message))
                .setTitle(getResources().getString(R.string.rate_title))
                .setShowNeutralButton(false)
                .setTriggerCount(3)
                .setMinimumInstallDays(2);
        rateDialog.recordAccess(rateDialog.triggerCount);
    }


    /**
     * A hook with no body. initContactSource calls it with the activity before it fetches the
     * helper.
     */
    public void attachContext(@SuppressWarnings("unused") Context applicationContext) {
    }

    protected void initContactSource() {
        attachContext(getActivity());
        contactSource = ContactsHelper.getInstance(getActivity().getApplicationContext());
        // With this set, onResultsLoaded is routed to this fragment. onDestroy clears it again.
        contactSource.setResultListener(this);
    }

    @Override
    public void onResultsLoaded() {
        // A reload answers the number already in the field again (none once onDestroy ran).
        if (numberText != null && numberText.length() > 0) {
            contactSource.search(numberText.getText().toString());
        }
    }

    @Override
    public void onResultsEmpty() {
    }


    /**
     * Gives every control its listener. Each listener object receives this fragment, so all of
     * them share the fragment's state.
     */
    private void setupListeners() {
        setPressedImage(this.clearButton, themeHelper.getDrawable2("d_clear_s", resources), themeHelper.getDrawable2("d_clear", resources));
        setPressedImage(this.callButton, themeHelper.getDrawable2("d_call_s", resources), themeHelper.getDrawable2("d_call", resources));
        this.addButton.setImageDrawable(themeHelper.getDrawable2("d_add", resources));
        // The text watcher also receives the fragment, so it can react to each change in the typed
        // number.
        numberText.addTextChangedListener(new DialerTextWatcher(DialpadFragment.this));
        // A single player is reused for every key sound. onDestroy releases it.
        if (keypadPlayer == null) {
            keypadPlayer = new MediaPlayer();
        }
        numberText.requestFocus();
        for (int i = 0; i < 10; i++) {
            String number = String.valueOf(i);
            // Each digit listener receives both the index and the digit as a string; for key 7
            // that is 7 and "7".
            digitButtons[i].setOnClickListener(new DigitClickListener(this, i, number));
        }
        for (int j = 0; j < 10; j++) {
            String number = String.valueOf(j);


            // Gives every digit a speed-dial long-press listener. Key 0's is replaced at the end
            // of this method.
            digitButtons[j].setOnLongClickListener(new SpeedDialSlotLongClickListener(DialpadFragment.this, number));
        }
        numberContainer.setOnClickListener(this.numberClickListener);
        nameText.setOnClickListener(this.numberClickListener);
        numberContainer.setOnLongClickListener(this.numberLongClickListener);
        nameText.setOnLongClickListener(this.numberLongClickListener);
        // A long press on the call button, which shows the match's photo, steps back through the
        // matches.
        callButton.setOnLongClickListener(this.keypadLongClickListener);
        digitButtons[0].setLongClickable(true);
        // A view holds only one long-click listener, so this replaces the speed-dial listener that
        // the loop gave key 0.
        digitButtons[0].setOnLongClickListener(new PlusKeyLongClickListener(DialpadFragment.this));
        clearButton.setOnClickListener(new BackspaceClickListener(DialpadFragment.this));
        clearButton.setOnLongClickListener(new ClearLongClickListener(DialpadFragment.this));

        callButton.setOnClickListener(new CallButtonListener(DialpadFragment.this));
        // The star and hash tags hold the symbol itself, while the digit keys' tags hold "empty"
        // or an app name.
        starButton.setTag("*");
        starButton.setOnClickListener(new StarKeyListener(DialpadFragment.this));
        hashButton.setTag("#");
        hashButton.setOnClickListener(new HashKeyListener(DialpadFragment.this));
        hashButton.setOnLongClickListener(new SpeedDialActivityLongClickListener(DialpadFragment.this));
        starButton.setOnLongClickListener(new SpeedDialAppsLongClickListener(DialpadFragment.this));
        this.addButton.setOnClickListener(new DialpadAddContactClickListener(DialpadFragment.this));
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * exist.
     */
    public DialpadFragment() {
    }

    /**
     * The tap intro is shown only while "tapintro" is unset or true. The flag is committed as
     * false right away, so it appears once.
     */
    final void showTapIntro() {
        Context context;
        if (this.introPrefs.getBoolean("tapintro", true)) {
            this.t9TouchImage.setVisibility(View.VISIBLE);
            this.t9TouchText.setVisibility(View.VISIBLE);
            context = getActivity().getApplicationContext();
            // Bounces the tap hint with the up_down_for_into animation until dismissIntros clears
            // it.
            this.t9TouchImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.up_down_for_into));
            SharedPreferences.Editor edit = this.introPrefs.edit();
            edit.putBoolean("tapintro", false);
            edit.commit();
        }
    }

    /**
     * Hides the tap hint and stops its animation. The app-icons popup is shown only after the tap
     * intro has already appeared ("tapintro" is false) while "popupintro" is still true. That flag
     * is then committed as false, so the popup appears once. This runs on every cycle click.
     */
    final void dismissIntros() {
        this.t9TouchImage.setVisibility(View.GONE);
        this.t9TouchText.setVisibility(View.GONE);
        this.t9TouchImage.setAnimation(null);
        if (this.introPrefs.getBoolean("popupintro", true) && !this.introPrefs.getBoolean("tapintro", true)) {
            showAppIconsPopup();
            SharedPreferences.Editor edit = this.introPrefs.edit();
            edit.putBoolean("popupintro", false);
            edit.commit();
        }
    }

    void showAppIconsPopup() {
        View inflate = ((LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.intro_layout_app_icons, null);
        // -1 is MATCH_PARENT for both width and height; the final true makes the popup focusable.
        this.introPopup = new PopupWindow(inflate, -1, -1, true);
        this.introPopup.setTouchable(true);
        this.introPopup.setFocusable(true);
        this.introPopup.setOutsideTouchable(true);
        this.introPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // Gravity 17 is Gravity.CENTER, so the popup is centred over the window.
        this.introPopup.showAtLocation(inflate, 17, 0, 0);
        ((LinearLayout) inflate.findViewById(R.id.window_popup)).setOnClickListener(new FingerHintDismissListener(DialpadFragment.this, inflate));
    }

    /**
     * app is a speed-dial key's tag. The keypad is restored first, and then the matching messenger
     * is opened with the typed number; for example, key 4 tagged "Whatsapp" calls
     * openWhatsappChat. "null", "empty" and any unknown name only restore the keypad.
     */
    final void dialViaApp(String app) {
        showKeypadButtons();
        switch (app) {
            case "Whatsapp":
                new MessengerLauncher(getActivity()).openWhatsappChat(numberText.getText().toString());
                break;
            case "Hike":
                new MessengerLauncher(getActivity()).openHikeChat(numberText.getText().toString());
                break;
            case "SMS":
                new MessengerLauncher(getActivity()).sendSms(numberText.getText().toString());
                break;
            case "Whatsapp Call":
                new MessengerLauncher(getActivity()).startWhatsappCall(numberText.getText().toString());
                break;
            case "Viber":
                new MessengerLauncher(getActivity()).openViber(numberText.getText().toString());
                break;
            case "Skype":
                new MessengerLauncher(getActivity()).openSkype(numberText.getText().toString());
                break;
            case "null":
                break;
        }
    }

    protected void animateAppsLayout() {
        appsLayout.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.up));
    }

    /**
     * Builds a two-state image. The pressed state is added first, because a StateListDrawable uses
     * the first state that matches, and the empty state set matches every state, so it must come
     * last.
     */
    private void setPressedImage(ImageView button, @SuppressWarnings("SameParameterValue") Drawable pressed, Drawable released) {
        StateListDrawable draw = new StateListDrawable();
        draw.addState(new int[]{android.R.attr.state_pressed}, pressed);
        draw.addState(new int[0], released);
        button.setImageDrawable(draw);
    }

    /**
     * Loads the fade-in only if the shared field is null. loadSpeedDials and fadeInCallButton also
     * replace this field, so the add and clear buttons may be given an animation object those
     * methods loaded.
     */
    final void showActionButtons() {
        this.addButton.setVisibility(View.VISIBLE);
        this.clearButton.setVisibility(View.VISIBLE);
        if (this.fadeInAnimation == null) {
            this.fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadein);
        }
        // fillAfter keeps the buttons in the animation's end state once it finishes.
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setRepeatCount(0);
        this.addButton.startAnimation(this.fadeInAnimation);
        this.clearButton.startAnimation(this.fadeInAnimation);
    }

    protected void hideActionButtonsAnimated() {
        this.addButton.setVisibility(View.INVISIBLE);
        this.clearButton.setVisibility(View.INVISIBLE);
        // Loads a new fade-out on every call, unlike showActionButtons.
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadeout);
        this.fadeOutAnimation.setRepeatCount(0);
        this.addButton.startAnimation(this.fadeOutAnimation);
        this.clearButton.startAnimation(this.fadeOutAnimation);
    }

    /**
     * Puts the themed call icon back, replacing any contact photo shown on the call button.
     */
    final void resetCallButton() {
        setPressedImage(this.callButton, themeHelper.getDrawable2("d_call_s", resources), themeHelper.getDrawable2("d_call", resources));
    }

    @SuppressWarnings("CatchMayIgnoreException")
    final void loadContactPhoto(String number) {
        try {
            this.displayPhoto = loadDisplayPhoto(Long.valueOf(Long.parseLong(lookupContactId(number))));
            this.callButton.setImageBitmap(this.displayPhoto);
            fadeInCallButton();
            // Drops the fragment's reference once the ImageView holds the bitmap.
            this.displayPhoto = null;
        } catch (FileNotFoundException e) {
            resetCallButton();
        } catch (IOException e2) {
            resetCallButton();
        }
    }

    String lookupContactId(String number) {
        int contactID;
        String contactNumber;
        // URL-encodes the number so characters such as + and # survive being placed in the lookup
        // URI path.
        contactNumber = Uri.encode(number);
        // a random id is returned when no contact matches the number
        contactID = (new Random()).nextInt();
        Cursor cur;
        // Runs a PhoneLookup filter query on the number, asking only for the display name and _id
        // columns.
        cur = getActivity().getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, contactNumber), new String[]{"display_name", "_id"}, null, null, null);
        // When several contacts match, the loop keeps the id from the last row.
        while (cur.moveToNext()) {
            contactID = cur.getInt(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
        }
        cur.close();
        // Returned as a string; loadContactPhoto parses it back with Long.parseLong.
        return "" + contactID;
    }

    private Bitmap loadDisplayPhoto(Long contactID) throws IOException {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
        // Asks the content resolver for the contact's DISPLAY_PHOTO sub-path.
        Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO));
        return new CircleBitmapTransformer().transform(bm);
    }

    final void fadeInCallButton() {
        // Loads a new fade-in into the shared field, so it replaces whatever showActionButtons or
        // loadSpeedDials stored there.
        this.fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadein);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setRepeatCount(0);
        this.callButton.startAnimation(this.fadeInAnimation);
    }

    /**
     * Plays "sounds/<number>.wav", for example "sounds/5.wav" for key 5, when the keypad sound is
     * on. It looks first in the theme's assets and falls back to the app's own assets if that open
     * throws anything. Any sound still playing is stopped first. State or IO errors are only
     * printed, so a missing sound never stops the key press.
     */
    void playKeypadSound(String number, MediaPlayer mp) {
        // Defaults to false when unset, but onCreateView writes true on first run.
        this.keypadSoundEnabled = settingsPrefs.getBoolean("keypadsound", false);
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (this.keypadSoundEnabled) {
            try {
                AssetFileDescriptor afd;
                // A MediaPlayer that has been used must be reset before it accepts a new data
                // source.
                mp.reset();
                AssetManager assetManager = themeHelper.getAssets2();
                try {
                    afd = assetManager.openFd("sounds/" + number + ".wav");
                } catch (Exception e) {
                    afd = getActivity().getAssets().openFd("sounds/" + number + ".wav");
                }
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mp.prepare();
                mp.start();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Handles a launch that carries a tel: data URI or a "callbackno" extra. When both are
     * present, the trimmed callbackno replaces the URI number, and the call button is clicked at
     * once with it. In every case, ContactLookupRunnable is posted to run 500 ms later with the
     * number in the field.
     */
    private void handleDialIntent() {
        Intent intent = getActivity().getIntent();
        if (intent.getData() != null || intent.getStringExtra("callbackno") != null) {
            String number = "";
            if (intent.getData() != null) {
                // the number after "tel:", with escapes such as %2B for + decoded
                number = intent.getData().getSchemeSpecificPart();
            }
            if (intent.getStringExtra("callbackno") != null) {
                number = intent.getStringExtra("callbackno").trim();
                // The number must be in the field before performClick, because the call listener
                // takes it from there.
                numberText.setText(number);
                callButton.performClick();
            }
            numberText.setText(number);
            this.callbackRunnable = new ContactLookupRunnable(DialpadFragment.this);
            // onDestroy removes this runnable, so it cannot run after the views are dropped.
            this.handler.postDelayed(this.callbackRunnable, 500);
        }
    }

    /**
     * Finds every view and applies theme images and colours. Keys start with the tag "empty" so
     * that dialViaApp and other tag readers treat them as plain digits.
     */
    private void bindViews(View view) {
        this.numberText = (TextView) view.findViewById(R.id.numberTextView);
        this.callButton = (ImageView) view.findViewById(R.id.buttonCall);
        this.clearButton = (ImageView) view.findViewById(R.id.buttonC);
        this.starButton = (ImageView) view.findViewById(R.id.buttonStar);
        this.hashButton = (ImageView) view.findViewById(R.id.buttonHash);
        this.addButton = (ImageView) view.findViewById(R.id.buttonAdd);
        this.nameText = (TextView) view.findViewById(R.id.nameTextView);
        this.numberContainer = (LinearLayout) view.findViewById(R.id.numberTextContainer);
        this.singleSimLayout = (LinearLayout) view.findViewById(R.id.singleSimDial);
        this.digitButtons = new ImageView[10];
        this.digitButtons[0] = (ImageView) view.findViewById(R.id.button0);
        this.digitButtons[1] = (ImageView) view.findViewById(R.id.button1);
        this.digitButtons[2] = (ImageView) view.findViewById(R.id.button2);
        this.digitButtons[3] = (ImageView) view.findViewById(R.id.button3);
        this.digitButtons[4] = (ImageView) view.findViewById(R.id.button4);
        this.digitButtons[5] = (ImageView) view.findViewById(R.id.button5);
        this.digitButtons[6] = (ImageView) view.findViewById(R.id.button6);
        this.digitButtons[7] = (ImageView) view.findViewById(R.id.button7);
        this.digitButtons[8] = (ImageView) view.findViewById(R.id.button8);
        this.digitButtons[9] = (ImageView) view.findViewById(R.id.button9);
        this.digitButtons[0].setTag("empty");
        this.digitButtons[1].setTag("empty");
        this.digitButtons[2].setTag("empty");
        this.digitButtons[3].setTag("empty");
        this.digitButtons[4].setTag("empty");
        this.digitButtons[5].setTag("empty");
        this.digitButtons[6].setTag("empty");
        this.digitButtons[7].setTag("empty");
        this.digitButtons[8].setTag("empty");
        this.digitButtons[9].setTag("empty");
        this.digitButtons[0].setImageDrawable(themeHelper.getDrawable2("btn0_selector", resources));
        this.digitButtons[1].setImageDrawable(themeHelper.getDrawable2("btn1_selector", resources));
        this.digitButtons[2].setImageDrawable(themeHelper.getDrawable2("btn2_selector", resources));
        this.digitButtons[3].setImageDrawable(themeHelper.getDrawable2("btn3_selector", resources));
        this.digitButtons[4].setImageDrawable(themeHelper.getDrawable2("btn4_selector", resources));
        this.digitButtons[5].setImageDrawable(themeHelper.getDrawable2("btn5_selector", resources));
        this.digitButtons[6].setImageDrawable(themeHelper.getDrawable2("btn6_selector", resources));
        this.digitButtons[7].setImageDrawable(themeHelper.getDrawable2("btn7_selector", resources));
        this.digitButtons[8].setImageDrawable(themeHelper.getDrawable2("btn8_selector", resources));
        this.digitButtons[9].setImageDrawable(themeHelper.getDrawable2("btn9_selector", resources));
        this.starButton.setImageDrawable(themeHelper.getDrawable2("btn_star_selector", resources));
        this.hashButton.setImageDrawable(themeHelper.getDrawable2("btn_h_selector", resources));
        // The number and name text use the theme's common_text_color.
        this.numberText.setTextColor(themeHelper.getColor2("common_text_color", resources));
        this.nameText.setTextColor(themeHelper.getColor2("common_text_color", resources));
    }

    @Override
    public void onAttach(@SuppressWarnings("NullableProblems") Context context) {
        super.onAttach(context);
        // Keeps the host activity; onDestroy sets the field back to null.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    int labelIndex = 0;
    Drawable defaultDrawable = null;

    /**
     * Undoes loadSpeedDials. It shows keys 0 to 3, star and hash again, gives keys 4 to 9 their
     * digit images back and resets their tags to "empty". It also sets animateSpeedDial, so the
     * next selection fades its shortcut icons in.
     */
    void showKeypadButtons() {
        animateSpeedDial = true;
        this.digitButtons[0].setVisibility(View.VISIBLE);
        this.digitButtons[1].setVisibility(View.VISIBLE);
        this.digitButtons[2].setVisibility(View.VISIBLE);
        this.digitButtons[3].setVisibility(View.VISIBLE);
        this.starButton.setVisibility(View.VISIBLE);
        this.hashButton.setVisibility(View.VISIBLE);
        this.digitButtons[4].setImageDrawable(themeHelper.getDrawable2("btn4_selector", resources));
        this.digitButtons[5].setImageDrawable(themeHelper.getDrawable2("btn5_selector", resources));
        this.digitButtons[6].setImageDrawable(themeHelper.getDrawable2("btn6_selector", resources));
        this.digitButtons[7].setImageDrawable(themeHelper.getDrawable2("btn7_selector", resources));
        this.digitButtons[8].setImageDrawable(themeHelper.getDrawable2("btn8_selector", resources));
        this.digitButtons[9].setImageDrawable(themeHelper.getDrawable2("btn9_selector", resources));
        this.digitButtons[4].setTag("empty");
        this.digitButtons[5].setTag("empty");
        this.digitButtons[6].setTag("empty");
        this.digitButtons[7].setTag("empty");
        this.digitButtons[8].setTag("empty");
        this.digitButtons[9].setTag("empty");
    }

    /**
     * Hides keys 0 to 3, star and hash, and turns keys 4 to 9 into app shortcuts with matching
     * tags. If "app_pos" is unset ("null"), a fixed set is used, from WhatsApp on key 4 to SMS on
     * key 9. Otherwise each key reads its own "app_posN" entry.
     */
    void loadSpeedDials() {
        this.digitButtons[0].setVisibility(View.INVISIBLE);
        this.digitButtons[1].setVisibility(View.INVISIBLE);
        this.digitButtons[2].setVisibility(View.INVISIBLE);
        this.digitButtons[3].setVisibility(View.INVISIBLE);
        this.starButton.setVisibility(View.INVISIBLE);
        this.hashButton.setVisibility(View.INVISIBLE);
        this.fadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.myfadein);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setRepeatCount(0);
        String speedDialApp = settingsPrefs.getString("app_pos", "null");
        if (speedDialApp.equals("null")) {
            this.digitButtons[4].setImageDrawable(themeHelper.getDrawable2("whatsapp_speeddial", resources));
            this.digitButtons[5].setImageDrawable(themeHelper.getDrawable2("hike_speeddial", resources));
            this.digitButtons[6].setImageDrawable(themeHelper.getDrawable2("viber_icon_png", resources));
            this.digitButtons[7].setImageDrawable(themeHelper.getDrawable2("skype_icon_png", resources));
            this.digitButtons[8].setImageDrawable(themeHelper.getDrawable2("whatsapp_call_icon", resources));
            this.digitButtons[9].setImageDrawable(themeHelper.getDrawable2("msg_speeddial", resources));
            if (this.animateSpeedDial) {
                this.digitButtons[4].startAnimation(this.fadeInAnimation);
                this.digitButtons[5].startAnimation(this.fadeInAnimation);
                this.digitButtons[6].startAnimation(this.fadeInAnimation);
                this.digitButtons[7].startAnimation(this.fadeInAnimation);
                this.digitButtons[8].startAnimation(this.fadeInAnimation);
                this.digitButtons[9].startAnimation(this.fadeInAnimation);
                this.animateSpeedDial = false;
            }
            this.digitButtons[4].setTag("Whatsapp");
            this.digitButtons[5].setTag("Hike");
            this.digitButtons[6].setTag("Viber");
            this.digitButtons[7].setTag("Skype");
            this.digitButtons[8].setTag("Whatsapp Call");
            this.digitButtons[9].setTag("SMS");
            return;
        }
        int j = 0;
        // i follows the key and j the preference suffix: j=0 gives key 4 from "app_pos0", and so
        // on up to j=5, key 9 and "app_pos5".
        for (int i = 4; j < 6; i++) {
            speedDialApp = settingsPrefs.getString("app_pos" + j, "null");
            this.digitButtons[i].setTag(speedDialApp);
            // A tag of "null" or an unknown name leaves that key's current image in place.
            setSpeedDialIcon(speedDialApp, this.digitButtons[i]);
            if (this.animateSpeedDial) {
                this.digitButtons[i].startAnimation(this.fadeInAnimation);
            }
            j++;
        }
        // Cleared here, so repeated cycle clicks do not fade the icons in again.
        this.animateSpeedDial = false;
    }

    /**
     * Sets the themed icon for a known app name. "null" and any unknown name change nothing.
     */
    void setSpeedDialIcon(String speedDialApp, ImageView speedDialBtn) {
        switch (speedDialApp) {
            case "Whatsapp":
                speedDialBtn.setImageDrawable(themeHelper.getDrawable2("whatsapp_speeddial", resources));
                return;
            case "Hike":
                speedDialBtn.setImageDrawable(themeHelper.getDrawable2("hike_speeddial", resources));
                return;
            case "SMS":
                speedDialBtn.setImageDrawable(themeHelper.getDrawable2("msg_speeddial", resources));
                return;
            case "Whatsapp Call":
                speedDialBtn.setImageDrawable(themeHelper.getDrawable2("whatsapp_call_icon", resources));
                return;
            case "Viber":
                speedDialBtn.setImageDrawable(themeHelper.getDrawable2("viber_icon_png", resources));
                return;
            case "Skype":
                speedDialBtn.setImageDrawable(themeHelper.getDrawable2("skype_icon_png", resources));
                return;
            case "null":
                return;
            default:
                return;
        }
    }

    /**
     * Works only when the host is Starting_Activity. Any exception, including a failed cast, is
     * swallowed and the tabs are left as they are. Otherwise it hides the hint image and overlay,
     * clears both AppFlags and shows the keypad tab in its selected image ("keypad_s") with the
     * other tabs unselected.
     */
    void applyActivityBackgrounds() {
        try {
            Starting_Activity activity = (Starting_Activity) getActivity();
            activity.hintImage.setAnimation(null);
            activity.hintImage.setVisibility(View.GONE);
            activity.hintOverlay.setVisibility(View.GONE);
            AppFlags.refreshFavorites = false;
            AppFlags.pickingFavorite = false;
            activity.keypadTab.setBackground(themeHelper.getDrawable2("keypad_s", resources));
            activity.recentsTab.setBackground(themeHelper.getDrawable2("recentcalls", resources));
            activity.favoritesTab.setBackground(themeHelper.getDrawable2("favorites", resources));
            activity.contactsTab.setBackground(themeHelper.getDrawable2("contacts", resources));
            activity.voicemailTab.setBackground(themeHelper.getDrawable2("voicemailsettings", resources));
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared helper outlives this screen: contacts added or changed while the app was
        // away are read again.
        contactSource.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when the fragment is being removed is the removal committed with
        // commitAllowingStateLoss, because onStop can run after state has been saved. Failures are
        // only logged.
        if (isRemoving()) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().remove(DialpadFragment.this).commitAllowingStateLoss();
            } catch (Exception e) {
                Log.d("_!onDestroyView dialpad", " = " + e.getMessage());
            }
        }

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDestroy() {
        // All cleanup runs in a single try. If a step throws, the rest of the clearing is skipped,
        // but super.onDestroy still runs below.
        try {
            for (int i = 0; i < 10; i++) {
                digitButtons[i].setOnClickListener(null);
                digitButtons[i].setOnLongClickListener(null);
                digitButtons[i].setImageBitmap(null);
                digitButtons[i] = null;
            }
            numberClickListener = null;
            keypadLongClickListener = null;
            numberLongClickListener = null;
            numberContainer.setOnClickListener(null);
            numberContainer.setOnLongClickListener(null);
            nameText.setOnClickListener(null);
            nameText.setOnLongClickListener(null);

            themeHelper.clearCache();
            // Cancels a pending ContactLookupRunnable posted by handleDialIntent.
            handler.removeCallbacks(callbackRunnable);
            // Releases the player created in setupListeners.
            keypadPlayer.release();
            keypadPlayer = null;
            callButton.setImageBitmap(null);
            t9TouchImage.setImageBitmap(null);
            clearButton.setImageBitmap(null);
            addButton.setImageBitmap(null);
            hashButton.setImageBitmap(null);
            starButton.setImageBitmap(null);
            numberText.setText(null);
            fadeInAnimation = null;
            fadeOutAnimation = null;
            // The shared helper outlives this fragment; onCreateView registers the next one.
            contactSource.setResultListener(null);
            contactSource = null;
            displayPhoto = null;
            selectedEntry = null;
            activity = null;
            themeHelper = null;
            resources = null;
            // Cleared before callButton is set to null on the next line; in the reverse order this
            // call would throw and skip the rest of the cleanup.
            callButton.setOnLongClickListener(null);
            callButton = null;
            clearButton = null;
            addButton = null;
            hashButton = null;
            starButton = null;
            numberText = null;
            digitButtons = null;

        } catch (Exception e) {
            Log.d("_!Error dialpad", " = " + e.getMessage());
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
