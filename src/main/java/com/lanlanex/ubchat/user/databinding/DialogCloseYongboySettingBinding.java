/*
 * Binds the dialog_close_yongboy_setting layout to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up the three required children et_code, tv_ok and
 * tv_title in that order. If any lookup returns null, bind throws a NullPointerException carrying
 * the resource name of the first missing id. Otherwise the private constructor stores the root,
 * cast to LinearLayout, and the three views.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.utils.ComoCustomerCodeYongBoyCloseDiaView;
import com.lanlanex.ubchat.user.R;

public final class DialogCloseYongboySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ComoCustomerCodeYongBoyCloseDiaView, so the view at et_code must be that class or the
   * cast in bind fails.
   */
  @NonNull
  public final ComoCustomerCodeYongBoyCloseDiaView etCode;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogCloseYongboySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ComoCustomerCodeYongBoyCloseDiaView etCode, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogCloseYongboySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseYongboySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. Attaching, when asked,
    // is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_close_yongboy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseYongboySettingBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.et_code;
      ComoCustomerCodeYongBoyCloseDiaView etCode =
          (ComoCustomerCodeYongBoyCloseDiaView) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCloseYongboySettingBinding((LinearLayout) rootView, etCode, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
