/*
 * Centered dialog that shows a given head image and fills its text with an amount fetched from the
 * server. The constructor sets the layout, wires the close button and loads the image. initData
 * then sends passive_uid and operate_type to /ucenter/guard/needMoney. When the response arrives,
 * the text view is rebuilt as a fixed prefix, the needmoney value in a dark color span, and a
 * fixed suffix. Until then, the text view shows whatever the layout defines.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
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

import java.util.HashMap;

public class CenterGuardianMineDialog extends BaseDialog {
    private ImageView img_head;
    private TextView tv_con;

    public CenterGuardianMineDialog(Context context, String headimage, String operate_type, String passive_uid) {
        super(context);
        // All setup happens in the constructor, so the dialog is ready to show as soon as it is
        // built.
        initView(context, headimage, operate_type, passive_uid);

    }

    private void initView(Context context, String headimage, String operate_type, String passive_uid) {
        setContentView(R.layout.dialog_center_mine_guardian);
        findViewById(R.id.ll_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_con = findViewById(R.id.tv_con);
        img_head = findViewById(R.id.img_head);
        ImageLoader.getInstance().loadHeadImage(context, headimage, img_head);
        // The request starts while the dialog is being built, so the callback may arrive before or
        // after the dialog is shown.
        initData(operate_type, passive_uid);

    }

    private void initData(String operate_type, String passive_uid) {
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
                // needmoney is shown exactly as returned; for example, "500" is placed between the
                // prefix and the suffix.
                String needmoney = response.getData().getNeedmoney();
                tv_con.setText("对方送满");
                SpannableString spanString = new SpannableString(needmoney);
                // The span covers the whole amount, from index 0 to its length, with flag 0 as the
                // span mode.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, needmoney.length(), 0);
                // setText followed by two appends builds the sentence in order, and the appended
                // SpannableString keeps its color on the amount.
                tv_con.append(spanString);
                tv_con.append("钻石的礼物给你\n" +
                        "即可成为你的守护天使");
            }
        });


    }
}
