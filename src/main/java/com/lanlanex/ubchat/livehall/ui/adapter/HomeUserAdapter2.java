/*
 * Binds each MySearchEntity to one item_hall_home card: avatar, shortened nickname, badges, a " |
 * "-joined detail line, a heartbeat or private-message button, and either a voice intro or the
 * signature. infoType picks whether the detail line leads with distance (2) or city (any other
 * value), and the sex field picks whether it lists annual income or height. Taps on the voice box
 * and the heartbeat button go out through VoicePlayListener and FollowListener with the row
 * position read at tap time; with no listener set, they are ignored. Badge, button and voice
 * visibility are set both ways, so recycled cards drop the previous user's state.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.round.RoundDelegate;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.MySearchEntity;

import java.util.ArrayList;

//大厅用户信息列表，infoType 为 2 时显示距离，否则显示城市
public class HomeUserAdapter2 extends BaseQuickAdapter<MySearchEntity, BaseViewHolder> {

    /**
     * Uses one fixed layout. infoType can be changed later through setInfoType, and the change
     * shows on each row's next bind.
     */
    public HomeUserAdapter2(int infoType) {
        super(R.layout.item_hall_home);
        this.infoType = infoType;
    }

    /**
     * 2 selects the distance-first detail line; any other value selects the city-first one. It is
     * read on every bind.
     */
    private int infoType;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    private FollowListener followListener;

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    //语音播放接口
    private VoicePlayListener voiceListener;

    public void setVoiceListener(VoicePlayListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MySearchEntity item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder holder, MySearchEntity item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvNickName = holder.getView(R.id.tv_name);
        TextView tvDeatail = holder.getView(R.id.tv_info);
        TextView tvSign = holder.getView(R.id.tv_sign);
        TextView tvVoiceNew = holder.getView(R.id.rtv_voice_new);
        ImageView ivPoeple = holder.getView(R.id.img_poeple);
        ImageView imgName = holder.getView(R.id.img_name);
        LinearLayout llNewPeople = holder.getView(R.id.ll_dynamic_new_people);
        // is_new is numeric, so it is turned into a string before the compare. Each badge has its
        // own view, so the new, real-name and real-person badges can all show at once.
        if (TextUtils.equals("1", item.getIs_new() + "")) {
            llNewPeople.setVisibility(View.VISIBLE);
        } else {
            llNewPeople.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", item.getIs_realname_auth())) {
            imgName.setVisibility(View.VISIBLE);
        } else {
            imgName.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", item.getIs_realperson_auth())) {
            ivPoeple.setVisibility(View.VISIBLE);
        } else {
            ivPoeple.setVisibility(View.GONE);
        }
        RoundLinearLayout rll_heartbeat = holder.getView(R.id.rll_heartbeat);
        ImageView iv_heart_state = holder.getView(R.id.iv_heart_state);
        TextView tv_heart_state = holder.getView(R.id.tv_heart_state);
        // Avatar is loaded with all four corners rounded at radius 8.
        ImageLoader.getInstance().loadRoundImage(holder.itemView.getContext(), item.getHeadimg(), ivHead, MyGlideRoundedCornersTransformation.CornerType.ALL, 8);
        //设置昵称
        if (item.getNickname().length() > 6) {
            // More than six characters are cut to six plus "...": "Jonathan" becomes "Jonath...".
            tvNickName.setText(item.getNickname().substring(0, 6) + "...");
        } else {
            tvNickName.setText(item.getNickname());
        }
        //设置信息 距离 | 年龄 | xxcm（身高） | 现居城市 | 职业 | 年收入
        tvDeatail.setText("");
        // Sex "1" gets location, age, occupation and annual income; every other value, null
        // included, gets location, age, height and occupation. In both cases infoType 2 uses
        // distance as the location and any other value uses the city. Entries equal to the empty
        // string are left out, and the rest are joined with " | ".
        if (TextUtils.equals(item.getSex(), "1")) {
            if (infoType == 2) {
                ArrayList infos = new ArrayList<>();
                if (!TextUtils.equals(item.getDistance(), "")) {
                    infos.add(item.getDistance());
                }
                // age + "" is never empty, so only an age of 0 is dropped in practice; age 24 is
                // shown as "24岁".
                if (!TextUtils.equals(item.getAge() + "", "") && !TextUtils.equals("0", item.getAge() + "")) {
                    infos.add(item.getAge() + "岁");
                }
                if (!TextUtils.equals(item.getOccupation(), "")) {
                    infos.add(item.getOccupation() + "");
                }
                if (!TextUtils.equals(item.getAnnual_income(), "")) {
                    infos.add(item.getAnnual_income() + "");
                }
                // The separator is skipped after the last entry. Distance "1.2km", age 24, empty
                // occupation and income "10-20w" give "1.2km | 24岁 | 10-20w".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < infos.size(); i++) {
                    sb.append((String) infos.get(i));
                    if (i != infos.size() - 1) {
                        sb.append(" | ");
                    }
                }
                tvDeatail.setText(sb);
            } else {
                ArrayList infos = new ArrayList<>();
                if (!TextUtils.equals(item.getCity(), "")) {
                    infos.add(item.getCity());
                }
                if (!TextUtils.equals(item.getAge() + "", "") && !TextUtils.equals("0", item.getAge() + "")) {
                    infos.add(item.getAge() + "岁");
                }
                if (!TextUtils.equals(item.getOccupation(), "")) {
                    infos.add(item.getOccupation());
                }
                if (!TextUtils.equals(item.getAnnual_income(), "")) {
                    infos.add(item.getAnnual_income());
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < infos.size(); i++) {
                    sb.append((String) infos.get(i));
                    if (i != infos.size() - 1) {
                        sb.append(" | ");
                    }
                }
                tvDeatail.setText(sb);
            }
        } else {
            if (infoType == 2) {
                ArrayList infos = new ArrayList<>();

                if (!TextUtils.equals(item.getDistance(), "")) {
                    infos.add(item.getDistance() + "");
                }
                if (!TextUtils.equals(item.getAge() + "", "") && !TextUtils.equals("0", item.getAge() + "")) {
                    infos.add(item.getAge() + "岁");
                }
                // Height is dropped when it is empty or "0"; "170" is shown as "170cm".
                if (!TextUtils.equals(item.getHeight(), "") && !TextUtils.equals("0", item.getHeight())) {
                    infos.add(item.getHeight() + "cm");
                }
                if (!TextUtils.equals(item.getOccupation(), "")) {
                    infos.add(item.getOccupation() + "");
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < infos.size(); i++) {
                    sb.append((String) infos.get(i));
                    if (i != infos.size() - 1) {
                        sb.append(" | ");
                    }
                }
                tvDeatail.setText(sb);
            } else {
                ArrayList infos = new ArrayList<>();
                if (!TextUtils.equals(item.getCity(), "")) {
                    infos.add(item.getCity() + "");
                }
                if (!TextUtils.equals(item.getAge() + "", "") && !TextUtils.equals("0", item.getAge() + "")) {
                    infos.add(item.getAge() + "岁");
                }
                if (!TextUtils.equals(item.getHeight(), "") && !TextUtils.equals("0", item.getHeight())) {
                    infos.add(item.getHeight() + "cm");
                }
                if (!TextUtils.equals(item.getOccupation(), "")) {
                    infos.add(item.getOccupation() + "");
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < infos.size(); i++) {
                    sb.append((String) infos.get(i));
                    if (i != infos.size() - 1) {
                        sb.append(" | ");
                    }
                }
                tvDeatail.setText(sb);
            }
        }

        //心动状态
        String heartbeat = item.getHeartbeat() + "";
        // The rounded container's delegate holds the fill and stroke colours, so both switch
        // together with the icon and label.
        RoundDelegate delegate = rll_heartbeat.getDelegate();
        // Own card hides the button; other cards show it again in case a recycled row had it
        // hidden.
        if (TextUtils.equals(item.getUid(), UserManager.getCurrentUser().getUid())) {//自己不显示
            rll_heartbeat.setVisibility(View.GONE);
        } else {
            rll_heartbeat.setVisibility(View.VISIBLE);
            // Heartbeat "1" selects the private-message style, and anything else selects the
            // heartbeat style.
            if (TextUtils.equals(heartbeat, "1")) {//私信
                delegate.setBackgroundColor(0xFFF1F4FF);
                delegate.setStrokeColor(0xFFD8DEF8);
                iv_heart_state.setImageResource(R.mipmap.ic_msg_blue);
                tv_heart_state.setText("私信");
                tv_heart_state.setTextColor(0xFF4C58E7);
            } else {//心动
                delegate.setBackgroundColor(0xFFFFF1F8);
                delegate.setStrokeColor(0xFFF8D8E3);
                iv_heart_state.setImageResource(R.mipmap.ic_heartbeat2);
                tv_heart_state.setText("心动");
                tv_heart_state.setTextColor(0xFFE74C82);
            }
        }
        //语音播放
        ImageView ivVoice = holder.getView(R.id.iv_voice_play);
        // The icon only mirrors the entity's play flag. It changes when the row is bound again
        // after that flag changes.
        if (item.getPlay()) {//播放中
            ivVoice.setImageResource(R.mipmap.ic_voice_pause);
        } else {
            ivVoice.setImageResource(R.mipmap.ic_voice_play);
        }
        //语音、签名切换
        RoundLinearLayout rtl_voice = holder.getView(R.id.ll_hall_home_voice);
        // A voice object with a non-null URL hides the signature, and the voice box then shows
        // only for a non-empty URL, so an empty URL hides both. With no voice object or a null
        // URL, the signature shows instead.
        if (item.getVoice() != null && item.getVoice().getSound_url() != null) {
            // A zero duration leaves the label as it was; otherwise a duration of 15 is shown as
            // 15''.
            if (item.getVoice().getDuration() != 0) {
                tvVoiceNew.setText(item.getVoice().getDuration() + "''");
            }
            if (!TextUtils.equals(item.getVoice().getSound_url(), "")) {
                rtl_voice.setVisibility(View.VISIBLE);
                rtl_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (voiceListener != null) {
                            // The position is read at tap time, not bind time, so it follows the
                            // row after inserts or removals above it.
                            voiceListener.onVoicePlay(item, holder.getAdapterPosition());
                        }
                    }
                });
            } else {
                rtl_voice.setVisibility(View.GONE);
            }
            tvSign.setVisibility(View.GONE);
        } else {
            rtl_voice.setVisibility(View.GONE);
            tvSign.setVisibility(View.VISIBLE);
            tvSign.setText(item.getSignature());
        }
        // The heartbeat string captured at bind time sets the follow flag, so a tap reports the
        // state the row was last bound with.
        rll_heartbeat.setOnClickListener(v -> {
            notifyFollow(item, heartbeat, holder, v);
        });
    }

    /**
     * 关注状态切换
     */
    private void notifyFollow(MySearchEntity item, String heartbeat, BaseViewHolder holder, View v) {
        // isfollet is true only when the captured heartbeat was "1".
        if (followListener != null) {
            followListener.onFollow(item.getUid(), item.getNickname(), TextUtils.equals(heartbeat, "1"), holder.getAdapterPosition());
        }
    }

    /**
     * 语音播放接口
     */
    public interface VoicePlayListener {
        /**
         * Receives the tapped entity and its current adapter position.
         */
        void onVoicePlay(MySearchEntity dataBean, int adapterPosition);
    }

    /**
     * 关注接口
     */
    public interface FollowListener {
        /**
         * isfollet is true when the row was in the private-message state at bind time.
         */
        void onFollow(String uid, String name, boolean isfollet, int adapterPosition);
    }

}
