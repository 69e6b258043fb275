/*
 * Runs an auto-playing marketing banner carousel for a live room. The constructor removes purchase
 * banners the current user already owns from the list it is given, editing that list object in
 * place. show() binds the list to the BannerView and sends each tap to a page chosen by the
 * banner's type. refresh() prunes the list again and tells the view the data changed. release()
 * should be called when the host goes away, to destroy the view and clear the handler.
 */
package com.lanlanex.ubchat.liveroom.ui.c;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.banner.live.BannerBean;
import com.lanlanex.ubchat.common.widget.banner.live.BannerView;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.FirstChargeActivity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.OneChargeActivity;
import com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity;

import java.util.List;

public class RoomMarketingBanner {

    /**
     * Edited in place by hideOwnedBanners; tap positions index straight into this list, so its
     * order must match what the view shows.
     */
    private final List<BannerBean> bannerList;
    private final BannerView bannerView;
    private final Context context;
    /**
     * Passed unchanged to ShowWebActivity when a web banner is tapped.
     */
    private final int showWebType;

    /**
     * Compared against BannerBean.getType() on each tap; a TYPE_OTHER tap, or any type not listed
     * here, does nothing.
     */
    public final static int TYPE_ONE_CHARGE = 0;
    public final static int TYPE_FIRST_CHARGE = 1;
    /**
     * 游戏
     */
    public final static int TYPE_GAME = 2;
    /**
     * 网页
     */
    public final static int TYPE_WEB = 3;
    public final static int TYPE_OTHER = 4;

    private final Handler handler = new Handler();

    public RoomMarketingBanner(List<BannerBean> bannerList, int showWebType, BannerView bannerView, Context context) {
        this.bannerList = bannerList;
        this.showWebType = showWebType;
        this.bannerView = bannerView;
        this.context = context;

        // Pruning runs before show() is first called, so a banner the user already owns is never
        // displayed.
        hideOwnedBanners();
    }

    public void show() {
        // A null list, or one that pruning has left empty, hides the view with INVISIBLE, so the
        // view keeps its layout space.
        if (bannerList == null || bannerList.size() == 0) {
            bannerView.setVisibility(View.INVISIBLE);
            return;
        }
        /**
         * 引导banner
         */
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(bannerList);
        bannerView.setIndicatorRes(R.mipmap.select, R.mipmap.default_select);
        // Pages advance every 5000 ms, that is every five seconds.
        bannerView.startAutoPlay((long) 5000);
        bannerView.setOnItemClickLinstener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The view's position is used directly as an index into bannerList, with no bounds
                // check.
                final BannerBean bean = bannerList.get(position);
                if (bean.getType() == TYPE_ONE_CHARGE) {
                    // Both charge branches also set the global isMusicPlaying flag and store the
                    // click time in prefs; the first-charge branch additionally sets
                    // isOnlineService and records a statistics event.
                    OneChargeActivity.open(context);
                    AppMemContext.isMusicPlaying = true;
                    PrefsManager.getInstance().saveOneChargeClickTime(System.currentTimeMillis());
                } else if (bean.getType() == TYPE_FIRST_CHARGE) {
                    FirstChargeActivity.open(context);
                    AppMemContext.isMusicPlaying = true;
                    AppMemContext.isOnlineService = true;
                    PrefsManager.getInstance().saveFirstChargeClickTime(System.currentTimeMillis());
                    StatisticsUtils.trackEvent("D68");
                } else if (bean.getType() == TYPE_GAME) {
                    openGame(bean);
                    AppMemContext.isMusicPlaying = true;
                } else if (bean.getType() == TYPE_WEB) {
                    // The extra parameter is built as the literal "versions=" followed by the
                    // app's version name.
                    ShowWebActivity.start(context, showWebType, bean.url, "versions=" + AppUtils.getVersionName(), false);
                } else if (bean.getType() == TYPE_OTHER) {
                }
            }
        });
    }

    /**
     * 过滤掉用户已充值过的Banner
     */
    private void hideOwnedBanners() {
        // Without a logged-in user or a banner list, nothing is removed.
        UserEntity userEntity = AppMemContext.getUserEntity();
        if (userEntity != null && bannerList != null) {
            BannerBean oneChargeBanner = null;
            BannerBean firstChargeBanner = null;
            // Only the last match of each kind is kept, so with two show_type 0 banners and
            // is_one_bag equal to 1, only the second banner is removed.
            for (BannerBean banner : bannerList) {
                // show_type 0 is dropped when is_one_bag is 1, and show_type 1 is dropped when
                // is_charge is 1; any other banner stays.
                if (banner.getShow_type() == 0 && userEntity.getIs_one_bag() == 1) {
                    oneChargeBanner = banner;
                } else if (banner.getShow_type() == 1 && userEntity.getIs_charge() == 1) {
                    firstChargeBanner = banner;
                }
            }
            // Removal waits until the loop has finished, because removing inside the for-each
            // would throw ConcurrentModificationException.
            if (oneChargeBanner != null) {
                bannerList.remove(oneChargeBanner);
            }
            if (firstChargeBanner != null) {
                bannerList.remove(firstChargeBanner);
            }
        }
    }

    /**
     * Call this after the user's purchase flags change; the view is then told that the list it
     * shows has been edited.
     */
    public void refresh() {
        hideOwnedBanners();
        bannerView.notifyDataChanged();
    }

    private void openGame(BannerBean bean) {
        AppLogger.logError("RoomMarketingManager", "startGameActivity");
        Intent intent = new Intent(context, LiveRoomH5ContainerActivity.class);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("isGame", bean.isGame());
        bean.getShow_type();
        // show_type is always sent as 1, whatever the banner's own value.
        intent.putExtra("show_type", 1);
        // roomId falls back to -1 when the host status has no room info.
        if (MicStatusManager.getInstance().getHostStatus().getmRoomInfo() != null) {
            intent.putExtra("roomId", MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getRid());
        } else {
            intent.putExtra("roomId", -1);
        }
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("appName", bean.getTitle());
        // context must be a FragmentActivity, because it is cast to one right after the start so
        // the bottom slide-in/out animation can be applied.
        context.startActivity(intent);
        ((FragmentActivity) context).overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
    }

    /**
     * Call this when the host is torn down, so the carousel stops and no queued callbacks run
     * afterwards.
     */
    public void release() {
        if (bannerView != null) {
            bannerView.destroy();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
