/*
 * The path field doubles as the recording state: null means idle, and non-null means a recording
 * into that file is running. The single TextView toggles between starting and stopping. On stop,
 * the time since start is handed to the listener in whole seconds together with the file path.
 * onDestroyView stops any recording that is still running.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.user.utils.VoiceRecordPlayer;

import java.io.File;

/**
 * The publish screen's voice panel: a tap starts recording into the cache, a second tap stops and hands the
 * clip (its seconds and file) to the listener.
 */
public class VoiceRecordFragment extends Fragment {

    public interface VoiceRecordListener {
        void onVoiceRecorded(int duration, String path, boolean replaceSign);
    }

    private final VoiceRecordPlayer recorder = new VoiceRecordPlayer();
    private VoiceRecordListener listener;
    private String path;
    private long startTime;

    public static VoiceRecordFragment newInstance() {
        return new VoiceRecordFragment();
    }

    public void setVoiceRecordListener(VoiceRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView record = new TextView(requireContext());
        record.setText("点击录音");
        record.setGravity(Gravity.CENTER);
        record.setOnClickListener(v -> {
            if (path == null) {
                // The file is named after the current time in milliseconds and placed in the app's
                // cache directory.
                path = new File(requireContext().getCacheDir(), System.currentTimeMillis() + ".aac").getPath();
                // elapsedRealtime keeps counting regardless of wall-clock changes, so the duration
                // is measured from it.
                startTime = SystemClock.elapsedRealtime();
                recorder.startRecording(path);
                record.setText("点击结束");
            } else {
                recorder.stopRecording();
                // The path is cleared before the listener is called, so the next tap starts a new
                // recording.
                String clip = path;
                path = null;
                record.setText("点击录音");
                // Seconds are truncated, so a 2.9 s clip reports 2. The listener must be set
                // before the stopping tap, and replaceSign is always false here.
                listener.onVoiceRecorded((int) ((SystemClock.elapsedRealtime() - startTime) / 1000), clip, false);
            }
        });
        return record;
    }

    @Override
    public void onDestroyView() {
        // Stops only a recording that is still running; that clip never reaches the listener.
        if (path != null) {
            recorder.stopRecording();
            path = null;
        }
        super.onDestroyView();
    }
}
