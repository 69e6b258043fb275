/*
 * Builds and drives the profile header of a user page. It inflates one layout and fills it from a
 * UserEntity: avatar, cover, name, signature, info line, fan count, room presence and medal.
 * Balance, voice intro, labels, visitor count and new-dress flag arrive through their own setters.
 * The isSelf flag, set through setIsSelf, decides which view groups show and how the bind methods
 * and clicks behave, so it should be set before the bind calls. Most child-view clicks reach one
 * onClick that switches on the view id to open activities, play or stop the voice intro, log
 * statistics events or pass a room jump to a RoomJumpListener.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.e;
import com.opensource.svgaplayer.i;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.router.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicPhotoEntity;
import com.lanlanex.ubchat.user.data.model.NewDressBean;
import com.lanlanex.ubchat.user.data.model.RoomInfo;
import com.lanlanex.ubchat.user.data.model.UserLabelListEntity;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.activity.NobleSpecialPowerActivity;
import com.lanlanex.ubchat.user.ui.activity.ToolsStoreActivity;
import com.lanlanex.ubchat.user.ui.activity.UserActivity;
import com.lanlanex.ubchat.user.ui.activity.UserSettingActivity;
import com.lanlanex.ubchat.user.ui.dynamic.FensFragment;
import com.lanlanex.ubchat.user.ui.dynamic.PhotoViewActivity;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.HomeViewerFragment;
import com.lanlanex.ubchat.user.ui.pay.MyWalletActivity;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowAdapter;
import com.lanlanex.ubchat.user.widget.autoflow.OneAutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three listener interfaces so this one instance receives plain view clicks and the
 * flow layout's item, expand, collapse and add-tag callbacks.
 */
public class DynamicHeaderView extends LinearLayout implements View.OnClickListener, OneAutoFlowLayout.ItemClickListener, OneAutoFlowLayout.AddDownClickListener {

    /**
     * Defaults to true, so until setIsSelf is called the self group shows and the bind methods
     * take their self branches.
     */
    private boolean isSelf = true;

    private View addMoneyView;
    private TextView moneyText;
    private View settingView;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView signText;
    private TextView infoText;
    private OneAutoFlowLayout tagLayout;
    private View addTagContainerView;
    private ImageView coverImage;
    private TextView fansCountText;
    private TextView visitCountText;
    private View visitContainerView;
    private View redDot;
    private View voiceSourceView;
    private TextView medalText;
    private ImageView voiceAnimateImage;
    private TextView voiceTimeText;
    private ImageView officialImage;
    /**
     * The medal text from the last bindUser call that had a non-empty value; it drives the left
     * padding chosen for medalText.
     */
    private String handsomeNum;
    private ConstraintLayout.LayoutParams handsomeLayoutParams;

    /**
     * A copy of the last non-empty label list. Tag adapters read it by the same position as their
     * name list, which is rebuilt from it each time, so both always have the same size.
     */
    private final List<UserLabelListEntity> labelEntities = new ArrayList<>();
    /**
     * Null until bindVoice receives a non-null entity; while it is null, setVoicePlaying leaves
     * the icon alone.
     */
    private String soundUrl;
    private VoicePlayListener voicePlayListener;
    private View voiceAddTipDot;
    private View userInRoomView;

    private ImageView trackRoomImage;

    /**
     * When null, tapping the in-room entry shows an error toast instead of jumping.
     */
    private RoomJumpListener jumpToRoomListener;

    /**
     * Last entity given to bindUser or bindUserWithAvatarUrl; the avatar, room and gift-wall
     * clicks read it.
     */
    private UserEntity user;
    private Group personGroup;
    private Group selfGroup;
    private TextView mineGiftWallText;
    private TextView decorateText;
    private TextView othersGiftWallText;
    private SVGAImageView nobleEntranceImage;
    private View newerGiftView;
    /**
     * Starts as an empty bean so the decorate click has an object to pass before setHasNewDress
     * supplies one.
     */
    private NewDressBean newDress = new NewDressBean();
    private View newDressDot;
    private View postView;
    private SVGAImageView decorateImage;

    public DynamicHeaderView(Context context) {
        this(context, null);
    }

    public DynamicHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DynamicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors funnel here, so initViews runs exactly once per instance.
        initViews();
    }

    /**
     * Must run after every findViewById in initViews, because each field here is dereferenced.
     * Name, signature and info go to localClickListener, which only acts on the user's own page.
     */
    private void bindClickListeners() {
        userInRoomView.setOnClickListener(this);
        addMoneyView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        voiceSourceView.setOnClickListener(this);
        visitContainerView.setOnClickListener(this);
        fansCountText.setOnClickListener(this);
        nameText.setOnClickListener(localClickListener);
        signText.setOnClickListener(localClickListener);
        infoText.setOnClickListener(localClickListener);
        avatarImage.setOnClickListener(this);
        decorateImage.setOnClickListener(this);
        addTagContainerView.setOnClickListener(this);
        tagLayout.setOnItemClickListener(this);
        tagLayout.setmOnAddDownClickListener(this);
        mineGiftWallText.setOnClickListener(this);
        decorateText.setOnClickListener(this);
        othersGiftWallText.setOnClickListener(this);
        nobleEntranceImage.setOnClickListener(this);
        newerGiftView.setOnClickListener(this);
    }

    /**
     * 根据自己和他人不同的显示状态 展示组件显示与隐藏
     *
     * @param flag 是否是自己
     */
    public void setIsSelf(boolean flag) {
        // Stores the flag first, because refreshShowGroups reads it.
        this.isSelf = flag;
        refreshShowGroups();
    }

    /**
     * A null balance just shows "0" and leaves the shared user untouched.
     */
    public void updateBalance(BalanceData balanceData) {
        if (balanceData == null) {
            moneyText.setText(String.valueOf(0));
        } else {
            // Copies money and tokencoin into the shared UserManager.userEntity as strings, but
            // only when a logged-in entity exists.
            if (UserManager.userEntity != null) {
                UserManager.userEntity.setMoney(balanceData.getMoney() + "");
                UserManager.userEntity.setTokencoin(balanceData.getTokencoin() + "");
            }
            String totalMoneyFormat = SpanUtils.formatMoney(balanceData.getMoney());
            moneyText.setText(totalMoneyFormat);
        }
    }

    /**
     * This and applyGrayBottomBg only swap the post view's background; neither touches any other
     * state.
     */
    public void applyRoundBottomBg() {
        postView.setBackgroundResource(R.drawable.drawable_login_bottom_conner_bg);
    }

    public void applyGrayBottomBg() {
        postView.setBackgroundResource(R.drawable.drawable_login_bottom_conner_gray_bg);
    }

    private void initViews() {
        // Inflated with attachToRoot false and then added, so the layout's root becomes one child
        // of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_user_header_info, this, false);
        addView(view);
        addMoneyView = view.findViewById(R.id.addMoney);
        moneyText = view.findViewById(R.id.money);
        settingView = view.findViewById(R.id.setting);
        // settingPlace has no field; onClick handles its id the same way as setting.
        view.findViewById(R.id.settingPlace).setOnClickListener(this);
        avatarImage = view.findViewById(R.id.userAvatar);
        coverImage = view.findViewById(R.id.cover);
        nameText = view.findViewById(R.id.userName);
        signText = view.findViewById(R.id.signTv);
        infoText = view.findViewById(R.id.userInfo);
        tagLayout = view.findViewById(R.id.userTag);
        addTagContainerView = view.findViewById(R.id.addTagContainer);
        fansCountText = view.findViewById(R.id.fansCount);
        visitCountText = view.findViewById(R.id.visitCount);
        visitContainerView = view.findViewById(R.id.visitContainer);
        redDot = view.findViewById(R.id.redPoint);
        voiceSourceView = view.findViewById(R.id.voiceSource);
        medalText = view.findViewById(R.id.tv_bf_medal);
        voiceAnimateImage = view.findViewById(R.id.voiceAnimate);
        voiceTimeText = view.findViewById(R.id.voiceTime);
        officialImage = view.findViewById(R.id.iv_official);
        voiceAddTipDot = view.findViewById(R.id.voiceAddTipPoint);
        userInRoomView = view.findViewById(R.id.userInRoom);
        trackRoomImage = view.findViewById(R.id.trackRoomAnim);

        personGroup = view.findViewById(R.id.personShowGroup);
        selfGroup = view.findViewById(R.id.selfShowGroup);
        mineGiftWallText = view.findViewById(R.id.tv_mine_gift_wall);
        decorateText = view.findViewById(R.id.decorate);
        newDressDot = view.findViewById(R.id.newDressPoint);
        decorateImage = view.findViewById(R.id.decorateImg);
        postView = view.findViewById(R.id.post);
        // Keeps the avatar frame's content across detach, so onAttachedToWindow can restart it
        // without reloading.
        decorateImage.setClearsAfterDetached(false);
        othersGiftWallText = view.findViewById(R.id.tv_others_gift_wall);

        nobleEntranceImage = view.findViewById(R.id.svga_noble_entrance);
        newerGiftView = view.findViewById(R.id.newerGift);
        // Voice entry and medal stay hidden until bindVoice or bindUser decide to show them.
        voiceSourceView.setVisibility(GONE);
        medalText.setVisibility(View.GONE);
        bindClickListeners();
        // Applies the default isSelf of true once the groups exist.
        refreshShowGroups();
    }

    /**
     * 显示用户详情相关信息
     */
    public void bindUser(UserEntity userEntity) {
        // A null entity is ignored, and the previous contents stay on screen.
        if (userEntity == null) {
            return;
        }
        this.user = userEntity;
        loadAvatar(userEntity);
        ImageLoader.getInstance().loadImage(getContext(), userEntity.getHeadimage(), coverImage);
        nameText.setText(userEntity.getNickname());
        setUserNameColor(userEntity);
        if (!TextUtils.isEmpty(userEntity.getSignature())) {
            signText.setText(userEntity.getSignature());
        } else {
            signText.setText("该用户过于个性还未签名");
        }
        // Any sex value other than "1", including null, is shown as 女.
        String sexText = TextUtils.equals(userEntity.getSex(), "1") ? "男" : "女";
        // Identities "3" and "4" set the official icon and show it. Identity "2" only makes the
        // view visible and leaves whatever image it already holds. Every other identity hides it.
        if ((!TextUtils.isEmpty(userEntity.getIdentity()) && TextUtils.equals(userEntity.getIdentity(), "3")) || TextUtils.equals(userEntity.getIdentity(), "4") || TextUtils.equals(userEntity.getIdentity(), "2")) {
            if (!TextUtils.equals(userEntity.getIdentity(), "2")) {
                officialImage.setImageResource(R.mipmap.icon_guanfang);
            }
            officialImage.setVisibility(VISIBLE);
        } else {
            officialImage.setVisibility(GONE);
        }
        // For example, sex "1", age 20, no constellation and city X give "男⋅20岁⋅X".
        StringBuilder builder = new StringBuilder();
        builder.append(sexText).append("⋅").append(userEntity.getAge()).append("岁");
        if (!TextUtils.isEmpty(userEntity.getConstellation())) {
            builder.append("⋅").append(userEntity.getConstellation());
        }
        if (!TextUtils.isEmpty(userEntity.getCity())) {
            builder.append("⋅").append(userEntity.getCity());
        }
        infoText.setText(builder.toString());
        fansCountText.setText("粉丝 " + userEntity.getFanscount());

        //加载用户是否在房间
        if (isSelf) {
            userInRoomView.setVisibility(GONE);
        } else {
            // The cast requires the layout to give trackRoomImage an AnimationDrawable; the
            // animation is started or stopped together with the entry's visibility.
            AnimationDrawable drawableTrack = (AnimationDrawable) trackRoomImage.getDrawable();
            if (user.isInRoom()) {
                drawableTrack.start();
                userInRoomView.setVisibility(VISIBLE);
                trackRoomImage.setVisibility(VISIBLE);
            } else {
                drawableTrack.stop();
                userInRoomView.setVisibility(GONE);
                trackRoomImage.setVisibility(GONE);
            }
        }

        // An empty medal hides medalText; otherwise the padding depends on the length.
        if (!TextUtils.isEmpty(user.getHandsome_num())) {
            handsomeNum = user.getHandsome_num();
            medalText.setText(handsomeNum);
            handsomeLayoutParams = (ConstraintLayout.LayoutParams) medalText.getLayoutParams();
            // Left padding is dp2px(length + offset): length 3 gives 23dp, 4 gives 22dp, 5 gives
            // 21dp and 6 gives 20dp. Other lengths keep the current padding.
            if (handsomeNum.length() == 3) {
                medalText.setPadding(ConvertUtils.dp2px(handsomeNum.length() + 20f), 0, 0, 0);
            } else if (handsomeNum.length() == 4) {
                medalText.setPadding(ConvertUtils.dp2px(handsomeNum.length() + 18f), 0, 0, 0);
            } else if (handsomeNum.length() == 5) {
                medalText.setPadding(ConvertUtils.dp2px(handsomeNum.length() + 16f), 0, 0, 0);
            } else if (handsomeNum.length() == 6) {
                medalText.setPadding(ConvertUtils.dp2px(handsomeNum.length() + 14f), 0, 0, 0);
            }
            // The params are read and set back without changes.
            medalText.setLayoutParams(handsomeLayoutParams);
            medalText.setVisibility(View.VISIBLE);
        } else {
            medalText.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the asset once and keeps the final frame (FillMode.Forward), without clearing after
     * stop or detach.
     */
    public void loadNobleEntrance() {
        nobleEntranceImage.setLoops(1);
        nobleEntranceImage.setClearsAfterStop(false);
        nobleEntranceImage.setClearsAfterDetached(false);
        nobleEntranceImage.setFillMode(SVGAImageView.FillMode.Forward);
        com.opensource.svgaplayer.g svgaParser = com.opensource.svgaplayer.g.a.b();
        // The asset is parsed through a callback. On completion the result is wrapped and set on
        // the view before b() is called; on error nothing changes.
        svgaParser.a("svga_noble_entrance.svga", new com.opensource.svgaplayer.g.d() {
            @Override
            public void onComplete(i videoItem) {
                e drawable = new e(videoItem);
                nobleEntranceImage.setImageDrawable(drawable);
                nobleEntranceImage.b();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 显示用户详情相关信息
     */
    public void bindUserWithAvatarUrl(UserEntity userEntity, String isJump, String avatarUrl) {
        // Same text binding as bindUser, but the avatar source can be overridden. It does not
        // touch the official badge, the medal or the avatar frame, so those keep their state from
        // any earlier bind.
        if (userEntity == null) {
            return;
        }
        this.user = userEntity;
        // Only the exact string "true" together with a non-empty avatarUrl loads that url into
        // both the avatar and the cover; otherwise the entity's head image is used.
        if (isJump.equals("true") && !TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), avatarUrl, avatarImage);
            ImageLoader.getInstance().loadImage(getContext(), avatarUrl, coverImage);
        } else {
            ImageLoader.getInstance().loadImage(getContext(), userEntity.getHeadimage(), avatarImage);
            ImageLoader.getInstance().loadImage(getContext(), userEntity.getHeadimage(), coverImage);
        }
        nameText.setText(userEntity.getNickname());
        setUserNameColor(userEntity);
        if (!TextUtils.isEmpty(userEntity.getSignature())) {
            signText.setText(userEntity.getSignature());
        } else {
            signText.setText("该用户过于个性还未签名");
        }
        String sexText = TextUtils.equals(userEntity.getSex(), "1") ? "男" : "女";
        StringBuilder builder = new StringBuilder();
        builder.append(sexText).append("⋅").append(userEntity.getAge()).append("岁");
        if (!TextUtils.isEmpty(userEntity.getConstellation())) {
            builder.append("⋅").append(userEntity.getConstellation());
        }
        if (!TextUtils.isEmpty(userEntity.getCity())) {
            builder.append("⋅").append(userEntity.getCity());
        }
        infoText.setText(builder.toString());
        fansCountText.setText("粉丝 " + userEntity.getFanscount());

        //加载用户是否在房间
        if (isSelf) {
            userInRoomView.setVisibility(GONE);
        } else {
            AnimationDrawable drawableTrack = (AnimationDrawable) trackRoomImage.getDrawable();
            if (user.isInRoom()) {
                drawableTrack.start();
                userInRoomView.setVisibility(VISIBLE);
                trackRoomImage.setVisibility(VISIBLE);
            } else {
                drawableTrack.stop();
                userInRoomView.setVisibility(GONE);
                trackRoomImage.setVisibility(GONE);
            }
        }
    }

    /**
     * There are three outcomes. A url present shows the play entry with its duration. An empty url
     * shows the add entry with a tip dot on the user's own page, and hides the entry elsewhere. A
     * null entity behaves like the empty case.
     */
    public void bindVoice(UserInfoVoiceEntity userInfoVoiceEntity) {
        if (userInfoVoiceEntity != null) {
            //语音url
            soundUrl = userInfoVoiceEntity.getSound_url();
            if (TextUtils.isEmpty(soundUrl)) {
                //如果是自己 展示添加语音
                if (isSelf) {
                    voiceAnimateImage.setImageResource(R.mipmap.icon_user_info_souce_add);
                    voiceTimeText.setText("添加语音");
                    hasVoice = false;
                    voiceAddTipDot.setVisibility(View.VISIBLE);
                    voiceSourceView.setVisibility(View.VISIBLE);
                } else {
                    voiceAddTipDot.setVisibility(View.GONE);
                    voiceSourceView.setVisibility(View.GONE);
                }
            } else {
                voiceSourceView.setVisibility(VISIBLE);
                voiceAnimateImage.setImageResource(R.mipmap.ic_voice_play);
                // For example, a duration of 12 shows as 12″.
                voiceTimeText.setText(userInfoVoiceEntity.getDuration() + "″");
                hasVoice = true;
                voiceAddTipDot.setVisibility(View.GONE);
            }
        } else {
            // A null entity does not reset soundUrl, so an earlier url stays stored while hasVoice
            // becomes false.
            if (!isSelf) {
                voiceSourceView.setVisibility(GONE);
            } else {
                voiceSourceView.setVisibility(View.VISIBLE);
                voiceAnimateImage.setImageResource(R.mipmap.icon_user_info_souce_add);
                voiceTimeText.setText("添加语音");
                voiceAddTipDot.setVisibility(View.VISIBLE);
            }

            hasVoice = false;
        }
    }

    /**
     * Mirrors the last value passed to setVoicePlaying; onClick reads it to choose between
     * stopping and playing.
     */
    private boolean voicePlaying;

    /**
     * Set only by bindVoice. When false, the voice click posts the record event instead of
     * playing.
     */
    private boolean hasVoice;

    /**
     * The flag is recorded even when soundUrl is null; only the icon change is skipped.
     */
    public void setVoicePlaying(boolean playing) {
        voicePlaying = playing;
        if (soundUrl == null) return;
        if (playing) {
            voiceAnimateImage.setImageResource(R.mipmap.ic_voice_pause);
        } else {
            voiceAnimateImage.setImageResource(R.mipmap.ic_voice_play);
        }
    }

    /**
     * An empty or null list hides the flow layout and shows the add-tag entry only on the user's
     * own page; the stored label copy is left as it was. A non-empty list replaces the copy and
     * rebuilds the collapsed rows.
     */
    public void bindLabels(List<UserLabelListEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            tagLayout.setVisibility(GONE);
            if (isSelf) {
                addTagContainerView.setVisibility(VISIBLE);
            } else {
                addTagContainerView.setVisibility(GONE);
            }
        } else {
            tagLayout.setVisibility(VISIBLE);
            addTagContainerView.setVisibility(GONE);
            labelEntities.clear();
            labelEntities.addAll(entities);
            refreshTags();
            Log.e("DynamicHeaderView", "updateTag");
        }
    }

    /**
     * A count of -1 only hides the red dot and leaves the text as it was.
     */
    public void setVisitCount(int count) {


        if (count == -1) {
            redDot.setVisibility(GONE);
            return;
        }

        // On another user's page the count is shown with no red-dot logic and no stored count.
        if (!isSelf) {
            visitCountText.setText("访客 " + count);
            return;
        }

        visitCountText.setText("访客 " + count);

        // The dot shows only when the count grows past the stored value, which is then saved. For
        // example, stored 5 and count 8 saves 8 and shows the dot; a later call with 8 hides it.
        if (PrefsManager.getInstance().getVisitorCount() < count) {
            PrefsManager.getInstance().setVisitorCount(count);
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    /**
     * Another user's page also hides the newer-gift view, so a setNewerGiftVisible(true) made
     * before switching to that page is undone.
     */
    public void refreshShowGroups() {
        if (isSelf) {
            personGroup.setVisibility(GONE);
            selfGroup.setVisibility(VISIBLE);
        } else {
            //对方主页 隐藏新人礼物按钮显示
            newerGiftView.setVisibility(GONE);
            personGroup.setVisibility(VISIBLE);
            selfGroup.setVisibility(GONE);
        }
    }

    public void setNewerGiftVisible(boolean flag) {
        if (flag) {
            newerGiftView.setVisibility(VISIBLE);
        } else {
            newerGiftView.setVisibility(GONE);
        }
    }

    /**
     * Restarts the SVGA views each time the header is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSvgaAnimations();
    }

    /**
     * Only views whose drawable is already an e instance get b() called; views still waiting for a
     * parsed drawable are skipped.
     */
    public void startSvgaAnimations() {
        if (decorateImage != null && decorateImage.getDrawable() != null && decorateImage.getDrawable() instanceof e) {
            decorateImage.b();
        }
        if (nobleEntranceImage != null && nobleEntranceImage.getDrawable() != null && nobleEntranceImage.getDrawable() instanceof e) {
            nobleEntranceImage.b();
        }
    }

    /**
     * 标签类item回调
     */
    @Override
    public void onItemClick(int index, View v) {
        // The index is not used. On the user's own page any tag opens the label editor; elsewhere
        // the tap does nothing.
        if (isSelf) {
            Intent intent = new Intent(getContext(), MyLabelEditActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * 展开最大
     */
    @Override
    public void onExpandClick() {

        // Rebuilds the same labels with up to 10 lines.
        refreshExpandedTags();
    }

    /**
     * 收起
     */
    @Override
    public void onCollapseClick() {

        // Rebuilds the collapsed layout: 1 line on the user's own page, 2 elsewhere.
        refreshTags();
    }

    /**
     * Called by the flow layout's add control; it only acts on the user's own page.
     */
    @Override
    public void onAddTagClick() {
        if (isSelf) {
            Intent intent = new Intent(getContext(), MyLabelEditActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Builds the collapsed tag rows from labelEntities. The line limit must be set before the
     * adapter so the new rows respect it.
     */
    private void refreshTags() {
        if (this.isSelf) {
            tagLayout.setMaxLines(1);
        } else {
            tagLayout.setMaxLines(2);
        }

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < labelEntities.size(); i++) {
            labels.add(labelEntities.get(i).getLabel_name());
        }
        // Passes true and isSelf as the adapter flags, while the expanded variant passes false
        // twice.
        tagLayout.setAdapter(new AutoFlowAdapter<String>(labels) {
            @Override
            public View getView(int position) {
                // Each tag is inflated with no parent, so the flow layout supplies its layout
                // params.
                View view = LayoutInflater.from(DynamicHeaderView.this.getContext()).inflate(R.layout.item_self_tag, null);
                TextView tagText = view.findViewById(R.id.tv_tag);
                tagText.setText(labels.get(position));
                // On the user's own page the tag keeps the layout's default background. On another
                // user's page, labels marked isTheSame get the highlighted background.
                if (!isSelf) {
                    if (labelEntities.get(position).isTheSame()) {
                        tagText.setBackgroundResource(R.drawable.drawable_user_info_tag_bg_samel);
                    } else {
                        tagText.setBackgroundResource(R.drawable.drawable_self_info_tag_bg_normal);
                    }
                }
                return view;
            }
        }, true, this.isSelf);
    }

    /**
     * Expanded rows allow 10 lines. Unlike refreshTags, the normal background is set explicitly
     * before the same-label check.
     */
    private void refreshExpandedTags() {

        tagLayout.setMaxLines(10);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < labelEntities.size(); i++) {
            labels.add(labelEntities.get(i).getLabel_name());
        }
        tagLayout.setAdapter(new AutoFlowAdapter<String>(labels) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(DynamicHeaderView.this.getContext()).inflate(R.layout.item_self_tag, null);
                TextView tagText = view.findViewById(R.id.tv_tag);
                tagText.setText(labels.get(position));
                tagText.setBackgroundResource(R.drawable.drawable_self_info_tag_bg_normal);
                if (!isSelf) {
                    if (labelEntities.get(position).isTheSame()) {
                        tagText.setBackgroundResource(R.drawable.drawable_user_info_tag_bg_samel);
                    } else {
                        tagText.setBackgroundResource(R.drawable.drawable_self_info_tag_bg_normal);
                    }
                }
                return view;
            }
        }, false, false);
    }

    /**
     * Only the user's own page reacts, opening UserActivity for the logged-in uid.
     */
    private void openUserPage(View v) {
        if (isSelf) {
            UserActivity.open(getContext(), UserManager.getUser().getUid());
        }
    }

    /**
     * Dispatches on the view id. Most branches log a statistics event code before or after
     * navigating.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.addMoney) {
            Intent intent = new Intent(getContext(), MyWalletActivity.class);
            getContext().startActivity(intent);
            StatisticsUtils.onEvent("H2");
        } else if (id == R.id.setting || id == R.id.settingPlace) {
            Intent intent = new Intent(getContext(), UserSettingActivity.class);
            getContext().startActivity(intent);
            StatisticsUtils.onEvent("H3");
        } else if (id == R.id.visitContainer) {
            StatisticsUtils.onEvent("H9");
            // Clears the dot at once; setVisitCount has already stored the count that raised it.
            redDot.setVisibility(GONE);
            SubPageActivity.startSubPageActivity(getContext(), HomeViewerFragment.class, null);
        } else if (id == R.id.addTagContainer) {
            Intent intent = new Intent(getContext(), MyLabelEditActivity.class);
            getContext().startActivity(intent);
        } else if (id == R.id.voiceSource) {
            //如果已经上传过声音 就点击播放 否则添加语言
            StatisticsUtils.onEvent("H4");
            // With a recorded voice the tap toggles playback; without one it posts the record
            // event.
            if (hasVoice) {
                if (voicePlaying) {
                    AudioPlayer.getInstance().stop();
                    setVoicePlaying(false);
                } else {
                    // Stops other audio and the shared player before the new clip, so only one
                    // clip plays.
                    SpanUtils.stopOtherAudio();
                    AudioPlayer.getInstance().stop();
                    // The completion callback resets the icon whether or not playback succeeded.
                    AudioPlayer.getInstance().play(soundUrl, new AudioPlayer.AudioCompletionListener() {
                        @Override
                        public void onCompletion(Boolean success) {
                            setVoicePlaying(false);
                        }
                    });
                    // The icon and state flip immediately, before playback completes, and then the
                    // optional listener is told.
                    setVoicePlaying(true);
                    if (voicePlayListener != null) {
                        voicePlayListener.onVoicePlay();
                    }
                }
            } else {
                AppActions.postEvent("user_info_record_event");
            }
        } else if (id == R.id.userAvatar || id == R.id.decorateImg) {
            //有管理设置自己头像 无则查看自己头像
            if (isSelf) {
                if (UserManager.getUser() != null) {
                    UserActivity.open(getContext(), UserManager.getUser().getUid());
                }
            } else {
                // Another user's avatar opens the photo viewer with a one-item list at position 0,
                // using the 500 image as the big url and the head image as the thumbnail.
                if (this.user == null) return;
                //展示头像
                DynamicPhotoEntity pic = new DynamicPhotoEntity();
                pic.setPhotobigurl(this.user.getHeadimage500());
                pic.setPhotothumburl(this.user.getHeadimage());
                ArrayList<DynamicPhotoEntity> pics = new ArrayList<>();
                pics.add(pic);
                Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                intent.putParcelableArrayListExtra("photo_urls", pics);
                intent.putExtra("photo_pos", 0);
                getContext().startActivity(intent);
            }
        } else if (id == R.id.userInRoom) {
            // Both the listener and the bound user are required; either one missing shows the
            // toast.
            if (jumpToRoomListener != null && user != null) {
                jumpToRoomListener.onJumpToRoom(new RoomInfo(user.getUser_track_id(), user.getRoom_type(), user.getUid()));
            } else {
                ToastUtils.show("跳转数据异常！请联系客服或重新打开页面");
            }
        } else if (id == R.id.tv_mine_gift_wall || id == R.id.tv_others_gift_wall) {
            StatisticsUtils.onEvent("H36");
            StatisticsUtils.onEvent("I1");
            // The events are logged even when no user is bound; only opening the wall needs one.
            if (user == null) return;
            openGiftWall();
        } else if (id == R.id.decorate) {
            StatisticsUtils.onEvent("H35");
            StatisticsUtils.onEvent("I3");
            // Hides the new-dress dot before opening the store with the current bean.
            newDressDot.setVisibility(GONE);
            ToolsStoreActivity.Companion.open(getContext(), newDress);
        } else if (id == R.id.svga_noble_entrance) {
            StatisticsUtils.onEvent("I11");
            getContext().startActivity(new Intent(getContext(), NobleSpecialPowerActivity.class));
        } else if (id == R.id.fansCount) {
            Bundle bundle = new Bundle();
            // Opens the fans list with showType 2.
            bundle.putInt("showType", 2);
            SubPageActivity.startSubPageActivity(getContext(), FensFragment.class, bundle);
        } else if (id == R.id.newerGift) {

        }
    }

    /**
     * Builds the wall url as BASE_URL + "/mobileapp/giftWall?token=" + token + "&uid=" + shown
     * uid. The title is 我的礼物墙 only when the logged-in uid is non-empty and equals the shown uid.
     */
    private void openGiftWall() {
        Bundle bundle = new Bundle();
        bundle.putString("url", ApiConfig.BASE_URL + "/mobileapp/giftWall?token=" + UserManager.getToken() + "&uid=" + user.getUid());
        if (UserManager.getUser() != null && !TextUtils.isEmpty(UserManager.getUser().getUid()) && UserManager.getUser().getUid().equals(user.getUid())) {
            bundle.putString("title", "我的礼物墙");
        } else {
            bundle.putString("title", "Ta的礼物墙");
        }
        AppActions.openWebPage(bundle);
    }

    /**
     * Shared by the name, signature and info views so all three route to openUserPage.
     */
    private final View.OnClickListener localClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openUserPage(v);
        }
    };

    /**
     * Notified each time a voice clip starts from the header.
     */
    public void setListener(VoicePlayListener listener) {
        this.voicePlayListener = listener;
    }

    public interface VoicePlayListener {
        void onVoicePlay();
    }

    /**
     * Receives a RoomInfo built from the bound user's track id, room type and uid.
     */
    public interface RoomJumpListener {
        void onJumpToRoom(RoomInfo info);
    }

    public void setJumpToRoom(RoomJumpListener listener) {
        this.jumpToRoomListener = listener;
    }

    /**
     * The bean must be non-null, since it is dereferenced right away; the dot follows hasNewDress.
     */
    public void setHasNewDress(NewDressBean newDressBean) {
        newDress = newDressBean;
        newDressDot.setVisibility(newDressBean.hasNewDress() ? VISIBLE : GONE);
    }

    /**
     * 使用 Glide 展示头像
     */
    private void loadAvatar(final UserEntity userEntity) {
        // Loads the head image as a bitmap with a circle crop and the default-head placeholder.
        // The frame is handled only after the bitmap arrives.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
        if (getContext() != null) {
            com.bumptech.glide.Glide.with(getContext()).asBitmap().load(userEntity.getHeadimage()).placeholder(R.mipmap.ic_comm_fanqie_default_head).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    showAvatar(resource, transition);
                }

                // Shows the bitmap, then shows and loads the avatar frame at 113dp with the
                // entity's frame ratio, or hides the frame when there is none.
                public void showAvatar(Bitmap resource, Transition<? super Bitmap> transition) {
                    avatarImage.setVisibility(VISIBLE);
                    avatarImage.setImageBitmap(resource);
                    if (!TextUtils.isEmpty(userEntity.getAvatar_frame())) {
                        decorateImage.setVisibility(VISIBLE);
                        AvatarFrameLoader.loadFrame(getContext(), userEntity.getAvatar_frame(), decorateImage, ConvertUtils.dp2px(113f), userEntity.getFrame_ratio());
                    } else {
                        decorateImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    avatarImage.setVisibility(VISIBLE);
                    avatarImage.setImageDrawable(errorDrawable);
                }
            });
        }
    }

    /**
     * Applies only to non-stealth users with noble id 6 or more. Ids 6 and 7 get a plain color
     * from LevelUtils, and higher ids get the styled name. In all other cases the current name
     * color is left unchanged.
     */
    private void setUserNameColor(UserEntity userEntity) {
        int nobleId = userEntity.getNoble_id();
        if (userEntity.getStealth() == 0 && nobleId >= 6) {
            if (nobleId == 6 || nobleId == 7) {
                nameText.setTextColor(getResources().getColor(LevelUtils.getNobleColor(nobleId)));
            } else {
                LevelUtils.applyNobleNameStyle(nameText);
            }
        }
    }

    /**
     * Pads only the setting view's top; its other paddings are set to 0.
     */
    public void setTopPadding(int top) {
        settingView.setPadding(0, top, 0, 0);
    }

}
