/*
 * Draws a profile card for the chat partner as the header row of the message list. The caller
 * stores a UserEntity with setUserEntity, and layoutViews then draws from that stored entity,
 * ignoring the message it is given. A null entity hides the card. Otherwise the card fills
 * certification badges, up to four photos, city, avatar, age, occupation and height, and a tap on
 * the row opens that user's info page by uid.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

public class MessageHeaderHolder extends MessageBaseHolder {

    /**
     * Read at bind time and again inside the click listener, so replacing it changes what a tap
     * opens even before the row is redrawn.
     */
    private UserEntity userEntity;

    private boolean mLoading;

    private final LinearLayout rllInfo;

    private final ImageView img1;
    private final ImageView img2;
    private final ImageView img3;
    private final ImageView img4;
    private final ImageView ivRealperson;
    private final ImageView ivRealname;
    private final View rtv_person_cert;
    private final View rtv_realname_cert;
    private final TextView tv_address;
    private final ImageView iv_otherhead;
    private final LinearLayout ll_age;
    private final LinearLayout ll_jioy;
    private final LinearLayout ll_cm;
    private final TextView tv_age;


    private final TextView tv_jioy, tv_cm;


    public MessageHeaderHolder(View itemView) {
        super(itemView);

        rllInfo = itemView.findViewById(R.id.rll_info);
        rtv_person_cert = itemView.findViewById(R.id.rtv_person_cert);
        rtv_realname_cert = itemView.findViewById(R.id.rtv_realname_cert);
        tv_address = itemView.findViewById(R.id.tv_address);
        iv_otherhead = itemView.findViewById(R.id.iv_otherhead);
        img1 = itemView.findViewById(R.id.iv_img_1);
        img2 = itemView.findViewById(R.id.iv_img_2);
        img3 = itemView.findViewById(R.id.iv_img_3);
        img4 = itemView.findViewById(R.id.iv_img_4);
        ll_age = itemView.findViewById(R.id.ll_age);
        ll_jioy = itemView.findViewById(R.id.ll_jioy);
        ll_cm = itemView.findViewById(R.id.ll_cm);
        tv_age = itemView.findViewById(R.id.tv_age);
        tv_jioy = itemView.findViewById(R.id.tv_jioy);
        tv_cm = itemView.findViewById(R.id.tv_cm);
        ivRealperson = itemView.findViewById(R.id.iv_realperson);
        ivRealname = itemView.findViewById(R.id.iv_realname);
    }

    public void setLoadingStatus(boolean loading) {
        mLoading = loading;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        // The message and position are ignored; the whole header comes from the stored entity.
        showUserCard(userEntity);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    public void setUserEntity(UserEntity entity) {
        this.userEntity = entity;
    }

    public void showUserCard(UserEntity entity) {
        if (entity == null) {
            rllInfo.setVisibility(View.GONE);
        } else {
            rllInfo.setVisibility(View.VISIBLE);

            // Only the exact string "1" counts as verified. That value shows the badge image and
            // hides the prompt view, while any other value, including null, does the reverse.
            if (TextUtils.equals(entity.getIs_realperson_auth(), "1")) {
                rtv_person_cert.setVisibility(View.GONE);
                ivRealperson.setVisibility(View.VISIBLE);
            } else {
                rtv_person_cert.setVisibility(View.VISIBLE);
                ivRealperson.setVisibility(View.GONE);
            }

            if (TextUtils.equals(entity.getIs_realname_auth(), "1")) {
                rtv_realname_cert.setVisibility(View.GONE);
                ivRealname.setVisibility(View.VISIBLE);
            } else {
                rtv_realname_cert.setVisibility(View.VISIBLE);
                ivRealname.setVisibility(View.GONE);
            }

            // All four slots are reset first so that a rebind with fewer photos does not leave old
            // images showing. INVISIBLE rather than GONE keeps the row's spacing.
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img4.setVisibility(View.INVISIBLE);
            // List index 0 is never shown, so the slots take items 1 to 4. For example, with 3
            // photos img1 gets item 1 and img2 gets item 2, while img3 and img4 stay invisible.
            // Items past index 4 are ignored.
            if (entity.getUser_photos() != null && entity.getUser_photos().getList() != null && entity.getUser_photos().getList().size() > 0) {
                int u_size = entity.getUser_photos().getList().size();
                if (u_size >= 2) {
                    img1.setVisibility(View.VISIBLE);
                    String img_url = entity.getUser_photos().getList().get(1).getImg_url();
                    ImageLoaderManager.getInstance().loadRoundedImageWithRadius(itemView.getContext(), img_url, img1, 5);
                }
                if (u_size >= 3) {
                    img2.setVisibility(View.VISIBLE);
                    String img_url = entity.getUser_photos().getList().get(2).getImg_url();
                    ImageLoaderManager.getInstance().loadRoundedImageWithRadius(itemView.getContext(), img_url, img2, 5);
                }
                if (u_size >= 4) {
                    img3.setVisibility(View.VISIBLE);
                    String img_url = entity.getUser_photos().getList().get(3).getImg_url();
                    ImageLoaderManager.getInstance().loadRoundedImageWithRadius(itemView.getContext(), img_url, img3, 5);
                }
                if (u_size >= 5) {
                    img4.setVisibility(View.VISIBLE);
                    String img_url = entity.getUser_photos().getList().get(4).getImg_url();
                    ImageLoaderManager.getInstance().loadRoundedImageWithRadius(itemView.getContext(), img_url, img4, 5);
                }
            }
            // A null or empty city falls back to fixed placeholder text.
            tv_address.setText(TextUtils.isEmpty(entity.getCity()) ? "未知" : entity.getCity());
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(itemView.getContext(), entity.getHeadimage(), iv_otherhead, 5);


            // An age of 0 is treated as not set and hides the row; 25 would display as "25岁".
            if (entity.getAge() != 0) {
                ll_age.setVisibility(View.VISIBLE);
                tv_age.setText(entity.getAge() + "岁");
            } else {
                ll_age.setVisibility(View.GONE);
            }

            // The row is hidden when the occupation is null or empty.
            if (entity.getOccupation() != null && !TextUtils.isEmpty(entity.getOccupation())) {
                ll_jioy.setVisibility(View.VISIBLE);
                tv_jioy.setText(entity.getOccupation());
            } else {
                ll_jioy.setVisibility(View.GONE);
            }

            // Height is a string. A null value or "0" hides the row, while "170" displays as
            // "170cm".
            if (entity.getHeight() != null && !TextUtils.equals("0", entity.getHeight())) {
                ll_cm.setVisibility(View.VISIBLE);
                tv_cm.setText(entity.getHeight() + "cm");
            } else {
                ll_cm.setVisibility(View.GONE);
            }
        }
        // The listener is set even when the card is hidden, but a tap does nothing unless the
        // stored entity has a non-empty uid. It reads the field, not the entity passed to
        // showUserCard.
        itemView.setOnClickListener(v -> {
            if (userEntity != null && !TextUtils.isEmpty(userEntity.getUid())) {
                CcProxy.startOtherUserInfo(userEntity.getUid());
            }
        });
    }

}
