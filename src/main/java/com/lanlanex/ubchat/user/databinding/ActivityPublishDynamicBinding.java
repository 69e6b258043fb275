/*
 * Binds the publish screen's layout to typed fields, so callers reach its text box, media list,
 * address row, recording controls and title bar without looking up ids. Callers create an instance
 * through one of the inflate overloads or through bind on an already inflated root. All paths end
 * in bind, which looks up each required child in a fixed order. Either every field is filled and
 * non-null, or a NullPointerException names the first id not found. The instance keeps no other
 * state; its fields are final and point at the live views of that one layout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

public final class ActivityPublishDynamicBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, which getRoot and getRootContainer return; bind casts it to
   * RelativeLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootContainer;

  @NonNull
  public final TextView cancelRecord;

  @NonNull
  public final EditText etDynamicContent;

  @NonNull
  public final ImageView imgCloseTd;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAddressState;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llTd;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Holds the same object as rootContainer, because bind casts rootView instead of looking up a
   * child by id, so this field can never trigger the missing-id error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundTextView rtvPublish;

  @NonNull
  public final RecyclerView rvDynamicMedia;

  @NonNull
  public final TextView sendRecord;

  @NonNull
  public final SVGAImageView svLeft;

  @NonNull
  public final SVGAImageView svRight;

  /**
   * Filled from the child whose id is title, not an id spelled like this field, so renaming the
   * field or that id must be done on both sides.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMoreTextNum;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * every public field is non-null once an instance exists.
   */
  private ActivityPublishDynamicBinding(@NonNull RelativeLayout rootContainer,
      @NonNull TextView cancelRecord, @NonNull EditText etDynamicContent,
      @NonNull ImageView imgCloseTd, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAddressState, @NonNull ImageView ivAddVideo,
      @NonNull ImageView ivVideo, @NonNull LinearLayout llTd, @NonNull LinearLayout llVoice,
      @NonNull ImageView recordIv, @NonNull TextView recordTip, @NonNull TextView recordingTime,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlVideo,
      @NonNull RelativeLayout rootLayout, @NonNull RoundTextView rtvPublish,
      @NonNull RecyclerView rvDynamicMedia, @NonNull TextView sendRecord,
      @NonNull SVGAImageView svLeft, @NonNull SVGAImageView svRight, @NonNull LinearLayout titleBar,
      @NonNull TextView tvCancel, @NonNull TextView tvLocation, @NonNull TextView tvMoreTextNum) {
    this.rootContainer = rootContainer;
    this.cancelRecord = cancelRecord;
    this.etDynamicContent = etDynamicContent;
    this.imgCloseTd = imgCloseTd;
    this.ivAddress = ivAddress;
    this.ivAddressState = ivAddressState;
    this.ivAddVideo = ivAddVideo;
    this.ivVideo = ivVideo;
    this.llTd = llTd;
    this.llVoice = llVoice;
    this.recordIv = recordIv;
    this.recordTip = recordTip;
    this.recordingTime = recordingTime;
    this.rlAddress = rlAddress;
    this.rlVideo = rlVideo;
    this.rootLayout = rootLayout;
    this.rtvPublish = rtvPublish;
    this.rvDynamicMedia = rvDynamicMedia;
    this.sendRecord = sendRecord;
    this.svLeft = svLeft;
    this.svRight = svRight;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvLocation = tvLocation;
    this.tvMoreTextNum = tvMoreTextNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootContainer so the ViewBinding contract and the typed getter always return
    // the same object.
    return getRootContainer();
  }

  @NonNull
  public RelativeLayout getRootContainer() {
    return rootContainer;
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached;
    // the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater builds layout params from it
    // without adding the view. The view is added by hand afterwards, and then bound; if
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_publish_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found. For example, if et_dynamic_content is absent, the block exits with id equal
    // to R.id.et_dynamic_content, and the later lookups never run. findViewById searches the root
    // and all its descendants.
    missingId: {
      id = R.id.cancelRecord;
      TextView cancelRecord = (TextView) rootView.findViewById(id);
      if (cancelRecord == null) {
        break missingId;
      }

      id = R.id.et_dynamic_content;
      EditText etDynamicContent = (EditText) rootView.findViewById(id);
      if (etDynamicContent == null) {
        break missingId;
      }

      id = R.id.img_close_td;
      ImageView imgCloseTd = (ImageView) rootView.findViewById(id);
      if (imgCloseTd == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_address_state;
      ImageView ivAddressState = (ImageView) rootView.findViewById(id);
      if (ivAddressState == null) {
        break missingId;
      }

      id = R.id.iv_addvideo;
      ImageView ivAddVideo = (ImageView) rootView.findViewById(id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_td;
      LinearLayout llTd = (LinearLayout) rootView.findViewById(id);
      if (llTd == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = (LinearLayout) rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.recordIv;
      ImageView recordIv = (ImageView) rootView.findViewById(id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.recordTip;
      TextView recordTip = (TextView) rootView.findViewById(id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      TextView recordingTime = (TextView) rootView.findViewById(id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = (RelativeLayout) rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = (RelativeLayout) rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      // This cast needs no lookup, and it leaves id unchanged at R.id.rl_video, which does not
      // matter because no break can follow it before the next lookup sets id again.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rtv_publish;
      RoundTextView rtvPublish = (RoundTextView) rootView.findViewById(id);
      if (rtvPublish == null) {
        break missingId;
      }

      id = R.id.rv_dynamic_media;
      RecyclerView rvDynamicMedia = (RecyclerView) rootView.findViewById(id);
      if (rvDynamicMedia == null) {
        break missingId;
      }

      id = R.id.sendRecord;
      TextView sendRecord = (TextView) rootView.findViewById(id);
      if (sendRecord == null) {
        break missingId;
      }

      id = R.id.sv_left;
      SVGAImageView svLeft = (SVGAImageView) rootView.findViewById(id);
      if (svLeft == null) {
        break missingId;
      }

      id = R.id.sv_right;
      SVGAImageView svRight = (SVGAImageView) rootView.findViewById(id);
      if (svRight == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = (LinearLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_moretext_num;
      TextView tvMoreTextNum = (TextView) rootView.findViewById(id);
      if (tvMoreTextNum == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root container and once as rootLayout, so the two
      // fields refer to one view.
      return new ActivityPublishDynamicBinding((RelativeLayout) rootView, cancelRecord,
          etDynamicContent, imgCloseTd, ivAddress, ivAddressState, ivAddVideo, ivVideo, llTd,
          llVoice, recordIv, recordTip, recordingTime, rlAddress, rlVideo, rootLayout, rtvPublish,
          rvDynamicMedia, sendRecord, svLeft, svRight, title, tvCancel, tvLocation, tvMoreTextNum);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with
    // something like "<package>:id/et_dynamic_content". It throws Resources.NotFoundException
    // instead if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
