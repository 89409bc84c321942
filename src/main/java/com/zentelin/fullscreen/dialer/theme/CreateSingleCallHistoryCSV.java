package com.zentelin.fullscreen.dialer.theme;

/**
 * The CSV export of CreateCallHistoryCSV limited to the calls of the number in the extra "number",
 * written to CallHistory_<number>.csv.
 */
public class CreateSingleCallHistoryCSV extends CreateCallHistoryCSV {

    @Override
    String exportedNumber() {
        return getIntent().getStringExtra("number");
    }
}
