/*
 * Binds the dialog_yong_boy layout, whose LinearLayout root contains two LinearLayouts found by
 * ID; inflate() creates the tree and returns the result of bind(), which throws if either ID is
 * absent.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;

public final class DialogYongBoyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llToSetYongboy;

  private DialogYongBoyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llToSetYongboy) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.llToSetYongboy = llToSetYongboy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYongBoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYongBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching, when asked for, goes through addView below; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_yong_boy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYongBoyBinding bind(@NonNull View rootView) {
    int id;
    // ll_close is checked first, so if both views are absent, the exception names ll_close.
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_to_set_yongboy;
      LinearLayout llToSetYongboy = rootView.findViewById(id);
      if (llToSetYongboy == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new DialogYongBoyBinding((LinearLayout) rootView, llClose, llToSetYongboy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
