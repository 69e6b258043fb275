/*
 * Turns an inflated dialog_buy_dress_store layout into a holder of 41 typed child views under a
 * ConstraintLayout root, exposed as public final fields. inflate creates the view tree and passes
 * its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves each child by id in a fixed sequence, fails on the first one that is absent through the
 * missingView helper, and only then calls the private constructor. Field names often differ from
 * their ids, so the bind lookup, not the field name, shows which layout element a field refers to.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

/**
 * Explicit ViewBinding for dialog_buy_dress_store.xml (store/dress buy dialog).
 */
public final class DialogBuyDressStoreBinding implements ViewBinding {

    /**
     * Returned by both getRoot and getRootLayout; it is the view passed to bind, not a child found
     * inside it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Like every field here, this is set exactly once by the constructor after bind has confirmed
     * the view exists, so it never holds null in a built instance.
     */
    @NonNull public final LinearLayout badgeContainer;
    @NonNull public final TextView badgeEffectText;
    /**
     * carLayout and the three dayNLayout rows come from cl_-prefixed ids but are declared as
     * LinearLayout. The typed assignment in bind throws ClassCastException if the layout uses a
     * different widget class for any of them.
     */
    @NonNull public final LinearLayout carLayout;
    @NonNull public final LinearLayout day15Layout;
    @NonNull public final LinearLayout day30Layout;
    @NonNull public final LinearLayout day7Layout;

    // Frame fields
    @NonNull public final ConstraintLayout freamLayout;
    /**
     * Declared as the svgaplayer SVGAImageView, not ImageView, so the frameImg element in the
     * layout must be that class or bind fails at its assignment.
     */
    @NonNull public final SVGAImageView frameImage;

    @NonNull public final ImageView bubblesImage;
    /**
     * Declared next to bubblesImage, but its constructor parameter comes after previewLayout, at
     * the end of the image and layout group. Field order and constructor order differ throughout
     * this class.
     */
    @NonNull public final RelativeLayout bubblesLayout;
    @NonNull public final ImageView carImage;
    /**
     * The three price icons are distinguished only by their numeric suffix, which matches the
     * suffix of R.id.img_icon_price1 to 3.
     */
    @NonNull public final ImageView iconPrice1Image;
    @NonNull public final ImageView iconPrice2Image;
    @NonNull public final ImageView iconPrice3Image;
    /**
     * The four corner images map to img_ld, img_lu, img_rd and img_ru in that order, which is not
     * the order of the field names.
     */
    @NonNull public final ImageView leftDownImage;
    @NonNull public final ImageView leftUpImage;
    @NonNull public final ImageView rightDownImage;
    @NonNull public final ImageView rightUpImage;
    @NonNull public final ImageView userImage;
    /**
     * Found through R.id.ll_yulan, so search the layout for that id, not for the field name.
     */
    @NonNull public final LinearLayout previewLayout;
    @NonNull public final LinearLayout sendLayout;

    /**
     * buyLayout and balanceImage are declared after the other images and layouts, but in the
     * constructor they come right after userImage, with balanceImage first.
     */
    @NonNull public final LinearLayout buyLayout;
    @NonNull public final ImageView balanceImage;

    // Text fields
    @NonNull public final TextView balanceText;
    @NonNull public final TextView bubblesText;
    /**
     * Each duration N (7, 15, 30) has three views: a dayNLayout, a dayNText and a priceDayNText,
     * looked up through cl_dayN, tv_dayN and tv_price_dayN.
     */
    @NonNull public final TextView day15Text;
    @NonNull public final TextView day30Text;
    @NonNull public final TextView day7Text;
    @NonNull public final TextView okText;          // tv_ok
    @NonNull public final TextView priceDay15Text;
    @NonNull public final TextView priceDay30Text;
    @NonNull public final TextView priceDay7Text;
    @NonNull public final TextView rechargeText;
    @NonNull public final TextView sendText;
    @NonNull public final TextView titleText;

    // View elements
    @NonNull public final View firstDivider;      // view1
    /**
     * Both dividers are typed only as View, so any widget class at view1 or view2 satisfies bind.
     */
    @NonNull public final View secondDivider;     // view2

    /**
     * userLayout3 and userLayout4 have different types although their ids differ only by the
     * number. Changing either element's class in the layout means changing its declared type here
     * as well.
     */
    @NonNull public final ConstraintLayout userLayout3; // vv_userConstraintlayout3
    @NonNull public final LinearLayout userLayout4;    // vv_userConstraintlayout4
    @NonNull public final TextView userText17; // vv_userTextview17
    @NonNull public final TextView userText18; // vv_userTextview18

    /**
     * Parameters follow bind's argument list, not the field declarations. Many neighbouring
     * parameters share a type, so two swapped arguments in bind would still compile and store the
     * wrong view in a field; match names, not positions.
     */
    private DialogBuyDressStoreBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull LinearLayout badgeContainer,
                                               @NonNull TextView badgeEffectText,
                                               @NonNull LinearLayout carLayout,
                                               @NonNull LinearLayout day15Layout,
                                               @NonNull LinearLayout day30Layout,
                                               @NonNull LinearLayout day7Layout,
                                               @NonNull ConstraintLayout freamLayout,
                                               @NonNull SVGAImageView frameImage,
                                               @NonNull ImageView bubblesImage,
                                               @NonNull ImageView carImage,
                                               @NonNull ImageView iconPrice1Image,
                                               @NonNull ImageView iconPrice2Image,
                                               @NonNull ImageView iconPrice3Image,
                                               @NonNull ImageView leftDownImage,
                                               @NonNull ImageView leftUpImage,
                                               @NonNull ImageView rightDownImage,
                                               @NonNull ImageView rightUpImage,
                                               @NonNull ImageView userImage,
                                               @NonNull ImageView balanceImage,
                                               @NonNull LinearLayout buyLayout,
                                               @NonNull LinearLayout sendLayout,
                                               @NonNull LinearLayout previewLayout,
                                               @NonNull RelativeLayout bubblesLayout,
                                               @NonNull TextView balanceText,
                                               @NonNull TextView bubblesText,
                                               @NonNull TextView day15Text,
                                               @NonNull TextView day30Text,
                                               @NonNull TextView day7Text,
                                               @NonNull TextView okText,
                                               @NonNull TextView priceDay15Text,
                                               @NonNull TextView priceDay30Text,
                                               @NonNull TextView priceDay7Text,
                                               @NonNull TextView rechargeText,
                                               @NonNull TextView sendText,
                                               @NonNull TextView titleText,
                                               @NonNull View firstDivider,
                                               @NonNull View secondDivider,
                                               @NonNull ConstraintLayout userLayout3,
                                               @NonNull LinearLayout userLayout4,
                                               @NonNull TextView userText17,
                                               @NonNull TextView userText18) {
        this.rootLayout = rootView;
        this.badgeContainer = badgeContainer;
        this.badgeEffectText = badgeEffectText;
        this.carLayout = carLayout;
        this.day15Layout = day15Layout;
        this.day30Layout = day30Layout;
        this.day7Layout = day7Layout;
        this.freamLayout = freamLayout;
        this.frameImage = frameImage;
        this.bubblesImage = bubblesImage;
        this.carImage = carImage;
        this.iconPrice1Image = iconPrice1Image;
        this.iconPrice2Image = iconPrice2Image;
        this.iconPrice3Image = iconPrice3Image;
        this.leftDownImage = leftDownImage;
        this.leftUpImage = leftUpImage;
        this.rightDownImage = rightDownImage;
        this.rightUpImage = rightUpImage;
        this.userImage = userImage;
        this.balanceImage = balanceImage;
        this.buyLayout = buyLayout;
        this.sendLayout = sendLayout;
        this.previewLayout = previewLayout;
        this.bubblesLayout = bubblesLayout;
        this.balanceText = balanceText;
        this.bubblesText = bubblesText;
        this.day15Text = day15Text;
        this.day30Text = day30Text;
        this.day7Text = day7Text;
        this.okText = okText;
        this.priceDay15Text = priceDay15Text;
        this.priceDay30Text = priceDay30Text;
        this.priceDay7Text = priceDay7Text;
        this.rechargeText = rechargeText;
        this.sendText = sendText;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.userLayout3 = userLayout3;
        this.userLayout4 = userLayout4;
        this.userText17 = userText17;
        this.userText18 = userText18;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for code that only knows the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogBuyDressStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params; the
        // caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyDressStoreBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent, when present, only supplies layout params, and attaching is done separately
        // with addView. This way bind always receives the layout's own root. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_buy_dress_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyDressStoreBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so whichever check fails passes missingView the id it just
        // looked up.
        int id;

        id = R.id.badgeContainer;
        LinearLayout badgeContainer = rootView.findViewById(id);
        // Lookups run in this fixed sequence, and the first absent id throws, so a layout missing
        // several ids reports only the earliest of them.
        if (badgeContainer == null) throw missingView(rootView, id);

        id = R.id.badgeEffect;
        TextView badgeEffectText = rootView.findViewById(id);
        if (badgeEffectText == null) throw missingView(rootView, id);

        id = R.id.cl_car;
        LinearLayout carLayout = rootView.findViewById(id);
        if (carLayout == null) throw missingView(rootView, id);

        id = R.id.cl_day15;
        LinearLayout day15Layout = rootView.findViewById(id);
        if (day15Layout == null) throw missingView(rootView, id);

        id = R.id.cl_day30;
        LinearLayout day30Layout = rootView.findViewById(id);
        if (day30Layout == null) throw missingView(rootView, id);

        id = R.id.cl_day7;
        LinearLayout day7Layout = rootView.findViewById(id);
        if (day7Layout == null) throw missingView(rootView, id);

        id = R.id.cl_fream;
        ConstraintLayout freamLayout = rootView.findViewById(id);
        if (freamLayout == null) throw missingView(rootView, id);

        id = R.id.frameImg;
        // findViewById is generic, so this assignment casts to SVGAImageView. A plain ImageView at
        // frameImg throws ClassCastException here, not the missing-view exception.
        SVGAImageView frameImage = rootView.findViewById(id);
        if (frameImage == null) throw missingView(rootView, id);

        id = R.id.img_bubbles;
        ImageView bubblesImage = rootView.findViewById(id);
        if (bubblesImage == null) throw missingView(rootView, id);

        id = R.id.img_car;
        ImageView carImage = rootView.findViewById(id);
        if (carImage == null) throw missingView(rootView, id);

        id = R.id.img_icon_price1;
        ImageView iconPrice1Image = rootView.findViewById(id);
        if (iconPrice1Image == null) throw missingView(rootView, id);

        id = R.id.img_icon_price2;
        ImageView iconPrice2Image = rootView.findViewById(id);
        if (iconPrice2Image == null) throw missingView(rootView, id);

        id = R.id.img_icon_price3;
        ImageView iconPrice3Image = rootView.findViewById(id);
        if (iconPrice3Image == null) throw missingView(rootView, id);

        id = R.id.img_ld;
        ImageView leftDownImage = rootView.findViewById(id);
        if (leftDownImage == null) throw missingView(rootView, id);

        id = R.id.img_lu;
        ImageView leftUpImage = rootView.findViewById(id);
        if (leftUpImage == null) throw missingView(rootView, id);

        id = R.id.img_rd;
        ImageView rightDownImage = rootView.findViewById(id);
        if (rightDownImage == null) throw missingView(rootView, id);

        id = R.id.img_ru;
        ImageView rightUpImage = rootView.findViewById(id);
        if (rightUpImage == null) throw missingView(rootView, id);

        id = R.id.img_user;
        ImageView userImage = rootView.findViewById(id);
        if (userImage == null) throw missingView(rootView, id);

        id = R.id.iv_balance;
        ImageView balanceImage = rootView.findViewById(id);
        if (balanceImage == null) throw missingView(rootView, id);

        id = R.id.ll_buy;
        LinearLayout buyLayout = rootView.findViewById(id);
        if (buyLayout == null) throw missingView(rootView, id);

        id = R.id.ll_send;
        LinearLayout sendLayout = rootView.findViewById(id);
        if (sendLayout == null) throw missingView(rootView, id);

        id = R.id.ll_yulan;
        // The id and field names differ here, which is the mapping that ties previewLayout to its
        // element in the layout.
        LinearLayout previewLayout = rootView.findViewById(id);
        if (previewLayout == null) throw missingView(rootView, id);

        id = R.id.rl_bubbles;
        RelativeLayout bubblesLayout = rootView.findViewById(id);
        if (bubblesLayout == null) throw missingView(rootView, id);

        id = R.id.tv_balance;
        TextView balanceText = rootView.findViewById(id);
        if (balanceText == null) throw missingView(rootView, id);

        id = R.id.tv_bubbles;
        TextView bubblesText = rootView.findViewById(id);
        if (bubblesText == null) throw missingView(rootView, id);

        id = R.id.tv_day15;
        TextView day15Text = rootView.findViewById(id);
        if (day15Text == null) throw missingView(rootView, id);

        id = R.id.tv_day30;
        TextView day30Text = rootView.findViewById(id);
        if (day30Text == null) throw missingView(rootView, id);

        id = R.id.tv_day7;
        TextView day7Text = rootView.findViewById(id);
        if (day7Text == null) throw missingView(rootView, id);

        id = R.id.tv_ok;
        TextView okText = rootView.findViewById(id);
        if (okText == null) throw missingView(rootView, id);

        id = R.id.tv_price_day15;
        TextView priceDay15Text = rootView.findViewById(id);
        if (priceDay15Text == null) throw missingView(rootView, id);

        id = R.id.tv_price_day30;
        TextView priceDay30Text = rootView.findViewById(id);
        if (priceDay30Text == null) throw missingView(rootView, id);

        id = R.id.tv_price_day7;
        TextView priceDay7Text = rootView.findViewById(id);
        if (priceDay7Text == null) throw missingView(rootView, id);

        id = R.id.tv_recharge;
        TextView rechargeText = rootView.findViewById(id);
        if (rechargeText == null) throw missingView(rootView, id);

        id = R.id.tv_send;
        TextView sendText = rootView.findViewById(id);
        if (sendText == null) throw missingView(rootView, id);

        id = R.id.tv_title;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) throw missingView(rootView, id);

        id = R.id.view1;
        // Assigned as plain View, so no cast can fail for the two dividers; only a missing id
        // stops bind here.
        View firstDivider = rootView.findViewById(id);
        if (firstDivider == null) throw missingView(rootView, id);

        id = R.id.view2;
        View secondDivider = rootView.findViewById(id);
        if (secondDivider == null) throw missingView(rootView, id);

        id = R.id.vv_userConstraintlayout3;
        ConstraintLayout userLayout3 = rootView.findViewById(id);
        if (userLayout3 == null) throw missingView(rootView, id);

        id = R.id.vv_userConstraintlayout4;
        LinearLayout userLayout4 = rootView.findViewById(id);
        if (userLayout4 == null) throw missingView(rootView, id);

        id = R.id.vv_userTextview17;
        TextView userText17 = rootView.findViewById(id);
        if (userText17 == null) throw missingView(rootView, id);

        id = R.id.vv_userTextview18;
        TextView userText18 = rootView.findViewById(id);
        if (userText18 == null) throw missingView(rootView, id);

        // Arguments must match the constructor's parameter order exactly. The root must be a
        // ConstraintLayout, or this cast throws after all 41 lookups have succeeded.
        return new DialogBuyDressStoreBinding((ConstraintLayout) rootView,
                badgeContainer, badgeEffectText,
                carLayout, day15Layout, day30Layout, day7Layout,
                freamLayout, frameImage,
                bubblesImage, carImage,
                iconPrice1Image, iconPrice2Image, iconPrice3Image,
                leftDownImage, leftUpImage, rightDownImage, rightUpImage,
                userImage,
                balanceImage, buyLayout, sendLayout, previewLayout, bubblesLayout,
                balanceText, bubblesText, day15Text, day30Text, day7Text, okText,
                priceDay15Text, priceDay30Text, priceDay7Text,
                rechargeText, sendText, titleText,
                firstDivider, secondDivider,
                userLayout3, userLayout4, userText17, userText18);
    }

    // Builds the exception for a view id missing from the inflated layout.
    private static NullPointerException missingView(View rootView, int id) {
        // Returns the exception instead of throwing it, so each call site can write throw
        // missingView(...) and the compiler sees that the branch cannot continue. getResourceName
        // turns the int id into its package:id/entry name for the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
