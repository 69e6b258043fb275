/*
 * Grid adapter for choosing a mic seat in the heartbeat game, one OnlineMicEntity per row, styled
 * as a male or female guest set according to the gender field. Seat numbers come from the row
 * position: male rows show position plus 5 and female rows show position plus 1. When hatInfo
 * names this row's user as the top hat holder for the matching half, the hat is drawn either as a
 * static image (grade below 5) or as an SVGA animation loaded from a URL, together with a level
 * label whose text and background come from BeckoningHelper. gender and hatInfo are read during
 * binding, so they should be set before data arrives, and setSelectedPosition redraws the rows so
 * only the chosen one is highlighted.
 */
package com.lanlanex.ubchat.liveroom.ui.beckoning;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;

public class BeckonSelectObjectAdapter extends BaseQuickAdapter<OnlineMicEntity, BaseViewHolder> {

    private static final String TAG = "BeckonSelectObjectAdapter";

    private static final int TYPE_MALE = 1;
    private static final int TYPE_FEMALE = 2;
    /**
     * A value of -1 means no row is selected; it is compared against the adapter position in
     * bindMicItem.
     */
    private int selectedPosition = -1;
    /**
     * Only the value 1 picks the male colours, numbering and empty-seat image; every other value
     * falls into the female branches.
     */
    private int gender;//1-男嘉宾;
    /**
     * A null value skips all hat and level-label rendering.
     */
    private GrabHatInfoBodyEntity hatInfo;

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHatInfo(GrabHatInfoBodyEntity hatInfo) {
        this.hatInfo = hatInfo;
    }


    /**
     * Rebinds every row rather than only the old and new selection, so the highlight moves in a
     * single pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public BeckonSelectObjectAdapter() {
        super(R.layout.dialog_for_heart_recycler_item_object, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineMicEntity online) {
        bindMicItem(holder, online);
    }

    protected void bindMicItem(BaseViewHolder holder, OnlineMicEntity item) {
        ConstraintLayout fl_bg = holder.getView(R.id.fl_bg);
        ImageView iv_select_bg = holder.getView(R.id.iv_select_bg);
        ImageView iv_select_un_bg = holder.getView(R.id.iv_select_un_bg);
        ImageView iv_head = holder.getView(R.id.iv_head);

        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_name = holder.getView(R.id.tv_name);
        SVGAImageView svgaView = holder.getView(R.id.svga_hat);
        TextView tv_man_level = holder.getView(R.id.tv_man_level);
        TextView tv_woman_level = holder.getView(R.id.tv_woman_level);

        // Rows are recycled, so hat and labels are hidden first; without this, a hat drawn for one
        // seat would stay on a reused row.
        svgaView.setVisibility(View.INVISIBLE);
        tv_man_level.setVisibility(View.INVISIBLE);
        tv_woman_level.setVisibility(View.INVISIBLE);

        // The position drives both the seat number shown and the selection check below.
        int position = holder.getAdapterPosition();//0  1  2  3

        if (gender == 1) {//男嘉宾
            tv_num.setTextColor(Color.parseColor("#ff3a2f97"));
            tv_name.setTextColor(Color.parseColor("#ff3a2f97"));

            tv_num.setBackgroundResource(R.mipmap.icon_heart_man);
            iv_select_bg.setImageResource(R.mipmap.icon_heart_man_select_bg);
            iv_select_un_bg.setImageResource(R.mipmap.icon_heart_man_bg);
            // Male rows are numbered 5 to 8: position 0 shows 5 and position 3 shows 8.
            tv_num.setText(String.valueOf(position + 5));
            //设置男帽子
            if (hatInfo != null && TextUtils.equals(String.valueOf(hatInfo.getDownMaxUid()), item.getUid())) {
                // Reached only when the down-half top uid, turned into a string, equals this row's
                // uid. The label background and text are built before choosing how to draw the
                // hat.
                GradientDrawable drawable = BeckoningHelper.maleHatBackground(hatInfo);
                String desc = BeckoningHelper.maleHatText(hatInfo);
                //设置帽子
                if (hatInfo.getDownMaxHatGrade() < 5) {
                    // Grades below 5 use a static drawable; a result of -1 from the helper means
                    // no image, so the hat view stays invisible.
                    int hatResID = BeckoningHelper.maleHatResId(hatInfo);
                    if (hatResID != -1) {
                        AppLogger.logError(TAG, "设置男帽子-----" + position);
                        svgaView.setVisibility(View.VISIBLE);
                        svgaView.setImageResource(hatResID);
                    }
                } else {
                    // Grades 5 and above are played as an SVGA animation fetched from a URL. The
                    // hat view is made visible before parsing finishes.
                    String hatSVGAUrl = BeckoningHelper.maleHatSvgaUrl(hatInfo);
                    svgaView.clearAnimation();
                    svgaView.setVisibility(View.VISIBLE);
                    SVGAParser svgaParser = SVGAParser.a.b();
                    if (!TextUtils.isEmpty(hatSVGAUrl)) {
                        svgaParser.a(hatSVGAUrl, new SVGAParser.ParseCallback() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                // The parsed entity is wrapped in a drawable and set on the hat
                                // view captured by this binding.
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svgaView.setImageDrawable(drawable);
                                svgaView.b();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                }
                //设置描述及其背景
                if (!TextUtils.isEmpty(desc) && drawable != null) {
                    // The label appears only when both text and background exist, and the female
                    // label is hidden so one level tag shows.
                    tv_man_level.setText(desc);
                    tv_man_level.setBackground(drawable);
                    tv_man_level.setVisibility(View.VISIBLE);
                    tv_woman_level.setVisibility(View.GONE);
                }
            }
        } else {//女嘉宾
            tv_num.setTextColor(Color.parseColor("#ffb52cdf"));
            tv_name.setTextColor(Color.parseColor("#ffb52cdf"));

            tv_num.setBackgroundResource(R.mipmap.icon_heart_woman);
            iv_select_bg.setImageResource(R.mipmap.icon_heart_woman_select_bg);
            iv_select_un_bg.setImageResource(R.mipmap.icon_heart_woman_bg);
            // Female rows are numbered 1 to 4: position 0 shows 1 and position 3 shows 4.
            tv_num.setText(String.valueOf(position + 1));

            if (hatInfo != null && TextUtils.equals(String.valueOf(hatInfo.getUpMaxUid()), item.getUid())) {
                // This mirrors the male branch but matches the up-half top uid.
                GradientDrawable drawable = BeckoningHelper.femaleHatBackground(hatInfo);
                String desc = BeckoningHelper.femaleHatText(hatInfo);
                //设置帽子
                if (hatInfo.getUpMaxHatGrade() < 5) {
                    // Uses the same threshold of 5 as the male branch, applied to the up-half
                    // grade.
                    int hatResID = BeckoningHelper.femaleHatResId(hatInfo);
                    if (hatResID != -1) {
                        AppLogger.logError(TAG, "设置女帽子-----" + position);
                        svgaView.setVisibility(View.VISIBLE);
                        svgaView.setImageResource(hatResID);
                    }
                } else {
                    String hatSVGAUrl = BeckoningHelper.femaleHatSvgaUrl(hatInfo);
                    svgaView.clearAnimation();
                    svgaView.setVisibility(View.VISIBLE);
                    SVGAParser svgaParser = SVGAParser.a.b();
                    if (!TextUtils.isEmpty(hatSVGAUrl)) {
                        svgaParser.a(hatSVGAUrl, new SVGAParser.ParseCallback() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svgaView.setImageDrawable(drawable);
                                svgaView.b();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                }
                //设置描述及其背景
                if (!TextUtils.isEmpty(desc) && drawable != null) {
                    // This is the female label, shown only with both text and background, and the
                    // male label is hidden.
                    tv_woman_level.setText(desc);
                    tv_woman_level.setBackground(drawable);
                    tv_woman_level.setVisibility(View.VISIBLE);
                    tv_man_level.setVisibility(View.GONE);
                }
            }
        }

        // The selected row shows the select background and hides the plain one, and every other
        // row does the reverse. A new selection therefore needs a rebind, which
        // setSelectedPosition triggers.
        if (position == selectedPosition) {
            iv_select_bg.setVisibility(View.VISIBLE);
            iv_select_un_bg.setVisibility(View.GONE);
        } else {
            iv_select_bg.setVisibility(View.GONE);
            iv_select_un_bg.setVisibility(View.VISIBLE);
        }

        // An empty nickname shows the unoccupied-seat placeholder text.
        tv_name.setText(TextUtils.isEmpty(item.getNickname()) ? "未上座" : item.getNickname());

        // A non-empty uid counts as an occupied seat: the number badge is shown and the avatar is
        // loaded from headimage. An empty uid hides the badge and shows a gender-specific
        // empty-seat image.
        if (!TextUtils.isEmpty(item.getUid())) {
            tv_num.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadListImage(mContext, item.getHeadimage(), iv_head);
        } else {
            tv_num.setVisibility(View.INVISIBLE);
            if (gender == 1) {//男
                iv_head.setImageResource(R.mipmap.icon_heart_man_unselect_bg);
            } else {//女
                iv_head.setImageResource(R.mipmap.icon_heart_woman_unselect_bg);
            }
        }
    }

    /**
     * 判断该麦位用户是否为帽子最高者：1-上半区(1~4号麦)；2-下半区；0-都不是
     */
    public int getHatType(OnlineMicEntity item) {
        // hatInfo is read without a null check, so call this only after setHatInfo has stored a
        // non-null value. Example: upMaxMicNum 3 with a matching up uid returns TYPE_MALE (1);
        // downMaxMicNum 6 with a matching down uid returns TYPE_FEMALE (2).
        if (hatInfo.getUpMaxMicNum() > 0 && hatInfo.getUpMaxMicNum() <= 4 && TextUtils.equals(String.valueOf(hatInfo.getUpMaxUid()), item.getUid())) {
            return TYPE_MALE;
        } else if (hatInfo.getDownMaxMicNum() > 0 && hatInfo.getDownMaxMicNum() > 4 && TextUtils.equals(String.valueOf(hatInfo.getDownMaxUid()), item.getUid())) {
            return TYPE_FEMALE;
        } else {
            // This is also returned when a uid matches but its mic number is out of range, e.g.
            // upMaxMicNum 0 or downMaxMicNum 3.
            return 0;
        }
    }
}
