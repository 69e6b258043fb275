/*
 * Shows one dress-up item tied to an activity in a dialog pinned to the bottom of the screen, and
 * lets the user preview it or open the activity's web page. start stores its arguments and asks
 * SettingViewModel.loadPropInfo for the item's details. The success callback shows one of four
 * preview sections, chosen by stock_type, and styles the action button from mExpired. Previewing a
 * car either plays a cached video file or asks AppRouter to download it; the download result comes
 * back on LiveBus topic 76, which dataObserver listens to from initView. initView must run before
 * the callback touches any view.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.NoLeakDialogFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.GetPropInfoEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.widget.BadgeSpan;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.File;
import java.util.HashMap;

/**
 * Handles clicks for the car preview row and the action button, and keeps the prop id, link and
 * expiry state set by start for those handlers to read later.
 */
public class DressStoreActivityDialog extends BaseCommonDialog implements View.OnClickListener {

    /**
     * The activity serves three roles: lifecycle owner for the LiveBus observer, source of
     * resources and external storage paths, and the fragment manager for the recharge sheet.
     */
    private FragmentActivity mContext;
    private TextView tv_content;
    private ConstraintLayout cl_fream;
    private ImageView img_user;
    private LinearLayout cl_car;
    private LinearLayout ll_yulan;
    private TextView tv_title;
    private SVGAImageView frameImg;
    private ImageView img_car;
    private RelativeLayout rl_bubbles;
    private ImageView img_bubbles, img_rd, img_ld,img_lu,img_ru;
    private TextView tv_bubbles;
    private LinearLayout ll_ok;
    private TextView tv_ok;
    private LinearLayout badgeContainer;
    private TextView badgeEffect;

    private SettingViewModel settingViewModel;

    private int choose_price_cl = 1;
    /**
     * Sent to the server as "type"; mId below is sent as "prop_id" and is also used as the car
     * video file name and parsed as an int when a download is requested.
     */
    private int mType = 0;
    private String mId = "0";
    private String mDesc = "";
    private String mLink = "";
    private int mExpired = 0;//0则是正常的可以跳转，非0则是活动已过期，无法跳转

    public DressStoreActivityDialog(@NonNull FragmentActivity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Only a non-null window is moved, so the dialog sits against the bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected float getDialogWith() {
        return 1f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_activity_dress_store;
    }

    /**
     * Created once in initView and reused for every preview, so repeated taps show the same player
     * dialog.
     */
    private CarPreviewDialogs.CarPreviewDialog carPreviewDialog;
    private String carResourcePath;
    /**
     * Set only when the loaded prop has stock_type 3; before that, or for other types, it stays
     * null and ends up in the preview file name.
     */
    private String carResourceType;

    @Override
    protected void initView() {
        // Cached car videos are looked for here under the names "<id>.<type>".
        carResourcePath = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/";
        carPreviewDialog = new CarPreviewDialogs.CarPreviewDialog(mContext);


        tv_content = findViewById(R.id.tv_content);
        cl_fream = findViewById(R.id.cl_fream);
        img_user = findViewById(R.id.img_user);
        cl_car = findViewById(R.id.cl_car);
        ll_yulan = findViewById(R.id.ll_yulan);
        ll_yulan.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        frameImg = findViewById(R.id.frameImg);
        img_car = findViewById(R.id.img_car);
        rl_bubbles = findViewById(R.id.rl_bubbles);
        img_bubbles = findViewById(R.id.img_bubbles);
        img_rd = findViewById(R.id.img_rd);
        img_ld = findViewById(R.id.img_ld);
        img_lu = findViewById(R.id.img_lu);
        img_ru = findViewById(R.id.img_ru);
        tv_bubbles = findViewById(R.id.tv_bubbles);
        ll_ok = findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);
        tv_ok = findViewById(R.id.tv_ok);
        badgeContainer = findViewById(R.id.badgeContainer);
        badgeEffect = findViewById(R.id.badgeEffect);
        // Subscribing here means download results are received as soon as the views exist.
        dataObserver();
    }

    @Override
    public void dismiss() {
        // Posts true on topic 165, then drops the topic 76 channel that dataObserver subscribed
        // to, and only then lets the base class close the dialog.
        LiveBus.getInstance().postValue(EventTopics.eventTopic165, true);
        LiveBus.getInstance().removeChannel(EventTopics.eventTopic76);
        super.dismiss();
    }

    public void start(FragmentActivity fragmentActivity, int type, String id, AbsViewModel viewModel, String mLink, int mExpired,String desc) {
        this.mDesc = desc;
        this.mType = type;
        this.mId = id;
        this.settingViewModel = (SettingViewModel) viewModel;
        this.mLink = mLink;
        this.mExpired = mExpired;

        // For type 3 and id "12" the request carries {"prop_id":"12","type":"3"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("prop_id", mId);
        params.put("type", mType + "");
        settingViewModel.loadPropInfo(params, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                showPropInfo((GetPropInfoEntity) obj);
            }

            // A null entity returns early and leaves every view as the layout defines it,
            // including the action button text.
            public void showPropInfo(GetPropInfoEntity propInfoEntity) {
                if (propInfoEntity == null) {
                    return;
                }
                tv_content.setText(mDesc);
                // Qualified with the outer class so it reads the field; the start parameter of the
                // same name holds the same value.
                if (DressStoreActivityDialog.this.mExpired == 0) {
                    ll_ok.setBackgroundResource(R.drawable.drawable_dress_store_ok);
                    tv_ok.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_ok.setText("立即参与活动");
                } else {
                    ll_ok.setBackgroundResource(R.drawable.drawable_dress_store_ok_false);
                    tv_ok.setTextColor(mContext.getResources().getColor(R.color.color_66FFFFFF));
                    tv_ok.setText("暂时无法获取");
                }
                tv_title.setText(propInfoEntity.getName());
                // Each branch makes its own section visible and hides the other three; a
                // stock_type outside 1–4 changes no visibility.
                if (propInfoEntity.getStock_type() == 2) {
                    cl_fream.setVisibility(View.VISIBLE);
                    rl_bubbles.setVisibility(View.GONE);
                    cl_car.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);
                    // The avatar is loaded only when a user entity exists and its backimg is
                    // non-empty.
                    if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getBackimg())) {
                        ImageLoaderManager.getInstance().loadListImage(mContext, AppMemContext.getUserEntity().getHeadimage(), img_user);
                    }
                    // The frame is drawn at 95dp, converted to pixels for the loader.
                    AvatarFrameLoader.loadAvatarFrame(mContext, propInfoEntity.getResources_url(), frameImg, ConvertUtils.dp2px(95.0F), 1.0f);
                } else if (propInfoEntity.getStock_type() == 3) {
                    // Kept for the preview click, which builds the cached file name from it.
                    carResourceType = propInfoEntity.getCar_resource_type();
                    cl_car.setVisibility(View.VISIBLE);
                    cl_fream.setVisibility(View.GONE);
                    rl_bubbles.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);
                    ImageLoaderManager.getInstance().loadImage(mContext, propInfoEntity.getImg_url(), img_car);
                } else if (propInfoEntity.getStock_type() == 4) {
                    rl_bubbles.setVisibility(View.VISIBLE);
                    cl_car.setVisibility(View.GONE);
                    cl_fream.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);
                    // Each corner image and the background of the bubble preview are loaded as
                    // separate GIFs.
                    ImageLoaderManager.getInstance().loadGifImage(mContext, propInfoEntity.getIcon_url_ld(), img_ld);
                    ImageLoaderManager.getInstance().loadGifImage(mContext, propInfoEntity.getIcon_url_lo(), img_lu);
                    ImageLoaderManager.getInstance().loadGifImage(mContext, propInfoEntity.getIcon_url_rd(), img_rd);
                    ImageLoaderManager.getInstance().loadGifImage(mContext, propInfoEntity.getIcon_url_ro(), img_ru);
                    ImageLoaderManager.getInstance().loadGifImage(mContext, propInfoEntity.getIcon_url_backage(), img_bubbles);
                    // The colour string must be in a format Color.parseColor accepts, such as
                    // "#RRGGBB"; an empty value keeps the layout's text colour.
                    if (!TextUtils.isEmpty(propInfoEntity.getFont_color())) {
                        tv_bubbles.setTextColor(Color.parseColor(propInfoEntity.getFont_color()));
                    }
                } else if (propInfoEntity.getStock_type() == 1) {
                    rl_bubbles.setVisibility(View.GONE);
                    cl_car.setVisibility(View.GONE);
                    cl_fream.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.VISIBLE);
                    // The badge preview is built only when the user has a nickname; without one
                    // the container is shown but its text is never set.
                    if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getNickname())) {
                        // The nickname is shortened by AppUtils.truncateText with a limit of 6
                        // before it goes into the template.
                        String aim_nickname = AppUtils.truncateText(AppMemContext.getUserEntity().getNickname(), 6);
                        // Fills the %s slot; with nickname "Tom" the text begins "[badge] Tom",
                        // indexOf gives start 0 and end is 0 + 7 = 7.
                        badgeEnterContent = String.format(badgeEnterContent, aim_nickname);
                        SpannableStringBuilder builder = new SpannableStringBuilder(badgeEnterContent);
                        final int start = badgeEnterContent.indexOf(badgeTag);
                        int end = start + badgeTag.length();
                        // Skips both the memory cache and the disk cache, so every call fetches
                        // the badge image again and hands the bitmap to the custom target.
                        Glide.with(fragmentActivity).asBitmap().load(propInfoEntity.getResources_url()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                showBadgeEffect(resource, transition);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            public void showBadgeEffect(Bitmap resource, Transition<? super Bitmap> transition) {
                                BadgeSpan badgeSpan = new BadgeSpan(fragmentActivity, resource);
                                // The placeholder range start–end is covered by a BadgeSpan built
                                // from the downloaded bitmap. INCLUSIVE_EXCLUSIVE means text
                                // inserted at start would join the span but text at end would not.
                                builder.setSpan(badgeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The text is set only after the bitmap arrives, so if the load
                                // fails this view keeps whatever it already shows.
                                badgeEffect.setText(builder);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // The server's error message is shown as is, and the dialog stays open with its
                // layout defaults.
                ToastHelper.showText(errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_yulan) {
            onPreviewOfRide(mId, carResourceType);
        } else if (view.getId() == R.id.tv_recharge) {   //去充值
            // Opens the recharge sheet with convert_type 1 and the current user's uid as its
            // arguments.
            NoLeakDialogFragment userRechargeFragment = AppRouter.CcProxy.getUserRechargeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("convert_type", 1);
            bundle.putString("convert_uid", AppMemContext.getUserEntity().getUid());
            userRechargeFragment.setArguments(bundle);
            userRechargeFragment.show(mContext.getSupportFragmentManager(), "DressStore");
        } else if (view.getId() == R.id.ll_ok) {
            // When the activity is expired the button does nothing. Otherwise a non-empty link
            // opens in ShowWebActivity with the app version passed as an extra string, and an
            // empty link only shows a toast.
            if (mExpired == 0) {
                if (!TextUtils.isEmpty(mLink)) {
                    ShowWebActivity.start(getContext(), mLink, "versions=" + AppUtils.getVersionName(), false);
                } else {
                    ToastHelper.showText("获取失败");
                }
            }
        }
    }

    /**
     * 预览座驾
     */
    private void onPreviewOfRide(String id, String type) {
        // With id "12" and type "mp4" the file looked for is carResourcePath + "12.mp4".
        File file = new File(carResourcePath, id + "." + type);
        if (!file.exists()) {
            // A missing file shows the loading dialog and requests a download with auto-play. The
            // id must parse as an int. The answer arrives on topic 76, where dataObserver closes
            // the loading dialog and calls this method again with the returned id and type.
            LoadingDialog.showDefaultDialog(mContext);
            AppRouter.CcProxy.reloadCarWithAutoPlay(Integer.parseInt(id), type, true);
        } else {
            carPreviewDialog.playVideo(id, type);
            // Reuses the preview's inner dialog if one already exists; otherwise shows the preview
            // fragment itself.
            if (carPreviewDialog.getDialog() != null) {
                carPreviewDialog.getDialog().show();
            } else {
                carPreviewDialog.show();
            }
        }
    }

    /**
     * The template must contain badgeTag, or indexOf returns -1 and the span range in showPropInfo
     * starts at -1.
     */
    private String badgeEnterContent = "[badge] %s 进入了直播间";
    private String badgeTag = "[badge]";

    protected void dataObserver() {
        // Bound to the activity's lifecycle. Each event closes the loading dialog first, whether
        // it reports success or failure.
        LiveBus.getInstance().getLiveData(EventTopics.eventTopic76, MineDressBean.class).observe(mContext, msgDto -> {
            LoadingDialog.dismissDialog();
            // An empty id or the id "0" counts as a failed download and only shows a toast; any
            // other id retries the preview.
            if (!StringUtils.isEmpty((CharSequence) msgDto.getId()) && !TextUtils.equals(msgDto.getId(), "0")) {
                onPreviewOfRide(msgDto.getId(), msgDto.getCar_resource_type());
            } else {
                ToastHelper.showText("资源下载失败，请稍后再试");
            }
        });
    }

}
