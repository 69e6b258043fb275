/*
 * Shows room search results in the item_room_list_search layout, with the search term highlighted.
 * bindItem builds the ID label from short_rid, or from rid when short_rid is "0". It shows the
 * open badge when status is "1", loads the poster, and passes both the ID label and the room title
 * through highlightKeyword with the entry's input_val. highlightKeyword first treats the term as a
 * regex and colors every match. If compiling or matching throws, it falls back to a literal search
 * that colors only the first occurrence.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.RoomListSearchEntity;
import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.liveroom.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchRoomListAdapter extends BaseQuickAdapter<RoomListSearchEntity, BaseViewHolder> {

    /**
     * Read when a row is tapped, so it must be set before the first tap.
     */
    private  OnSearchRoomClickListener itemClickListener;

    public SearchRoomListAdapter() {
        super(R.layout.item_room_list_search, null);
    }
    public void setItemClickListener(OnSearchRoomClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    // 绑定数据
    @Override
    protected void convert(BaseViewHolder helper, RoomListSearchEntity entity) {
        bindItem(helper,entity);
    }

    protected void bindItem(BaseViewHolder helper, final RoomListSearchEntity item){
        LinearLayout cl = helper.getView(R.id.cl);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvId = helper.getView(R.id.tv_id);
        RoundImageView imgUser = helper.getView(R.id.img_user);
        LinearLayout ll_openSelect = helper.getView(R.id.ll_open_select);
        ImageView imgPdz = helper.getView(R.id.img_pdz);
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });
        String idDescribe;
        // A short_rid of exactly "0" falls back to the full rid. For example, short_rid "0" and
        // rid "881" give "ID:881", and short_rid "52" gives "ID:52".
        if (TextUtils.equals("0",item.getShort_rid())){
            idDescribe  = "ID:" + item.getRid();
        }else {
            idDescribe  = "ID:" + item.getShort_rid();
        }
        // The "ID:" prefix is part of the searched text, so a term such as "ID" also gets
        // highlighted.
        SpannableString spannableString = highlightKeyword(idDescribe, item.getInput_val());
        tvId.setText(spannableString);
        // The badge container and its image appear only when status equals "1". Otherwise the
        // container is INVISIBLE, keeping its space so row widths stay steady.
        if (TextUtils.equals("1",item.getStatus())){
            ll_openSelect.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(mContext, R.mipmap.bg_search_list_open,imgPdz);
        }else {
            ll_openSelect.setVisibility(View.INVISIBLE);
        }
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(mContext, item.getPhone_hall_poster(), imgUser,R.mipmap.comm_bg_loadding);
        // A transparent highlight color stops the TextView from painting a selection background
        // over the colored spans.
        tvName.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        SpannableString nickName = highlightKeyword(item.getMobilelivetitle(), item.getInput_val());
        tvName.setText(nickName);
    }

    /**
     * Returns name wrapped as a SpannableString, with matches of the keyword colored white.
     * Matching is case-sensitive.
     */
    public SpannableString highlightKeyword(String name, String nicknamekeyword) {
        SpannableString spannableString = new SpannableString(name);
        try {
            // The keyword is compiled as a regular expression, so characters like "." or "*" act
            // as operators. For example, "a.c" colors "abc" in "xabcx".
            Pattern pattern = Pattern.compile(nicknamekeyword);
            Matcher matcher = pattern.matcher(spannableString);
            // Colors every non-overlapping match. For example, keyword "12" on "ID:1212" colors
            // indices 3 to 5 and 5 to 7.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            // Fallback for keywords that are not valid regex, such as "(": a literal indexOf
            // colors only the first occurrence and returns the text unchanged when there is none.
            int start = name.indexOf(nicknamekeyword);
            if (start == -1) {
                return spannableString; // 如果未找到关键词，则返回原字符串
            }
            int end = start + nicknamekeyword.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public interface OnSearchRoomClickListener {
        void onItemClick(RoomListSearchEntity item);
    }
}
