/*
 * A five-tab bottom bar that inflates its layout, keeps the selected tab index (0 to 4) in
 * selectItem, and shows that choice by giving the matching label the selector colour and the
 * matching icon its selected drawable. Taps are caught only on the five text labels: a tap on the
 * tab that is already selected goes to onTabReselected, and a tap on any other tab stores the new
 * index, repaints, then goes to onTabSelected. setSelectItem changes the index and repaints
 * without calling the listener. The index maps to views by id: 0 hall, 1 party, 2 square, 3 msg, 4
 * mine.
 */
package com.lanlanex.ubchat.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.round.RoundTextView;

public class FanqieMainTabView extends FrameLayout implements View.OnClickListener {
    /**
     * Returns the live views, so callers can change their icon or text directly; a later repaint
     * from this class overwrites any icon background set from outside.
     */
    public ImageView getIvSquare() {
        return ivSquare;
    }

    public ImageView getIvMsg() {
        return ivMsg;
    }

    public TextView getTvMsg() {
        return tvMsg;
    }

    private TextView tvHall;
    private TextView tvSquare;
    private TextView tvMsg;
    private TextView tvMine;
    private TextView tvParty;
    /**
     * Starts at 0, so the hall tab is highlighted right after construction. Both repaint switches
     * have no default branch, so a value outside 0 to 4 leaves the colours and icons as they were.
     */
    private int selectItem = 0;
    private ImageView ivHall, ivSquare, ivMsg, ivMine,ivParty;
    /**
     * Looked up in initView and only handed out through getRtvUnread; this class never changes its
     * text or visibility.
     */
    private RoundTextView rtvUnread;

    public int getSelectItem() {
        return selectItem;
    }

    public RoundTextView getRtvUnread() {
        return rtvUnread;
    }

    /**
     * Null until setTabListener is called. Every callback is null-checked, so taps before that
     * only update the visuals.
     */
    private TabListener tabListener;

    /**
     * The two shorter constructors chain to this one, so initView runs exactly once whichever
     * constructor is used.
     */
    public FanqieMainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Unlike a tap, this fires no listener callback. A value outside 0 to 4 is still stored and
     * returned by getSelectItem, but the visuals keep showing the previous tab.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        updateTabColors();
        updateTabIcons();
    }

    public FanqieMainTabView(Context context) {
        this(context, null);
    }

    public FanqieMainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Passing this as parent lets the root's layout params resolve against a FrameLayout.
        // Because attachToRoot is false, the inflated view itself is returned and then added once
        // by addView.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.include_main_tab, this, false);
        addView(tabView);
        tvHall = tabView.findViewById(R.id.tv_tab_hall);
        tvParty=tabView.findViewById(R.id.tv_tab_party);
        tvSquare = tabView.findViewById(R.id.tv_tab_square);
        tvMsg = tabView.findViewById(R.id.tv_tab_msg);
        tvMine = tabView.findViewById(R.id.tv_tab_mine);
        ivHall = tabView.findViewById(R.id.iv_tab_hall);
        ivParty=tabView.findViewById(R.id.iv_tab_party);
        ivSquare = tabView.findViewById(R.id.iv_tab_square);
        ivMsg = tabView.findViewById(R.id.iv_tab_msg);
        ivMine = tabView.findViewById(R.id.iv_tab_mine);
        rtvUnread = tabView.findViewById(R.id.rtv_unread);
        // Forces the square label and icon visible whatever visibility the layout declares.
        tvSquare.setVisibility(VISIBLE);
        ivSquare.setVisibility(VISIBLE);
        // Runs only after every field has been looked up, because both repaint methods dereference
        // all ten views. With the default selectItem of 0, hall starts highlighted.
        bindClickListeners();
        updateTabColors();
        updateTabIcons();
    }

    /**
     * Only the labels get listeners, so a tap on an icon does not reach onClick unless the layout
     * passes it to a label.
     */
    private void bindClickListeners() {
        tvHall.setOnClickListener(this);
        tvParty.setOnClickListener(this);
        tvSquare.setOnClickListener(this);
        tvMsg.setOnClickListener(this);
        tvMine.setOnClickListener(this);
    }

    /**
     * Every case sets all five labels, so exactly one keeps the selector colour and the previous
     * highlight is cleared. For example, selectItem 3 gives tvMsg main_tab_selector and the other
     * four main_tab_normal.
     */
    public void updateTabColors() {
        switch (selectItem) {
            case 0:
                tvHall.setTextColor(getContext().getResources().getColor(R.color.main_tab_selector));
                tvParty.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvSquare.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMsg.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMine.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                break;
            case 1:
                tvHall.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvParty.setTextColor(getContext().getResources().getColor(R.color.main_tab_selector));
                tvSquare.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMsg.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMine.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                break;
            case 2:
                tvHall.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvParty.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvSquare.setTextColor(getContext().getResources().getColor(R.color.main_tab_selector));
                tvMsg.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMine.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                break;
            case 3:
                tvHall.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvParty.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvSquare.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMsg.setTextColor(getContext().getResources().getColor(R.color.main_tab_selector));
                tvMine.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                break;
            case 4:
                tvHall.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvParty.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvSquare.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMsg.setTextColor(getContext().getResources().getColor(R.color.main_tab_normal));
                tvMine.setTextColor(getContext().getResources().getColor(R.color.main_tab_selector));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The five label cases follow the same pattern; only the id and the index differ.
        switch (v.getId()) {
            case R.id.tv_tab_hall:
                // Reselect path: the visuals already match, so only the listener is told, with the
                // unchanged index.
                if (selectItem == 0) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    // The field is set before repainting and before the callback, so the listener
                    // sees matching visuals and getSelectItem returns the new value. Example:
                    // selectItem is 2 and hall is tapped, so selectItem becomes 0, hall turns
                    // main_tab_selector with icon tab_hall_s_19, then onTabSelected(0) fires.
                    selectItem = 0;
                    updateTabColors();
                    // refresh only swaps icons; the label colours were updated on the line above,
                    // so both calls are needed.
                    refresh();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }
                break;
            case R.id.tv_tab_party:
                if (selectItem == 1) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    selectItem = 1;
                    updateTabColors();
                    refresh();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }
                break;
            case R.id.tv_tab_square:
                if (selectItem == 2) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    selectItem = 2;
                    updateTabColors();
                    refresh();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }
                break;
            case R.id.tv_tab_msg:
                if (selectItem == 3) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    selectItem = 3;
                    updateTabColors();
                    refresh();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }
                break;
            case R.id.tv_tab_mine:
                if (selectItem == 4) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    selectItem = 4;
                    updateTabColors();
                    refresh();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Icons are set as the view background, not its image source. Each case resets all five, so
     * the previously selected icon returns to its normal drawable.
     */
    private void updateTabIcons() {
        switch (selectItem) {
            case 0:
                ivHall.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_hall_s_19));
                ivParty.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_party_s_n));
                ivSquare.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_square_n));
                ivMsg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_msg_n));
                ivMine.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_mine_n));
                break;
            case 1:
                ivHall.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_hall_n));
                ivParty.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_party_s_19));
                ivSquare.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_square_n));
                ivMsg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_msg_n));
                ivMine.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_mine_n));
                break;
            case 2:
                ivHall.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_hall_n));
                ivParty.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_party_s_n));
                ivSquare.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_square_s_19));
                ivMsg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_msg_n));
                ivMine.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_mine_n));
                break;
            case 3:
                ivHall.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_hall_n));
                ivParty.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_party_s_n));
                ivSquare.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_square_n));
                ivMsg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_msg_s_19));
                ivMine.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_mine_n));
                break;
            case 4:
                ivHall.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_hall_n));
                ivParty.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_party_s_n));
                ivSquare.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_square_n));
                ivMsg.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_msg_n));
                ivMine.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.tab_mine_s_19));
                break;
        }
    }

    /**
     * Icon-only repaint used by onClick after it has already updated the colours.
     */
    private void refresh() {
        updateTabIcons();
    }

    /**
     * Replaces any earlier listener; passing null turns callbacks off.
     */
    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }

    /**
     * Both methods receive the tab index (0 to 4) as held in selectItem at the moment of the tap.
     */
    public interface TabListener {

        void onTabSelected(int position);

        void onTabReselected(int position);
    }
}
