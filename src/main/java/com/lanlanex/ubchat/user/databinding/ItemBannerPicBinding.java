/*
 * Binds the item_banner_pic layout, whose root is a single ImageView. The root is exposed twice,
 * through getRoot and as bannerPic, and both hold the same instance after bind casts it.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemBannerPicBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    /**
     * Same object as the root, so setting an image here changes the view getRoot returns.
     */
    @NonNull
    public final ImageView bannerPic;

    private ItemBannerPicBinding(@NonNull ImageView rootView, @NonNull ImageView bannerPic) {
        this.rootView = rootView;
        this.bannerPic = bannerPic;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerPicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerPicBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup happens, so this binding never throws the missing-view error. Only the null
        // check and the ImageView cast can fail.
        ImageView bannerPic = (ImageView) rootView;

        return new ItemBannerPicBinding((ImageView) rootView, bannerPic);
    }
}
