/*
 * Binds the activity_my_dynamic layout: inflate builds it from its resource, and bind collects the
 * typed child views. bind constructs the binding only when all of them are found and otherwise
 * throws with the first missing id's name. Unlike the other fields, rlyBody is not found by id but
 * is the root view itself, so rlyBody and getRoot() return the same RelativeLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityMyDynamicBinding implements ViewBinding {
  /**
   * Same object as rlyBody; both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeployNew;

  /**
   * An ImageButton, so the view at R.id.iv_fqbar_left_btn must be that class or a subclass for
   * bind's implicit cast to succeed.
   */
  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageView ivLoads;

  @NonNull
  public final RelativeLayout rlyBody;

  @NonNull
  public final RecyclerView rvDynamic;

  /**
   * The SmartRefreshLayout container from the scwang library; bind only stores it and attaches no
   * refresh or load listeners.
   */
  @NonNull
  public final SmartRefreshLayout srlDynamic;

  @NonNull
  public final TextView tvFqbarTitle;

  private ActivityMyDynamicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDeployNew,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull ImageView ivLoads,
      @NonNull RelativeLayout rlyBody, @NonNull RecyclerView rvDynamic,
      @NonNull SmartRefreshLayout srlDynamic, @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.ivDeployNew = ivDeployNew;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivLoads = ivLoads;
    this.rlyBody = rlyBody;
    this.rvDynamic = rvDynamic;
    this.srlDynamic = srlDynamic;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, since addView is called on it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivDeployNew;
      ImageView ivDeployNew = rootView.findViewById(id);
      if (ivDeployNew == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_loads;
      ImageView ivLoads = rootView.findViewById(id);
      if (ivLoads == null) {
        break missingId;
      }

      // No id is recorded and no null check is needed, because the root is used directly. If the
      // root is not a RelativeLayout, the cast throws ClassCastException here, before rv_dynamic
      // and the later lookups run.
      RelativeLayout rlyBody = (RelativeLayout) rootView;

      id = R.id.rv_dynamic;
      RecyclerView rvDynamic = rootView.findViewById(id);
      if (rvDynamic == null) {
        break missingId;
      }

      id = R.id.srl_dynamic;
      SmartRefreshLayout srlDynamic = rootView.findViewById(id);
      if (srlDynamic == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlyBody.
      return new ActivityMyDynamicBinding((RelativeLayout) rootView, ivDeployNew, ivFqbarLeftBtn,
          ivLoads, rlyBody, rvDynamic, srlDynamic, tvFqbarTitle);
    }
    // The rlyBody step assigns no id, so id here always names one of the six findViewById lookups:
    // the first one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
