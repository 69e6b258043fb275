/*
 * Gives typed access to the ten child views of the activity_login_start layout under a
 * RelativeLayout root, among them an EditText, a VideoView and several ImageViews. Both inflate
 * overloads end in bind, which finds each view by id. At the first view that is absent, bind stops
 * and throws a NullPointerException naming it; otherwise it passes all ten views to the private
 * constructor.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityLoginStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout captchaContainer;

  @NonNull
  public final ImageView deleteNumberIcon;

  @NonNull
  public final ImageView loadIcon;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final VideoView backgroundVideo;

  @NonNull
  public final ImageView leftBackIcon;

  /**
   * Private, so an instance exists only after bind has found every view. The argument order must
   * follow this parameter list, because four of the views share the ImageView type and a swap
   * would still compile.
   */
  private ActivityLoginStartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout captchaContainer, @NonNull ImageView deleteNumberIcon,
      @NonNull ImageView loadIcon, @NonNull RelativeLayout nextLayout, @NonNull EditText phoneInput,
      @NonNull LinearLayout phoneLayout, @NonNull TextView sendCodeButton,
      @NonNull ImageView topIcon, @NonNull VideoView backgroundVideo,
      @NonNull ImageView leftBackIcon) {
    this.rootView = rootView;
    this.captchaContainer = captchaContainer;
    this.deleteNumberIcon = deleteNumberIcon;
    this.loadIcon = loadIcon;
    this.nextLayout = nextLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.sendCodeButton = sendCodeButton;
    this.topIcon = topIcon;
    this.backgroundVideo = backgroundVideo;
    this.leftBackIcon = leftBackIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, while parent, when given, still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_login_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginStartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in id-name order, btn_send_code first and suf_video last, not in field order. If
    // et_phone and suf_video were both absent, the message would name et_phone, because the block
    // exits at the first null.
    missingId: {
      id = R.id.btn_send_code;
      // findViewById is generic, so each assignment casts the found view to the declared type; a
      // view of another class under this id fails with a ClassCastException rather than the
      // missing-view error.
      TextView sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.captchaContainer;
      FrameLayout captchaContainer = rootView.findViewById(id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.img_top_icon;
      ImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_number;
      ImageView deleteNumberIcon = rootView.findViewById(id);
      if (deleteNumberIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView leftBackIcon = rootView.findViewById(id);
      if (leftBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView loadIcon = rootView.findViewById(id);
      if (loadIcon == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout nextLayout = rootView.findViewById(id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.suf_video;
      VideoView backgroundVideo = rootView.findViewById(id);
      if (backgroundVideo == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and runs only once all ten lookups have succeeded.
      return new ActivityLoginStartBinding((RelativeLayout) rootView, captchaContainer,
          deleteNumberIcon, loadIcon, nextLayout, phoneInput, phoneLayout, sendCodeButton, topIcon,
          backgroundVideo, leftBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
