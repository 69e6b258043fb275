/*
 * Binds the views of the item_dynamic layout to typed final fields whose root is a
 * ConstraintLayout. Either inflate overload builds the layout and passes its root to bind, which
 * looks up twenty-three required ids in a fixed order beneath that root. Only when every lookup
 * succeeds does bind call the private constructor; otherwise it throws, naming the first missing
 * id. Several fields use third-party or shared widget classes, so the views in the layout must be
 * exactly those classes or subclasses for bind to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.widget.CustomViewPager2;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable holder: every reference is final and set once, so one instance always describes the
 * same inflated tree.
 */
public final class ItemDynamicBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind's final cast fails with ClassCastException
   * if the layout root is any other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is typed as the library's Banner class, so only that class or a subclass satisfies
   * bind under this id.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView imgPdz;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFollow;

  /**
   * Typed as CircleImageView, so a plain ImageView under ivHead would throw ClassCastException in
   * bind.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivHeartState;

  /**
   * Typed as LinearLayout despite its prefix; bind requires a LinearLayout or subclass under
   * ivLive.
   */
  @NonNull
  public final LinearLayout ivLive;

  @NonNull
  public final ImageView ivNewPeople;

  @NonNull
  public final ImageView ivNewPeople2;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivRealPeople;

  @NonNull
  public final ImageView ivRealPeople2;

  @NonNull
  public final RoundLinearLayout rllHeartbeat;

  /**
   * tvAge and tvNumberOfViews are RoundTextView, so plain TextViews under those ids fail the cast
   * in bind.
   */
  @NonNull
  public final RoundTextView tvAge;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeartState;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final RoundTextView tvNumberOfViews;

  @NonNull
  public final TextView tvPeopleDetails;

  /**
   * Must be the shared CustomViewPager2 class or a subclass under viewPager.
   */
  @NonNull
  public final CustomViewPager2 viewPager;

  /**
   * Private, so bind is the sole creator; it passes only references it has already null-checked.
   */
  private ItemDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flVideo, @NonNull ImageView imgPdz, @NonNull ImageView ivContent,
      @NonNull ImageView ivFollow, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivHeartState, @NonNull LinearLayout ivLive,
      @NonNull ImageView ivNewPeople, @NonNull ImageView ivNewPeople2,
      @NonNull ImageView ivRealName, @NonNull ImageView ivRealPeople,
      @NonNull ImageView ivRealPeople2, @NonNull RoundLinearLayout rllHeartbeat,
      @NonNull RoundTextView tvAge, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvHeartState, @NonNull TextView tvLikeNum, @NonNull TextView tvNickName,
      @NonNull RoundTextView tvNumberOfViews, @NonNull TextView tvPeopleDetails,
      @NonNull CustomViewPager2 viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.flVideo = flVideo;
    this.imgPdz = imgPdz;
    this.ivContent = ivContent;
    this.ivFollow = ivFollow;
    this.ivHead = ivHead;
    this.ivHeartState = ivHeartState;
    this.ivLive = ivLive;
    this.ivNewPeople = ivNewPeople;
    this.ivNewPeople2 = ivNewPeople2;
    this.ivRealName = ivRealName;
    this.ivRealPeople = ivRealPeople;
    this.ivRealPeople2 = ivRealPeople2;
    this.rllHeartbeat = rllHeartbeat;
    this.tvAge = tvAge;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvHeartState = tvHeartState;
    this.tvLikeNum = tvLikeNum;
    this.tvNickName = tvNickName;
    this.tvNumberOfViews = tvNumberOfViews;
    this.tvPeopleDetails = tvPeopleDetails;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached until the caller
   * adds getRoot() somewhere.
   */
  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the item root itself; a non-null
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    // A true flag with a null parent throws NullPointerException from addView, so parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    // Because id is set before each lookup, leaving the block by break leaves id at the first
    // failed lookup; e.g. if banner is found but fl_video is not, fl_video is reported regardless
    // of later ids.
    missingId: {
      id = R.id.banner;
      // findViewById searches the root and its descendants and its generic result is cast on
      // assignment, so a view of the wrong class throws ClassCastException instead of counting as
      // missing.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.img_pdz;
      ImageView imgPdz = rootView.findViewById(id);
      if (imgPdz == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = rootView.findViewById(id);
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

      id = R.id.ivNewPeople2;
      ImageView ivNewPeople2 = rootView.findViewById(id);
      if (ivNewPeople2 == null) {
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

      id = R.id.ivRealPeople2;
      ImageView ivRealPeople2 = rootView.findViewById(id);
      if (ivRealPeople2 == null) {
        break missingId;
      }

      id = R.id.rll_heartbeat;
      RoundLinearLayout rllHeartbeat = rootView.findViewById(id);
      if (rllHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvAge;
      RoundTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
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

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNumberOfViews;
      RoundTextView tvNumberOfViews = rootView.findViewById(id);
      if (tvNumberOfViews == null) {
        break missingId;
      }

      id = R.id.tvPeopleDetails;
      TextView tvPeopleDetails = rootView.findViewById(id);
      if (tvPeopleDetails == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all twenty-three lookups returned non-null views.
      return new ItemDynamicBinding((ConstraintLayout) rootView, banner, flVideo, imgPdz, ivContent,
          ivFollow, ivHead, ivHeartState, ivLive, ivNewPeople, ivNewPeople2, ivRealName,
          ivRealPeople, ivRealPeople2, rllHeartbeat, tvAge, tvCommentNum, tvContent, tvHeartState,
          tvLikeNum, tvNickName, tvNumberOfViews, tvPeopleDetails, viewPager);
    }
    // Resolves the numeric id to its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
