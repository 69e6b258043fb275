/*
 * Shows two avatars and a line telling how many diamonds' worth of gifts are needed, with the
 * amount fetched from "/ucenter/guard/needMoney". The constructor inflates the layout, binds the
 * buttons and starts both image loads. It then fires the request with operate_type "1". tv_con is
 * filled only when the response callback runs, with the amount wrapped by buildString in a white,
 * un-underlined span. A sex of "1" picks the male pronoun in the message; any other value picks
 * the female one.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.user.R;

import java.util.HashMap;

public class GuardTab2Dialog2 extends BaseDialog {

    private TextView tv_con;
    private ImageView img_head,img_head2;


    public GuardTab2Dialog2(Activity context, String headimgurl, String headimgurl2, String passive_uid, String sex,boolean isShowBtn) {
        super(context);
        initView(context,headimgurl,headimgurl2,passive_uid,sex,isShowBtn);

    }

    private void initView(Activity context,String headimgurl,String headimgurl2,String passive_uid,String sex,boolean isShowBtn) {
        setContentView(R.layout.dialog_guard4);
        // When isShowBtn is true, ll_btn_know is hidden; when false it keeps whatever visibility
        // the layout gives it.
        if (isShowBtn){
            findViewById(R.id.ll_btn_know).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs any registered cancel listener before dismissing, unlike a plain
                // dismiss().
                cancel();
            }
        });
        tv_con = findViewById(R.id.tv_con);
        img_head = findViewById(R.id.img_head);
        img_head2 = findViewById(R.id.img_head2);
        ImageLoaderManager.getInstance().loadListImage(context,headimgurl,img_head);
        ImageLoaderManager.getInstance().loadListImage(context,headimgurl2,img_head2);

        initData("1",passive_uid,sex);

    }

    private void initData(String operate_type,String passive_uid,String sex){
        HashMap<String, String> map = new HashMap<>();
        map.put("passive_uid", passive_uid);map.put("operate_type", operate_type);
        // The response handler writes into tv_con, so initView must bind tv_con before initData is
        // called. A null entity leaves the text as the layout set it.
        ApiClient.getInstance().requestNeedMoney("/ucenter/guard/needMoney", map, baseEntity -> {


            if (baseEntity==null) {
                return;
            }

            String needmoney = baseEntity.getData().getNeedmoney();


            // TextUtils.equals handles null, so a missing sex falls into the female branch rather
            // than throwing.
            if (TextUtils.equals(sex, "1")) {
                //男

                tv_con.setText("赠送礼物满");
                // Example: needmoney "520" yields "赠送礼物满520钻石即可成\n为他的守护天使", with only "520"
                // carrying the span style.
                tv_con.append(buildString(needmoney,getContext()));
                tv_con.append("钻石即可成\n为他的守护天使");

            } else {
                //女

                tv_con.setText("赠送礼物满");
                tv_con.append(buildString(needmoney,getContext()));
                tv_con.append("钻石即可成\n为她的守护天使");

            }


        });
    }

    private void initNextData() {

    }


    /**
     * The ClickableSpan is used only for its updateDrawState hook, which sets white text, no
     * underline and text size 14 in raw pixels. Its onClick does nothing.
     */
    private SpannableString buildString(String value,Context context){
        SpannableString spanString = new SpannableString(value);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ffffff"));
                ds.setUnderlineText(false);
                ds.setTextSize(14);
            }
        };
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }


}
