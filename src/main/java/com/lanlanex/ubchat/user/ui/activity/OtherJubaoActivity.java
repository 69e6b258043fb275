/*
 * Collects an optional report text of at most 200 characters and submits it together with the
 * reason and the target ids taken from the launching intent. The submit tap builds a string map
 * and hands it to the repository along with this screen's own event id. The LiveBus observer on
 * that same id turns the reply into a toast and closes the screen only when the response is
 * non-null.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

import java.util.HashMap;

/**
 * The report form after a reason is picked in BottomOtherJubaoDialog. Extras: "ids" the reason,
 * "uid" the reported user, "type" what is reported (user, dynamic or comments), "dynamicId" and
 * "comment_id". The optional words go with the report to ucenter/reportBlack/reportUser.
 */
public class OtherJubaoActivity extends AppCompatActivity {
    private static final int MAX_LENGTH = 200;
    /**
     * A fresh id for each activity instance, so the observer below only receives the replies to
     * this screen's reports, even if several report screens are open.
     */
    private final String reportEvent = IdGenerator.generateId();
    private final UserRepository2 repository = new UserRepository2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_jubao);
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("举报");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
        EditText input = findViewById(R.id.et_msg);
        TextView count = findViewById(R.id.tv_ed_num);
        count.setText("0/" + MAX_LENGTH);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed after each change rather than blocked beforehand. A paste
                // that brings it to 250 characters is cut back to 200, which runs this callback
                // once more with length 200, so the counter ends at "200/200".
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                count.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        TextView submit = findViewById(R.id.iv_fqbar_right_text);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", getIntent().getStringExtra("ids"));
            map.put("report_uid", getIntent().getStringExtra("uid"));
            map.put("report_type", getIntent().getStringExtra("type"));
            // A missing or empty post or comment id is sent as an empty string instead of null, so
            // the map always carries both keys.
            map.put("dynamic_id", TextUtils.isEmpty(getIntent().getStringExtra("dynamicId")) ? "" : getIntent().getStringExtra("dynamicId"));
            map.put("comment_id", TextUtils.isEmpty(getIntent().getStringExtra("comment_id")) ? "" : getIntent().getStringExtra("comment_id"));
            map.put("content", input.getText().toString());
            repository.reportUser(map, reportEvent);
        });
        // A null response counts as failure and keeps the screen open for another try; any other
        // value counts as success.
        LiveBus.getInstance().getEvent(reportEvent).observe(this, response -> {
            if (response == null) {
                ToastHelper.showText("举报失败，请稍后再试");
                return;
            }
            ToastHelper.showText("举报成功");
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the repository's held work is cleared while the activity
        // still exists.
        repository.clearDisposables();
        super.onDestroy();
    }
}
