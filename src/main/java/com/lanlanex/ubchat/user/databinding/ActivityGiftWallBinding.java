/*
 * Wraps the six required views of the activity_gift_wall layout in final fields: llBack, two
 * RecyclerViews and three TextViews under a LinearLayout root. inflate builds the layout and
 * delegates to bind. bind looks up each id, throws on the first missing one, and otherwise calls
 * the private constructor.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityGiftWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RecyclerView recyMy;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftNumMy;

  @NonNull
  public final TextView tvGiftNumMyAll;

  /**
   * Only bind calls this, so all six arguments are non-null.
   */
  private ActivityGiftWallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RecyclerView recy, @NonNull RecyclerView recyMy, @NonNull TextView tvGiftNum,
      @NonNull TextView tvGiftNumMy, @NonNull TextView tvGiftNumMyAll) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.recy = recy;
    this.recyMy = recyMy;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftNumMy = tvGiftNumMy;
    this.tvGiftNumMyAll = tvGiftNumMyAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root, not parent. Attaching
    // is done by addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only if all six ids resolve somewhere under rootView, nested children included.
   */
  @NonNull
  public static ActivityGiftWallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.recy_my;
      RecyclerView recyMy = rootView.findViewById(id);
      if (recyMy == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_my;
      TextView tvGiftNumMy = rootView.findViewById(id);
      if (tvGiftNumMy == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_my_all;
      TextView tvGiftNumMyAll = rootView.findViewById(id);
      if (tvGiftNumMyAll == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ActivityGiftWallBinding((LinearLayout) rootView, llBack, recy, recyMy, tvGiftNum,
          tvGiftNumMy, tvGiftNumMyAll);
    }
    // id is the first id that failed. For example, it is R.id.recy_my if ll_back and recy were
    // found but recy_my was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
