package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The ArrayAdapter for a list of SMS messages, each given as
 * "number;date;body;type".
 */
class SmsListAdapter extends ArrayAdapter {

    Context context;
    ArrayList items;

    public SmsListAdapter(Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
        this.context = context;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String smsItem = (String) items.get(position);
        Log.i("", smsItem);
        String[] smsDetails = smsItem.split(";");

        String smsDate = smsDetails[1];
        // The body may hold ';' itself, so it runs up to the last ';', after which comes the type.
        String smsBody = smsItem.substring(smsDetails[0].length() + smsDetails[1].length() + 2, smsItem.lastIndexOf(';'));
        String smsType = smsItem.substring(smsItem.lastIndexOf(';') + 1);

        // View lookup cache
        SmsViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.sms_list_item, parent, false);
            viewHolder = new SmsViewHolder(this);

            convertView.setTag(viewHolder);

            viewHolder.receiverBodyText = (TextView) convertView.findViewById(R.id.recieverBodyTextView);
            viewHolder.receiverDateTimeText = (TextView) convertView.findViewById(R.id.receiverDateTimeTextView);
            viewHolder.senderBodyText = (TextView) convertView.findViewById(R.id.senderBodyTextView);
            viewHolder.senderDateTimeText = (TextView) convertView.findViewById(R.id.senderDateTimeTextView);

            viewHolder.senderLayout = (LinearLayout) convertView.findViewById(R.id.senderLinearLayout);
            viewHolder.receiverLayout = (LinearLayout) convertView.findViewById(R.id.reciverLinearLayout);


        } else {
            viewHolder = (SmsViewHolder) convertView.getTag();
        }

        if (smsType.equalsIgnoreCase("1")) {

            viewHolder.senderBodyText.setVisibility(View.GONE);
            viewHolder.senderDateTimeText.setVisibility(View.GONE);
            viewHolder.senderLayout.setVisibility(View.GONE);

            viewHolder.receiverBodyText.setVisibility(View.VISIBLE);
            viewHolder.receiverDateTimeText.setVisibility(View.VISIBLE);
            viewHolder.receiverLayout.setVisibility(View.VISIBLE);


            viewHolder.receiverBodyText.setText(smsBody);
            viewHolder.receiverDateTimeText.setText(formatDate(smsDate));

        } else {

            viewHolder.receiverBodyText.setVisibility(View.GONE);
            viewHolder.receiverDateTimeText.setVisibility(View.GONE);
            viewHolder.receiverLayout.setVisibility(View.GONE);

            viewHolder.senderBodyText.setVisibility(View.VISIBLE);
            viewHolder.senderDateTimeText.setVisibility(View.VISIBLE);
            viewHolder.senderLayout.setVisibility(View.VISIBLE);


            viewHolder.senderBodyText.setText(smsBody);
            viewHolder.senderDateTimeText.setText(formatDate(smsDate));
        }

        return convertView;
    }

    private String formatDate(String timestamp) {

        return DateFormat.format("dd/MM/yyyy hh:mm", Long.parseLong(timestamp)).toString();
    }
}
