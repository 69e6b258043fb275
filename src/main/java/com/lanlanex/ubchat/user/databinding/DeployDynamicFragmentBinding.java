/*
 * Binds the deploy_dynamic_fragment layout: a RelativeLayout root and eleven public references,
 * ten of them children found by id and one, rootView1, the root itself. The children include the
 * module's DynamicVoiceView and AutoFlowLayout, a RecyclerView and an EditText. inflate feeds
 * bind, which checks the children in field order and either builds the binding or throws naming
 * the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowLayout;
import com.lanlanex.ubchat.user.widget.dynamic.DynamicVoiceView;

public final class DeployDynamicFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final DynamicVoiceView dvvVoice;

  @NonNull
  public final EditText etDynamicContent;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Holds the same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final RecyclerView rvDynamicMedia;

  @NonNull
  public final AutoFlowLayout sendDynamicTopicFly;

  /**
   * title and vShade are plain Views, so any view class under those ids is accepted and callers
   * cast as they need.
   */
  @NonNull
  public final View title;

  @NonNull
  public final View vShade;

  private DeployDynamicFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull DynamicVoiceView dvvVoice,
      @NonNull EditText etDynamicContent, @NonNull ImageView ivPic, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llMenu, @NonNull RelativeLayout rootView1,
      @NonNull RecyclerView rvDynamicMedia, @NonNull AutoFlowLayout sendDynamicTopicFly,
      @NonNull View title, @NonNull View vShade) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.dvvVoice = dvvVoice;
    this.etDynamicContent = etDynamicContent;
    this.ivPic = ivPic;
    this.ivVoice = ivVoice;
    this.llMenu = llMenu;
    this.rootView1 = rootView1;
    this.rvDynamicMedia = rvDynamicMedia;
    this.sendDynamicTopicFly = sendDynamicTopicFly;
    this.title = title;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeployDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeployDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching is done by
    // addView when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.deploy_dynamic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed lookup throws ClassCastException on a view of the wrong class; only absence leads
   * to the NullPointerException below.
   */
  @NonNull
  public static DeployDynamicFragmentBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.actionContainer;
      FrameLayout actionContainer = (FrameLayout) rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.dvv_voice;
      DynamicVoiceView dvvVoice = (DynamicVoiceView) rootView.findViewById(id);
      if (dvvVoice == null) {
        break missingId;
      }

      id = R.id.et_dynamic_content;
      EditText etDynamicContent = (EditText) rootView.findViewById(id);
      if (etDynamicContent == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = (LinearLayout) rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      // The root is its own reference here rather than a lookup, so it cannot be missing and id is
      // left unchanged; a root that is not a RelativeLayout fails this cast before the later
      // children are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.rv_dynamic_media;
      RecyclerView rvDynamicMedia = (RecyclerView) rootView.findViewById(id);
      if (rvDynamicMedia == null) {
        break missingId;
      }

      id = R.id.send_dynamic_topic_fly;
      AutoFlowLayout sendDynamicTopicFly = (AutoFlowLayout) rootView.findViewById(id);
      if (sendDynamicTopicFly == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_shade;
      View vShade = rootView.findViewById(id);
      if (vShade == null) {
        break missingId;
      }

      // The first and eighth constructor arguments are the same RelativeLayout, so rootView and
      // rootView1 always refer to one view.
      return new DeployDynamicFragmentBinding((RelativeLayout) rootView, actionContainer, dvvVoice,
          etDynamicContent, ivPic, ivVoice, llMenu, rootView1, rvDynamicMedia, sendDynamicTopicFly,
          title, vShade);
    }
    // The numeric id of the first failed lookup becomes its resource name for the message, such as
    // package:id/v_shade when only the last child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
