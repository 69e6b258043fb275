/*
 * Binds the two views of the vv_user_fragment_my_store_gift layout, a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. inflate passes the root to bind, which checks
 * both IDs in order and throws a NullPointerException naming the first one missing.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class VvUserFragmentMyStoreGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyStoreGift;

  @NonNull
  public final SmartRefreshLayout srlMyStoreGift;

  private VvUserFragmentMyStoreGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMyStoreGift, @NonNull SmartRefreshLayout srlMyStoreGift) {
    this.rootView = rootView;
    this.rvMyStoreGift = rvMyStoreGift;
    this.srlMyStoreGift = srlMyStoreGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserFragmentMyStoreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserFragmentMyStoreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets parent-based layout params; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.vv_user_fragment_my_store_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserFragmentMyStoreGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both IDs are absent only rv_my_store_gift is named in the error.
      id = R.id.rv_my_store_gift;
      RecyclerView rvMyStoreGift = rootView.findViewById(id);
      if (rvMyStoreGift == null) {
        break missingId;
      }

      id = R.id.srl_my_store_gift;
      SmartRefreshLayout srlMyStoreGift = rootView.findViewById(id);
      if (srlMyStoreGift == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, even when
      // both children were found.
      return new VvUserFragmentMyStoreGiftBinding((ConstraintLayout) rootView, rvMyStoreGift,
          srlMyStoreGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
