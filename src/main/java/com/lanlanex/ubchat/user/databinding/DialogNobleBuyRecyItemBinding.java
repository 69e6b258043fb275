/*
 * Binds one row layout, dialog_noble_buy_recy_item, whose root is a ConstraintLayout. Unlike the
 * other bindings, the root is also exposed as itemLayout, so getRoot and itemLayout return the
 * same object. bind casts the root first, then looks up five children by id, and throws naming the
 * first one that is missing.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 贵族购买的recycler的item的dialog
 */
public final class DialogNobleBuyRecyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same instance as rootView. Setting a listener or background on it affects the whole row.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView diamondText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView giveText;

    /**
     * Receives the root twice, once for getRoot and once as itemLayout.
     */
    private DialogNobleBuyRecyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout, @NonNull ImageView statusIcon,
            @NonNull TextView diamondText, @NonNull TextView moneyText,
            @NonNull ImageView itemIcon, @NonNull TextView giveText) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.statusIcon = statusIcon;
        this.diamondText = diamondText;
        this.moneyText = moneyText;
        this.itemIcon = itemIcon;
        this.giveText = giveText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNobleBuyRecyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNobleBuyRecyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // For rows handed to a RecyclerView, the three-argument form should be used with
        // attachToParent false, because RecyclerView adds item views itself and throws if a child
        // already has a parent.
        View root = inflater.inflate(R.layout.dialog_noble_buy_recy_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to ConstraintLayout is the first statement, so a root of another class fails with a
     * ClassCastException before any lookup runs.
     */
    @NonNull
    public static DialogNobleBuyRecyItemBinding bind(@NonNull View rootView) {
        // The root view doubles as the item layout.
        ConstraintLayout itemLayout = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if item_mywallet_iv_stautes and item_mywallet_tv_diamond resolve but
        // item_mywallet_tv_money does not, id is left at R.id.item_mywallet_tv_money, and the
        // remaining two lookups are skipped.
        missingId: {
            id = R.id.item_mywallet_iv_stautes;
            ImageView statusIcon = rootView.findViewById(id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.item_mywallet_tv_diamond;
            TextView diamondText = rootView.findViewById(id);
            if (diamondText == null) {
                break missingId;
            }

            id = R.id.item_mywallet_tv_money;
            TextView moneyText = rootView.findViewById(id);
            if (moneyText == null) {
                break missingId;
            }

            id = R.id.noble_dialog_buy_item_iv;
            ImageView itemIcon = rootView.findViewById(id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.noble_dialog_buy_item_tv_give;
            TextView giveText = rootView.findViewById(id);
            if (giveText == null) {
                break missingId;
            }

            // Casts rootView again here, although itemLayout already holds the same object.
            return new DialogNobleBuyRecyItemBinding((ConstraintLayout) rootView, itemLayout,
                    statusIcon, diamondText, moneyText, itemIcon, giveText);
        }
        // id still names the lookup that returned null, and getResourceName expands it for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
