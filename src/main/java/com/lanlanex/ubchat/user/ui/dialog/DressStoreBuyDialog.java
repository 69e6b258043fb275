/*
 * A bottom-anchored dialog for buying one shop cosmetic item. start() asks SettingViewModel for
 * the item's details by prop_id and type. Its callback then fills in the title, the balance in
 * gold coins or diamonds, one preview panel chosen by stock type (avatar frame, ride, chat bubble
 * or badge) and up to three duration/price rows. onClick handles row selection, routing to
 * recharge or earning, gifting and the buy request, whose result code picks the follow-up dialog.
 * A ride preview either plays a cached local file or requests a download, and the download result
 * comes back on eventTopic76, which dataObserver observes and dismiss() removes.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.GetPropInfoEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.dialog.SimpleMessageDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.widget.BadgeSpan;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.ui.mine.dialog.CarPreviewDialogs;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.File;
import java.util.HashMap;

//店铺-购买装扮的弹窗
public class DressStoreBuyDialog extends BaseCommonDialog implements View.OnClickListener {
    private ConstraintLayout cl_fream;
    private ImageView img_user;
    private LinearLayout cl_car;
    private ImageView img_car;
    private RelativeLayout rl_bubbles;
    private ImageView img_bubbles;
    private ImageView img_rd;
    private ImageView img_ld;
    private ImageView img_lu;
    private ImageView img_ru;
    private TextView tv_bubbles;
    private TextView tv_day7;
    private TextView tv_day15;
    private TextView tv_day30;
    private TextView tv_price_day7;
    private TextView tv_price_day15;
    private TextView tv_price_day30;
    private TextView tv_title;
    private LinearLayout cl_day7;
    private LinearLayout cl_day15;
    private LinearLayout cl_day30;
    private ImageView img_icon_price1;
    private ImageView img_icon_price2;
    private ImageView img_icon_price3;
    /**
     * Which duration row is highlighted. Only the three duration clicks in onClick set it, and it
     * always goes with the matching "true" background on that row.
     */
    private int choose_price_cl = 1;//1.7天，2.15天，3.30天
    private LinearLayout ll_send;
    private LinearLayout ll_buy;
    private View view1;
    private View view2;
    private SVGAImageView frameImg;
    /**
     * mType and mId are sent as "type" and "prop_id" in both the info and buy requests and are
     * passed to the gift dialog. mId is also parsed with Integer.parseInt for a ride download, so
     * it must be numeric there.
     */
    private int mType = 0;
    private String mId = "0";
    private FragmentActivity mContext;
    private LinearLayout badgeContainer;
    private TextView badgeEffect;
    /**
     * A format template whose %s takes the nickname. start overwrites this field with the
     * formatted result.
     */
    private String badgeEnterContent = "[badge] %s 进入了直播间";
    /**
     * Marker text at the front of the badge line. Its character range is later covered by a
     * BadgeSpan holding the badge bitmap.
     */
    private String badgeTag = "[badge]";
    private ImageView iv_balance;
    private TextView tv_balance;
    private TextView tv_recharge;
    private LinearLayout ll_yulan;
    private SettingViewModel settingViewModel;
    private int is_gold_coin = 0;
    /**
     * Set in start from is_gold_coin. 1 makes the recharge link open the task center page, and 0
     * opens the recharge fragment.
     */
    private int selectPrice = 0;//0是 钻石，1是 金币
    /**
     * Built in initView under the app's external movies folder. Ride files are looked up here as
     * "<id>.<carResourceType>".
     */
    private String carResourcePath;//路径
    /**
     * Empty until a ride item (stock type 3) has loaded. It supplies the file extension for the
     * preview lookup.
     */
    private String carResourceType = "";
    private CarPreviewDialogs.CarPreviewDialog carPreviewDialog;

    public DressStoreBuyDialog(FragmentActivity context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Anchors the dialog to the bottom of the screen. The base class's window setup still runs
     * first.
     */
    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The path ends with a slash, so onPreviewOfRide can pass it as the parent folder of the
        // cached ride file.
        carResourcePath = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/u_cache/mp4/car/";
        // Created once per initView and reused by every preview, which either replays the video in
        // its existing dialog or shows it for the first time.
        carPreviewDialog = new CarPreviewDialogs.CarPreviewDialog(mContext);

        // The three setOnClickListener calls in this section route taps to onClick. The branches
        // there compare view ids, so a new clickable view needs both a listener here and a branch
        // there.
        iv_balance = findViewById(R.id.iv_balance);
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
        badgeContainer = findViewById(R.id.badgeContainer);
        badgeEffect = findViewById(R.id.badgeEffect);

        tv_bubbles = findViewById(R.id.tv_bubbles);
        tv_day7 = findViewById(R.id.tv_day7);
        tv_day15 = findViewById(R.id.tv_day15);
        tv_day30 = findViewById(R.id.tv_day30);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);




        // The 7-day row is the default selection (choose_price_cl = 1). The 15- and 30-day rows
        // are made visible in start only when the price list has a second or third entry.
        cl_day7 = findViewById(R.id.cl_day7);
        cl_day7.setOnClickListener(this);

        cl_day15 = findViewById(R.id.cl_day15);
        cl_day15.setOnClickListener(this);

        cl_day30 = findViewById(R.id.cl_day30);
        cl_day30.setOnClickListener(this);

        tv_price_day7 = findViewById(R.id.tv_price_day7);
        tv_price_day15 = findViewById(R.id.tv_price_day15);
        tv_price_day30 = findViewById(R.id.tv_price_day30);

        img_icon_price1 = findViewById(R.id.img_icon_price1);
        img_icon_price2 = findViewById(R.id.img_icon_price2);
        img_icon_price3 = findViewById(R.id.img_icon_price3);

        tv_balance = findViewById(R.id.tv_balance);
        tv_recharge = findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);

        ll_buy = findViewById(R.id.ll_buy);
        ll_buy.setOnClickListener(this);

        ll_send = findViewById(R.id.ll_send);
        ll_send.setOnClickListener(this);


    }

    /**
     * Posts eventTopic165 with true and removes the eventTopic76 channel before the normal
     * dismissal. The removal means a ride download that finishes afterwards is not delivered
     * through this dialog's observer.
     */
    @Override
    public void dismiss() {
        LiveBus.getInstance().postEvent(EventTopics.eventTopic165,true);
        LiveBus.getInstance().removeChannel(EventTopics.eventTopic76);
        super.dismiss();
    }

    /**
     * initStatusBar runs every time the layout id is requested, just before the layout resource is
     * returned.
     */
    @Override
    protected int getContentView() {
        initStatusBar();
        return R.layout.dialog_buy_dress_store;
    }


    /**
     * viewModel is cast to SettingViewModel, so passing any other AbsViewModel throws
     * ClassCastException. context is used for the badge's Glide load and for BadgeSpan. The
     * callback writes to the views bound in initView, so those must be bound before the callback
     * runs.
     */
    public void start(FragmentActivity context,int type,String id, AbsViewModel viewModel) {
        this.mType = type;
        this.mId = id;
        settingViewModel = (SettingViewModel) viewModel;
        HashMap<String, String> params = new HashMap<>();
        params.put("prop_id", mId);
        params.put("type", mType + "");
        settingViewModel.loadPropInfo(params, new ResultCallback<GetPropInfoEntity>() {
            @Override
            public void onSuccess(GetPropInfoEntity entity) {
                // With a null entity nothing is updated, and the dialog keeps whatever the layout
                // shows by default.
                if (entity == null) {
                    return;
                }

                // Only is_gold_coin == 1 means gold coins, showing the gold-coin balance and the
                // "去获得" link. Every other value is treated as diamonds, with the money balance and
                // the "充值" link.
                if (entity.getIs_gold_coin() == 1) {//金币
                    iv_balance.setBackgroundResource(R.mipmap.ic_coin_balance_jb);
                    tv_recharge.setText("去获得");
                    selectPrice = 1;
                    tv_balance.setText(entity.getGoldcoin());
                } else {
                    iv_balance.setBackgroundResource(R.mipmap.ic_coin_balance_zs);
                    tv_recharge.setText("充值");
                    selectPrice = 0;
                    tv_balance.setText(entity.getMoney());
                }

                tv_title.setText(entity.getName());
                int stockType = entity.getStock_type();
                //1徽章，2头像框，3座驾，4气泡
                if (stockType == 2) {
                    cl_fream.setVisibility(View.VISIBLE);
                    rl_bubbles.setVisibility(View.GONE);
                    cl_car.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);
                    // The head image is loaded only when a user entity exists and its backimg is
                    // non-empty. The frame is loaded in either case.
                    if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getBackimg())) {
                        ImageLoaderManager.getInstance().loadListImage(mContext, AppMemContext.getUserEntity().getHeadimage(), img_user);
                    }
                    // The frame is drawn at 95 dp, converted to pixels, with scale 1.0f.
                    AvatarFrameLoader.loadFrame(mContext, entity.getResources_url(), frameImg,
                            ConvertUtils.dp2px(95.0f), 1.0f);
                } else if (stockType == 3) {
                    // Kept so the preview button can build the cached file name "<id>.<type>".
                    carResourceType = entity.getCar_resource_type();//车的类型

                    cl_car.setVisibility(View.VISIBLE);
                    cl_fream.setVisibility(View.GONE);
                    rl_bubbles.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);
                    ImageLoaderManager.getInstance().loadImage(mContext,entity.getImg_url(),img_car);

                } else if (stockType == 4) {
                    rl_bubbles.setVisibility(View.VISIBLE);
                    cl_car.setVisibility(View.GONE);
                    cl_fream.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.GONE);

                    // Getter-to-view mapping: ld to img_ld, lo to img_lu, rd to img_rd and ro to
                    // img_ru, plus the bubble background. Each is loaded as a GIF.
                    ImageLoaderManager.getInstance().loadGifImage(mContext,entity.getIcon_url_ld(),img_ld);
                    ImageLoaderManager.getInstance().loadGifImage(mContext,entity.getIcon_url_lo(),img_lu);
                    ImageLoaderManager.getInstance().loadGifImage(mContext,entity.getIcon_url_rd(),img_rd);
                    ImageLoaderManager.getInstance().loadGifImage(mContext,entity.getIcon_url_ro(),img_ru);
                    ImageLoaderManager.getInstance().loadGifImage(mContext,entity.getIcon_url_backage(),img_bubbles);
                    // Color.parseColor accepts only color strings it recognises, such as
                    // "#RRGGBB". When font_color is empty, the layout's text color stays.
                    if (!TextUtils.isEmpty(entity.getFont_color())) {
                        tv_bubbles.setTextColor(Color.parseColor(entity.getFont_color()));
                    }

                } else if (stockType == 1) {
                    rl_bubbles.setVisibility(View.GONE);
                    cl_car.setVisibility(View.GONE);
                    cl_fream.setVisibility(View.GONE);
                    badgeContainer.setVisibility(View.VISIBLE);
                    // Without a user entity or a nickname, badgeEffect is left as the layout sets
                    // it, and no badge image is loaded.
                    if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getNickname())) {
                        String nickname = AppUtils.truncateText(AppMemContext.getUserEntity().getNickname(), 6);
                        badgeEnterContent = String.format(badgeEnterContent, nickname);
                        SpannableStringBuilder builder = new SpannableStringBuilder(badgeEnterContent);

                        // Worked example: with nickname "Tom", the text becomes "[badge] Tom
                        // 进入了直播间". indexOf finds the tag at 0, and end = 0 + 7, so the span covers
                        // the first seven characters.
                        int start = badgeEnterContent.indexOf(badgeTag);
                        int end = start + badgeTag.length();

                        // Both memory and disk caching are off, so the badge image is downloaded
                        // every time this runs. The text is set only inside onResourceReady, so if
                        // the load fails, badgeEffect never gets the badge line.
                        Glide.with(context)
                                .asBitmap()
                                .load(entity.getResources_url())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate().into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> target) {
                                BadgeSpan span = new BadgeSpan(context, resource);
                                // INCLUSIVE_EXCLUSIVE means text inserted at the start of the
                                // range would join the span, but text at its end would not.
                                builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                badgeEffect.setText(builder);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                    }
                }

                // Index 0 fills the 7-day row, 1 the 15-day row and 2 the 30-day row. Any index
                // from 3 up falls through to the 7-day views and overwrites them. The day label
                // comes from getDay() plus "天", so it shows the server's day count, not a fixed 7,
                // 15 or 30.
                for (int i = 0; i < entity.getPrice_list().size(); i++) {
                    TextView dayView = tv_day7;
                    TextView priceView = tv_price_day7;
                    ImageView priceIcon = img_icon_price1;
                    if (i == 1) {
                        cl_day15.setVisibility(View.VISIBLE);
                        dayView = tv_day15;
                        priceView = tv_price_day15;
                        priceIcon = img_icon_price2;
                    } else if (i == 2) {
                        cl_day30.setVisibility(View.VISIBLE);
                        dayView = tv_day30;
                        priceView = tv_price_day30;
                        priceIcon = img_icon_price3;
                    }
                    // The same entity value is written on every pass. It sets the coin or diamond
                    // icon beside each price.
                    is_gold_coin = entity.getIs_gold_coin();
                    if (entity.getIs_gold_coin() == 1) {
                        priceIcon.setBackgroundResource(R.mipmap.ic_coin_balance_jb);
                    } else {
                        priceIcon.setBackgroundResource(R.mipmap.ic_coin_balance_zs);
                    }
                    dayView.setText(entity.getPrice_list().get(i).getDay() + "天");
                    priceView.setText(entity.getPrice_list().get(i).getPrice());
                }
            }

            @Override
            public void onFail(String message) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Preview uses whatever carResourceType is set, which is empty for non-ride items.
        if (v.getId() == R.id.ll_yulan) {//预览
            onPreviewOfRide(mId, carResourceType);

        } else if (v.getId() == R.id.cl_day7) {
            // Each duration click stores its index and swaps the backgrounds, so exactly one row
            // looks selected.
            choose_price_cl = 1;
            cl_day7.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_true);
            cl_day15.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_false);
            cl_day30.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_false);
        } else if (v.getId() == R.id.cl_day15) {
            choose_price_cl = 2;
            cl_day7.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_false);
            cl_day15.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_true);
            cl_day30.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_false);
        } else if (v.getId() == R.id.cl_day30) {
            choose_price_cl = 3;
            cl_day7.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_false);
            cl_day15.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_false);
            cl_day30.setBackgroundResource(R.drawable.drawable_dress_store_buy_dia_choose_day_true);
        } else if (v.getId() == R.id.tv_recharge) {//充值
            // selectPrice 0 opens the recharge fragment with convert_type 1 and the current user's
            // uid. selectPrice 1 opens the task center web page on the resumed activity.
            if (selectPrice == 0) {
                NoLeakDialogFragment userRechargeDialogFragment = AppRouter.CcProxy.getUserRechargeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("convert_type", 1);
                bundle.putString("convert_uid", AppMemContext.getUserEntity().getUid());
                userRechargeDialogFragment.setArguments(bundle);
                userRechargeDialogFragment.show(mContext.getSupportFragmentManager(), "DressStore");
            } else if (selectPrice == 1) {
                ShowWebActivity.start(AppMemContext.resumedActivity, UrlConfig.taskCenterPgUrl, false);
            }
        } else if (v.getId() == R.id.ll_send) {//赠送弹窗
            // The gift dialog gets the same view model, prop id and type, and it makes its own
            // requests.
            DressStoreStoreDialog userStoreDialog = new DressStoreStoreDialog(mContext, settingViewModel,mId,mType);
            userStoreDialog.show();
        } else if (v.getId() == R.id.ll_buy) {//购买
            // The buy request carries the same two parameters as the info request in start.
            HashMap<String, String> params = new HashMap<>();
            params.put("prop_id", mId);
            params.put("type", mType + "");

            settingViewModel.buyProp(params, new ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    // Result codes: 403 offers diamond recharge, 4702 offers the task center for
                    // more gold coins, and 200 shows a success notice. Any other code shows
                    // nothing. In every case this dialog is then dismissed by the call below.
                    if (integer == 403) {
                        new GeneralDialog(mContext)
                                .setTitle("温馨提示")
                                .setContent("余额不足，是否充值")
                                .setBtnText("取消", "去充值")
                                .setOnClickListener(new GeneralDialog.ButtonListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Uses the resumed activity's fragment manager, because by
                                        // the time the user confirms, this dialog has already been
                                        // dismissed.
                                        NoLeakDialogFragment userRechargeDialogFragment = AppRouter.CcProxy.getUserRechargeFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("convert_type", 1);
                                        bundle.putString("convert_uid", AppMemContext.getUserEntity().getUid());
                                        userRechargeDialogFragment.setArguments(bundle);
                                        userRechargeDialogFragment.show(((FragmentActivity) AppMemContext.resumedActivity).getSupportFragmentManager(), "UserRechargeFragment");
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                })
                                .show();
                    } else if (integer == 4702) {
                        new GeneralDialog(mContext)
                                .setTitle("温馨提示")
                                .setContent("余额不足，去获得更多金币")
                                .setBtnText("取消", "去获得")
                                .setOnClickListener(new GeneralDialog.ButtonListener() {
                                    @Override
                                    public void onConfirm() {
                                        ShowWebActivity.start(AppMemContext.resumedActivity, UrlConfig.taskCenterPgUrl, false);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                })
                                .show();
                    } else if (integer == 200) {
                        // Built on the resumed activity with no cancel button. Confirming just
                        // closes the notice.
                        new SimpleMessageDialogs.SimpleMessageBuilder((FragmentActivity) AppMemContext.resumedActivity)
                                .setTitle("购买成功")
                                .setMessage("请尽快至背包中查收佩戴")
                                .setCancelText(null)
                                .setConfirmText("确认")
                                .setAutoDismiss(true)
                                .setConfirmListener(new SimpleMessageDialogs.SimpleConfirmListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                }).show();
                    }
                    // Runs after any result code, including after a follow-up dialog has been
                    // shown, so the dismiss() steps (the eventTopic165 post and the channel
                    // removal) happen on every successful response.
                    dismiss();
                }

                @Override
                public void onFail(String message) {
                }
            });


        }
    }


    /**
     * Example: with id "12" and type "mp4", the lookup is carResourcePath + "12.mp4". If the file
     * is missing, a loading dialog is shown and a download with auto-play is requested. Otherwise
     * the cached video plays at once.
     */
    private void onPreviewOfRide(String  id, String carResourceType) {
        File immutable = new File(carResourcePath, "" + id + "." + carResourceType);
        if (!immutable.exists()) {
            LoadingDialog.showDefaultDialog(mContext);
            AppRouter.CcProxy.reloadCarWithAutoPlay(Integer.parseInt(id), carResourceType, true);
        } else {
            carPreviewDialog.playVideo(id, carResourceType);
            // A non-null getDialog() means the preview fragment already has a dialog, so that
            // dialog is re-shown instead of calling show() on the fragment again.
            if (carPreviewDialog.getDialog() != null) {
                carPreviewDialog.getDialog().show();
            } else {
                carPreviewDialog.show();
            }
        }
    }

    /**
     * Receives the ride download result posted on eventTopic76, tied to mContext's lifecycle. It
     * first closes the loading dialog opened in onPreviewOfRide. An id that is non-empty and not
     * "0" counts as success and retries the preview with the returned id and type. Anything else
     * shows a failure toast.
     */
    protected void dataObserver() {
        LiveBus.getInstance().getEvent(EventTopics.eventTopic76, MineDressBean.class).observe(mContext, mineDressBean -> {
            LoadingDialog.dismissDialog();
            if (!StringUtils.isEmpty((CharSequence) mineDressBean.getId()) && !TextUtils.equals(mineDressBean.getId(), "0")) {
                onPreviewOfRide(mineDressBean.getId(), mineDressBean.getCar_resource_type());
            } else {
                ToastHelper.showText("资源下载失败，请稍后再试");
            }
        });
    }
}
