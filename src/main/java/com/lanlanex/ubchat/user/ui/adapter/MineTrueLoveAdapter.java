/*
 * Binds one rank row per RankListBean into the true_love_list_recycle_item layout.
 * BaseQuickAdapter calls convert for each visible row, and convert hands the row to bindItem.
 * bindItem fills the head image, nickname, badge title, expiry label, highlighted exper value,
 * endorse button state and level medal from the bean's fields. Taps on the endorse and renew views
 * are registered as child clicks, so whoever owns the adapter handles them through its child-click
 * listener and not inside this class.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.data.model.RankListBean;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.user.R;

public class MineTrueLoveAdapter extends BaseQuickAdapter<RankListBean,BaseViewHolder> {
    /**
     * Supplies image loading, colors and drawables while rows are bound.
     */
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, RankListBean item) {
        bindItem(helper,item);
    }

    public MineTrueLoveAdapter(Context context){
        super(R.layout.true_love_list_recycle_item);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, RankListBean bean){
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_medal = helper.getView(R.id.iv_medal);
        TextView tv_endorsement = helper.getView(R.id.tv_endorsement);
        ImageLoader.getInstance().loadHeadImage(context,bean.getHeadimage(),iv_head);

        // The nickname is shown after a fixed prefix.
        helper.setText(R.id.tv_nick_name,"主播:" + bean.getNickname());
        helper.setText(R.id.tv_group_name, bean.getBadge_title());
        // The same badge title is written into two separate views.
        helper.setText(R.id.tv_group_name1,bean.getBadge_title());

        // Registering these ids routes their taps to the adapter's child-click listener, which
        // gets the view and the row position.
        helper.addOnClickListener(R.id.tv_endorsement);
        helper.addOnClickListener(R.id.tv_renew);

        TextView tv_expire = helper.getView(R.id.tv_expire);

        // When is_expire is null or empty, the expiry view is left untouched and keeps whatever
        // text and color it already had.
        if (!TextUtils.isEmpty(bean.getIs_expire())) {
            // Only the exact value "1" shows the fixed expired label in grey; any other value
            // shows expire_str in the accent color.
            if (bean.getIs_expire().equals("1")) {
                tv_expire.setText("已到期");
                tv_expire.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            } else {
                tv_expire.setText(bean.getExpire_str());
                tv_expire.setTextColor(context.getResources().getColor(R.color.color_ff7747));
            }
        }
        // The label and the number are joined first. getHighlightText is then given the number's
        // own text so that part is colored; for example, exper 20 gives a label ending in "20"
        // with "20" highlighted.
        String loveStr = "我的亲密度：" + bean.getExper();
        SpannableStringBuilder loveBuilder = SpanUtils.getHighlightText(context, loveStr, "" + bean.getExper(), R.color.fanqie_primary_color);
        helper.setText(R.id.tv_love, loveBuilder);

        // A value of "1" shows the cancel label with the nor background and grey text; any other
        // value shows the endorse label with the pre background and primary-colored text.
        if (bean.getIs_spo().equals("1")) {
            tv_endorsement.setText("取消代言");
            tv_endorsement.setTextColor(context.getResources().getColor(R.color.color_d2d2d2));

            tv_endorsement.setBackground(context.getDrawable(R.drawable.my_endorsement_shape_bg_nor));
        } else {
            tv_endorsement.setText("为TA代言");
            tv_endorsement.setBackground(context.getDrawable(R.drawable.my_endorsement_shape_bg_pre));
            tv_endorsement.setTextColor(context.getResources().getColor(R.color.fanqie_primary_color));
        }

        // The love level is turned into a String before LevelUtils maps it to a drawable id, which
        // becomes the medal background.
        iv_medal.setBackgroundResource(LevelUtils.getLevelIcon(context, "" + bean.getLove_level()));
    }
}
