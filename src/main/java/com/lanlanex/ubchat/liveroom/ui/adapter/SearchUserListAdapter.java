/*
 * Shows user search results in the item_user_list_search layout. bindItem builds "ID:" plus the
 * uid and highlights the search term in both that label and the nickname. It shows the open badge
 * only for room status 2 or 3, and loads the avatar with a default-head placeholder. Whole-row
 * taps go to the listener. highlightKeyword treats the term as a regex first and falls back to a
 * literal first-occurrence match when the regex throws.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.UserListSearchEntity;
import com.lanlanex.ubchat.liveroom.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUserListAdapter extends BaseQuickAdapter<UserListSearchEntity, BaseViewHolder> {

    /**
     * Read when a row is tapped, so it must be set before the first tap.
     */
    private  OnSearchUserClickListener itemClickListener;

    public SearchUserListAdapter() {
        super(R.layout.item_user_list_search, null);
    }
    public void setItemClickListener(OnSearchUserClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    // 绑定数据
    @Override
    protected void convert(BaseViewHolder helper, UserListSearchEntity entity) {
        bindItem(helper,entity);
    }

    protected void bindItem(BaseViewHolder helper, final UserListSearchEntity item){
        LinearLayout cl = helper.getView(R.id.cl);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvId = helper.getView(R.id.tv_id);
        ImageView imgUser = helper.getView(R.id.img_user);
        LinearLayout ll_openSelect = helper.getView(R.id.ll_open_select);
        ImageView imgPdz = helper.getView(R.id.img_pdz);
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });
        // The prefix is included in the highlighted text. For example, input "10" on uid 1010
        // colors "10" twice, at indices 3 to 5 and 5 to 7.
        String str = "ID:" + item.getUid();
        SpannableString spannableString = highlightKeyword(str, item.getInput_val());
        tvId.setText(spannableString);
        int userRoomStatus = item.getUser_room_status();
        // The badge shows only for user_room_status 2 or 3; every other value, including 0, leaves
        // the container INVISIBLE with its space kept.
        if (userRoomStatus != 2 && userRoomStatus != 3) {
            ll_openSelect.setVisibility(View.INVISIBLE);
        } else {
            ll_openSelect.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(mContext, R.mipmap.bg_search_list_open,imgPdz);
        }
        // find_friend_default_head_image is shown while the avatar loads.
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(mContext, item.getHeadimage(), imgUser,R.mipmap.find_friend_default_head_image);
        SpannableString nickName = highlightKeyword(item.getNickname(), item.getInput_val());
        tvName.setText(nickName);
    }

    /**
     * Returns username as a SpannableString with keyword matches colored white, case-sensitively;
     * this is the same logic as in the room search adapter.
     */
    public SpannableString highlightKeyword(String username, String nicknamekeyword) {
        SpannableString spannableString = new SpannableString(username);
        try {
            // Compiled as a regex, so a keyword with metacharacters matches by pattern. For
            // example, "a+" colors "aaa" in "baaab" as a single span.
            Pattern pattern = Pattern.compile(nicknamekeyword);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            // Reached when regex compilation or matching throws, for example with keyword "[". It
            // then colors only the first literal occurrence, or nothing if there is none.
            int start = username.indexOf(nicknamekeyword);
            if (start == -1) {
                return spannableString; // 如果未找到关键词，则返回原字符串
            }
            int end = start + nicknamekeyword.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public interface OnSearchUserClickListener {
        void onItemClick(UserListSearchEntity entity);
    }
}
