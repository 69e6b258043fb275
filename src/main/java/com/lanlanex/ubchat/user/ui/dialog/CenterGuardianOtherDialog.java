/*
 * Centered dialog that shows another user's image and an amount fetched from the server. The know
 * button only closes it, while the next button opens GiftShopActivity for passive_uid and then
 * closes. Like CenterGuardianMineDialog, it sends passive_uid and operate_type to
 * /ucenter/guard/needMoney. On reply it writes a prefix, the colored amount and a suffix, and
 * sendgift chooses which of two suffixes is used.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity;
import com.lanlanex.ubchat.common.utils.http.NetworkClient;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.GiftShopActivity;

import java.util.HashMap;

public class CenterGuardianOtherDialog extends BaseDialog {
    private ImageView img_head;
    private TextView tv_con;

    public CenterGuardianOtherDialog(Context context, String headimage, String sendgift, String operate_type, String passive_uid) {
        super(context);
        initView(context, headimage, sendgift, operate_type, passive_uid);

    }

    private void initView(Context context, String headimage, String sendgift, String operate_type, String passive_uid) {
        setContentView(R.layout.dialog_center_other_guardian);
        findViewById(R.id.ll_btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift shop opens before dismiss, using the constructor's context and the
                // passive_uid captured by this listener.
                initNextData(context, passive_uid);
                dismiss();
            }
        });
        tv_con = findViewById(R.id.tv_con);
        img_head = findViewById(R.id.img_head);
        // This dialog uses the general loadImage, not the loadHeadImage call used by the other
        // guardian dialogs.
        ImageLoader.getInstance().loadImage(context, headimage, img_head);
        // The request starts in the constructor, so the text may update after the dialog is
        // already visible.
        initData(operate_type, passive_uid, sendgift);


    }

    /**
     * context must be an Activity, because it is cast to one to start GiftShopActivity.
     */
    private void initNextData(Context context, String passive_uid) {
        GiftShopActivity.doJumpGiftShopActivity((Activity) context, passive_uid);
    }

    private void initData(String operate_type, String passive_uid, String sendgift) {
        HashMap<String, String> params = new HashMap<>();
        params.put("passive_uid", passive_uid);
        params.put("operate_type", operate_type);
        NetworkClient.getInstance().request("/ucenter/guard/needMoney", params, new NetworkClient.ResponseCallback<NeedMoneyEntity>() {
            @Override
            public void callback(BaseResponse<NeedMoneyEntity> response) {
                // A null response returns early, and the text keeps the layout's default.
                if (response == null) {
                    return;
                }
                String needmoney = response.getData().getNeedmoney();
                // Only the exact string "1" takes the first branch; null or any other value, such
                // as "2", takes the second. The two branches build the same text except for the
                // pronoun in the last line.
                if (TextUtils.equals(sendgift, "1")) {
                    tv_con.setText("赠送礼物满");
                    SpannableString spanString = new SpannableString(needmoney);
                    // As in the other branch, the dark span covers the whole amount from index 0
                    // to its length.
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, needmoney.length(), 0);
                    tv_con.append(spanString);
                    // Appending after the span adds plain text, so only the amount stays colored.
                    tv_con.append("钻石即可成\n" +
                            "为他的守护天使");
                } else {
                    tv_con.setText("赠送礼物满");
                    SpannableString spanString = new SpannableString(needmoney);
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, needmoney.length(), 0);
                    tv_con.append(spanString);
                    tv_con.append("钻石即可成\n" +
                            "为她的守护天使");
                }

            }
        });

    }


}
