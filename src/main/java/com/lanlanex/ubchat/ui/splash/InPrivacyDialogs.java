/*
 * Builds a modal privacy-consent dialog on LegacyDialogBuilder from the
 * dialog_privacy_statement_in layout and reports the user's choice through
 * InPrivacyDialogCallback. The constructor inflates the layout, fixes the window settings, looks
 * up the views and wires the deny and sure buttons to onClick. It then fills the tv_ys text with
 * two tappable links that open the user agreement and privacy policy pages in ShowWebActivity.
 * onClick only forwards the choice; closing the dialog is left to the callback.
 */
package com.lanlanex.ubchat.ui.splash;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;

public class InPrivacyDialogs {

    interface InPrivacyDialogCallback {
        void onAgree();

        void onDeny();
    }

    /**
     * 进入隐私声明协议
     *
     */
    public static final class InPrivacyDialog extends LegacyDialogBuilder<InPrivacyDialog> implements View.OnClickListener {

        /**
         * titleView and resumeButton are looked up but get no listener here; all four views are
         * public fields.
         */
        public TextView titleView, denyButton, sureButton, resumeButton;
        private final InPrivacyDialogCallback listener;
        private int mode = 1;
        private final TextView privacyTextView;

        public InPrivacyDialog(FragmentActivity activity, InPrivacyDialogCallback listener) {
            super(activity);
            this.listener = listener;
            setContentView(R.layout.dialog_privacy_statement_in);
            setAnimStyle(0);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.6f);
            // With both cancel and outside-touch dismissal off, neither the back key nor a tap
            // outside closes the dialog, so a choice has to come through the buttons.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            denyButton = findViewById(R.id.tv_deny);
            titleView = findViewById(R.id.tv_privacy_title);
            sureButton = findViewById(R.id.tv_sure);
            resumeButton = findViewById(R.id.tv_privacy_resume);
            privacyTextView = findViewById(R.id.tv_ys);

            denyButton.setOnClickListener(this);
            sureButton.setOnClickListener(this);

            setupPrivacyText(privacyTextView);

        }

        private void setupPrivacyText(TextView privacyTextView) {
            // A transparent highlight hides the background that LinkMovementMethod paints on a
            // pressed link.
            privacyTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            privacyTextView.setText("您可以阅读完整版");
            privacyTextView.append(userAgreementSpan("《用户协议》"));
            privacyTextView.append("与");
            privacyTextView.append(privacyPolicySpan("《隐私政策》"));
            // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
            // taps.
            privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * 用户协议 富文本
         */
        private SpannableString userAgreementSpan(String msg) {
            SpannableString privacy = new SpannableString(msg);
            privacy.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ShowWebActivity.start(getContext(), UrlConfig.USER_AGREEMENT_URL, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FA6566"));
                    ds.setUnderlineText(false);
                }
            }, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return privacy;
        }

        /**
         * 隐私政策 富文本
         */
        private SpannableString privacyPolicySpan(String msg) {
            SpannableString agreement = new SpannableString(msg);
            agreement.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ShowWebActivity.start(getContext(), UrlConfig.PRIVACY_POLICY_URL, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FA6566"));
                    ds.setUnderlineText(false);
                }
            }, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return agreement;
        }

        @Override
        public void onClick(View v) {
            // With a null listener both buttons do nothing, and neither branch dismisses the
            // dialog.
            if (v.getId() == R.id.tv_deny) {
                if (listener != null){
                    listener.onDeny();
                }
            } else if (v.getId() == R.id.tv_sure) {
                if (listener != null){
                    listener.onAgree();
                }
            }
        }
    }


}
