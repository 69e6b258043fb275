/*
 * Wraps the layout_share_pic layout, whose root is a RelativeLayout holding a top logo, a centre
 * slogan, a QR code image and a share code text. bind checks the four children in a fixed order
 * and throws on the first missing id. Otherwise it returns a holder of the views it found.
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

public final class LayoutSharePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerSlogan;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView shareCode;

  private LayoutSharePicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerSlogan, @NonNull ImageView qrCode, @NonNull ImageView topLogo,
      @NonNull TextView shareCode) {
    this.rootView = rootView;
    this.centerSlogan = centerSlogan;
    this.qrCode = qrCode;
    this.topLogo = topLogo;
    this.shareCode = shareCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout parameters
    // suited to that parent. The manual addView afterwards then attaches it.
    View root = inflater.inflate(R.layout.layout_share_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePicBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with iv_qrcode and tv_share_code both
      // absent, the exception names iv_qrcode.
      id = R.id.iv_center_slogan;
      ImageView centerSlogan = rootView.findViewById(id);
      if (centerSlogan == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      ImageView topLogo = rootView.findViewById(id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView shareCode = rootView.findViewById(id);
      if (shareCode == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and then fails this cast with
      // ClassCastException rather than the missing-view error.
      return new LayoutSharePicBinding((RelativeLayout) rootView, centerSlogan, qrCode, topLogo,
          shareCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
