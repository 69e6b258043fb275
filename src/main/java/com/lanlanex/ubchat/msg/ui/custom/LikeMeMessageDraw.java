/*
 * Draws a profile card from a LikeMeEntity.DataBean: avatar, optional voice clip, sex icon, a line
 * of age, province and constellation, and a signature. The view is then handed to the
 * ViewConsumer. Two click handlers stay live after drawing. The souce strip toggles playback
 * through the shared VoiceRecordPlayer and animates while playing, and the card calls
 * CcProxy.startUserDynamic unless the card's uid is the current user's.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.VoiceRecordPlayer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.RoundedCornersTransformation;
import com.lanlanex.ubchat.msg.data.model.LikeMeEntity;

/**
 * 描述:喜欢我
 */
public class LikeMeMessageDraw {
    public static void draw(ViewConsumer viewConsumer, LikeMeEntity.DataBean data, Context context,boolean isSelf){
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_like_me_mesage, null, false);

        View ly = view.findViewById(R.id.ly_custom_like_me);
        ImageView headimage = view.findViewById(R.id.iv_custom_like_me_headimg);
        final LinearLayout souce = view.findViewById(R.id.ly_custom_like_me_souce);
        final ImageView souceanim = view.findViewById(R.id.iv_custom_like_me_souce_animation);
        TextView souceTime = view.findViewById(R.id.tv_custom_like_mesouce_time);

        LinearLayout lyInfo = view.findViewById(R.id.ly_custom_like_me_info);
        ImageView ivSex = view.findViewById(R.id.iv_custom_like_me_sex);
        TextView info = view.findViewById(R.id.tv_custom_like_me_info);

        // isSelf changes only the card background; content and click behaviour are the same on
        // both sides.
        if (isSelf){
            ly.setBackgroundResource(R.mipmap.im_custom_message_like_me_right_bg);
        }else {
            ly.setBackgroundResource(R.mipmap.im_custom_message_like_me_left_bg);
        }

        TextView signature = view.findViewById(R.id.tv_custom_like_me_signature);

        if (context != null) {
            // The transformations run in order: center-crop, then two RoundedCornersTransformation
            // passes with a 4dp TOP_LEFT radius and a 10dp TOP_RIGHT radius.
            com.bumptech.glide.Glide.with(context)
                    .load(data.getHeadimage())
                    .dontAnimate()
                    .placeholder(R.mipmap.default_fanqie)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(
                            new com.bumptech.glide.load.MultiTransformation<>(
                                    new CenterCrop(),
                                    new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                                    new RoundedCornersTransformation(SizeUtils.dp2px(10.0F), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT)

                            )
                    ))
                    .into(headimage);
        }

        // INVISIBLE rather than GONE keeps the strip's space, so cards with and without audio keep
        // the same layout.
        if(TextUtils.isEmpty(data.getSound_url())){
            souce.setVisibility(View.INVISIBLE);
        }else {
            souce.setVisibility(View.VISIBLE);
            souceTime.setText(data.getDuration());
        }


        // Only sex "2" gets the woman icon; any other value, including null or empty, shows the
        // man icon.
        ivSex.setImageResource(TextUtils.equals(data.getSex(),"2") ? R.mipmap.ic_user_comm_woman:R.mipmap.ic_user_comm_man);

        // Parts are appended in order, each with a trailing separator; for example, age 25,
        // province P and no constellation give "25岁·P·". An age of 0 or less drops the age part.
        String infos = "";
        if(data.getAge()>0){
            infos+=data.getAge()+"岁·";
        }

        if (!TextUtils.isEmpty(data.getProvince())){
            infos+=data.getProvince()+"·";
        }
        if (!TextUtils.isEmpty(data.getConstellation())){
            infos+=data.getConstellation();
        }

        info.setText(infos);

        // A null or empty signature falls back to fixed placeholder text.
        if(TextUtils.isEmpty(data.getSignature())){
            signature.setText("这个人很懒，连签名都懒得写。");
        }else {
            signature.setText(data.getSignature());
        }

        viewConsumer.addView(view);

        souce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(data.getSound_url())){

                    // The player is a shared singleton, so a tap while any clip is playing, even
                    // another card's, only stops it; a second tap is needed to start this clip.
                    if (VoiceRecordPlayer.getInstance().isPlaying()) {
                        VoiceRecordPlayer.getInstance().stopPlay();
                    } else {
                        //这里开始播放
                        souceanim.setImageResource(R.drawable.user_info_play_souce_anim);
                        // Setting the animation-list first is what makes getDrawable return an
                        // AnimationDrawable; any other drawable would fail the cast.
                        final AnimationDrawable animation = (AnimationDrawable) souceanim.getDrawable();

                        if (animation != null && !animation.isRunning()) {
                            animation.start();
                        }

                        VoiceRecordPlayer.getInstance().startPlay(data.getSound_url(), new VoiceRecordPlayer.CompletionCallback(){

                            @Override
                            public void onCompletion(Boolean success) {
                                // view.post moves the reset onto the UI thread whichever thread
                                // the player calls back on. The success flag is ignored, so a
                                // failed play resets the same way.
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (animation.isRunning()) {
                                            animation.stop();
                                        }
                                        souceanim.setImageResource(R.mipmap.icon_user_info_souce_animation_1);
                                    }
                                });
                            }
                        });
                    }

                }
            }
        });

        ly.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // A tap on the user's own card does nothing; for anyone else, the F10 event is
                // recorded before the user page opens with their uid.
                if (!android.text.TextUtils.equals(data.getUid(), AppMemContext.getUserEntity().getUid())) {
                    StatisticsUtils.onEvent("F10");
                    CcProxy.startUserDynamic(data.getUid());
                }
            }
        });


    }
}
