/*
 * Binds a two-type list of MySearchEntity rows. Entities whose isBanner() is true get the
 * item_fate_banner layout with a carousel, and every other entity gets the item_fate user card.
 * The delegate set up in the constructor picks the type, convert passes each row to
 * UserViewHolder, and the holder fills the views from the entity. User cards register the
 * heartbeat button as a child-click view, so taps reach whatever item-child click listener the
 * caller sets on the adapter.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.config.ApiUrls;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.livehall.data.model.MySearchEntity;
import com.lanlanex.ubchat.livehall.ui.fragment.LuckydrawBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameterised with its own UserViewHolder so the binding helpers live on the holder and can call
 * getView and setText directly.
 */
public class HomeUserAdapter extends BaseQuickAdapter<MySearchEntity, HomeUserAdapter.UserViewHolder> {
    /**
     * View type ids used by the delegate below; each one is registered against exactly one row
     * layout.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BANNER = 2;
    private int infoType;
    private FollowClickListener followListener;
    private DynamicAudioListener audioListener;

    public HomeUserAdapter(int infoType) {
        // No single layout is passed because each row's layout comes from the view type chosen by
        // the multi-type delegate.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<MySearchEntity>() {
            @Override
            protected int getItemType(MySearchEntity entity) {
                return resolveType(entity);
            }

            // Only the entity's banner flag decides the type, so any entity that is not a banner
            // is drawn as a user card.
            protected int resolveType(MySearchEntity entity) {
                if (entity.isBanner()) {
                    return TYPE_BANNER;
                } else {
                    return TYPE_ITEM;
                }
            }
        });
        // Registers a layout for each id that resolveType can return, so every entity maps to one
        // of these two layouts.
        getMultiTypeDelegate()
                .registerItemType(TYPE_ITEM, R.layout.item_fate)
                .registerItemType(TYPE_BANNER, R.layout.item_fate_banner);
        this.infoType = infoType;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setFollowListener(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    public void setAudioListener(DynamicAudioListener audioListener) {
        this.audioListener = audioListener;
    }

    /**
     *   关注回调
     */
    public interface FollowClickListener {
        void onFollowClick(String uid, String name, boolean isfollet, int adapterPosition);
    }

    /**
     *   动态语音播放
     */
    public interface DynamicAudioListener {
        void onDynamicAudioCallback(MySearchEntity entity, int adapterPosition);
    }

    @Override
    protected void convert(UserViewHolder holder, MySearchEntity item) {
        convertItem(holder, item);
    }

    /**
     * Dispatches on the holder's view type, which resolveType chose from the entity. A banner row
     * whose banner list is null or empty is not bound at all, so its views keep whatever they last
     * showed.
     */
    protected void convertItem(UserViewHolder holder, MySearchEntity item) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            holder.bindUser(item);
        } else if (holder.getItemViewType() == TYPE_BANNER) {
            if (item.getBanner_list() != null && !item.getBanner_list().isEmpty()) {
                holder.bindBanner(item.getBanner_list());
            }
        }
    }

    class UserViewHolder extends BaseViewHolder {

        public UserViewHolder(View view) {
            super(view);
        }

        /**
         * 绑定用户
         *
         * @param item
         */
        private void bindUser(MySearchEntity item) {
            ImageView ivHead = getView(R.id.ivHead);
            TextView tvNickName = getView(R.id.tvNickName);
            TextView tv_heart_state = getView(R.id.tv_heart_state);
            ImageView iv_heart_state = getView(R.id.iv_heart_state);
            setText(R.id.tvPeopleDetails, buildInfoText(item));
            // Taps on the heartbeat button go to the adapter's item-child click listener, not to a
            // listener set here.
            addOnClickListener(R.id.rll_heartbeat);
            LinearLayout rll_heartbeat = getView(R.id.rll_heartbeat);
            View iv_online = getView(R.id.iv_online);
            // The online dot shows only when the online value converts to 1 through
            // NumberUtils.toInt; every other result hides it.
            if (NumberUtils.toInt(item.getOnline()) == 1) {
                iv_online.setVisibility(View.VISIBLE);
            } else {
                iv_online.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadRoundImage(mContext, item.getHeadimg(), ivHead, MyGlideRoundedCornersTransformation.CornerType.ALL, 8);
            // Names longer than six characters are cut to six and given an ellipsis: "Jonathan"
            // shows as "Jonath...", while "Jonath" stays as it is.
            if (item.getNickname().length() > 6) {
                tvNickName.setText(item.getNickname().substring(0, 6) + "...");
            } else {
                tvNickName.setText(item.getNickname());
            }

            ImageView iv_new_real = getView(R.id.user_tag);
            iv_new_real.setVisibility(View.GONE);
            // The tag is reset to GONE first, so a recycled row does not keep the previous user's
            // tag. When both conditions hold, the real-person icon wins because it is set last.
            if (item.getIs_new() == 1) {
                iv_new_real.setVisibility(View.VISIBLE);
                iv_new_real.setImageResource(R.mipmap.icon_hall_fate_new_people);
            }
            if ("1".equals(item.getIs_realperson_auth())) {
                iv_new_real.setVisibility(View.VISIBLE);
                iv_new_real.setImageResource(R.mipmap.icon_hall_fate_real_people);
            }
            // The current user's own card hides the heartbeat button. Other cards show it again,
            // which matters on a recycled row that was hidden before.
            if (TextUtils.equals(item.getUid(), UserManager.getCurrentUser().getUid())) {
                rll_heartbeat.setVisibility(View.GONE);
            } else {
                rll_heartbeat.setVisibility(View.VISIBLE);
                // Heartbeat 1 switches the button to the private-message icon, label and colour;
                // any other value shows the heartbeat icon, label and colour.
                if (item.getHeartbeat() == 1) {
                    iv_heart_state.setImageResource(R.mipmap.ic_msg_blue);
                    tv_heart_state.setText("私信");
                    tv_heart_state.setTextColor(0xFF73C3F7);
                } else {
                    iv_heart_state.setImageResource(R.mipmap.ic_heartbeat2);
                    tv_heart_state.setText("心动");
                    tv_heart_state.setTextColor(0xFFFFA3A5);
                }
            }
        }

        /**
         * Joins city, age and occupation with a middle dot. An empty city or occupation is left
         * out along with its dot, but the age is always written. City "Hangzhou", age 25 and no
         * occupation give "Hangzhou·25"; no city with occupation "Nurse" gives "25·Nurse".
         */
        private String buildInfoText(MySearchEntity item) {
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(item.getCity())) {
                sb.append(item.getCity()).append("·");
            }
            sb.append(item.getAge());
            if (!TextUtils.isEmpty(item.getOccupation())) {
                sb.append("·").append(item.getOccupation());
            }
            return sb.toString();
        }

        /**
         * 绑定banner
         *
         * @param list
         */
        private void bindBanner(List<BannerEntity.BannerBean> list) {
            // A new carousel adapter and indicator are built on each bind, from the banners' image
            // URLs in list order.
            Banner banner = getView(R.id.banner);
            ArrayList<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                imgUrls.add(list.get(i).getImg_url());
            }
            LuckydrawBannerAdapter adapter = new LuckydrawBannerAdapter(imgUrls);
            adapter.setItemClickListener(new LuckydrawBannerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The click position is reduced modulo the list size before the lookup; with
                    // three banners, position 4 maps to index 1.
                    position = position % list.size();
                    BannerEntity.BannerBean bannerBean = list.get(position);
                    // Jump type "1" opens the banner link in the web screen, with the app version
                    // name appended as a versions query parameter. Jump type "2" treats the link
                    // as a code: "1" opens the fixed banner web URL and "2" calls AppActions.open.
                    // Any other type or code does nothing.
                    if (TextUtils.equals("1", bannerBean.getJump_type())) {
                        ShowWebActivity.start(mContext, bannerBean.getLink() + "?versions=" + LifecycleUtils.getVersionName(), false);
                    } else if (TextUtils.equals("2", bannerBean.getJump_type())) {
                        if (TextUtils.equals("1", bannerBean.getLink())) {
                            ShowWebActivity.start(mContext, ApiUrls.BANNER_WEB_URL, false);
                        } else if (TextUtils.equals("2", bannerBean.getLink())) {
                            AppActions.open("", 0);
                        }
                    }
                }
            });
            CircleIndicator indicator = new CircleIndicator(mContext);
            indicator.getIndicatorConfig().setGravity(IndicatorConfig.Direction.LEFT);
            banner.setAdapter(adapter)//轮播图
                    .setBannerRound2(8)//设置轮播图圆角
                    .setIndicatorGravity(IndicatorConfig.Direction.LEFT)//设置指示器位置
                    .setBannerGalleryEffect(0, 0)//设置轮播间距
                    .addPageTransformer(new AlphaPageTransformer())//设置动画 渐隐渐变透明度效果
                    .setIndicator(indicator, true)//设置圆形指示器
                    .start();//开始轮播
        }
    }
}
