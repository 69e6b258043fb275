/*
 * Builds the bottom-anchored dialog that shows the result of opening a red pack. The constructor
 * sets the layout, animation and gravity, then caches the child views, which every other method
 * uses. Callers then pick a type's styling, fill in the sender's details and show the diamonds
 * won. setResultType and setTitleStyle both set the title background, so whichever is called last
 * decides the image.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RedPackBean;

public class RedPackResultDialogs {

    public static class ResultDialog extends LegacyDialogs.LegacyDialogBuilder<ResultDialog> {

        /**
         * These are the values accepted by setResultType. Any value other than TYPE_TRUTH takes
         * the welfare branch.
         */
        public static final int TYPE_TRUTH = 0;
        public static final int TYPE_WELFARE = 1;

        private ImageView truthBgView;
        private View resultSendContainer;
        private ImageView srcAvatarView;
        private TextView sendCountView;
        private TextView obtainResultView;
        private TextView titleView;

        public ResultDialog(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_truth_red_pack_result);
            setAnimStyle(BaseDialog.AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initViews();
        }

        public void setResultType(int type) {

            if (type == TYPE_TRUTH) {
                // 真情红包、大额红包进行展示
                resultSendContainer.setVisibility(View.VISIBLE);
                truthBgView.setBackgroundResource(R.mipmap.bg_truth_red_open);
                titleView.setBackgroundResource(R.mipmap.ic_truth_red_open);
                // Only the truth branch clears the title text; the welfare branch leaves any
                // existing text in place.
                titleView.setText("");
            } else {
                //福利专享隐藏
                truthBgView.setBackgroundResource(R.mipmap.bg_welfare_open);
                resultSendContainer.setVisibility(View.GONE);
                titleView.setBackgroundResource(R.mipmap.bg_welfare_open_top);
            }

        }

        private void initViews() {

            truthBgView = findViewById(R.id.truthBg);
            resultSendContainer = findViewById(R.id.resultSendContainer);
            srcAvatarView = findViewById(R.id.resultSrcAvatar);
            sendCountView = findViewById(R.id.resultSendCount);
            obtainResultView = findViewById(R.id.obtainResult);
            titleView = findViewById(R.id.title);
        }

        public void showSrcInfo(RedPackBean.DataBean dataBean) {

            ImageLoaderManager.getInstance().loadImage(getContext(), dataBean.getSrc_headimage(), srcAvatarView);

            // For example, nickname "Ann" and a user count of 5 give "Ann发出,共5人可抢".
            String content = String.format("%s发出,共%d人可抢", dataBean.getSrc_nickname(), dataBean.getUserCount());
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#FFEA5E"));
            // The span runs from 0 to the nickname's length, so only the nickname is coloured.
            // With "Ann" that is characters 0 to 3.
            spannableString.setSpan(what, 0, dataBean.getSrc_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sendCountView.setText(spannableString);
            // Returning true marks the long press as handled, so no further long-press handling
            // runs on this text.
            sendCountView.setOnLongClickListener(v -> true);

        }

        public void setObtainedDiamonds(int diamonds) {

            // Zero or a negative count shows the "all grabbed" message instead of an amount.
            if (diamonds > 0) {
                obtainResultView.setText(String.format("恭喜您抢到%d钻石", diamonds));
            } else {
                obtainResultView.setText("红包已抢完，擦肩而过呢");
            }

        }

        public void setTitleStyle(boolean isAdvance) {

            if (isAdvance) {
                titleView.setBackgroundResource(R.mipmap.ic_advance_red_title);
            } else {
                titleView.setBackgroundResource(R.mipmap.ic_truth_red_open);

            }

        }

        /**
         * Uses the same diamond message as setObtainedDiamonds and also writes the participant
         * count into the title text. This overrides the empty text that setResultType set for the
         * truth type.
         */
        public void showResult(int diamonds, int useCount) {
            if (diamonds > 0) {
                obtainResultView.setText(String.format("恭喜您抢到%d钻石", diamonds));
            } else {
                obtainResultView.setText("红包已抢完，擦肩而过呢");
            }

            titleView.setText(String.format("共%d人可抢", useCount));
        }
    }

}
