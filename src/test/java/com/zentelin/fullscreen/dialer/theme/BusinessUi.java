package com.zentelin.fullscreen.dialer.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessCallService;
import com.zentelin.fullscreen.dialer.theme.businessDialer.BusinessDialerMainActivity;
import com.zentelin.fullscreen.dialer.theme.businessDialer.GroupDbHelper;
import com.zentelin.fullscreen.dialer.theme.businessDialer.MembersActivity;
import com.zentelin.fullscreen.dialer.theme.businessDialer.MultiSelectContactActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a user of the business dialer does, from the app's start, for the Business tests. */
final class BusinessUi {
    static Starting_Activity home;
    private static Intent pick;

    private BusinessUi() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets posted work and the next layout pass run. */
    static void idle() {
        idleFor(20);
    }

    /** The next started activity with this action or class, skipping earlier ones. */
    static Intent nextStarted(String actionOrClass) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (actionOrClass.equals(i.getAction())
                    || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Settings tab, then the "Business Dialer" row. */
    static BusinessDialer openDialer() {
        home = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        idle();
        home.findViewById(R.id.voicemail_tab).performClick();
        idle();
        home.findViewById(R.id.businessDialer_layout).performClick();
        return Robolectric.buildActivity(BusinessDialer.class, nextStarted(BusinessDialer.class.getName())).setup().get();
    }

    static BusinessDialerMainActivity openGroupBrowser() {
        openDialer().findViewById(R.id.openGroups).performClick();
        BusinessDialerMainActivity browser = Robolectric.buildActivity(BusinessDialerMainActivity.class,
                nextStarted(BusinessDialerMainActivity.class.getName())).setup().get();
        idle();
        return browser;
    }

    /** Creates a group on the all-groups page and opens it. */
    static MembersActivity openNewGroup(String name) {
        BusinessDialerMainActivity browser = openGroupBrowser();
        browser.findViewById(R.id.new_group).performClick();
        type(name);
        button(Dialog.BUTTON_POSITIVE);
        row((ListView) browser.findViewById(R.id.all_group), 0).findViewById(R.id.singleGroup).performClick();
        return open(nextStarted(MembersActivity.class.getName()));
    }

    /** The members screen as the group lists open it. */
    static MembersActivity members(int groupId) {
        return open(new Intent(app(), MembersActivity.class).putExtra("group_id", groupId));
    }

    private static MembersActivity open(Intent intent) {
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
        idle();
        return members;
    }

    /** "Add members": the picker the members screen opens. */
    static MultiSelectContactActivity picker(MembersActivity members) {
        members.findViewById(R.id.addMembers).performClick();
        pick = nextStarted(MultiSelectContactActivity.class.getName());
        MultiSelectContactActivity picker = Robolectric.buildActivity(MultiSelectContactActivity.class, pick).setup().get();
        idle();
        return picker;
    }

    /** The done button, and the picker's result handed back to the members screen. */
    static ArrayList<?> done(MembersActivity members, MultiSelectContactActivity picker) {
        picker.findViewById(R.id.doneButton).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(members).receiveResult(pick, shadowOf(picker).getResultCode(), result);
        idle();
        return (ArrayList<?>) result.getSerializableExtra("all_numbers");
    }

    static void addMembers(MembersActivity members, int... contactRows) {
        MultiSelectContactActivity picker = picker(members);
        for (int r : contactRows) {
            row((ListView) picker.findViewById(R.id.contactList), r).findViewById(R.id.singleContact).performClick();
        }
        done(members, picker);
    }

    static void filter(MembersActivity members, int flag) {
        ((Spinner) members.findViewById(R.id.memberFilter)).setSelection(flag);
        idle();
    }

    static int addGroup(String name, String... namesAndNumbers) {
        GroupDbHelper db = new GroupDbHelper(app());
        int id = (int) db.insertGroup(name);
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            db.insertMember(id, namesAndNumbers[i + 1], namesAndNumbers[i]);
        }
        return id;
    }

    static View row(ListView list, int position) {
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static List<String> texts(ListView list, int id) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tapMember(MembersActivity members, int position) {
        ListView list = members.findViewById(R.id.memberList);
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void button(int which) {
        Dialog d = dialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    static void item(int position) {
        Dialog d = dialog();
        ListView items = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : ((android.support.v7.app.AlertDialog) d).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        idle();
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Types into the dialog's text field. */
    static void type(String text) {
        find(dialog().getWindow().getDecorView(), EditText.class, null).setText(text);
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The system starts the service the app asked for; ActivityManager then lists it as running. */
    static ServiceController<BusinessCallService> runService() {
        ServiceController<BusinessCallService> run = Robolectric.buildService(BusinessCallService.class,
                shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app(), BusinessCallService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        idle();
        return run;
    }

    /** The system ends the stopped service. */
    static void stopped(ServiceController<BusinessCallService> run) {
        run.destroy();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
    }

    /** The phone reports call states to the service's listener. */
    static void phone(ServiceController<BusinessCallService> run, int... states) {
        TelephonyManager tm = (TelephonyManager) run.get().getSystemService(Context.TELEPHONY_SERVICE);
        for (int state : states) {
            shadowOf(tm).setCallState(state);
            idle();
        }
    }

    static String called() {
        return nextStarted(Intent.ACTION_CALL).getData().getSchemeSpecificPart();
    }
}
