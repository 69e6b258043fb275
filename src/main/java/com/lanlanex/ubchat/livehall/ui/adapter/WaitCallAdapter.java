/*
 * Binds UserEntity rows to item_wait_call cards. Each card shows a rounded avatar, the nickname
 * cut to six characters plus an ellipsis, a city·age·occupation line, one shared badge and a
 * call-type icon. bindItem does all the view work and takes its detail text from buildInfoText.
 */
package com.lanlanex.ubchat.livehall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.livehall.R;

public class WaitCallAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public WaitCallAdapter() {
        super(R.layout.item_wait_call);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, UserEntity item) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        TextView tvNickName = holder.getView(R.id.tvNickName);
        holder.setText(R.id.tvPeopleDetails,buildInfoText(item));
        //加载头像
        ImageLoader.getInstance().loadRoundImage(mContext, item.getHeadimage(), ivHead, MyGlideRoundedCornersTransformation.CornerType.ALL, 8);
        if (item.getNickname().length() > 6) {
            tvNickName.setText(item.getNickname().substring(0, 6) + "...");
        } else {
            tvNickName.setText(item.getNickname());
        }
        // One badge view serves both flags. It starts hidden, is_new 1 shows the new-user icon,
        // and a real-person value of "1" then replaces it, so that icon wins when both flags hold.
        ImageView iv_new_real = holder.getView(R.id.iv_new_real);
        iv_new_real.setVisibility(View.GONE);
        if (item.getIs_new()==1) {
            iv_new_real.setVisibility(View.VISIBLE);
            iv_new_real.setImageResource(R.mipmap.icon_hall_fate_new_people);
        }
        if ("1".equals(item.getIs_realperson_auth())) {
            iv_new_real.setVisibility(View.VISIBLE);
            iv_new_real.setImageResource(R.mipmap.icon_hall_fate_real_people);
        }
        ImageView iv_call_status = holder.getView(R.id.iv_call_status);
        // Type "1" shows the voice-call icon; any other value, null included, shows the video-call
        // icon.
        if ("1".equals(item.getType())) { // 语音
            iv_call_status.setImageResource(R.mipmap.ic_wait_voice_call);
        } else {
            iv_call_status.setImageResource(R.mipmap.ic_wait_video_call);
        }
    }

    /**
     * City "Chengdu", age 30 and occupation "Teacher" give "Chengdu·30·Teacher". An empty city or
     * occupation is left out with its dot, but the age is always written.
     */
    private String buildInfoText(UserEntity item){
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(item.getCity())){
            sb.append(item.getCity()).append("·");
        }
        sb.append(item.getAge());
        if(!TextUtils.isEmpty(item.getOccupation())){
            sb.append("·").append(item.getOccupation());
        }
        return sb.toString();
    }
}
