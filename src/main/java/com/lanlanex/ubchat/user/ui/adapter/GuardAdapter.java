/*
 * Shows a ranked list of guardians, one item_other_guardian row per GuardinfoBean. Each row shows
 * the avatar, the nickname, the intimacy value with a degree-Celsius suffix, a rank number and an
 * age badge whose icon depends on sex. The rank is not stored in the data; it comes from the row's
 * position, so the list must arrive already sorted.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GuardinfoBean;

public class GuardAdapter extends BaseQuickAdapter<GuardinfoBean,BaseViewHolder> {

    public GuardAdapter() {
        super(R.layout.item_other_guardian);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardinfoBean item) {
        bindGuardItem(helper, item);
    }

    protected void bindGuardItem(BaseViewHolder holder,GuardinfoBean item){
        ImageView ivHead = holder.getView(R.id.ivHead);
        ImageLoaderManager.getInstance().loadListImage(mContext,item.getHeadimage(),ivHead);
        holder.setText(R.id.tvNickName,item.getNickname());
        // For example, an intimacy of 520 is shown as "520℃".
        holder.setText(R.id.tvIntimacyNum,item.getIntimacy()+"℃");
        // The adapter position is zero-based, so the first row reads "1". Any header rows placed
        // ahead in the same adapter would also raise the number.
        holder.setText(R.id.tvRank,(holder.getAdapterPosition()+1)+"");

        TextView tvAge = holder.getView(R.id.tvAge);
        tvAge.setText(item.getAge());
        // Only a sex of "1" gets the boy icon. Any other value, including null, gets the girl
        // icon. Both branches use the same background.
        if(TextUtils.equals("1",item.getSex())){
            tvAge.setBackgroundResource(R.mipmap.bg_sex_list);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.bg_sex_list_boy), null, null, null);
        }else{
            tvAge.setBackgroundResource(R.mipmap.bg_sex_list);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.bg_sex_list_girl), null, null, null);
        }
    }
}
