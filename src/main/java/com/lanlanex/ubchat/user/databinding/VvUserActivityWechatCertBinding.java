/*
 * Inflates or binds the vv_user_activity_wechat_cert layout and holds typed references to its
 * eight child views, covering the title bar, an image view, error, switch and upload texts, and a
 * status view. inflate delegates to bind. bind resolves each id in order and throws naming the
 * first one that is missing, so a constructed binding always has every field set. Ids such as
 * iv_fqbar_left_btn and tv_fqbar_title also appear in the logout binding. The lookups are scoped
 * to rootView, so each binding finds only its own copy.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class VvUserActivityWechatCertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageView wechatCodeImage;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView errorDescText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final View statusView;

  private VvUserActivityWechatCertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftButton, @NonNull ImageView wechatCodeImage,
      @NonNull ConstraintLayout titleBar, @NonNull TextView errorDescText,
      @NonNull TextView titleText, @NonNull TextView switchText, @NonNull TextView uploadText,
      @NonNull View statusView) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.wechatCodeImage = wechatCodeImage;
    this.titleBar = titleBar;
    this.errorDescText = errorDescText;
    this.titleText = titleText;
    this.switchText = switchText;
    this.uploadText = uploadText;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserActivityWechatCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserActivityWechatCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attach is false. The view is added
    // explicitly below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.vv_user_activity_wechat_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserActivityWechatCertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks with id still set. With eight lookups, a layout missing both
    // iv_wechat_code and view_status reports iv_wechat_code.
    missingId: {
      id = R.id.iv_fqbar_left_btn;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_wechat_code;
      ImageView wechatCodeImage = rootView.findViewById(id);
      if (wechatCodeImage == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView errorDescText = rootView.findViewById(id);
      if (errorDescText == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_swich;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView uploadText = rootView.findViewById(id);
      if (uploadText == null) {
        break missingId;
      }

      id = R.id.view_status;
      // statusView is typed as plain View, so any view class under view_status satisfies this
      // lookup. Only its absence can fail the lookup.
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast.
      return new VvUserActivityWechatCertBinding((LinearLayout) rootView, leftButton,
          wechatCodeImage, titleBar, errorDescText, titleText, switchText, uploadText,
          statusView);
    }
    // getResourceName yields the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
