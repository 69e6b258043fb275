/*
 * Binds the views of the my_activity_dress_store_child_gold layout to typed final fields, so
 * callers can use them without their own lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or calls bind on a view tree it already
 * has. bind looks up seven ids in a fixed order. It then either builds the binding or throws an
 * exception naming the first id it could not find. A built instance only holds references, and
 * getRoot hands back the LinearLayout root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class MyActivityDressStoreChildGoldBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvBag;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private MyActivityDressStoreChildGoldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull LinearLayout llOk, @NonNull RecyclerView recy,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvBag, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.llOk = llOk;
    this.recy = recy;
    this.srl = srl;
    this.tvBag = tvBag;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityDressStoreChildGoldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityDressStoreChildGoldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is forced
    // off here because it is done separately just below. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.my_activity_dress_store_child_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityDressStoreChildGoldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before calling findViewById, so a break leaves id on the missing view. For
    // example, if tv_bag is absent, the first four views are found, the break runs with id equal
    // to R.id.tv_bag, and tv_ok and tv_title are never searched.
    missingId: {
      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = (ImageButton) rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout llOk = (LinearLayout) rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = (RecyclerView) rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_bag;
      TextView tvBag = (TextView) rootView.findViewById(id);
      if (tvBag == null) {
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

      return new MyActivityDressStoreChildGoldBinding((LinearLayout) rootView, ivFqbarLeftBtn,
          llOk, recy, srl, tvBag, tvOk, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
