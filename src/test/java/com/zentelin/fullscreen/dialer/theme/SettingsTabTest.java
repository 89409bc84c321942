package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The settings tab (page 4 of the main pager) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    static final int[] TOGGLES = {R.id.fullscreenidbtn, R.id.cb_incoming_call, R.id.offonbtn, R.id.callreceivedbtn,
            R.id.hideidbutton, R.id.hideallidbtn, R.id.blockidbutoon, R.id.touchsoundbtn, R.id.display_contacts_by_btn,
            R.id.quick_bubble_btn, R.id.record_btn};
    static final String[] KEYS = {"offonfullscreenid", "offonoutgoing", "offonincoming", "offoncallreceived", "hideid",
            "hideallid", "blockid", "keypadsound", "display_by_lastname", "quickTool", "callRecord"};

    Application app;
    SharedPreferences settings;
    ActivityController<Starting_Activity> main;
    View tab;

    @Before
    public void setUp() {
        DeviceData.install();
        app = (Application) DeviceData.context();
        settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        main = Robolectric.buildActivity(Starting_Activity.class).setup();
        idle();
        main.get().voicemailTab.performClick();
        idle();
        tab = main.get().settingsFragment.getView();
        shadowOf(app).clearNextStartedActivities();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the tab and builds the screen it starts. */
    <T extends Activity> T open(int row, Class<T> screen) {
        tab.findViewById(row).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    String themeString(String name) {
        return new ThemeResources(app).getString2(name, app.getResources());
    }

    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    boolean on(int toggle) {
        return image(tab.findViewById(toggle)) == R.drawable.button_on;
    }

    void noNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void tabIsThemedAndEachToggleShowsAndFlipsItsSetting() {
        assertEquals(View.GONE, main.get().hintOverlay.getVisibility());
        assertEquals(themeString("setting_text"), text(tab, R.id.setting_text));
        assertEquals(new ThemeResources(app).getColor2("divider_color", app.getResources()),
                ((ColorDrawable) tab.findViewById(R.id.view30_3).getBackground()).getColor());
        for (int i = 0; i < TOGGLES.length; i++) {
            // "Display by last name" shows on while the stored flag (first names first) is false.
            boolean inverted = TOGGLES[i] == R.id.display_contacts_by_btn;
            boolean was = settings.getBoolean(KEYS[i], true);
            assertEquals(KEYS[i], was != inverted, on(TOGGLES[i]));
            tab.findViewById(TOGGLES[i]).performClick();
            assertEquals(KEYS[i], !was, settings.getBoolean(KEYS[i], true));
            assertEquals(KEYS[i], was == inverted, on(TOGGLES[i]));
        }
    }

    @Test
    public void pairedTogglesFollowEachOther() {
        tab.findViewById(R.id.offonbtn).performClick();
        assertFalse(settings.getBoolean("offoncallreceived", true));
        assertFalse(on(R.id.callreceivedbtn));
        tab.findViewById(R.id.callreceivedbtn).performClick();
        assertTrue(settings.getBoolean("offonincoming", false));
        assertTrue(on(R.id.offonbtn));
        tab.findViewById(R.id.callreceivedbtn).performClick();
        assertTrue(settings.getBoolean("offonincoming", false));

        tab.findViewById(R.id.hideidbutton).performClick();
        tab.findViewById(R.id.hideallidbtn).performClick();
        assertTrue(settings.getBoolean("hideallid", false) && settings.getBoolean("hideid", false));
        assertTrue(on(R.id.hideidbutton));
        tab.findViewById(R.id.hideallidbtn).performClick();
        assertFalse(settings.getBoolean("hideallid", true));
        assertTrue(settings.getBoolean("hideid", false));
    }

    @Test
    public void screenDelayShowsAndSavesTheDelay() {
        ScreenDelayActivity delay = open(R.id.screendelay, ScreenDelayActivity.class);
        assertEquals(String.valueOf(settings.getInt("incomingdelay", -1)), text(delay, R.id.incoming_delay_input));
        assertEquals("600", text(delay, R.id.outgoing_delay_input));
        delay.outgoingDelayText.setText("800");
        delay.findViewById(R.id.outgoing_delay_save).performClick();
        assertEquals("Outgoing delay updated!", ShadowToast.getTextOfLatestToast());
        assertEquals(800, settings.getInt("outgoingdelay", 0));
        delay.findViewById(R.id.screen_delay_back).performClick();
        assertTrue(delay.isFinishing());
    }

    @Test
    public void delaysAreKeptWithinTheirBounds() {
        ScreenDelayActivity delay = open(R.id.screendelay, ScreenDelayActivity.class);
        String[][] incoming = {{"", "500"}, {"5000", "1000"}, {"3", "10"}, {"350", "350"}};
        for (String[] c : incoming) {
            delay.incomingDelayText.setText(c[0]);
            delay.findViewById(R.id.incoming_delay_save).performClick();
            assertEquals(c[1], text(delay, R.id.incoming_delay_input));
            assertEquals(Integer.parseInt(c[1]), settings.getInt("incomingdelay", 0));
            assertEquals("Incoming delay updated!", ShadowToast.getTextOfLatestToast());
        }
        String[][] outgoing = {{"", "600"}, {"2000", "1500"}, {"50", "100"}};
        for (String[] c : outgoing) {
            delay.outgoingDelayText.setText(c[0]);
            delay.findViewById(R.id.outgoing_delay_save).performClick();
            assertEquals(Integer.parseInt(c[1]), settings.getInt("outgoingdelay", 0));
        }
    }

    @Test
    public void transitionEffectIsPreselectedAndSaved() {
        settings.edit().putInt("transition_effect", 3).commit();
        SelectTransitionEffect effect = open(R.id.effect, SelectTransitionEffect.class);
        ImageView[] radios = {effect.effect0Radio, effect.effect1Radio, effect.effect2Radio, effect.effect3Radio, effect.effect4Radio};
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 3 ? R.drawable.radiobtnon : R.drawable.radiobtnoff, image(radios[i]));
        }
        effect.findViewById(R.id.effect2_row).performClick();
        assertEquals(2, settings.getInt("transition_effect", 0));
        assertEquals(R.drawable.radiobtnon, image(radios[2]));
        assertEquals(R.drawable.radiobtnoff, image(radios[3]));
        effect.findViewById(R.id.effect_back).performClick();
        assertTrue(effect.isFinishing());
    }

    @Test
    public void dualSimChoiceIsSaved() {
        DualSimSetupActivity sim = open(R.id.simmanagement, DualSimSetupActivity.class);
        sim.findViewById(R.id.dual_sim_service_btn).performClick();
        sim.findViewById(R.id.sim2_row).performClick();
        sim.findViewById(R.id.sim1_row).performClick();
        assertTrue(settings.getBoolean("offondualsimservice", false) && settings.getBoolean("offonsim1", false));
        assertFalse(settings.getBoolean("offonsim2", true) || settings.getBoolean("offonalwaysask", true));
        assertEquals(R.drawable.button_on, image(sim.toggleImage));
        assertEquals(R.drawable.radiobtnoff, image(sim.sim2Image));
        sim.findViewById(R.id.dual_sim_back).performClick();
        assertTrue(sim.isFinishing());
    }

    @Test
    public void infoRowsOpenTheirPagesAndMoreAppsNeedsANetwork() {
        int[] rows = {R.id.childlock, R.id.about_option, R.id.readme, R.id.moreapp};
        Class<?>[] pages = {Lockdetail.class, About.class, Readme.class, MoreApps.class};
        String[] titles = {"childlockonoff", "about_us", "readme", "more_app_text"};
        for (int i = 0; i < rows.length; i++) {
            Activity page = open(rows[i], pages[i].asSubclass(Activity.class));
            assertEquals(themeString(titles[i]), text(page, R.id.info_title));
            assertFalse(text(page, R.id.info_body).isEmpty());
            page.findViewById(R.id.info_back).performClick();
            assertTrue(page.isFinishing());
        }
        noNetwork();
        tab.findViewById(R.id.moreapp).performClick();
        assertEquals("Oops! Please check internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shortcutRowsSendTheLauncherBroadcastAndClose() {
        Activity home = open(R.id.shortcut_icon, Icon_Create.class);
        Activity group = open(R.id.shortcut_icon_group, Icon_Create_Group.class);
        assertTrue(home.isFinishing() && group.isFinishing());
        List<Intent> shortcuts = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcuts.add(sent);
            }
        }
        assertEquals(2, shortcuts.size());
        assertEquals(app.getString(R.string.app_name), shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(app.getString(R.string.settings_group_shortcut_name), shortcuts.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent homeTarget = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        Intent groupTarget = shortcuts.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Starting_Activity.class.getName(), homeTarget.getComponent().getClassName());
        assertEquals(0, main.get().startPage(homeTarget));
        assertEquals(2, main.get().startPage(groupTarget));
    }

    @Test
    public void rateUsOpensTheStorePageAndBuyProItsLinkWithANetwork() {
        tab.findViewById(R.id.rateus).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        tab.findViewById(R.id.buypro).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fullscreen.dialer.pro",
                shadowOf(app).getNextStartedActivity().getDataString());
        noNetwork();
        tab.findViewById(R.id.buypro).performClick();
        assertEquals("Oops! Please check internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void autoReplyTextIsSavedForTheSmsScreenAndBackHidesTheKeyboard() {
        SmsActivity sms = open(R.id.SetSMS_btn_sendSMS, SmsActivity.class);
        EditText input = (EditText) sms.findViewById(R.id.auto_reply_input);
        input.setText("  In a meeting, call you later  ");
        sms.findViewById(R.id.auto_reply_save).performClick();
        assertEquals("In a meeting, call you later",
                app.getSharedPreferences("trans_call", Context.MODE_PRIVATE).getString("dangerString", null));
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(input, 0);
        sms.findViewById(R.id.auto_reply_back).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(sms.isFinishing());

        SendSmsActivity reply = Robolectric.buildActivity(SendSmsActivity.class,
                new Intent(app, SendSmsActivity.class).putExtra("number", "5551234")).setup().get();
        assertEquals("In a meeting, call you later", text(reply, R.id.sms_message));
        assertEquals("In a meeting, call you later", text(open(R.id.SetSMS_btn_sendSMS, SmsActivity.class), R.id.auto_reply_input));
    }
}
