/*
 * Holds the icon, the item row and the label of the mine_user_utils_recycle_item layout, whose
 * root is a ConstraintLayout. Every inflate call goes to bind, which finds the three children in
 * order and throws with the name of the first missing id.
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

import com.lanlanex.ubchat.user.R;

public final class MineUserUtilsRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView contentText;

  private MineUserUtilsRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentIcon, @NonNull LinearLayout itemLayout,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentIcon = contentIcon;
    this.itemLayout = itemLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserUtilsRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserUtilsRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers that add the view themselves pass the parent with attachToParent false. The parent
    // then only supplies layout parameters.
    View root = inflater.inflate(R.layout.mine_user_utils_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserUtilsRecycleItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView contentIcon = rootView.findViewById(id);
      if (contentIcon == null) {
        break missingId;
      }

      // itemLayout is a LinearLayout child inside the ConstraintLayout root, distinct from the
      // object getRoot returns.
      id = R.id.ll_item;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // Only the root is cast explicitly here, since the children were already cast by the generic
      // findViewById assignments above.
      return new MineUserUtilsRecycleItemBinding((ConstraintLayout) rootView, contentIcon,
          itemLayout, contentText);
    }
    // A layout lacking a view is reported as NullPointerException, so a caller catching the
    // failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
