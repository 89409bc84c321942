package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.quickbubble.ChatHeadService;
import com.zentelin.fullscreen.dialer.theme.quickbubble.TakeNoteDialogActivity;
import com.zentelin.fullscreen.dialer.theme.quickbubble.ViewContactNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick bubble of a call, and the notes opened from call details and from the bubble. */
@RunWith(RobolectricTestRunner.class)
public class CallsBubbleNoteTest {

    Application app;

    @Before
    public void setUp() {
        DeviceData.install();
        app = (Application) DeviceData.context();
    }

    @Test
    public void bubbleOfRingingCallOpensNoteAndSmsForTheNumberAndGoesWithTheService() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<ChatHeadService> controller = Robolectric.buildService(ChatHeadService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        View bubble = views.get(0);
        View tools = bubble.findViewById(R.id.chat_head_tools);
        assertEquals(View.GONE, tools.getVisibility());
        bubble.findViewById(R.id.chat_head_bubble).performClick();
        assertEquals(View.VISIBLE, tools.getVisibility());
        bubble.findViewById(R.id.chat_head_note).performClick();
        Intent note = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeNoteDialogActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("5551234", note.getStringExtra("number"));
        assertEquals(View.GONE, tools.getVisibility());
        bubble.findViewById(R.id.chat_head_bubble).performClick();
        bubble.findViewById(R.id.chat_head_sms).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(SendSmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("5551234", sms.getStringExtra("number"));
        controller.destroy();
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void noteFromCallDetailsIsWrittenForTheNumberAndShared() {
        Bundle extras = new Bundle();
        extras.putString("name", "John Smith");
        extras.putString("number", "5551234");
        Activity details = Robolectric.buildActivity(CalllogDetailActivity.class, new Intent().putExtras(extras)).setup().get();
        details.findViewById(R.id.note_layout).performClick();
        Intent notes = shadowOf(details).getNextStartedActivity();
        assertEquals(ViewContactNote.class.getName(), notes.getComponent().getClassName());
        ViewContactNote noteScreen = Robolectric.buildActivity(ViewContactNote.class, notes).setup().get();
        noteScreen.findViewById(R.id.add_note).performClick();
        Intent take = shadowOf(noteScreen).getNextStartedActivity();
        assertEquals("5551234", take.getStringExtra("number"));

        TakeNoteDialogActivity dialog = Robolectric.buildActivity(TakeNoteDialogActivity.class, take).setup().get();
        assertEquals("5551234", ((TextView) dialog.findViewById(R.id.note_number)).getText().toString());
        dialog.findViewById(R.id.share_note).performClick();
        assertEquals("Please enter some note!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.note_input)).setText("Call back after lunch");
        dialog.findViewById(R.id.share_note_icon).performClick();
        Intent chooser = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Call back after lunch", share.getStringExtra(Intent.EXTRA_TEXT));

        noteScreen.findViewById(R.id.note_back).performClick();
        assertTrue(noteScreen.isFinishing());
    }

    @Test
    public void severalNumbersAskWhichNumberTheNoteIsFor() {
        Bundle numbers = new Bundle();
        numbers.putStringArrayList("all_number", new ArrayList<>(Arrays.asList("5551234", "5557777")));
        ViewContactNote noteScreen = Robolectric.buildActivity(ViewContactNote.class,
                new Intent(app, ViewContactNote.class).putExtra("numbers", numbers)).setup().get();
        noteScreen.findViewById(R.id.add_note).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getCount());
        shadowOf(picker).clickOnItem(1);
        assertEquals("5557777", shadowOf(noteScreen).getNextStartedActivity().getStringExtra("number"));
    }
}
