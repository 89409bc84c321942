package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * Lists the call recordings of one contact's numbers (Bundle extra "numbers", list "all_number"):
 * date, number, call-type icon and length. Tapping a row plays it; its delete icon removes it,
 * and the delete-all button removes all of them, each optionally with the audio file.
 */
public class ContactCallRecording extends Activity {

    CallRecordingDatabase database;
    int textColor;
    int backgroundColor;
    Drawable incomingIcon, outgoingIcon, missedIcon;
    Resources cachedResources;
    boolean removeWithData, removeAllWithData;
    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ListView listView;
    View emptyView;
    /**
     * The contact's numbers; each is a query of the database.
     */
    List<String> contactNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_call_recording);
        database = new CallRecordingDatabase(this);
        ThemeResources theme = new ThemeResources(this);
        cachedResources = theme.getThemeResources();
        textColor = theme.getColor2("detail_text_color", cachedResources);
        backgroundColor = getResources().getColor(R.color.settings_recording_row_background);
        incomingIcon = theme.getDrawable2("callincomingicon", cachedResources);
        outgoingIcon = theme.getDrawable2("callicon", cachedResources);
        missedIcon = theme.getDrawable2("callend", cachedResources);

        contactNumbers = getIntent().getBundleExtra("numbers").getStringArrayList("all_number");
        String query = TextUtils.join(",", contactNumbers);

        listView = (ListView) findViewById(R.id.recording_list);
        emptyView = findViewById(R.id.recording_empty);
        listView.setEmptyView(emptyView);
        String[] from = {database.dateColumn, database.numberColumn, database.typeColumn, database.pathColumn, database.idColumn};
        int[] to = {R.id.name, R.id.number, R.id.calltype, R.id.date, R.id.info_image};
        RecordingCursorAdapter adapter = new RecordingCursorAdapter(this, this, R.layout.recording_list_item,
                database.queryRecordings(query), from, to, 0, query);
        adapter.setViewBinder(new CallRecordingViewBinder(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecordingItemClickListener(this));
        findViewById(R.id.recording_delete_all).setOnClickListener(new DeleteAllRecordingsClickListener(this));
        findViewById(R.id.recording_back).setOnClickListener(new FinishActivityClickListener(this));
    }

    /**
     * Formats a date in millis, e.g. "05 Mar 2017, 09:41 PM"; the binder passes the call's date.
     */
    String formatDate(long millis) {
        return DateFormat.format("dd MMM yyyy, hh:mm a", millis).toString();
    }

    int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
