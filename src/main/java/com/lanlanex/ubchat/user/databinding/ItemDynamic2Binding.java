/*
 * Gives typed access to the children of the item_dynamic2 layout through final fields, built the
 * same way as the other item binding here. inflate creates the tree, and bind resolves 24 children
 * by id before calling the private constructor. bind stops at the first id it cannot find and
 * throws, naming that id, so every field of a returned object is non-null. Nothing is stored
 * besides these views and the root.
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
import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDynamic2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgPdz;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final RoundImageView ivDynamicImageMainBody;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivNewPeople;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final ImageView ivVideoSmall;

  @NonNull
  public final ImageView ivVoiceAnim;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llParty;

  @NonNull
  public final RecyclerView rvDynamicImages;

  @NonNull
  public final RelativeLayout rvPhotos;

  @NonNull
  public final SVGAImageView svgFrame;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvCommentNum1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum1;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPeopleDetails;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWealth;

  /**
   * Only bind calls this, after all 24 lookups succeed. Arguments are matched by position, and
   * with nine TextView parameters in a row, a swap would compile unnoticed.
   */
  private ItemDynamic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoice, @NonNull ImageView imgDel, @NonNull ImageView imgPdz,
      @NonNull ImageView ivAge, @NonNull RoundImageView ivDynamicImageMainBody,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivNewPeople,
      @NonNull ImageView ivPlayStatus, @NonNull ImageView ivVideoSmall,
      @NonNull ImageView ivVoiceAnim, @NonNull LinearLayout llAge, @NonNull LinearLayout llParty,
      @NonNull RecyclerView rvDynamicImages, @NonNull RelativeLayout rvPhotos,
      @NonNull SVGAImageView svgFrame, @NonNull TextView tvAge, @NonNull TextView tvCharm,
      @NonNull TextView tvCommentNum1, @NonNull TextView tvContent, @NonNull TextView tvLikeNum1,
      @NonNull TextView tvNickName, @NonNull TextView tvPeopleDetails, @NonNull TextView tvTime,
      @NonNull TextView tvWealth) {
    this.rootView = rootView;
    this.clVoice = clVoice;
    this.imgDel = imgDel;
    this.imgPdz = imgPdz;
    this.ivAge = ivAge;
    this.ivDynamicImageMainBody = ivDynamicImageMainBody;
    this.ivHead = ivHead;
    this.ivNewPeople = ivNewPeople;
    this.ivPlayStatus = ivPlayStatus;
    this.ivVideoSmall = ivVideoSmall;
    this.ivVoiceAnim = ivVoiceAnim;
    this.llAge = llAge;
    this.llParty = llParty;
    this.rvDynamicImages = rvDynamicImages;
    this.rvPhotos = rvPhotos;
    this.svgFrame = svgFrame;
    this.tvAge = tvAge;
    this.tvCharm = tvCharm;
    this.tvCommentNum1 = tvCommentNum1;
    this.tvContent = tvContent;
    this.tvLikeNum1 = tvLikeNum1;
    this.tvNickName = tvNickName;
    this.tvPeopleDetails = tvPeopleDetails;
    this.tvTime = tvTime;
    this.tvWealth = tvWealth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemDynamic2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself, which is what
    // bind needs to search.
    View root = inflater.inflate(R.layout.item_dynamic2, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true makes addView throw.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root has already been attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemDynamic2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first missing one, id names it.
    int id;
    // Labeled block: each failed check breaks to the code after it, and the return at its end is
    // the only way out on success.
    missingId: {
      id = R.id.clVoice;
      ConstraintLayout clVoice = rootView.findViewById(id);
      if (clVoice == null) {
        break missingId;
      }

      id = R.id.img_del;
      // Example: if clVoice is present but img_del is absent, id was last set to R.id.img_del. The
      // error therefore names img_del, and no later lookups run.
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_pdz;
      ImageView imgPdz = rootView.findViewById(id);
      if (imgPdz == null) {
        break missingId;
      }

      id = R.id.iv_age;
      ImageView ivAge = rootView.findViewById(id);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_image_main_body;
      RoundImageView ivDynamicImageMainBody = rootView.findViewById(id);
      if (ivDynamicImageMainBody == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivNewPeople;
      ImageView ivNewPeople = rootView.findViewById(id);
      if (ivNewPeople == null) {
        break missingId;
      }

      id = R.id.ivPlayStatus;
      ImageView ivPlayStatus = rootView.findViewById(id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.iv_video_small;
      ImageView ivVideoSmall = rootView.findViewById(id);
      if (ivVideoSmall == null) {
        break missingId;
      }

      id = R.id.ivVoiceAnim;
      ImageView ivVoiceAnim = rootView.findViewById(id);
      if (ivVoiceAnim == null) {
        break missingId;
      }

      id = R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_party;
      LinearLayout llParty = rootView.findViewById(id);
      if (llParty == null) {
        break missingId;
      }

      id = R.id.rv_dynamic_images;
      // Only finds the RecyclerView; the binding attaches no adapter or layout manager.
      RecyclerView rvDynamicImages = rootView.findViewById(id);
      if (rvDynamicImages == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RelativeLayout rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.svg_frame;
      SVGAImageView svgFrame = rootView.findViewById(id);
      if (svgFrame == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = rootView.findViewById(id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tvCommentNum1;
      TextView tvCommentNum1 = rootView.findViewById(id);
      if (tvCommentNum1 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLikeNum1;
      TextView tvLikeNum1 = rootView.findViewById(id);
      if (tvLikeNum1 == null) {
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

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wealth;
      TextView tvWealth = rootView.findViewById(id);
      if (tvWealth == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after every child has been found.
      return new ItemDynamic2Binding((ConstraintLayout) rootView, clVoice, imgDel, imgPdz, ivAge,
          ivDynamicImageMainBody, ivHead, ivNewPeople, ivPlayStatus, ivVideoSmall, ivVoiceAnim,
          llAge, llParty, rvDynamicImages, rvPhotos, svgFrame, tvAge, tvCharm, tvCommentNum1,
          tvContent, tvLikeNum1, tvNickName, tvPeopleDetails, tvTime, tvWealth);
    }
    // Resolves the failed id to its full resource name for the message. getResourceName throws
    // Resources.NotFoundException for an id that is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every public field of this class non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
