/*
 * Holds typed references to the root and four child views of the item_person_dynamic_new layout.
 * It uses the same child ids and the same inflate-then-bind flow as the binding for
 * item_person_dynamic, but it inflates a different layout resource. An instance exists only after
 * bind has found all four children under the root.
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

public final class ItemPersonDynamicNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTime;

  private ItemPersonDynamicNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivFunc, @NonNull LinearLayout llTop,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivFunc = ivFunc;
    this.llTop = llTop;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonDynamicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonDynamicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_dynamic_new, parent, false);
    if (attachToParent) {
      // Adding the view only after inflating with attachToRoot false makes root the layout's own
      // top view rather than the parent. That root is what bind expects to receive.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonDynamicNewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_func;
      ImageView ivFunc = rootView.findViewById(id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPersonDynamicNewBinding((ConstraintLayout) rootView, clContent, ivFunc, llTop,
          tvTime);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the exception
    // message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
