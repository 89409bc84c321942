/*
 * Reacts to telephony call-state changes on behalf of a broadcast receiver, whose fields hold the
 * feature switches, the preferences and the shared service intents. Ringing starts the chat head
 * and call recording services unless the number is blocked. Off-hook starts them for the incoming
 * or outgoing number. Idle stops both services and unregisters the receiver's phone state
 * listener. Repeated reports of the same state are ignored, and the receiver's static callState is
 * updated along the way.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zentelin.fullscreen.dialer.theme.quickbubble.ChatHeadService;
import com.zentelin.fullscreen.dialer.theme.util.ApiLevelCheck;

    public class CallStateListener extends PhoneStateListener {

        final BroadcastReceiver receiver;
        int lastState = 0;
        Context context;
        Intent intent;

        public CallStateListener(BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
            this.receiver = broadcastReceiver;
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // lastState starts at 0, which is CALL_STATE_IDLE, so an idle report that comes before
            // any call is skipped.
            if (this.lastState != state) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        try {
                            // callState becomes 3 only while wasRinging is still set, as happens
                            // after ringing with no off-hook in between.
                            if (receiver.wasRinging) {
                                BroadcastReceiver.callState = 3;
                            }
                            // After this call the receiver's listener gets no further call-state
                            // events until it is registered again.
                            receiver.telephonyManager.listen(receiver.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                            if (BroadcastReceiver.isServiceRunning(ChatHeadService.class, context)) {
                                context.stopService(receiver.chatHeadIntent);
                            }
                            if (BroadcastReceiver.isServiceRunning(CallRecordService.class, context)) {
                                context.stopService(receiver.callRecordIntent);
                            }
                            break;
                        } catch (Exception e) {
                            break;
                        }
                    case TelephonyManager.CALL_STATE_RINGING:
                        receiver.wasRinging = true;
                        BroadcastReceiver.callState = 1;
                        // The chat head starts only if it is enabled and not already running, and
                        // it carries the ringing number.
                        if (!BroadcastReceiver.isServiceRunning(ChatHeadService.class, context) && receiver.chatHeadEnabled) {
                            receiver.chatHeadIntent.putExtra("number", incomingNumber);
                            context.startService(receiver.chatHeadIntent);
                        }
                        // while blocking is on, numbers stored as true in the preferences are rejected
                        if (receiver.blockEnabled && receiver.preferences.getBoolean(PhoneNumberUtils.stripSeparators(incomingNumber), false)) {
                            // Rejecting the call breaks out before the recording step, so a
                            // blocked call never starts recording; a failed rejection is printed
                            // and also skips recording.
                            try {
                                ApiLevelCheck.endCall(context);
                                break;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                break;
                            }
                        }
                        if (!BroadcastReceiver.isServiceRunning(CallRecordService.class, context) && receiver.callRecordEnabled) {
                            receiver.callRecordIntent.putExtra("number", incomingNumber);
                            context.startService(receiver.callRecordIntent);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        receiver.wasRinging = false;
                        BroadcastReceiver.callState = 2;
                        // The incoming number comes from the intent captured when this listener
                        // was built, not from the callback argument.
                        String incomingCallNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        String outgoingCallNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                        // The "number" extra is first reset to the text "null", which replaces any
                        // number left in the shared intent from ringing.
                        if (!BroadcastReceiver.isServiceRunning(ChatHeadService.class, context) && receiver.chatHeadEnabled) {
                            receiver.chatHeadIntent.putExtra("number", "null");
                            // The incoming number wins whenever it is non-null; for example, an
                            // empty incoming extra starts nothing, even when an outgoing number is
                            // present.
                            if (incomingCallNumber != null) {
                                if (incomingCallNumber.length() > 0) {
                                    receiver.chatHeadIntent.putExtra("number", incomingCallNumber);
                                    context.startService(receiver.chatHeadIntent);
                                }
                            } else if (outgoingCallNumber != null && outgoingCallNumber.length() > 0) {
                                receiver.chatHeadIntent.putExtra("number", outgoingCallNumber);
                                context.startService(receiver.chatHeadIntent);
                            }
                        }
                        // Recording picks its number by the same rule as the chat head above.
                        if (!BroadcastReceiver.isServiceRunning(CallRecordService.class, context) && receiver.callRecordEnabled) {
                            if (incomingCallNumber != null) {
                                if (incomingCallNumber.length() > 0) {
                                    receiver.callRecordIntent.putExtra("number", incomingCallNumber);
                                    context.startService(receiver.callRecordIntent);
                                }
                            } else if (outgoingCallNumber != null && outgoingCallNumber.length() > 0) {
                                receiver.callRecordIntent.putExtra("number", outgoingCallNumber);
                                context.startService(receiver.callRecordIntent);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // lastState is updated only after a change, so the same state reported twice runs
                // its branch once.
                this.lastState = state;
            }
        }
    }
