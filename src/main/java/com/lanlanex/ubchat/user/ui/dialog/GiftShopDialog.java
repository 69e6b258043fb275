/*
 * A dialog that shows a single gift from a GiftYPEntity.CommonsBean: its image, name, price and
 * intimacy gain. The send button hands the gift id back through GiftSelectListener and closes the
 * dialog. setCallback must be called before that button is tapped, because the click invokes the
 * listener directly. LackOfBalance is a separate entry point that picks a first-payment or
 * low-balance dialog based on the user's charge state.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;

public class GiftShopDialog extends BaseCommonDialog {
    /**
     * Kept so Glide can load the gift image in initView.
     */
    private Context context;
    private ImageView img_head;
    private TextView tv_con;
    private GiftYPEntity.CommonsBean commonsBean;
    private String uid;
    private GiftSelectListener callback;

    @Override
    protected int getContentView() {
        return R.layout.dialog_shop_gift;
    }

    public GiftShopDialog(Context activity, GiftYPEntity.CommonsBean commonsBean, String uid) {
        super(activity);
        this.context = activity;
        this.commonsBean = commonsBean;
        this.uid = uid;
    }


    @Override
    protected void initView() {
        super.initView();
        ImageView img_close = findViewById(R.id.img_close);


        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_gift_money = findViewById(R.id.tv_gift_money);
        TextView tv_qmd = findViewById(R.id.tv_qmd);

        TextView tv_sc = findViewById(R.id.tv_sc);
        ImageView img_gift = findViewById(R.id.img_gift);

        tv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports only the gift id; the caller decides what to do with it.
                callback.onGiftSelected(commonsBean.getGid());
                dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The image URL is the API's gift-image base plus the gift id and ".png": gid "12" gives
        // base + "12.png".
        String giftUrl = ApiUrls.getGiftImageUrl() + commonsBean.getGid() + ".png";

        // Shows a default image while loading and skips Glide's fade-in.
        Glide.with(context).load(giftUrl).dontAnimate().placeholder(R.mipmap.default_fanqie_yp).into(img_gift);
        tv_name.setText(commonsBean.getName());
        tv_gift_money.setText(commonsBean.getPrice());
        tv_qmd.setText("亲密度+" + commonsBean.getIntimacy() + "℃");
    }

    public void setCallback(GiftSelectListener callback) {
        this.callback = callback;
    }

    /**
     * An is_charge of 0 opens FirstTimePayDialog; any other value, or no cached user, opens
     * LackBalanceDialog. Both receive the gift id and 1.
     */
    public void LackOfBalance(Context mContext, String gid) {
        if (AppMemContext.getUserEntity() != null) {
            if (AppMemContext.getUserEntity().getIs_charge() == 0)
            {
                new FirstTimePayDialog(mContext, gid, 1).show();
            } else
                new LackBalanceDialog(mContext, gid, 1).show();
        } else
            new LackBalanceDialog(mContext, gid, 1).show();
        // With no cached user entity, a user-info refresh is also requested after the dialog is
        // shown.
        if (AppMemContext.getUserEntity() == null)
            AppRouter.updateUserInfo();
    }

    public interface GiftSelectListener {
        void onGiftSelected(String gid);
    }
}
