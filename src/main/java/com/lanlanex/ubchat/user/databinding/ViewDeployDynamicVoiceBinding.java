/*
 * Inflates view_deploy_dynamic_voice and exposes ten child views: a nested ConstraintLayout, three
 * ImageViews, two LinearLayouts, a LocateCenterHorizontalView, two TextViews and a
 * VoiceCircleView. inflate passes the layout root to bind. bind resolves the ten IDs one after
 * another, then either builds the binding with all ten references or throws a NullPointerException
 * naming the first absent ID. getRoot returns the ConstraintLayout that bind received as rootView.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.dynamic.LocateCenterHorizontalView;
import com.lanlanex.ubchat.user.widget.dynamic.VoiceCircleView;

public final class ViewDeployDynamicVoiceBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * Found under R.id.cl_recoder; this is a child ConstraintLayout, a different view from the root
   * that getRoot returns.
   */
  public final ConstraintLayout clRecoder;

  public final ImageView ivFinish;

  public final ImageView ivFlag;

  public final ImageView ivRerecord;

  public final LinearLayout llFunc;

  public final LinearLayout llSign;

  public final LocateCenterHorizontalView rvStyle;

  public final TextView tvTime;

  public final TextView tvTips;

  /**
   * Found under R.id.vcv, not under an ID named after this field.
   */
  public final VoiceCircleView voiceCircle;

  private ViewDeployDynamicVoiceBinding(ConstraintLayout rootLayout,
      ConstraintLayout clRecoder, ImageView ivFinish, ImageView ivFlag,
      ImageView ivRerecord, LinearLayout llFunc, LinearLayout llSign,
      LocateCenterHorizontalView rvStyle, TextView tvTime,
      TextView tvTips, VoiceCircleView voiceCircle) {
    this.rootLayout = rootLayout;
    this.clRecoder = clRecoder;
    this.ivFinish = ivFinish;
    this.ivFlag = ivFlag;
    this.ivRerecord = ivRerecord;
    this.llFunc = llFunc;
    this.llSign = llSign;
    this.rvStyle = rvStyle;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.voiceCircle = voiceCircle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ViewDeployDynamicVoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDeployDynamicVoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, because attaching during inflation would return
    // parent rather than this layout's root; when attachToParent is true, addView runs on parent,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.view_deploy_dynamic_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDeployDynamicVoiceBinding bind(View rootView) {
    int id;
    // The lookups go from cl_recoder to vcv in the order below. If the first nine succeed and vcv
    // is absent, id ends on R.id.vcv and the exception reports it. Reordering these steps changes
    // which ID gets reported when several are missing.
    missingId: {
      id = R.id.cl_recoder;
      ConstraintLayout clRecoder = (ConstraintLayout) rootView.findViewById(id);
      if (clRecoder == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = (ImageView) rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = (ImageView) rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_rerecord;
      ImageView ivRerecord = (ImageView) rootView.findViewById(id);
      if (ivRerecord == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = (LinearLayout) rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = (LinearLayout) rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.rv_style;
      // If the view under rv_style is of another class, this cast throws ClassCastException
      // instead of the missing-view exception.
      LocateCenterHorizontalView rvStyle = (LocateCenterHorizontalView) rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vcv;
      VoiceCircleView voiceCircle = (VoiceCircleView) rootView.findViewById(id);
      if (voiceCircle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout. The ten children go
      // to the constructor in the same order as its parameters.
      return new ViewDeployDynamicVoiceBinding((ConstraintLayout) rootView, clRecoder, ivFinish,
          ivFlag, ivRerecord, llFunc, llSign, rvStyle, tvTime, tvTips, voiceCircle);
    }
    // Only reached when a lookup returned null, so id still holds that failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
