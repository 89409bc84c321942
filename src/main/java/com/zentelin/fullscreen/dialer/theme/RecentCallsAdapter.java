package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.heyzap.sdk.ads.InterstitialAd;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;
import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

    /**
     * Cursor adapter for the recents list: one row per call-log entry, styled with colours and
     * icons from resourceHelper. Click handlers are created per row and receive the adapter, the
     * cursor and the row's holder.
     */
    public class RecentCallsAdapter extends CursorAdapter {

        LinearLayout callLayout;
        boolean showCallOptions;
        Activity activity;
        String callLogQuery;
        int inOutTextColor;
        int missCallTextColor;
        int dateTextColor;
        int dividerColor;
        int deleteButtonColor;
        ImageView photo;
        LayoutInflater inflater;
        boolean animate = true;
        /**
         * callId, number, contactName and callType hold the row bound most recently. Every
         * bindView overwrites them, so code reading them later sees that last row.
         */
        String callId;
        String number;
        String contactName;
        String callType;
        int position = 0;
        String sortOrder = null;

        Drawable contactIcon;
        PopupWindow popupWindow;
        Drawable placeholder = null;
        /**
         * Placeholder values; dialNumber reloads all four from preferences, defaulting to false,
         * on every dial.
         */
        boolean dualSimService = true;
        boolean alwaysAsk = true;
        boolean useSim1 = false;
        boolean useSim2 = false;
        Drawable defaultCallIcon;
        Drawable incomingCallIcon;
        Drawable outgoingCallIcon;
        SharedPreferences settings;
        boolean alternateRow;
        ThemeResources resourceHelper;
        Resources resources;
        /**
         * The icon views stay null until the long-press popup assigns them.
         */
        ImageView icon1 = null;
        ImageView icon2 = null;
        ImageView icon3 = null;
        ImageView icon4 = null;
        ImageView icon5 = null;
        ImageView icon6 = null;

        public RecentCallsAdapter(Context context, boolean showCallOptions, Cursor cursor, boolean alternateRow, ThemeResources resourceHelper, Resources resources) {
            super(context, cursor, 0);
            this.inflater = LayoutInflater.from(context);
            this.showCallOptions = showCallOptions;
            this.alternateRow = alternateRow;
            this.activity = (Activity) context;
            this.resourceHelper = resourceHelper;
            this.resources = resources;
            this.defaultCallIcon = this.resourceHelper.getDrawable2("callend", this.resources);
            this.incomingCallIcon = this.resourceHelper.getDrawable2("callincomingicon", this.resources);
            this.outgoingCallIcon = this.resourceHelper.getDrawable2("callicon", this.resources);
            this.contactIcon = this.resourceHelper.getDrawable2("contactdetailicon", this.resources);
            this.settings = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            this.inOutTextColor = this.resourceHelper.getColor2("in_out_text_list", this.resources);
            this.missCallTextColor = this.resourceHelper.getColor2("miss_call_text_list", this.resources);
            this.dateTextColor = this.resourceHelper.getColor2("date_time_text", this.resources);
            this.dividerColor = this.resourceHelper.getColor2("divider_color", this.resources);
            this.deleteButtonColor = this.resourceHelper.getColor2("delete_btn_color", this.resources);
            this.sortOrder = "date DESC";
            // The selection keeps one entry per number, its latest (highest _id), and drops type 4.
            // From API 18 it names the calls table, before that the logs table.
            if (Build.VERSION.SDK_INT >= 18) {
                this.callLogQuery = "_id in (SELECT MAX(_id) FROM calls WHERE type != 4 GROUP BY number)";
            } else {
                this.callLogQuery = "_id in (SELECT MAX(_id) FROM logs WHERE type != 4 GROUP BY number)";
            }
        }

        /**
         * Returns 0 when no cursor is set or counting throws, so the list shows empty instead of
         * failing.
         */
        public int getCount() {
            int count = 0;
            try {
                if (getCursor() != null) {
                    count = super.getCount();
                }
            } catch (Exception e) {
            }
            return count;
        }

        /**
         * Inflates a row once and caches its child views in a holder, so bindView needs no lookups
         * on recycled rows.
         */
        public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
            View inflatedView = this.inflater.inflate(R.layout.recent_fragment, parent, false);
            CallLogViewHolder viewHolder = new CallLogViewHolder();
            viewHolder.name = (TextView) inflatedView.findViewById(R.id.name);
            viewHolder.number = (TextView) inflatedView.findViewById(R.id.number);
            viewHolder.time = (TextView) inflatedView.findViewById(R.id.date);
            viewHolder.callTypeIcon = (ImageView) inflatedView.findViewById(R.id.calltype);
            viewHolder.itemLayout = (LinearLayout) inflatedView.findViewById(R.id.about);
            viewHolder.swipeLayout = (LinearLayout) inflatedView.findViewById(R.id.delete_layout);
            viewHolder.optionLayout = (LinearLayout) inflatedView.findViewById(R.id.about_layout);
            viewHolder.shortcutLayout = (LinearLayout) inflatedView.findViewById(R.id.del_img_lay);
            viewHolder.infoImage = (ImageView) inflatedView.findViewById(R.id.info_image);
            viewHolder.bottomLayout = (LinearLayout) inflatedView.findViewById(R.id.logview);
            viewHolder.divider = inflatedView.findViewById(R.id.call_log_view);
            inflatedView.setTag(viewHolder);
            return inflatedView;
        }

        /**
         * Binds one log row: name or "Unknown", number, a call-type icon and colour, a time or
         * date, and the per-row listeners.
         */
        public void bindView(View view, Context context, Cursor cursor) {
            CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
            this.number = cursor.getString(cursor.getColumnIndex("number"));
            this.contactName = cursor.getString(cursor.getColumnIndex("name"));
            this.callType = cursor.getString(cursor.getColumnIndex("type"));
            holder.time.setTextColor(this.dateTextColor);
            holder.divider.setBackgroundColor(this.dividerColor);
            this.callId = cursor.getString(cursor.getColumnIndex("_id"));
            try {
                holder.number.setText(this.number);
            } catch (Exception e) {
            }
            holder.infoImage.setBackground(this.contactIcon);
            if (this.contactName != null) {
                holder.name.setText(this.contactName);
            } else {
                // With no cached name in the log, contacts are searched by number. If that also
                // fails, "Unknown" is shown.
                this.contactName = findContactName(context, cursor.getString(cursor.getColumnIndex("number")));
                holder.name.setText(this.contactName);
            }
            if (this.contactName == null) {
                holder.name.setText("Unknown");
            }
            // Rows are recycled, so the tag is reset on every bind; otherwise a reused missed-call
            // row would keep the missed colour.
            holder.callTypeIcon.setTag("null");
            if (this.callType.equals("1")) {
                holder.callTypeIcon.setImageDrawable(this.incomingCallIcon);
            } else if (this.callType.equals("2")) {
                holder.callTypeIcon.setImageDrawable(this.outgoingCallIcon);
            } else if (this.callType.equals("3")) {
                holder.callTypeIcon.setImageDrawable(this.defaultCallIcon);
                // tag marks a missed call for the text colour below
                holder.callTypeIcon.setTag("2130837647");
            } else {
                holder.callTypeIcon.setImageDrawable(this.defaultCallIcon);
            }
            if (holder.callTypeIcon.getTag() != null) {
                // This string must match the tag set for missed calls above, or missed calls get
                // the normal colour.
                if (holder.callTypeIcon.getTag().toString().equals("2130837647")) {
                    holder.number.setTextColor(this.missCallTextColor);
                    holder.name.setTextColor(this.missCallTextColor);
                } else {
                    holder.number.setTextColor(this.inOutTextColor);
                    holder.name.setTextColor(this.inOutTextColor);
                }
            }
            Calendar mCal = Calendar.getInstance();
            // A call from today shows only its time, e.g. 21:15 becomes "09:15 PM"; older calls
            // show "dd-MMM-yyyy" instead.
            String todayDate = new SimpleDateFormat("dd-MMM-yyyy").format(mCal.getTime());
            String millisDate = cursor.getString(cursor.getColumnIndex("date"));
            // The date column holds epoch milliseconds as text; a non-numeric value throws
            // NumberFormatException.
            String callDate = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(Long.parseLong(millisDate)));
            String callTime = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(millisDate)));
            if (todayDate.equalsIgnoreCase(callDate)) {
                holder.time.setText(callTime);
            } else {
                holder.time.setText(callDate);
            }
            if (this.alternateRow) {
                this.alternateRow = false;
            } else {
                this.alternateRow = true;
            }
            // Stores the row's cursor position so click handlers can identify which entry was
            // tapped.
            holder.itemLayout.setTag(Integer.valueOf(cursor.getPosition()));
            // Both layouts are reset first because views are recycled. The branch below then sets
            // them per mode, always to opposite visibilities.
            holder.swipeLayout.setVisibility(View.GONE);
            holder.swipeLayout.setBackgroundColor(this.deleteButtonColor);
            holder.optionLayout.setVisibility(View.VISIBLE);
            if (!this.showCallOptions) {
                // The slide-in plays on every bind while animate is true, not only on first
                // display.
                if (this.animate) {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.pull_in_from_right);
                    anim.setRepeatCount(0);
                    holder.swipeLayout.startAnimation(anim);
                }
                holder.swipeLayout.setVisibility(View.VISIBLE);
                holder.optionLayout.setVisibility(View.GONE);
            } else if (this.showCallOptions) {
                holder.swipeLayout.setVisibility(View.GONE);
                holder.optionLayout.setVisibility(View.VISIBLE);
            }
            // Listeners are rebuilt on every bind so they match this row. The single cursor is
            // moved for each row, so by click time it may sit on another entry.
            holder.itemLayout.setOnClickListener(new RecentCallClickListener(this, context, cursor, holder));
            holder.bottomLayout.setOnClickListener(new CallNumberClickListener(this, cursor, holder));
            holder.bottomLayout.setOnLongClickListener(new RecentCallLongClickListener(this, cursor, holder));
            holder.swipeLayout.setOnClickListener(new DeleteCallLogClickListener(this, cursor, holder, context));
        }

        /**
         * Returns the id of the last matching contact, as text.
         */
        String findContactId(String num) {
            String encodedNumber = Uri.encode(num);
            // a random id is returned when no contact matches the number
            int contactId = new Random().nextInt();
            Cursor cursor = this.activity.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber), new String[]{"display_name", "_id"}, null, null, null);
            while (cursor.moveToNext()) {
                contactId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            }
            cursor.close();
            return "" + contactId;
        }

        /**
         * Returns the first match's display name, or null if nothing matches or the query gives no
         * cursor.
         */
        private String findContactName(Context mContext, String num) {
            String name = null;
            Cursor cursor = mContext.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(num)), new String[]{"display_name", "number"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                }
                cursor.close();
            }
            return name;
        }

        /**
         * Opens the detail screen for a log entry. dur must be whole seconds parseable as int:
         * 3725 gives "01:02:05", 125 gives "02:05". Missed calls get no duration, and an outgoing
         * call of 0 seconds is labelled "Canceled".
         */
        final void openCallDetails(String num, String name, String callTypeCode, String callLogId, String conConnectTime, String conConnectDate, String dur) {
            String lookupKey = ApiLevelCheck.lookupNumber(this.activity.getApplicationContext(), String.valueOf(num));
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
            String callDuration = "";
            String calltype = "";
            int hour = Integer.parseInt(dur) / 3600;
            int min = (Integer.parseInt(dur) % 3600) / 60;
            int sec = Integer.parseInt(dur) % 60;
            if (hour == 0) {
                callDuration = String.format("%02d:%02d", min, sec);
            } else {
                callDuration = String.format("%02d:%02d:%02d", hour, min, sec);
            }
            if (callTypeCode.equals("3")) {
                calltype = "Missed";
                callDuration = "";
            } else if (callTypeCode.equals("2")) {
                calltype = "Outgoing Call";
                if (hour == 0 && min == 0 && sec == 0) {
                    calltype = "Canceled";
                }
            } else if (callTypeCode.equals("1")) {
                calltype = "Incoming Call";
            }
            Intent intent;
            if (lookupKey.equals("")) {
                intent = new Intent(this.activity, CalllogDetailActivity.class);
                intent.putExtra("name", String.valueOf(name));
                intent.putExtra("number", String.valueOf(num));
                intent.putExtra("con_id", String.valueOf(callLogId));
                intent.putExtra("call_dur", String.valueOf(callDuration));
                intent.putExtra("calltype", String.valueOf(calltype));
                intent.putExtra("conConnectTime", conConnectTime);
                intent.putExtra("conConnectDate", conConnectDate);
                this.activity.startActivity(intent);
            } else {
                intent = new Intent(this.activity, ContactDetailActivity.class);
                intent.setData(lookupUri);
                intent.putExtra("backlabel", "Recents");
                intent.putExtra("number", String.valueOf(num));
                intent.putExtra("call_dur", String.valueOf(callDuration));
                intent.putExtra("calltype", String.valueOf(calltype));
                intent.putExtra("conConnectTime", conConnectTime);
                intent.putExtra("conConnectDate", conConnectDate);
                this.activity.startActivity(intent);
            }
            // An interstitial ad is shown after either screen starts, followed by the slide
            // transition.
            showAd();
            this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        }

        /**
         * An empty number only shows a toast. Otherwise the number is saved as "lastdialednumber"
         * with a synchronous commit, and then dialed.
         */
        final void dialNumber(String number) {
            if (!number.equals("")) {
                this.settings = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = this.settings.edit();
                editor.putString("lastdialednumber", number);
                editor.commit();
                Intent phoneIntent = new Intent("android.intent.action.CALL");
                phoneIntent.setData(Uri.parse("tel:" + Uri.encode(number)));
                this.dualSimService = this.settings.getBoolean("offondualsimservice", false);
                this.alwaysAsk = this.settings.getBoolean("offonalwaysask", false);
                this.useSim1 = this.settings.getBoolean("offonsim1", false);
                this.useSim2 = this.settings.getBoolean("offonsim2", false);
                // Slots are 0-based. With dual SIM off, slot 1 is used. "Always ask" shows a
                // picker; otherwise SIM 1 if its flag is set, else SIM 2.
                if (this.dualSimService) {
                    if (this.alwaysAsk) {
                        final CharSequence[] sims = new CharSequence[]{"SIM 1", "SIM 2"};
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(this.activity, android.R.style.Theme_Holo_Light_Dialog));
                        builderSingle.setTitle("Select SIM");
                        builderSingle.setItems(sims, new SimSlotDialogClickListener(this, phoneIntent));
                        builderSingle.show();
                    } else if (this.useSim1) {
                        new SimSlotHelper().applySimSlot(phoneIntent, 0);
                        phoneIntent.putExtra("com.android.phone.extra.slot", 0);
                        phoneIntent.putExtra("simSlot", 0);
                        this.activity.startActivity(phoneIntent);
                    } else {
                        new SimSlotHelper().applySimSlot(phoneIntent, 1);
                        phoneIntent.putExtra("com.android.phone.extra.slot", 1);
                        phoneIntent.putExtra("simSlot", 1);
                        this.activity.startActivity(phoneIntent);
                    }
                } else {
                    phoneIntent.putExtra("com.android.phone.extra.slot", 1);
                    phoneIntent.putExtra("simSlot", 1);
                    this.activity.startActivity(phoneIntent);
                }
                this.activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Number is not available !", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * "null" returns without clearing icons, while every other value, including unknown ones,
         * clears them. WhatsApp actions require the number to be a saved contact; otherwise an add
         * prompt is shown.
         */
        void openSocialApp(String app, String number) {
            switch (app) {
                case "Whatsapp":
                    if (!hasContact(number)) {
                        showWhatsappPrompt(number);
                        break;
                    }
                    new MessengerLauncher(this.activity).openWhatsappChat(number);
                    break;
                case "Hike":
                    new MessengerLauncher(this.activity).openHikeChat(number);
                    break;
                case "SMS":
                    new MessengerLauncher(this.activity).sendSms(number);
                    break;
                case "Whatsapp Call":
                    if (!hasContact(number)) {
                        showWhatsappPrompt(number);
                        break;
                    }
                    new MessengerLauncher(this.activity).startWhatsappCall(number);
                    break;
                case "Viber":
                    new MessengerLauncher(this.activity).openViber(number);
                    break;
                case "Skype":
                    new MessengerLauncher(this.activity).openSkype(number);
                    break;
                case "null":
                    return;
                default:
                    break;
            }
            clearIcons();
        }

        /**
         * Clears in order; the first null view silently stops the rest, including the photo.
         */
        public void clearIcons() {
            try {
                this.icon1.setImageDrawable(null);
                this.icon2.setImageDrawable(null);
                this.icon3.setImageDrawable(null);
                this.icon4.setImageDrawable(null);
                this.icon5.setImageDrawable(null);
                this.icon6.setImageDrawable(null);
                this.photo.setImageBitmap(null);
            } catch (Exception e) {
            }
        }

        /**
         * The dialog offers to add the number as a contact; "Cancel" just dismisses it.
         */
        public void showWhatsappPrompt(String number) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Material_Dialog_Alert);
            builder.setMessage(this.activity.getString(R.string.whatsapp_condition));
            builder.setPositiveButton("Add", new RecentCallsAddWhatsappContactListener(this, number));
            builder.setNegativeButton("Cancel", new RecentCallsCancelWhatsappPromptListener(this));
            builder.setIcon(this.resourceHelper.getDrawable2("contactdetailicon", this.resources));
            builder.show().show();
        }

        /**
         * True only if the contacts lookup finds at least one match; a null number gives false.
         */
        public boolean hasContact(String number) {
            if (number != null) {
                Cursor lCursor = null;
                try {
                    lCursor = this.activity.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"_id", "number", "display_name"}, null, null, null);
                    if (lCursor.moveToFirst()) {
                        if (lCursor != null) {
                            lCursor.close();
                        }
                        return true;
                    } else if (lCursor != null) {
                        lCursor.close();
                    }
                } finally {
                    if (lCursor != null) {
                        lCursor.close();
                    }
                }
            }
            return false;
        }

        /**
         * Unknown app names leave the view's image unchanged.
         */
        void setAppIcon(String app, ImageView view) {
            switch (app) {
                case "Whatsapp":
                    view.setImageDrawable(this.resourceHelper.getDrawable2("whatsapp_speeddial", this.resources));
                    return;
                case "Hike":
                    view.setImageDrawable(this.resourceHelper.getDrawable2("hike_speeddial", this.resources));
                    return;
                case "SMS":
                    view.setImageDrawable(this.resourceHelper.getDrawable2("msg_speeddial", this.resources));
                    return;
                case "Whatsapp Call":
                    view.setImageDrawable(this.resourceHelper.getDrawable2("whatsapp_call_icon", this.resources));
                    return;
                case "Viber":
                    view.setImageDrawable(this.resourceHelper.getDrawable2("viber_icon_png", this.resources));
                    return;
                case "Skype":
                    view.setImageDrawable(this.resourceHelper.getDrawable2("skype_icon_png", this.resources));
                    return;
                default:
                    return;
            }
        }

        /**
         * Loads the contact's full-size display photo; failures come back as IOException.
         */
        Bitmap loadContactPhoto(Long id) throws IOException {
            Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id.longValue()), "display_photo");
            return MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), photoUri);
        }

        private void showAd() {
            InterstitialAd.display(this.activity);
        }

        /**
         * Drops references so the activity can be collected. bindView and dialNumber use activity
         * and resourceHelper, so they must not run after this.
         */
        public void release() {
            this.activity = null;
            this.resourceHelper.clearCache();
            this.resourceHelper = null;
            this.resources = null;
        }
    }
