/*
 * Holds typed references to the children of the item_dynamic_1_4 layout, so an adapter or screen
 * can reach each one through a final field instead of searching the tree every time. The inflate
 * overloads build the tree and pass its root to bind. bind looks up 40 children by id, stops at
 * the first one that is absent, and otherwise hands them all to the private constructor. Because
 * bind is the only path to that constructor, a returned instance never has a null view field. The
 * object keeps no state beyond these references and the root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.video.PlayVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can get the top view through getRoot without knowing this
 * class.
 */
public final class ItemDynamic14Binding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot. bind casts it
   * to ConstraintLayout, so the layout's root element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout charmLevel;

  /**
   * Typed as the app's own video view. If the layout's fl_video element is some other class, the
   * assignment in bind fails with ClassCastException; the null check there does not catch it.
   */
  @NonNull
  public final PlayVideoView flVideo;

  @NonNull
  public final ImageView imgAge;

  @NonNull
  public final ImageView imgPdz;

  @NonNull
  public final ImageView ivDynamicImageMainBody;

  @NonNull
  public final ImageView ivDynamicPlay;

  @NonNull
  public final LinearLayout ivFollow;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivHeartState;

  @NonNull
  public final LinearLayout ivLive;

  @NonNull
  public final ImageView ivNewPeople;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivRealPeople;

  @NonNull
  public final ImageView ivVideoSmall;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAgr;

  @NonNull
  public final LinearLayout llCn;

  @NonNull
  public final LinearLayout llDtDzh;

  @NonNull
  public final RoundLinearLayout llDynamicAudio;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RoundLinearLayout rllHeartbeat;

  /**
   * The RecyclerView is only located by the binding; its adapter and layout manager are not set
   * here.
   */
  @NonNull
  public final RecyclerView rvDynamicImages;

  @NonNull
  public final ImageView svDynamicAnimation;

  /**
   * Both SVGA fields only hold the found animation views; loading, starting or stopping them is
   * left to callers.
   */
  @NonNull
  public final SVGAImageView svgFrame;

  @NonNull
  public final SVGAImageView svgPartying;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCai;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDynamicDel;

  @NonNull
  public final TextView tvDynamicSeconds;

  @NonNull
  public final TextView tvDynamicViews;

  @NonNull
  public final TextView tvHeartState;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvMei;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPeopleDetails;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final RelativeLayout wealthLevel;

  /**
   * Private so that bind, after checking every lookup, is the single way to build an instance. The
   * parameters are positional and many share a type, so a swapped pair would still compile.
   */
  private ItemDynamic14Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout charmLevel, @NonNull PlayVideoView flVideo,
      @NonNull ImageView imgAge, @NonNull ImageView imgPdz,
      @NonNull ImageView ivDynamicImageMainBody, @NonNull ImageView ivDynamicPlay,
      @NonNull LinearLayout ivFollow, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivHeartState, @NonNull LinearLayout ivLive,
      @NonNull ImageView ivNewPeople, @NonNull ImageView ivRealName,
      @NonNull ImageView ivRealPeople, @NonNull ImageView ivVideoSmall,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAgr, @NonNull LinearLayout llCn,
      @NonNull LinearLayout llDtDzh, @NonNull RoundLinearLayout llDynamicAudio,
      @NonNull LinearLayout llTop, @NonNull RoundLinearLayout rllHeartbeat,
      @NonNull RecyclerView rvDynamicImages, @NonNull ImageView svDynamicAnimation,
      @NonNull SVGAImageView svgFrame, @NonNull SVGAImageView svgPartying,
      @NonNull TextView tvAddress, @NonNull TextView tvAge, @NonNull TextView tvCai,
      @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvDynamicDel, @NonNull TextView tvDynamicSeconds,
      @NonNull TextView tvDynamicViews, @NonNull TextView tvHeartState,
      @NonNull TextView tvLikeNum, @NonNull TextView tvMei, @NonNull TextView tvNickName,
      @NonNull TextView tvPeopleDetails, @NonNull TextView tvShowAll,
      @NonNull RelativeLayout wealthLevel) {
    // Plain assignments: no view is copied or altered, so the fields point at the same objects
    // that sit in the inflated tree.
    this.rootView = rootView;
    this.charmLevel = charmLevel;
    this.flVideo = flVideo;
    this.imgAge = imgAge;
    this.imgPdz = imgPdz;
    this.ivDynamicImageMainBody = ivDynamicImageMainBody;
    this.ivDynamicPlay = ivDynamicPlay;
    this.ivFollow = ivFollow;
    this.ivHead = ivHead;
    this.ivHeartState = ivHeartState;
    this.ivLive = ivLive;
    this.ivNewPeople = ivNewPeople;
    this.ivRealName = ivRealName;
    this.ivRealPeople = ivRealPeople;
    this.ivVideoSmall = ivVideoSmall;
    this.llAddress = llAddress;
    this.llAgr = llAgr;
    this.llCn = llCn;
    this.llDtDzh = llDtDzh;
    this.llDynamicAudio = llDynamicAudio;
    this.llTop = llTop;
    this.rllHeartbeat = rllHeartbeat;
    this.rvDynamicImages = rvDynamicImages;
    this.svDynamicAnimation = svDynamicAnimation;
    this.svgFrame = svgFrame;
    this.svgPartying = svgPartying;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvCai = tvCai;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDynamicDel = tvDynamicDel;
    this.tvDynamicSeconds = tvDynamicSeconds;
    this.tvDynamicViews = tvDynamicViews;
    this.tvHeartState = tvHeartState;
    this.tvLikeNum = tvLikeNum;
    this.tvMei = tvMei;
    this.tvNickName = tvNickName;
    this.tvPeopleDetails = tvPeopleDetails;
    this.tvShowAll = tvShowAll;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, the one that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemDynamic14Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into LayoutParams, so
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamic14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply LayoutParams for the root, and
    // inflate still returns the inflated root. With true, inflate would return parent instead, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_dynamic_1_4, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so in the attach case the root is already inside parent when a
    // missing child makes bind throw.
    return bind(root);
  }

  @NonNull
  public static ItemDynamic14Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first missing one, id names it.
    int id;
    // Labeled block used as a jump target: every failed check breaks out to the lines after it,
    // and the return at the block's end is the sole normal exit.
    missingId: {
      id = R.id.charmLevel;
      // findViewById checks the root itself and then its descendants, returning the first match.
      // If an id appears twice in the layout, whichever copy is reached first is bound.
      RelativeLayout charmLevel = rootView.findViewById(id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.fl_video;
      PlayVideoView flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.img_age;
      ImageView imgAge = rootView.findViewById(id);
      if (imgAge == null) {
        break missingId;
      }

      id = R.id.img_pdz;
      ImageView imgPdz = rootView.findViewById(id);
      if (imgPdz == null) {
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

      id = R.id.ivFollow;
      LinearLayout ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_heart_state;
      ImageView ivHeartState = rootView.findViewById(id);
      if (ivHeartState == null) {
        break missingId;
      }

      id = R.id.ivLive;
      LinearLayout ivLive = rootView.findViewById(id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivNewPeople;
      ImageView ivNewPeople = rootView.findViewById(id);
      if (ivNewPeople == null) {
        break missingId;
      }

      id = R.id.ivRealName;
      ImageView ivRealName = rootView.findViewById(id);
      if (ivRealName == null) {
        break missingId;
      }

      id = R.id.ivRealPeople;
      ImageView ivRealPeople = rootView.findViewById(id);
      if (ivRealPeople == null) {
        break missingId;
      }

      id = R.id.iv_video_small;
      ImageView ivVideoSmall = rootView.findViewById(id);
      if (ivVideoSmall == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_agr;
      LinearLayout llAgr = rootView.findViewById(id);
      if (llAgr == null) {
        break missingId;
      }

      id = R.id.ll_cn;
      LinearLayout llCn = rootView.findViewById(id);
      if (llCn == null) {
        break missingId;
      }

      id = R.id.ll_dt_dzh;
      LinearLayout llDtDzh = rootView.findViewById(id);
      if (llDtDzh == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_audio;
      RoundLinearLayout llDynamicAudio = rootView.findViewById(id);
      if (llDynamicAudio == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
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

      id = R.id.svg_frame;
      // The order of the checks only decides which id is reported when several are absent. For
      // example, if both svg_frame and tv_address are missing, the message names svg_frame,
      // because it is checked first.
      SVGAImageView svgFrame = rootView.findViewById(id);
      if (svgFrame == null) {
        break missingId;
      }

      id = R.id.svg_partying;
      SVGAImageView svgPartying = rootView.findViewById(id);
      if (svgPartying == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_cai;
      TextView tvCai = rootView.findViewById(id);
      if (tvCai == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_del;
      TextView tvDynamicDel = rootView.findViewById(id);
      if (tvDynamicDel == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_seconds;
      TextView tvDynamicSeconds = rootView.findViewById(id);
      if (tvDynamicSeconds == null) {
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

      id = R.id.tvLikeNum;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_mei;
      TextView tvMei = rootView.findViewById(id);
      if (tvMei == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPeopleDetails;
      TextView tvPeopleDetails = rootView.findViewById(id);
      if (tvPeopleDetails == null) {
        break missingId;
      }

      id = R.id.tv_showAll;
      TextView tvShowAll = rootView.findViewById(id);
      if (tvShowAll == null) {
        break missingId;
      }

      // Last check: only once wealthLevel is found do all 40 locals hold non-null views.
      id = R.id.wealthLevel;
      RelativeLayout wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown here, even though every child was found.
      return new ItemDynamic14Binding((ConstraintLayout) rootView, charmLevel, flVideo, imgAge,
          imgPdz, ivDynamicImageMainBody, ivDynamicPlay, ivFollow, ivHead, ivHeartState, ivLive,
          ivNewPeople, ivRealName, ivRealPeople, ivVideoSmall, llAddress, llAgr, llCn, llDtDzh,
          llDynamicAudio, llTop, rllHeartbeat, rvDynamicImages, svDynamicAnimation, svgFrame,
          svgPartying, tvAddress, tvAge, tvCai, tvCommentNum, tvContent, tvDynamicDel,
          tvDynamicSeconds, tvDynamicViews, tvHeartState, tvLikeNum, tvMei, tvNickName,
          tvPeopleDetails, tvShowAll, wealthLevel);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry text so the message is readable, and it throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what keeps the non-null guarantee on every public
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
