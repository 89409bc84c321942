package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.MainShellTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.helper.ContactsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCallLogCalls;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The dialpad's jobs, each from the Dialpad tab of the launched app. */
@RunWith(RobolectricTestRunner.class)
public class DialpadTest {
    @Before
    public void setUp() {
        MainShellTest.prepare();
    }

    /** Starts the app from the launcher and taps the Dialpad tab. */
    static DialpadFragment openDialpad() {
        Starting_Activity activity = MainShellTest.launch();
        activity.keypadTab.performClick();
        idle();
        return activity.dialpadFragment;
    }

    static void type(DialpadFragment dialpad, String digits) {
        for (char c : digits.toCharArray()) {
            dialpad.digitButtons[c - '0'].performClick();
        }
    }

    static View key(DialpadFragment dialpad, int id) {
        return dialpad.getView().findViewById(id);
    }

    static String number(DialpadFragment dialpad) {
        return dialpad.numberText.getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf((Application) DeviceData.context()).getNextStartedActivity();
    }

    @Test
    public void keysTypeWithTonesBackspaceClearAndLongPressZeroForPlus() {
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "12");
        key(dialpad, R.id.buttonStar).performClick();
        key(dialpad, R.id.buttonHash).performClick();
        assertEquals("12*#", number(dialpad));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(dialpad.keypadPlayer).getState());
        assertEquals(View.VISIBLE, dialpad.addButton.getVisibility());
        key(dialpad, R.id.buttonC).performClick();
        dialpad.digitButtons[0].performLongClick();
        assertEquals("12*+", number(dialpad));
        key(dialpad, R.id.buttonC).performLongClick();
        assertEquals("", number(dialpad));
        assertEquals(View.INVISIBLE, dialpad.addButton.getVisibility());
    }

    @Test
    public void keypadToneIsSilentWhenTheSettingIsOff() {
        DialpadFragment dialpad = openDialpad();
        dialpad.settingsPrefs.edit().putBoolean("keypadsound", false).commit();
        type(dialpad, "5");
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(dialpad.keypadPlayer).getState());
    }

    @Test
    public void digitsFindAContactByNameAndByInitials() throws Exception {
        DeviceData.addContact("John Smith", "5551234");
        DeviceData.addContact("Mary Jones", "5559876");
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "5646");
        assertEquals("John Smith", dialpad.nameText.getText().toString());
        assertTrue(((ImageView) key(dialpad, R.id.buttonCall)).getDrawable() instanceof BitmapDrawable);
        key(dialpad, R.id.buttonC).performLongClick();
        type(dialpad, "76");
        assertEquals("John Smith", dialpad.nameText.getText().toString());
        key(dialpad, R.id.buttonC).performLongClick();
        type(dialpad, "9876");
        assertEquals("Mary Jones", dialpad.nameText.getText().toString());
        type(dialpad, "0");
        assertEquals("", dialpad.nameText.getText().toString());
        assertFalse(((ImageView) key(dialpad, R.id.buttonCall)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void contactAddedWhileTheAppWasAwayIsFoundOnReturn() throws Exception {
        ActivityController<Starting_Activity> app = Robolectric.buildActivity(Starting_Activity.class).setup();
        app.get().keypadTab.performClick();
        idle();
        DialpadFragment dialpad = app.get().dialpadFragment;
        type(dialpad, "5646");
        assertEquals("", dialpad.nameText.getText().toString());
        app.pause().stop();
        DeviceData.addContact("Alice Brown", "777");
        DeviceData.addContact("John Smith", "5551234");
        app.restart().resume();
        idle();
        dialpad.nameText.performClick();
        assertEquals("John Smith 5551234", dialpad.nameText.getText() + " " + number(dialpad));
    }

    @Test
    public void tappingTheNameCyclesForwardAndLongPressingCallStepsBack() throws Exception {
        DeviceData.addContact("Alice Smith", "555123");
        DeviceData.addContact("Bob Jones", "555987");
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "555");
        dialpad.nameText.performClick();
        assertEquals("Alice Smith 555123", dialpad.nameText.getText() + " " + number(dialpad));
        dialpad.nameText.performClick();
        assertEquals("Bob Jones 555987", dialpad.nameText.getText() + " " + number(dialpad));
        key(dialpad, R.id.buttonCall).performLongClick();
        assertEquals("Alice Smith 555123", dialpad.nameText.getText() + " " + number(dialpad));
        key(dialpad, R.id.buttonCall).performLongClick();
        assertEquals("Bob Jones 555987", dialpad.nameText.getText() + " " + number(dialpad));
        dialpad.nameText.performClick();
        assertEquals("Alice Smith 555123", dialpad.nameText.getText() + " " + number(dialpad));
    }

    @Test
    public void messengerKeysActForTheShownContact() throws Exception {
        DeviceData.addContact("Alice Smith", "555123");
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "25");
        dialpad.nameText.performClick();
        dialpad.digitButtons[9].performClick();
        Intent sms = nextStarted();
        assertEquals("sms:555123", sms.getDataString());
        // The keypad is back: key 9 types again.
        dialpad.digitButtons[9].performClick();
        assertEquals("5551239", number(dialpad));
    }

    @Test
    public void callButtonDialsOnSlotOneAndEmptiesTheField() {
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "12345");
        key(dialpad, R.id.buttonCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345", call.getDataString());
        assertEquals(1, call.getIntExtra("simSlot", -1));
        assertEquals("", number(dialpad));
        assertEquals("12345", dialpad.settingsPrefs.getString("lastdialednumber", null));
    }

    @Test
    public void dualSimSettingsChooseTheSlot() {
        DialpadFragment dialpad = openDialpad();
        dialpad.settingsPrefs.edit().putBoolean("offondualsimservice", true).putBoolean("offonsim1", true).commit();
        type(dialpad, "1");
        key(dialpad, R.id.buttonCall).performClick();
        assertEquals(0, nextStarted().getIntExtra("simSlot", -1));
        dialpad.settingsPrefs.edit().putBoolean("offonsim1", false).commit();
        type(dialpad, "1");
        key(dialpad, R.id.buttonCall).performClick();
        assertEquals(1, nextStarted().getIntExtra("simSlot", -1));
        dialpad.settingsPrefs.edit().putBoolean("offonalwaysask", true).commit();
        type(dialpad, "1");
        key(dialpad, R.id.buttonCall).performClick();
        assertNull(nextStarted());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select SIM", shadowOf(ask).getTitle().toString());
        shadowOf(ask).clickOnItem(0);
        assertEquals(0, nextStarted().getIntExtra("simSlot", -1));
    }

    @Test
    public void callOnAnEmptyFieldRecallsTheLastOutgoingNumber() throws Exception {
        DeviceData.addContact("Bob Jones", "555987");
        ShadowCallLogCalls.setLastOutgoingCall("555987");
        DialpadFragment dialpad = openDialpad();
        key(dialpad, R.id.buttonCall).performClick();
        assertNull(nextStarted());
        assertEquals("555987", number(dialpad));
        assertEquals("Bob Jones", dialpad.nameText.getText().toString());
        key(dialpad, R.id.buttonCall).performClick();
        assertEquals("tel:555987", nextStarted().getDataString());
    }

    @Test
    public void callbackNumberExtraIsCalledAtOnce() {
        Starting_Activity activity = MainShellTest.start(new Intent().putExtra("callbackno", " 777 "));
        assertEquals(3, Starting_Activity.viewPager.getCurrentItem());
        assertEquals("tel:777", nextStarted().getDataString());
        assertEquals("777", number((DialpadFragment) MainShellTest.page(activity, 3)));
    }

    @Test
    public void longPressOnTheNumberCopiesIt() {
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "123");
        dialpad.nameText.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) DeviceData.context().getSystemService("clipboard");
        assertEquals("123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("123 copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonOffersNewContactOrAddingToAnExistingOne() {
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "999");
        dialpad.addButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.createcontact).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent create = nextStarted();
        assertEquals(AddNewContactActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("999", create.getStringExtra("number"));
        dialpad.addButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addtocontact).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent edit = nextStarted();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, edit.getAction());
        assertEquals("999", edit.getStringExtra("phone"));
    }

    @Test
    public void longPressOnADigitDialsItsSpeedDialNumber() throws Exception {
        DeviceData.addContact("Bob Jones", "555987");
        DeviceData.context().getSharedPreferences("speeddialpref", 0).edit().putString("5", "555987").commit();
        DialpadFragment dialpad = openDialpad();
        dialpad.digitButtons[5].performLongClick();
        assertEquals("Bob Jones 555987", dialpad.nameText.getText() + " " + number(dialpad));
        key(dialpad, R.id.buttonC).performLongClick();
        dialpad.digitButtons[6].performLongClick();
        assertEquals("", number(dialpad));
        assertEquals("Tap & Hold # to Setup Speed Dial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapIntroThenPopupIntroShowOnce() throws Exception {
        DeviceData.addContact("Alice Smith", "555123");
        DialpadFragment dialpad = openDialpad();
        type(dialpad, "55");
        assertEquals(View.VISIBLE, dialpad.t9TouchImage.getVisibility());
        dialpad.nameText.performClick();
        assertEquals(View.GONE, dialpad.t9TouchImage.getVisibility());
        assertTrue(dialpad.introPopup.isShowing());
        dialpad.introPopup.getContentView().findViewById(R.id.window_popup).performClick();
        assertFalse(dialpad.introPopup.isShowing());
        DialpadFragment again = openDialpad();
        type(again, "55");
        again.nameText.performClick();
        assertEquals(View.GONE, again.t9TouchImage.getVisibility());
        assertNull(again.introPopup);
    }

    @Test
    public void closingTheAppReleasesTheKeypadToneAndTheSharedSearchList() {
        ActivityController<Starting_Activity> app = Robolectric.buildActivity(Starting_Activity.class).setup();
        app.get().keypadTab.performClick();
        idle();
        MediaPlayer player = app.get().dialpadFragment.keypadPlayer;
        app.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(ReflectionHelpers.getField(ContactsHelper.getInstance(DeviceData.context()), "resultListener"));
    }

    @Test
    public void ratePromptShowsOnTheThirdLaterStartAndOkWithFiveStarsOpensTheStore() {
        DeviceData.context().getSharedPreferences("preferences", 0).edit().putBoolean("first_screen", false).commit();
        DeviceData.context().getSharedPreferences(DeviceData.context().getPackageName(), 0).edit()
                .putLong("installDate", System.currentTimeMillis() - 3 * 86400000L).commit();
        MainShellTest.launch();
        MainShellTest.launch();
        assertNull(ShadowDialog.getLatestDialog());
        MainShellTest.launch();
        android.support.v7.app.AlertDialog rate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(View.GONE, rate.getButton(Dialog.BUTTON_NEUTRAL).getVisibility());
        assertEquals(DeviceData.context().getString(R.string.rate_message),
                ((TextView) rate.findViewById(R.id.text_content)).getText().toString());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rate.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + DeviceData.context().getPackageName(), nextStarted().getDataString());
        ShadowDialog.reset();
        MainShellTest.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
