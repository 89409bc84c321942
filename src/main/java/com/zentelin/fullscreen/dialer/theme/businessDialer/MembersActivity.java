package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.R;
import com.zentelin.fullscreen.dialer.theme.SimSlotHelper;

import java.util.ArrayList;

/**
 * Members of one group (extra "group_id"): filter, mark, edit, add, call, and the countdown of
 * the automatic run between two calls.
 */
public class MembersActivity extends AppCompatActivity {

    /**
     * Shared by the play/pause button, the on-screen countdown and the service's dial timer.
     */
    static boolean isPaused = false;

    int groupId;
    /**
     * 0 all members, 1 marked, 2 pending.
     */
    int filterFlag = 0;

    GroupDbHelper dbHelper;
    MemberCursorAdapter memberAdapter;

    ProgressBar callProgress;
    ImageView playPauseButton;
    Handler handler = new Handler();
    Runnable progressRunnable = new CallProgressRunnable(this);
    int elapsedTime = 0;
    float progressAngle = 0;

    CallCompletionReceiver callCompletionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members_activity);

        groupId = getIntent().getIntExtra("group_id", 0);
        dbHelper = new GroupDbHelper(this);

        Cursor group = dbHelper.getGroup(groupId);
        if (group.moveToFirst())
            ((TextView) findViewById(R.id.membersGroupName)).setText(
                    group.getString(group.getColumnIndex(dbHelper.groupNameColumn)));
        group.close();

        // The adapter is built on this activity: queryMembers reads its filterFlag.
        memberAdapter = new MemberCursorAdapter(this, null, 0, false, dbHelper);
        ListView memberList = (ListView) findViewById(R.id.memberList);
        memberList.setAdapter(memberAdapter);
        memberList.setOnItemClickListener(new MemberItemClickListener(this));

        ((Spinner) findViewById(R.id.memberFilter)).setOnItemSelectedListener(new MemberFilterListener(this));
        findViewById(R.id.editMembers).setOnClickListener(new EditModeListener(this));
        findViewById(R.id.addMembers).setOnClickListener(new AddMembersListener(this));
        findViewById(R.id.saveAsGroup).setOnClickListener(new SaveAsGroupListener(this));

        callProgress = (ProgressBar) findViewById(R.id.callProgress);
        callProgress.setEnabled(false);
        playPauseButton = (ImageView) findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new PlayPauseListener(this));

        callCompletionReceiver = new CallCompletionReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(callCompletionReceiver,
                new IntentFilter("beforeNextCall"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Members called meanwhile show as pending on return from the call screen.
        memberAdapter.swapCursor(memberAdapter.queryMembers(groupId, this));
    }

    /**
     * Picks from MultiSelectContactActivity come back as phone row ids under result code 123.
     * Numbers the group already holds are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 123) {
            ArrayList phoneIds = (ArrayList) data.getSerializableExtra("all_numbers");
            for (Object phoneId : phoneIds) {
                Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                        ContactsContract.CommonDataKinds.Phone._ID + " = ?", new String[]{"" + phoneId}, null);
                if (phone.moveToFirst() && !dbHelper.hasMember(groupId, phone.getString(0)))
                    dbHelper.insertMember(groupId, phone.getString(0), phone.getString(1));
                phone.close();
            }
            memberAdapter.swapCursor(memberAdapter.queryMembers(groupId, this));
        }
    }

    /**
     * Asks for a name and saves the members now listed as a new group (CreateGroupListener).
     */
    void showCreateGroupDialog() {
        View content = getLayoutInflater().inflate(R.layout.create_group_dialog, null);
        EditText nameInput = (EditText) content.findViewById(R.id.newGroupName);
        Button okButton = (Button) content.findViewById(R.id.newGroupOk);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Group Name");
        builder.setView(content);
        AlertDialog dialog = builder.show();

        okButton.setOnClickListener(new CreateGroupListener(this, nameInput, dialog));
        nameInput.setOnEditorActionListener(new SearchActionListener(this, okButton));
    }

    /**
     * Calls one number with the dual-SIM settings; on "always ask" the user picks the SIM.
     */
    void call(String number, Context context) {
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + Uri.encode(number)));

        if (applySimSettings(this, intent)) {
            context.startActivity(intent);
        } else {
            final CharSequence[] items = {"SIM 1", "SIM 2"};
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
            builder.setTitle("Select SIM");
            builder.setItems(items, new SimSlotSelectListener(this, intent));
            builder.show();
        }
    }

    /**
     * Puts the SIM slot of the "settings" prefs on a call intent: slot 0 while dual SIM is off,
     * else slot 0 if SIM 1 is on, otherwise slot 1. Returns false, setting nothing, when the
     * settings say to ask the user each time. Used by call() and the automatic run.
     */
    static boolean applySimSettings(Context context, Intent intent) {
        SharedPreferences settings = context.getSharedPreferences("settings", MODE_PRIVATE);
        int slot = 0;
        if (settings.getBoolean("offondualsimservice", false)) {
            if (settings.getBoolean("offonalwaysask", false))
                return false;
            slot = settings.getBoolean("offonsim1", false) ? 0 : 1;
            new SimSlotHelper().applySimSlot(intent, slot);
        }
        intent.putExtra("com.android.phone.extra.slot", slot);
        intent.putExtra("simSlot", slot);
        return true;
    }

    boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        return com.zentelin.fullscreen.dialer.theme.BroadcastReceiver.isServiceRunning(serviceClass, context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callCompletionReceiver);
        handler.removeCallbacks(progressRunnable);
        memberAdapter.release();
    }
}
