/*
 * Builds a typed holder for the fragment_forget_password_sms layout: a RelativeLayout root
 * containing nine required views, among them a CustomerCodeView. Callers either inflate a fresh
 * hierarchy or call bind on one that is already inflated, and both paths resolve every id before
 * anything is constructed. A single missing id stops the process with a NullPointerException
 * carrying that id's resource name, so any binding that exists has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.CustomerCodeView;

public final class FragmentForgetPasswordSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to et_code. The declared type drives the findViewById cast, so the element with that id
   * must be a CustomerCodeView or a subclass of it.
   */
  @NonNull
  public final CustomerCodeView codeView;

  @NonNull
  public final ImageView codeLoadImage;

  @NonNull
  public final ImageView leftBackImage;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final RelativeLayout codeContainer;

  @NonNull
  public final RelativeLayout yzmContainer;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  private FragmentForgetPasswordSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomerCodeView codeView, @NonNull ImageView codeLoadImage,
      @NonNull ImageView leftBackImage, @NonNull LinearLayout codeLayout,
      @NonNull RelativeLayout codeContainer, @NonNull RelativeLayout yzmContainer,
      @NonNull TextView sendCodeText, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.codeLoadImage = codeLoadImage;
    this.leftBackImage = leftBackImage;
    this.codeLayout = codeLayout;
    this.codeContainer = codeContainer;
    this.yzmContainer = yzmContainer;
    this.sendCodeText = sendCodeText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root, which is what bind
    // must receive. Passing parent still lets the root's layout attributes become parameters of
    // the parent's type.
    View root = inflater.inflate(R.layout.fragment_forget_password_sms, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind checks any ids. A missing id therefore throws
      // after the new view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordSmsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the throw below, with id still naming the
    // failed step.
    missingId: {
      id = R.id.et_code;
      CustomerCodeView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.iv_code_load;
      ImageView codeLoadImage = rootView.findViewById(id);
      if (codeLoadImage == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView leftBackImage = rootView.findViewById(id);
      if (leftBackImage == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout codeContainer = rootView.findViewById(id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.rl_yzm;
      RelativeLayout yzmContainer = rootView.findViewById(id);
      if (yzmContainer == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView sendCodeText = rootView.findViewById(id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The RelativeLayout cast throws
      // ClassCastException if bind is handed a root of another type.
      return new FragmentForgetPasswordSmsBinding((RelativeLayout) rootView, codeView, codeLoadImage,
          leftBackImage, codeLayout, codeContainer, yzmContainer, sendCodeText, tipsText, titleText);
    }
    // Resources.getResourceName throws Resources.NotFoundException for an id it cannot resolve,
    // which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
