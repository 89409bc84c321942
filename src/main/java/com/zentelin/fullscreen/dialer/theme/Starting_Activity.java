package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Main screen: a five-page pager (0 favorites, 1 recent, 2 contacts, 3 dialpad, 4 settings) over
 * a bottom tab bar. Each page's fragment sets the tab images when its page is selected
 * (StartingPageChangeListener). The pages reach the shell through the fields below.
 */
public class Starting_Activity extends AppCompatActivity {
    static ViewPager viewPager;
    static FirebaseAnalytics tracker;

    RateAppDialog rateDialog;
    View tabsView;
    boolean actionPending = false;
    DialpadFragment dialpadFragment;
    RecentFragment recentFragment;
    FavoritesFragment favoritesFragment;
    DetailNavigation detailNavigation;
    SettingsFragment settingsFragment;
    int transitionType = 0;
    ImageView hintImage;
    View hintOverlay;
    View keypadTab;
    View recentsTab;
    View favoritesTab;
    View contactsTab;
    View voicemailTab;
    StartingPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = FirebaseAnalytics.getInstance(this);
        // Built before the pager exists: DialpadFragment configures it while creating its view.
        rateDialog = new RateAppDialog(this, getString(R.string.support_email));
        setContentView(R.layout.starting_activity);

        tabsView = findViewById(R.id.tabs);
        favoritesTab = findViewById(R.id.favorites_tab);
        recentsTab = findViewById(R.id.recents_tab);
        contactsTab = findViewById(R.id.contacts_tab);
        keypadTab = findViewById(R.id.keypad_tab);
        voicemailTab = findViewById(R.id.voicemail_tab);
        hintImage = (ImageView) findViewById(R.id.hint_image);
        hintOverlay = findViewById(R.id.hint_overlay);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // All five pages stay alive: the recent and contacts pages host list fragments that keep
        // references to their host's views.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new StartingPagerAdapter(getSupportFragmentManager()));
        viewPager.setPageTransformer(true, new StartingPageTransformer(this));
        viewPager.setCurrentItem(startPage(getIntent()), false);
        // Registered after the first page is set, so the setup of that page runs once the pages
        // exist (StartingPageRunnable) rather than now.
        pageChangeListener = new StartingPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.post(new StartingPageRunnable(this));

        favoritesTab.setOnClickListener(new FavoriteTabClickListener(this));
        recentsTab.setOnClickListener(new RecentTabClickListener(this));
        contactsTab.setOnClickListener(new ContactsTabClickListener(this));
        keypadTab.setOnClickListener(new DialPadTabClickListener(this));
        voicemailTab.setOnClickListener(new SettingsTabClickListener(this));
    }

    /**
     * The tab hint shows on the first start only, after the first page's setup (which hides it);
     * selecting a page hides it again. From the next start on, "first_screen" false lets
     * DialpadFragment set up the rate prompt.
     */
    void showFirstStartHint() {
        SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        if (preferences.getBoolean("first_screen", true)) {
            hintImage.setVisibility(View.VISIBLE);
            hintOverlay.setVisibility(View.VISIBLE);
            hintImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_down_for_into));
            preferences.edit().putBoolean("first_screen", false).commit();
        }
    }

    /**
     * "GoTo"="GoToContacts" opens the contacts page; a tel: number or a "callbackno" extra, which
     * the dialpad reads from this intent, opens the dialpad. Anything else opens favorites.
     */
    int startPage(Intent intent) {
        if ("GoToContacts".equals(intent.getStringExtra("GoTo"))) {
            return 2;
        }
        if (intent.getData() != null || intent.getStringExtra("callbackno") != null) {
            return 3;
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so an effect picked in the settings applies on return.
        transitionType = getSharedPreferences("settings", MODE_PRIVATE).getInt("transition_effect", 0);
    }

    /**
     * The dialpad has its own keys: a keyboard left open by the contacts search is closed.
     */
    void onDialpadSelected() {
        hideKeyboard();
    }

    void onOtherTabSelected() {
        hideKeyboard();
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
    }

    /**
     * Plain slide: the pager's scrolling alone moves the pages. The other effects start from this
     * reset, since the effect can change while pages keep their last transform.
     */
    void transformForTypeZero(View view, float position) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotationY(0f);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
    }

    /**
     * Depth: the page on the right stays in place, shrinking and fading, while the left page
     * slides over it.
     */
    void transformForTypeOne(View view, float position) {
        transformForTypeZero(view, position);
        if (position > 0 && position < 1) {
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -position);
            float scale = 0.75f + 0.25f * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * Zoom out: pages shrink to 85% and fade as they leave the centre.
     */
    void transformForTypeTwo(View view, float position) {
        transformForTypeZero(view, position);
        if (position >= -1 && position <= 1) {
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }

    /**
     * Cube: pages turn about their shared edge.
     */
    void transformForTypeThree(View view, float position) {
        transformForTypeZero(view, position);
        if (position >= -1 && position <= 1) {
            view.setPivotX(position < 0 ? view.getWidth() : 0);
            view.setRotationY(90f * position);
        }
    }

    /**
     * Fade: pages stay in place and cross-fade.
     */
    void transformForOtherTypes(View view, float position) {
        transformForTypeZero(view, position);
        if (position >= -1 && position <= 1) {
            view.setTranslationX(view.getWidth() * -position);
            view.setAlpha(1 - Math.abs(position));
        }
    }
}
