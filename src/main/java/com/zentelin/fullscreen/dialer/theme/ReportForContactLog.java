package com.zentelin.fullscreen.dialer.theme;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Call-log report of the number in the extra "number" (title: the CharSequence extra "name"): a
 * chart of the summed durations of its calls per hour (today) or per day, in minutes or seconds.
 * The period spinner chooses today, the last 7, 30 or 365 days, or a custom start/end date range.
 */
public class ReportForContactLog extends AppCompatActivity {
    boolean startDateChosen = false;
    boolean endDateChosen = false;
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    TextView startDateText;
    TextView endDateText;
    View dateRangeButton;
    ThemeResources themeResources;
    Resources themePackage;
    String timeUnit = "minutes";
    Spinner timeSpinner;
    Spinner unitSpinner;
    LineChart chart;
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_for_contact_log);
        themeResources = new ThemeResources(this);
        themePackage = themeResources.getThemeResources();
        number = getIntent().getStringExtra("number");
        ((TextView) findViewById(R.id.report_name)).setText(getIntent().getCharSequenceExtra("name"));
        chart = (LineChart) findViewById(R.id.chart);
        // Only the time axis is labelled; the durations show on the points.
        chart.getAxisLeft().setValueFormatter(new BlankFloatAxisFormatter(this));
        chart.getAxisRight().setValueFormatter(new BlankAxisFormatter(this));
        startDateText = (TextView) findViewById(R.id.start_date);
        endDateText = (TextView) findViewById(R.id.end_date);
        dateRangeButton = findViewById(R.id.date_range);
        dateRangeButton.setOnClickListener(new DateRangeToggleClickListener(this));
        timeSpinner = (Spinner) findViewById(R.id.time_spinner);
        timeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"Today", "Last 7 Days", "Last 30 Days", "Last 365 Days", "Custom Range"}));
        timeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        unitSpinner = (Spinner) findViewById(R.id.unit_spinner);
        unitSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"Minutes", "Seconds"}));
        unitSpinner.setOnItemSelectedListener(new TimeUnitSelectionListener(this));
        findViewById(R.id.time_label).setOnClickListener(new ReportTimeSpinnerClickListener(this));
        findViewById(R.id.unit_label).setOnClickListener(new ReportUnitSpinnerClickListener(this));
        findViewById(R.id.csv_export).setOnClickListener(new OpenCsvExportClickListener(this));
        findViewById(R.id.back).setOnClickListener(new FinishWithTransitionClickListener(this));
    }

    /**
     * Charts the period at spinnerPos up to now. The last entry, the custom range, shows the chosen
     * range again (after a unit change), or else asks for its start date.
     */
    void loadReport(int spinnerPos) {
        Calendar from = Calendar.getInstance();
        switch (spinnerPos) {
            case 0:
                from.set(Calendar.HOUR_OF_DAY, 0);
                from.set(Calendar.MINUTE, 0);
                from.set(Calendar.SECOND, 0);
                break;
            case 1:
                from.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case 2:
                from.add(Calendar.DAY_OF_YEAR, -30);
                break;
            case 3:
                from.add(Calendar.DAY_OF_YEAR, -365);
                break;
            default:
                if (endDateText.getVisibility() == View.VISIBLE) {
                    loadReportForRange(startDate, endDate);
                } else {
                    new DatePickerDialog(this, new StartDateSetListener(this), today.get(Calendar.YEAR),
                            today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                }
                return;
        }
        startDateText.setVisibility(View.GONE);
        endDateText.setVisibility(View.GONE);
        showCalls(from, Calendar.getInstance(), spinnerPos == 0);
    }

    /**
     * Charts whole days: from the start of the day after start (the range toggle moves the chosen
     * start back one day) through the end of end's day, whatever clock time the dates keep.
     */
    void loadReportForRange(Calendar start, Calendar end) {
        Calendar from = (Calendar) start.clone();
        Calendar to = (Calendar) end.clone();
        for (Calendar day : new Calendar[]{from, to}) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
        }
        to.add(Calendar.MILLISECOND, -1);
        showCalls(from, to, false);
    }

    /**
     * The start date is set; asks for the end date.
     */
    void onStartDateChosen() {
        new DatePickerDialog(this, new EndDateSetListener(this), today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * One point per hour (hourly, on the time axis) or per day (on the date axis) with calls: the sum
     * of their durations, at the middle of the hour or day, which the chart's float x values (exact
     * to about two minutes) keep inside it.
     */
    private void showCalls(Calendar from, Calendar to, boolean hourly) {
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.NUMBER + "=? AND " + CallLog.Calls.DATE + ">=? AND " + CallLog.Calls.DATE + "<=?",
                new String[]{String.valueOf(number), String.valueOf(from.getTimeInMillis()), String.valueOf(to.getTimeInMillis())},
                CallLog.Calls.DATE + " ASC");
        Map<Long, Float> sums = new LinkedHashMap<>();
        Calendar period = Calendar.getInstance();
        while (cursor.moveToNext()) {
            period.setTimeInMillis(cursor.getLong(0));
            period.set(Calendar.MINUTE, hourly ? 30 : 0);
            period.set(Calendar.SECOND, 0);
            period.set(Calendar.MILLISECOND, 0);
            if (!hourly) {
                period.set(Calendar.HOUR_OF_DAY, 12);
            }
            Float sum = sums.get(period.getTimeInMillis());
            sums.put(period.getTimeInMillis(), (sum == null ? 0 : sum) + cursor.getLong(1));
        }
        cursor.close();
        List<Entry> entries = new ArrayList<>();
        for (Map.Entry<Long, Float> sum : sums.entrySet()) {
            entries.add(new Entry(sum.getKey(), timeUnit.equals("minutes") ? sum.getValue() / 60 : sum.getValue()));
        }
        chart.getXAxis().setValueFormatter(hourly ? new TimeAxisFormatter(this) : new DateAxisFormatter(this));
        chart.setData(new LineData(new LineDataSet(entries, timeUnit.equals("minutes") ? "Minutes" : "Seconds")));
        chart.invalidate();
    }
}
