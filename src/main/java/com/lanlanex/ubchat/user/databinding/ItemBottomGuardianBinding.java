/*
 * Gives typed access to the four required views of the item_bottom_guardian layout under its
 * RelativeLayout root. Instances come from inflate, which inflates and then binds, or from bind
 * applied to an existing view. bind stops at the first absent id and throws, rather than returning
 * a partial result.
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

public final class ItemBottomGuardianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvCon;

  private ItemBottomGuardianBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llHead, @NonNull TextView tvCon) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llBtn = llBtn;
    this.llHead = llHead;
    this.tvCon = tvCon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // A parent, if given, only shapes the root's LayoutParams here. When attachToRoot is true the
    // root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_guardian, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomGuardianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go img_head, ll_btn, ll_head, tv_con. The first one that returns null decides
      // which id the exception reports.
      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tv_con;
      TextView tvCon = rootView.findViewById(id);
      if (tvCon == null) {
        break missingId;
      }

      // Reached only when all four views exist. The RelativeLayout cast fails with
      // ClassCastException for a root of any other type.
      return new ItemBottomGuardianBinding((RelativeLayout) rootView, imgHead, llBtn, llHead,
          tvCon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
