/*
 * Wraps an inflated dialog_changehead_tips layout, keeping its RelativeLayout root, one image and
 * five text views in public final fields. Both inflate overloads end in bind, which finds each
 * child by id, throws on the first one absent, and only then builds the instance.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * Explicit ViewBinding for dialog_changehead_tips.xml.
 */
public final class DialogChangeheadTipsBinding implements ViewBinding {

    /**
     * Typed as RelativeLayout, which bind's cast requires of any root it is given; getRoot and
     * getRootLayout both return it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView centerImage;

    @NonNull
    public final TextView wrongText1;

    @NonNull
    public final TextView wrongText2;

    @NonNull
    public final TextView wrongText3;

    @NonNull
    public final TextView wrongText4;

    @NonNull
    public final TextView knowText;

    /**
     * Private, with bind as the only caller; bind has already checked each argument for null.
     */
    private DialogChangeheadTipsBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ImageView centerImage,
                                        @NonNull TextView wrongText1,
                                        @NonNull TextView wrongText2,
                                        @NonNull TextView wrongText3,
                                        @NonNull TextView wrongText4,
                                        @NonNull TextView knowText) {
        this.rootLayout = rootView;
        this.centerImage = centerImage;
        this.wrongText1 = wrongText1;
        this.wrongText2 = wrongText2;
        this.wrongText3 = wrongText3;
        this.wrongText4 = wrongText4;
        this.knowText = knowText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogChangeheadTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent; the caller must add getRoot() to a container or
        // dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeheadTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params, and addView attaches the root separately, so
        // bind receives the root itself. Passing attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_changehead_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeheadTipsBinding bind(@NonNull View rootView) {
        // Reused across lookups, so each exception reports the id that was just looked up.
        int id;

        id = R.id.iv_center;
        ImageView centerImage = rootView.findViewById(id);
        if (centerImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The iv_wrong_1 to iv_wrong_4 ids are assigned to TextView fields. A different widget
        // class at any of them throws ClassCastException at that assignment rather than the
        // missing-view exception.
        id = R.id.iv_wrong_1;
        TextView wrongText1 = rootView.findViewById(id);
        if (wrongText1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_wrong_2;
        TextView wrongText2 = rootView.findViewById(id);
        if (wrongText2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_wrong_3;
        TextView wrongText3 = rootView.findViewById(id);
        if (wrongText3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_wrong_4;
        TextView wrongText4 = rootView.findViewById(id);
        if (wrongText4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The last id checked; an absence here is reported only after the five earlier views were
        // found.
        id = R.id.tv_iknow;
        TextView knowText = rootView.findViewById(id);
        if (knowText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the root is not a RelativeLayout, even when every child
        // lookup has succeeded.
        return new DialogChangeheadTipsBinding((RelativeLayout) rootView,
                centerImage,
                wrongText1,
                wrongText2,
                wrongText3,
                wrongText4,
                knowText);
    }
}
