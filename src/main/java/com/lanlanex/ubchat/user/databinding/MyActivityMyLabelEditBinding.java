/*
 * Binds the my_activity_my_label_edit layout: a LinearLayout root holding a return button, a
 * RecyclerView and five TextViews, each reachable through a final field. Both inflate methods
 * inflate the layout and pass the result to bind. bind resolves every id in declaration order and
 * either returns a populated binding or throws for the first one absent. Callers must keep the
 * layout's ids and view types in step with the casts in bind.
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

import com.lanlanex.ubchat.user.R;

public final class MyActivityMyLabelEditBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after its cast to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivReturnBtn;

  @NonNull
  public final RecyclerView rvMyLabels;

  @NonNull
  public final TextView tvLabelPageTitle;

  @NonNull
  public final TextView tvLabelPageTitleHint;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvStartApp;

  @NonNull
  public final TextView tvTitle;

  private MyActivityMyLabelEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivReturnBtn, @NonNull RecyclerView rvMyLabels,
      @NonNull TextView tvLabelPageTitle, @NonNull TextView tvLabelPageTitleHint,
      @NonNull TextView tvOperation, @NonNull TextView tvStartApp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivReturnBtn = ivReturnBtn;
    this.rvMyLabels = rvMyLabels;
    this.tvLabelPageTitle = tvLabelPageTitle;
    this.tvLabelPageTitleHint = tvLabelPageTitleHint;
    this.tvOperation = tvOperation;
    this.tvStartApp = tvStartApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityMyLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: nothing is attached, and the root keeps no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityMyLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored by the inflater call and honoured through addView afterwards, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_my_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityMyLabelEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookups run in a fixed order, and the first null stops the block. For example, if
    // tv_label_page_title_hint is missing, three views have been found, id still equals
    // R.id.tv_label_page_title_hint, and tv_operation, tv_start_app and tv_title are not looked
    // up.
    missingId: {
      id = R.id.iv_return_btn;
      ImageButton ivReturnBtn = (ImageButton) rootView.findViewById(id);
      if (ivReturnBtn == null) {
        break missingId;
      }

      id = R.id.rv_my_labels;
      RecyclerView rvMyLabels = (RecyclerView) rootView.findViewById(id);
      if (rvMyLabels == null) {
        break missingId;
      }

      id = R.id.tv_label_page_title;
      TextView tvLabelPageTitle = (TextView) rootView.findViewById(id);
      if (tvLabelPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_page_title_hint;
      TextView tvLabelPageTitleHint = (TextView) rootView.findViewById(id);
      if (tvLabelPageTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = (TextView) rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_start_app;
      TextView tvStartApp = (TextView) rootView.findViewById(id);
      if (tvStartApp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. Five arguments share the TextView type, so
      // swapping two of them would still compile but would bind the wrong views, and the order
      // must match the constructor's parameters.
      return new MyActivityMyLabelEditBinding((LinearLayout) rootView, ivReturnBtn, rvMyLabels,
          tvLabelPageTitle, tvLabelPageTitleHint, tvOperation, tvStartApp, tvTitle);
    }
    // Converts the failing id to its resource name for the message, which is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
