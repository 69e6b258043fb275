/*
 * Binds the dialog_noble_buy layout, whose root must be a RelativeLayout, to thirteen typed child
 * views. Among them are paired ali and wechat entries (a FrameLayout, an icon and a label each), a
 * RecyclerView, a confirm button and the noble score controls. Both inflate overloads end in bind.
 * bind checks each id in turn and throws, naming the first one that is absent. The binding holds
 * references only and sets no listeners, adapters or text.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 购买贵族
 */
public final class DialogNobleBuyBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, unlike the ConstraintLayout roots of the other dialog bindings,
     * because bind casts the root to this class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as TextView, so any TextView subclass at mywallet_btn_confirmpay satisfies the lookup.
     */
    @NonNull
    public final TextView confirmPayButton;

    @NonNull
    public final FrameLayout aliLayout;

    @NonNull
    public final FrameLayout wechatLayout;

    @NonNull
    public final ImageView aliIcon;

    @NonNull
    public final ImageView wechatIcon;

    /**
     * This class sets no adapter or layout manager on the list. The caller has to, because a
     * RecyclerView without a layout manager shows no items.
     */
    @NonNull
    public final RecyclerView diamondList;

    @NonNull
    public final TextView aliText;

    @NonNull
    public final TextView wechatText;

    /**
     * This field and nobleScoreCheck are two separate ImageViews bound to different ids.
     */
    @NonNull
    public final ImageView nobleScoreIcon;

    @NonNull
    public final ImageView nobleScoreCheck;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView openQqText;

    @NonNull
    public final TextView useNobleScoreText;

    /**
     * Private, so bind is the only caller, and it passes only values it has checked for null.
     */
    private DialogNobleBuyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView confirmPayButton, @NonNull FrameLayout aliLayout,
            @NonNull FrameLayout wechatLayout, @NonNull ImageView aliIcon,
            @NonNull ImageView wechatIcon, @NonNull RecyclerView diamondList,
            @NonNull TextView aliText, @NonNull TextView wechatText,
            @NonNull ImageView nobleScoreIcon, @NonNull ImageView nobleScoreCheck,
            @NonNull LinearLayout topContainer, @NonNull TextView openQqText,
            @NonNull TextView useNobleScoreText) {
        this.rootView = rootView;
        this.confirmPayButton = confirmPayButton;
        this.aliLayout = aliLayout;
        this.wechatLayout = wechatLayout;
        this.aliIcon = aliIcon;
        this.wechatIcon = wechatIcon;
        this.diamondList = diamondList;
        this.aliText = aliText;
        this.wechatText = wechatText;
        this.nobleScoreIcon = nobleScoreIcon;
        this.nobleScoreCheck = nobleScoreCheck;
        this.topContainer = topContainer;
        this.openQqText = openQqText;
        this.useNobleScoreText = useNobleScoreText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not applied as layout params.
     */
    @NonNull
    public static DialogNobleBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNobleBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the inflated root rather than the
        // parent. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_noble_buy, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The thirteen lookups search rootView and its descendants in a fixed order. The
     * RelativeLayout cast is done only once all of them have succeeded.
     */
    @NonNull
    public static DialogNobleBuyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if the first five ids resolve but mywallet_rv_diamonds is missing, id is left
        // at R.id.mywallet_rv_diamonds, and the exception names that id.
        missingId: {
            id = R.id.mywallet_btn_confirmpay;
            TextView confirmPayButton = rootView.findViewById(id);
            if (confirmPayButton == null) {
                break missingId;
            }

            id = R.id.mywallet_fl_ali;
            FrameLayout aliLayout = rootView.findViewById(id);
            if (aliLayout == null) {
                break missingId;
            }

            id = R.id.mywallet_fl_wechat;
            FrameLayout wechatLayout = rootView.findViewById(id);
            if (wechatLayout == null) {
                break missingId;
            }

            id = R.id.mywallet_iv_ali;
            ImageView aliIcon = rootView.findViewById(id);
            if (aliIcon == null) {
                break missingId;
            }

            id = R.id.mywallet_iv_wechat;
            ImageView wechatIcon = rootView.findViewById(id);
            if (wechatIcon == null) {
                break missingId;
            }

            // findViewById casts to the declared type on assignment, so a non-RecyclerView at this
            // id throws a ClassCastException rather than reaching the break.
            id = R.id.mywallet_rv_diamonds;
            RecyclerView diamondList = rootView.findViewById(id);
            if (diamondList == null) {
                break missingId;
            }

            id = R.id.mywallet_tv_ali;
            TextView aliText = rootView.findViewById(id);
            if (aliText == null) {
                break missingId;
            }

            id = R.id.mywallet_tv_wechat;
            TextView wechatText = rootView.findViewById(id);
            if (wechatText == null) {
                break missingId;
            }

            id = R.id.noble_is_use_noble_score_icon;
            ImageView nobleScoreIcon = rootView.findViewById(id);
            if (nobleScoreIcon == null) {
                break missingId;
            }

            id = R.id.noble_use_my_noble_score;
            ImageView nobleScoreCheck = rootView.findViewById(id);
            if (nobleScoreCheck == null) {
                break missingId;
            }

            id = R.id.topContainer;
            LinearLayout topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tv_recharge_problem_open_qq;
            TextView openQqText = rootView.findViewById(id);
            if (openQqText == null) {
                break missingId;
            }

            id = R.id.tv_use_noble_score;
            TextView useNobleScoreText = rootView.findViewById(id);
            if (useNobleScoreText == null) {
                break missingId;
            }

            // Reached only with all thirteen views present. A root of another class fails at this
            // cast.
            return new DialogNobleBuyBinding((RelativeLayout) rootView, confirmPayButton, aliLayout,
                    wechatLayout, aliIcon, wechatIcon, diamondList, aliText, wechatText,
                    nobleScoreIcon, nobleScoreCheck, topContainer, openQqText, useNobleScoreText);
        }
        // Turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown deliberately so that a mismatched layout fails as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
