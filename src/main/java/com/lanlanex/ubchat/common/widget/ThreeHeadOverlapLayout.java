/*
 * Shows up to three ranked users from a GiftRankEntity list, each as an avatar with an optional
 * heat label and icon. The constructors inflate one layout and keep references to three slots,
 * each with a container, avatar, label and icon. setData copies the list, and updateViews redraws
 * every slot from it. Entries past the third are ignored, and a null or empty list keeps whatever
 * was shown before. Heat values arrive as strings, are parsed as longs and shortened by
 * formatScore into units of 10000 (w) or 100000000 (亿).
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.data.model.GiftRankEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.DecimalUtils;
import com.lanlanex.ubchat.common.utils.ShapeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据数组改变显示
 *
 */
public class ThreeHeadOverlapLayout extends FrameLayout {

    private CircleImageView headOne;
    private CircleImageView headTwo;
    private CircleImageView headThree;
    private TextView heatOne;
    private TextView heatTwo;
    private TextView heatThree;
    /**
     * A copy of the last non-empty list passed to setData, so later adds or removes on the
     * caller's list do not reach this view.
     */
    private final List<GiftRankEntity> rankList = new ArrayList<>();
    private ImageView heatIconOne;
    private ImageView heatIconTwo;
    private ImageView heatIconThree;
    private FrameLayout containerOne;
    private FrameLayout containerTwo;
    private FrameLayout containerThree;

    /**
     * 适用于new的时候
     *
     * @param context
     */
    public ThreeHeadOverlapLayout(Context context) {
        this(context, null);
    }

    /**
     * 适用于布局文件使用
     *
     * @param context
     * @param attrs
     */
    public ThreeHeadOverlapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 当使用布局文件的时候并且支持style属性的定义
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ThreeHeadOverlapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent and then added, so the XML root's layout attributes are dropped;
        // every findViewById below searches this inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_three_head_overlap_layuot_new, null, false);
        addView(view);
        containerOne = findViewById(R.id.fl_one);
        containerTwo = findViewById(R.id.fl_two);
        containerThree = findViewById(R.id.fl_three);
        headOne = findViewById(R.id.civ_head_one);
        headTwo = findViewById(R.id.civ_head_two);
        headThree = findViewById(R.id.civ_head_three);
        heatOne = findViewById(R.id.tv_heat_one);
        heatTwo = findViewById(R.id.tv_heat_two);
        heatThree = findViewById(R.id.tv_heat_three);
        heatIconOne = findViewById(R.id.iv_heat_one);
        heatIconTwo = findViewById(R.id.iv_heat_two);
        heatIconThree = findViewById(R.id.iv_heat_three);
    }


    /**
     * The list is copied before drawing, so the caller may reuse or clear its own list afterwards.
     */
    public void setData(List<GiftRankEntity> rankList) {
        if (rankList != null && rankList.size() != 0) {
            this.rankList.clear();
            this.rankList.addAll(rankList);
        } else {
            return;
        }
        updateViews();
    }

    /**
     * Starts each redraw from a known state: backgrounds are reapplied with a 5 dp corner, and all
     * heat labels and icons are hidden. The branches below, one for each list size (1, 2, or 3 and
     * more), then show only what they need and load each avatar at 30 dp.
     */
    private void updateViews() {
        int heatBgOne = getResources().getColor(R.color.heat_one);
        int heatBgTwo = getResources().getColor(R.color.heat_two);
        int heatBgThree = getResources().getColor(R.color.heat_three);
        ShapeUtils.setBackground(heatOne, heatBgOne, ConvertUtils.dp2px(5.0F));
        ShapeUtils.setBackground(heatTwo, heatBgTwo, ConvertUtils.dp2px(5.0F));
        ShapeUtils.setBackground(heatThree, heatBgThree, ConvertUtils.dp2px(5.0F));
        heatOne.setVisibility(GONE);
        heatTwo.setVisibility(GONE);
        heatThree.setVisibility(GONE);
        heatIconOne.setVisibility(GONE);
        heatIconTwo.setVisibility(GONE);
        heatIconThree.setVisibility(GONE);
        // 只有一个人的时候
        if (rankList.size() == 1) {
            containerOne.setVisibility(VISIBLE);
            containerTwo.setVisibility(GONE);
            containerThree.setVisibility(GONE);
            heatOne.setVisibility(VISIBLE);
            heatIconOne.setVisibility(VISIBLE);
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), rankList.get(0).getHeadimage(), headOne, ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(30.0F));
            // Score rule used for every slot: an empty string hides only the icon and leaves the
            // label showing whatever text it had. A non-empty score must parse as a long, since
            // Long.parseLong throws NumberFormatException otherwise, and is formatted into the
            // label. The exact string "0" hides both label and icon, but "00" is not equal to "0",
            // so it still shows as "0".
            if (!TextUtils.isEmpty(rankList.get(0).getScore())) {
                heatOne.setText(formatScore(Long.parseLong(rankList.get(0).getScore())));
                if (TextUtils.equals(rankList.get(0).getScore(), "0")) {
                    heatIconOne.setVisibility(GONE);
                    heatOne.setVisibility(GONE);
                }
            } else {
                heatIconOne.setVisibility(GONE);
            }
        }
        // Two entries: the third slot is hidden, and the first two follow the same score rule.
        if (rankList.size() == 2) {
            containerOne.setVisibility(VISIBLE);
            containerTwo.setVisibility(VISIBLE);
            containerThree.setVisibility(GONE);
            heatOne.setVisibility(VISIBLE);
            heatTwo.setVisibility(VISIBLE);
            heatIconOne.setVisibility(VISIBLE);
            heatIconTwo.setVisibility(VISIBLE);
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), rankList.get(0).getHeadimage(), headOne, ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(30.0F));
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), rankList.get(1).getHeadimage(), headTwo, ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(30.0F));

            // 如果第一个热度没有就不显示热度
            if (!TextUtils.isEmpty(rankList.get(0).getScore())) {
                heatOne.setText(formatScore(Long.parseLong(rankList.get(0).getScore())));
                if (TextUtils.equals(rankList.get(0).getScore(), "0")) {
                    heatIconOne.setVisibility(GONE);
                    heatOne.setVisibility(GONE);
                }
            } else {
                heatIconOne.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(rankList.get(1).getScore())) {
                heatTwo.setText(formatScore(Long.parseLong(rankList.get(1).getScore())));
                if (TextUtils.equals(rankList.get(1).getScore(), "0")) {
                    heatIconTwo.setVisibility(GONE);
                    heatTwo.setVisibility(GONE);
                }
            } else {
                heatIconTwo.setVisibility(GONE);
            }
        }

        // Three or more entries: only indexes 0 to 2 are read.
        if (rankList.size() >= 3) {
            containerOne.setVisibility(VISIBLE);
            containerTwo.setVisibility(VISIBLE);
            containerThree.setVisibility(VISIBLE);
            heatOne.setVisibility(VISIBLE);
            heatTwo.setVisibility(VISIBLE);
            heatThree.setVisibility(VISIBLE);
            heatIconOne.setVisibility(VISIBLE);
            heatIconTwo.setVisibility(VISIBLE);
            heatIconThree.setVisibility(VISIBLE);
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), rankList.get(0).getHeadimage(), headOne, ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(30.0F));
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), rankList.get(1).getHeadimage(), headTwo, ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(30.0F));
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext(), rankList.get(2).getHeadimage(), headThree, ConvertUtils.dp2px(30.0F), ConvertUtils.dp2px(30.0F));
            // 如果为空就把热度隐藏，这样当有默认0的时候就不显示任何要么就是正常的数字

            // 如果第一个热度没有就不显示热度
            if (!TextUtils.isEmpty(rankList.get(0).getScore())) {
                heatOne.setText(formatScore(Long.parseLong(rankList.get(0).getScore())));
                if (TextUtils.equals(rankList.get(0).getScore(), "0")) {
                    heatIconOne.setVisibility(GONE);
                    heatOne.setVisibility(GONE);
                }
            } else {
                heatIconOne.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(rankList.get(1).getScore())) {
                heatTwo.setText(formatScore(Long.parseLong(rankList.get(1).getScore())));
                if (TextUtils.equals(rankList.get(1).getScore(), "0")) {
                    heatIconTwo.setVisibility(GONE);
                    heatTwo.setVisibility(GONE);
                }
            } else {
                heatIconTwo.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(rankList.get(2).getScore())) {
                heatThree.setText(formatScore(Long.parseLong(rankList.get(2).getScore())));
                if (TextUtils.equals(rankList.get(2).getScore(), "0")) {
                    heatIconThree.setVisibility(GONE);
                    heatThree.setVisibility(GONE);
                }
            } else {
                heatIconThree.setVisibility(GONE);
            }
        }
    }

    // 格式化数据
    private String formatScore(long heat) {
        // The checks run top to bottom and the first match wins; 1 to 9999 print as they are, e.g.
        // 8765.
        if (heat == 0) {
            return "0";
        }
        if (heat > 0 && heat < 10000) {
            return heat + "";
        }
        // Any exact multiple of 10000 prints whole with w: 10000 gives "1w" and 50000 gives "5w".
        if (heat % 10000 == 0) {
            return heat / 10000 + "w";
        }
        // Other values below 1000000 are divided by 10000 to one decimal place through
        // DecimalUtils; 15000 becomes 1.5 before the w is appended.
        if (heat > 10000 && heat < 1000000) {
            return DecimalUtils.divideWithScale(Double.parseDouble(heat + ""), 10000d, 1) + "w";
        }
        if (heat == 1000000) {
            return "100w";
        }
        // Integer division drops the fraction here: 1234567 gives "123w".
        if (heat > 1000000 && heat < 100000000) {
            return heat / 10000 + "w";
        }
        if (heat % 100000000 == 0) {
            return heat / 100000000 + "亿";
        }
        // Larger values that are not multiples of 10000 are divided by 100000000 to one decimal
        // place and get 亿.
        if (heat > 100000000) {
            return DecimalUtils.divideWithScale(Double.parseDouble(heat + ""), 100000000d, 1) + "亿";
        }
        return "0";
    }
}
