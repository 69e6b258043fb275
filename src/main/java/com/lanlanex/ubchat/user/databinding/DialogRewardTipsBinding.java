/*
 * Binds the dialog_reward_tips layout, a ConstraintLayout root holding a Banner from the
 * com.youth.banner library, plus text, image and container views. The inflate overloads create the
 * view tree and delegate to bind. bind resolves the six children in a fixed order and builds the
 * holder only when all of them are present. Every public field is therefore non-null once an
 * instance exists.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.lanlanex.ubchat.user.R;

public final class DialogRewardTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View type from the com.youth.banner library; the view with id banner must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  /**
   * Declared as a TextView, so the layout's img_close view must be a TextView for bind to succeed.
   */
  @NonNull
  public final TextView imgClose;

  @NonNull
  public final ImageView imgJlTitle;

  /**
   * A LinearLayout container rather than a single view, so click handling set here covers
   * everything inside it.
   */
  @NonNull
  public final LinearLayout imgNext;

  @NonNull
  public final ImageView vvUserImageview;

  @NonNull
  public final TextView vvUserTextview5;

  private DialogRewardTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView imgClose, @NonNull ImageView imgJlTitle, @NonNull LinearLayout imgNext,
      @NonNull ImageView vvUserImageview, @NonNull TextView vvUserTextview5) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgClose = imgClose;
    this.imgJlTitle = imgJlTitle;
    this.imgNext = imgNext;
    this.vvUserImageview = vvUserImageview;
    this.vvUserTextview5 = vvUserTextview5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reward_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one overwrites id first. The first absent view decides
    // which name the exception reports.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.img_close;
      TextView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_jl_title;
      ImageView imgJlTitle = rootView.findViewById(id);
      if (imgJlTitle == null) {
        break missingId;
      }

      id = R.id.img_next;
      LinearLayout imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.vv_userImageview;
      ImageView vvUserImageview = rootView.findViewById(id);
      if (vvUserImageview == null) {
        break missingId;
      }

      id = R.id.vv_userTextview5;
      TextView vvUserTextview5 = rootView.findViewById(id);
      if (vvUserTextview5 == null) {
        break missingId;
      }

      // Only reached with all six views found; the root cast requires a ConstraintLayout.
      return new DialogRewardTipsBinding((ConstraintLayout) rootView, banner, imgClose, imgJlTitle,
          imgNext, vvUserImageview, vvUserTextview5);
    }
    // Example: a layout lacking vv_userTextview5 passes five lookups, breaks on the sixth, and
    // reports a resource name ending in id/vv_userTextview5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
