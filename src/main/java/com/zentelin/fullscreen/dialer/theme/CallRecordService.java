package com.zentelin.fullscreen.dialer.theme;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.provider.CallLog;

import java.io.File;

/**
 * Records one call, started and stopped by CallStateListener with the extra "number" while
 * "callRecord" is on. The audio goes to a 3GP file in the app's external files folder
 * "recordings"; when the service stops, the call (number, start date, type, path) is added to
 * CallRecordingDatabase, which ContactCallRecording lists. The type is incoming when the service
 * started while ringing, missed when that call then ended unanswered, outgoing otherwise.
 */
public class CallRecordService extends Service {

    MediaRecorder recorder;
    String number;
    String path;
    long date;
    int type;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (recorder == null && intent != null) {
            number = intent.getStringExtra("number");
            date = System.currentTimeMillis();
            type = BroadcastReceiver.callState == 1 ? CallLog.Calls.INCOMING_TYPE : CallLog.Calls.OUTGOING_TYPE;
            File folder = getExternalFilesDir("recordings");
            folder.mkdirs();
            path = new File(folder, "call_" + date + ".3gp").getPath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                // No microphone or no permission: nothing is recorded for this call.
                e.printStackTrace();
                recorder.release();
                recorder = null;
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            boolean recorded = true;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when no audio was captured yet; the file is then unusable.
                recorded = false;
                new File(path).delete();
            }
            recorder.release();
            recorder = null;
            if (recorded) {
                // callState 3 is set on idle only after a ring that was never answered.
                if (type == CallLog.Calls.INCOMING_TYPE && BroadcastReceiver.callState == 3) {
                    type = CallLog.Calls.MISSED_TYPE;
                }
                new CallRecordingDatabase(this).addRecording(number, date, type, path);
            }
        }
        super.onDestroy();
    }
}
