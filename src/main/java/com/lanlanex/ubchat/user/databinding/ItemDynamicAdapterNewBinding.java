/*
 * Binds the views of the item_dynamic_adapter_new layout to typed final fields, so callers reach
 * each child without their own lookups. Either inflate overload builds the layout and hands its
 * root to bind; a caller holding an already inflated root can call bind directly. bind looks up
 * each required id beneath the root in a fixed order and calls the private constructor only when
 * all twenty-seven are found; otherwise it throws, naming the first missing id. An instance holds
 * nothing but these references, so one binding stays tied to the one view tree it was built from.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding never
 * switches to another view tree.
 */
public final class ItemDynamicAdapterNewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to LinearLayout before constructing,
   * so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etvDynamicContent;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivDynamicGiveLike;

  @NonNull
  public final ImageView ivDynamicHeadPortrait;

  @NonNull
  public final ImageView ivDynamicImageMainBody;

  @NonNull
  public final ImageView ivDynamicPlay;

  @NonNull
  public final ImageView ivDynamicRealName;

  @NonNull
  public final ImageView ivDynamicReality;

  @NonNull
  public final ImageView ivHeartState;

  @NonNull
  public final ImageView ivVideoSmall;

  /**
   * Declared as RoundLinearLayout, as is rllHeartbeat, so bind needs the view under each id to be
   * that class or a subclass; a plain LinearLayout there would throw ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout llDynamicAudio;

  @NonNull
  public final LinearLayout llDynamicLableSex;

  @NonNull
  public final LinearLayout llDynamicNewPeople;

  @NonNull
  public final LinearLayout llDynamicRights;

  @NonNull
  public final RoundLinearLayout rllHeartbeat;

  /**
   * A nested RecyclerView; this binding only finds it and sets up no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvDynamicImages;

  /**
   * Typed as ImageView, so bind accepts only an ImageView or subclass under sv_dynamic_animation.
   */
  @NonNull
  public final ImageView svDynamicAnimation;

  @NonNull
  public final TextView tvDynamicDel;

  @NonNull
  public final TextView tvDynamicGiveLikeNum;

  @NonNull
  public final TextView tvDynamicNickname;

  @NonNull
  public final TextView tvDynamicReplyNum;

  @NonNull
  public final TextView tvDynamicSeconds;

  @NonNull
  public final TextView tvDynamicSexLable;

  @NonNull
  public final TextView tvDynamicViews;

  @NonNull
  public final TextView tvHeartState;

  @NonNull
  public final TextView tvShowAll;

  /**
   * Typed as plain View, so any widget class under the id view passes bind, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View view;

  private ItemDynamicAdapterNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etvDynamicContent, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivDynamicGiveLike, @NonNull ImageView ivDynamicHeadPortrait,
      @NonNull ImageView ivDynamicImageMainBody, @NonNull ImageView ivDynamicPlay,
      @NonNull ImageView ivDynamicRealName, @NonNull ImageView ivDynamicReality,
      @NonNull ImageView ivHeartState, @NonNull ImageView ivVideoSmall,
      @NonNull RoundLinearLayout llDynamicAudio, @NonNull LinearLayout llDynamicLableSex,
      @NonNull LinearLayout llDynamicNewPeople, @NonNull LinearLayout llDynamicRights,
      @NonNull RoundLinearLayout rllHeartbeat, @NonNull RecyclerView rvDynamicImages,
      @NonNull ImageView svDynamicAnimation, @NonNull TextView tvDynamicDel,
      @NonNull TextView tvDynamicGiveLikeNum, @NonNull TextView tvDynamicNickname,
      @NonNull TextView tvDynamicReplyNum, @NonNull TextView tvDynamicSeconds,
      @NonNull TextView tvDynamicSexLable, @NonNull TextView tvDynamicViews,
      @NonNull TextView tvHeartState, @NonNull TextView tvShowAll, @NonNull View view) {
    this.rootView = rootView;
    this.etvDynamicContent = etvDynamicContent;
    this.flVideo = flVideo;
    this.ivDynamicGiveLike = ivDynamicGiveLike;
    this.ivDynamicHeadPortrait = ivDynamicHeadPortrait;
    this.ivDynamicImageMainBody = ivDynamicImageMainBody;
    this.ivDynamicPlay = ivDynamicPlay;
    this.ivDynamicRealName = ivDynamicRealName;
    this.ivDynamicReality = ivDynamicReality;
    this.ivHeartState = ivHeartState;
    this.ivVideoSmall = ivVideoSmall;
    this.llDynamicAudio = llDynamicAudio;
    this.llDynamicLableSex = llDynamicLableSex;
    this.llDynamicNewPeople = llDynamicNewPeople;
    this.llDynamicRights = llDynamicRights;
    this.rllHeartbeat = rllHeartbeat;
    this.rvDynamicImages = rvDynamicImages;
    this.svDynamicAnimation = svDynamicAnimation;
    this.tvDynamicDel = tvDynamicDel;
    this.tvDynamicGiveLikeNum = tvDynamicGiveLikeNum;
    this.tvDynamicNickname = tvDynamicNickname;
    this.tvDynamicReplyNum = tvDynamicReplyNum;
    this.tvDynamicSeconds = tvDynamicSeconds;
    this.tvDynamicSexLable = tvDynamicSexLable;
    this.tvDynamicViews = tvDynamicViews;
    this.tvHeartState = tvHeartState;
    this.tvShowAll = tvShowAll;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same root object bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is attached nowhere;
   * the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ItemDynamicAdapterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicAdapterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_dynamic_adapter_new, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException;
    // attaching only after inflation keeps root pointing at the item itself, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicAdapterNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    // id is assigned before each lookup, so when etv_dynamic_content is found but fl_video is not,
    // id still holds R.id.fl_video at the break, and only that id is reported even if later ids
    // are missing too.
    missingId: {
      id = R.id.etv_dynamic_content;
      // findViewById searches rootView and all its descendants, and its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // being reported as missing.
      TextView etvDynamicContent = rootView.findViewById(id);
      if (etvDynamicContent == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_give_like;
      ImageView ivDynamicGiveLike = rootView.findViewById(id);
      if (ivDynamicGiveLike == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_head_portrait;
      ImageView ivDynamicHeadPortrait = rootView.findViewById(id);
      if (ivDynamicHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_image_main_body;
      ImageView ivDynamicImageMainBody = rootView.findViewById(id);
      if (ivDynamicImageMainBody == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_play;
      ImageView ivDynamicPlay = rootView.findViewById(id);
      if (ivDynamicPlay == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_real_name;
      ImageView ivDynamicRealName = rootView.findViewById(id);
      if (ivDynamicRealName == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_reality;
      ImageView ivDynamicReality = rootView.findViewById(id);
      if (ivDynamicReality == null) {
        break missingId;
      }

      id = R.id.iv_heart_state;
      ImageView ivHeartState = rootView.findViewById(id);
      if (ivHeartState == null) {
        break missingId;
      }

      id = R.id.iv_video_small;
      ImageView ivVideoSmall = rootView.findViewById(id);
      if (ivVideoSmall == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_audio;
      RoundLinearLayout llDynamicAudio = rootView.findViewById(id);
      if (llDynamicAudio == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_lable_sex;
      LinearLayout llDynamicLableSex = rootView.findViewById(id);
      if (llDynamicLableSex == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_new_people;
      LinearLayout llDynamicNewPeople = rootView.findViewById(id);
      if (llDynamicNewPeople == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_rights;
      LinearLayout llDynamicRights = rootView.findViewById(id);
      if (llDynamicRights == null) {
        break missingId;
      }

      id = R.id.rll_heartbeat;
      RoundLinearLayout rllHeartbeat = rootView.findViewById(id);
      if (rllHeartbeat == null) {
        break missingId;
      }

      id = R.id.rv_dynamic_images;
      RecyclerView rvDynamicImages = rootView.findViewById(id);
      if (rvDynamicImages == null) {
        break missingId;
      }

      id = R.id.sv_dynamic_animation;
      ImageView svDynamicAnimation = rootView.findViewById(id);
      if (svDynamicAnimation == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_del;
      TextView tvDynamicDel = rootView.findViewById(id);
      if (tvDynamicDel == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_give_like_num;
      TextView tvDynamicGiveLikeNum = rootView.findViewById(id);
      if (tvDynamicGiveLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_nickname;
      TextView tvDynamicNickname = rootView.findViewById(id);
      if (tvDynamicNickname == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_reply_num;
      TextView tvDynamicReplyNum = rootView.findViewById(id);
      if (tvDynamicReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_seconds;
      TextView tvDynamicSeconds = rootView.findViewById(id);
      if (tvDynamicSeconds == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_sex_lable;
      TextView tvDynamicSexLable = rootView.findViewById(id);
      if (tvDynamicSexLable == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_views;
      TextView tvDynamicViews = rootView.findViewById(id);
      if (tvDynamicViews == null) {
        break missingId;
      }

      id = R.id.tv_heart_state;
      TextView tvHeartState = rootView.findViewById(id);
      if (tvHeartState == null) {
        break missingId;
      }

      id = R.id.tv_showAll;
      TextView tvShowAll = rootView.findViewById(id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed, so a binding is never built with some
      // views absent.
      return new ItemDynamicAdapterNewBinding((LinearLayout) rootView, etvDynamicContent, flVideo,
          ivDynamicGiveLike, ivDynamicHeadPortrait, ivDynamicImageMainBody, ivDynamicPlay,
          ivDynamicRealName, ivDynamicReality, ivHeartState, ivVideoSmall, llDynamicAudio,
          llDynamicLableSex, llDynamicNewPeople, llDynamicRights, rllHeartbeat, rvDynamicImages,
          svDynamicAnimation, tvDynamicDel, tvDynamicGiveLikeNum, tvDynamicNickname,
          tvDynamicReplyNum, tvDynamicSeconds, tvDynamicSexLable, tvDynamicViews, tvHeartState,
          tvShowAll, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a dedicated exception type, and no partial binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
