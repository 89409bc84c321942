package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.CallLogDetailTest.openDetails;
import static com.zentelin.fullscreen.dialer.theme.CallLogRecentTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;

import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The call-log report of one number, and the CSV exports. */
@RunWith(RobolectricTestRunner.class)
public class CallLogReportTest {
    @Before
    public void setUp() {
        DeviceData.install();
    }

    static ReportForContactLog openReport() throws Exception {
        openDetails().findViewById(R.id.call_log_report).performClick();
        ReportForContactLog report = Robolectric.buildActivity(ReportForContactLog.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }

    static LineDataSet line(ReportForContactLog report) {
        return report.chart.getData().getDataSetByIndex(0);
    }

    static List<String> csv(String name) throws Exception {
        return Files.readAllLines(new File(Environment.getExternalStorageDirectory(), name).toPath());
    }

    @Test
    public void reportChartsTheNumbersCallTimeAndExportsIt() throws Exception {
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 3 * DAY, 600);
        DeviceData.addCall("5550002", CallLog.Calls.INCOMING_TYPE, NOW - 3000, 999);
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 2000, 60);
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 1000, 120);
        ReportForContactLog report = openReport();
        assertEquals("Unknown", text(report.findViewById(android.R.id.content), R.id.report_name));
        assertEquals(1, line(report).getEntryCount()); // today: this hour's two calls, 3 minutes
        assertEquals(3f, line(report).getEntryForIndex(0).getY(), 0.01f);

        report.timeSpinner.setSelection(1); // last 7 days
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, line(report).getEntryCount());
        assertEquals(10f, line(report).getEntryForIndex(0).getY(), 0.01f);
        report.unitSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Seconds", line(report).getLabel());
        assertEquals(180f, line(report).getEntryForIndex(1).getY(), 0.01f);

        report.findViewById(R.id.csv_export).performClick();
        Intent export = next();
        assertEquals("5550001", export.getStringExtra("number"));
        Robolectric.buildActivity(CreateSingleCallHistoryCSV.class, export).create();
        assertEquals(4, csv("CallHistory_5550001.csv").size()); // the header and its three calls
        report.findViewById(R.id.back).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void customRangeSumsEachDaysCallsWithinIt() throws Exception {
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, lastSecondOfDay(7), 300);
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 5 * DAY, 30);
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 5 * DAY + 1000, 90);
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, lastSecondOfDay(2), 60);
        DeviceData.addCall("5550001", CallLog.Calls.INCOMING_TYPE, NOW - 1000, 6);
        ReportForContactLog report = openReport();
        report.timeSpinner.setSelection(4); // custom range: asks for the start, then the end date
        shadowOf(Looper.getMainLooper()).idle();
        for (long day : new long[]{NOW - 6 * DAY, NOW - 2 * DAY}) {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(day);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, line(report).getEntryCount());
        assertEquals(2f, line(report).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(1f, line(report).getEntryForIndex(1).getY(), 0.01f);
        assertEquals(new SimpleDateFormat("dd/MM").format(new Date(NOW - 5 * DAY)),
                report.chart.getXAxis().getValueFormatter().getFormattedValue(line(report).getEntryForIndex(0).getX(), null));
        report.unitSpinner.setSelection(1); // the same range again, in seconds
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, line(report).getEntryCount());
        assertEquals(60f, line(report).getEntryForIndex(1).getY(), 0.01f);
    }

    /** 23:59:59 of the day the given number of days ago. */
    static long lastSecondOfDay(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        return day.getTimeInMillis();
    }

    @Test
    public void settingsExportWritesEveryCall() throws Exception {
        DeviceData.addContact("Lee, \"Ann\"", "5550003");
        DeviceData.addCall("5550003", CallLog.Calls.INCOMING_TYPE, NOW - 2 * DAY, 30);
        DeviceData.addCall("5550002", CallLog.Calls.MISSED_TYPE, NOW - DAY, 0);
        DeviceData.addCall("5550001", CallLog.Calls.OUTGOING_TYPE, NOW - 1000, 45);
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        activity.voicemailTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.csv_log_export).performClick();
        Robolectric.buildActivity(CreateCallHistoryCSV.class, next()).create();
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        assertEquals(Arrays.asList("Number,Name,Type,Date,Duration",
                "\"5550001\",\"\",Outgoing," + format.format(new Date(NOW - 1000)) + ",45",
                "\"5550002\",\"\",Missed," + format.format(new Date(NOW - DAY)) + ",0",
                "\"5550003\",\"Lee, \"\"Ann\"\"\",Incoming," + format.format(new Date(NOW - 2 * DAY)) + ",30"),
                csv("CallHistory.csv"));
    }
}
