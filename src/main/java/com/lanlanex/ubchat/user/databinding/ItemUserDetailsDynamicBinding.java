/*
 * Binds the item_user_details_dynamic layout, a ConstraintLayout row holding three nested layouts,
 * eight image views, eight text views and a divider view. Both inflate overloads create the tree
 * and hand it to bind. bind looks up twenty children one at a time in a fixed order, keeps each
 * found view in a local, and leaves the labeled block at the first null. The constructor copies
 * all twenty views plus the root into final public fields, so callers use them without further
 * lookups. A failed lookup ends in a NullPointerException whose message carries that id's resource
 * name.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemUserDetailsDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the layout id clContent2, so the index in the field name is one lower than the index
   * in the id.
   */
  @NonNull
  public final ConstraintLayout contentLayout1;

  /**
   * Bound to clContent3, with the same offset as contentLayout1.
   */
  @NonNull
  public final ConstraintLayout contentLayout2;

  /**
   * Resolved from the id cl_photo.
   */
  @NonNull
  public final ConstraintLayout photoLayout;

  /**
   * Resolved from ivContent. It is separate from the numbered contentImage1 to contentImage5,
   * which map to ivContent1 through ivContent5 with matching indexes.
   */
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView contentImage1;

  @NonNull
  public final ImageView contentImage2;

  @NonNull
  public final ImageView contentImage3;

  @NonNull
  public final ImageView contentImage4;

  @NonNull
  public final ImageView contentImage5;

  /**
   * Typed as ImageView and resolved from ivContentNum.
   */
  @NonNull
  public final ImageView contentImageNum;

  @NonNull
  public final ImageView videoTagIcon;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView photoNumText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a plain View, so bind does no cast for it; resolved from the id view_line.
   */
  @NonNull
  public final View divider;

  /**
   * Takes views that bind has already resolved. The constructor is private, so bind is the only
   * way to get an instance, and every field is non-null when it is created.
   */
  private ItemUserDetailsDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout1, @NonNull ConstraintLayout contentLayout2,
      @NonNull ConstraintLayout photoLayout, @NonNull ImageView contentImage,
      @NonNull ImageView contentImage1, @NonNull ImageView contentImage2,
      @NonNull ImageView contentImage3, @NonNull ImageView contentImage4,
      @NonNull ImageView contentImage5, @NonNull ImageView contentImageNum,
      @NonNull ImageView videoTagIcon, @NonNull TextView commentNumText, @NonNull TextView dayText,
      @NonNull TextView deleteText, @NonNull TextView likeNumText, @NonNull TextView monthText,
      @NonNull TextView photoNumText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.photoLayout = photoLayout;
    this.contentImage = contentImage;
    this.contentImage1 = contentImage1;
    this.contentImage2 = contentImage2;
    this.contentImage3 = contentImage3;
    this.contentImage4 = contentImage4;
    this.contentImage5 = contentImage5;
    this.contentImageNum = contentImageNum;
    this.videoTagIcon = videoTagIcon;
    this.commentNumText = commentNumText;
    this.dayText = dayText;
    this.deleteText = deleteText;
    this.likeNumText = likeNumText;
    this.monthText = monthText;
    this.photoNumText = photoNumText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false here so the inflater does not attach on its own. A true attachToParent
    // with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.item_user_details_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailsDynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in the same order as the field declarations. When several ids are absent, only
    // the first one in this order is reported: if ivContent3 and tvDay are both missing, the
    // message names ivContent3.
    missingId: {
      id = R.id.clContent2;
      ConstraintLayout contentLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout1 == null) {
        break missingId;
      }

      id = R.id.clContent3;
      ConstraintLayout contentLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout photoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so these views may sit inside the
      // nested layouts found above rather than directly under the root.
      id = R.id.ivContent;
      ImageView contentImage = (ImageView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.ivContent1;
      ImageView contentImage1 = (ImageView) rootView.findViewById(id);
      if (contentImage1 == null) {
        break missingId;
      }

      id = R.id.ivContent2;
      ImageView contentImage2 = (ImageView) rootView.findViewById(id);
      if (contentImage2 == null) {
        break missingId;
      }

      id = R.id.ivContent3;
      ImageView contentImage3 = (ImageView) rootView.findViewById(id);
      if (contentImage3 == null) {
        break missingId;
      }

      id = R.id.ivContent4;
      ImageView contentImage4 = (ImageView) rootView.findViewById(id);
      if (contentImage4 == null) {
        break missingId;
      }

      id = R.id.ivContent5;
      ImageView contentImage5 = (ImageView) rootView.findViewById(id);
      if (contentImage5 == null) {
        break missingId;
      }

      id = R.id.ivContentNum;
      ImageView contentImageNum = (ImageView) rootView.findViewById(id);
      if (contentImageNum == null) {
        break missingId;
      }

      id = R.id.ivVideoTag;
      ImageView videoTagIcon = (ImageView) rootView.findViewById(id);
      if (videoTagIcon == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView commentNumText = (TextView) rootView.findViewById(id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView dayText = (TextView) rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView deleteText = (TextView) rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView likeNumText = (TextView) rootView.findViewById(id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView monthText = (TextView) rootView.findViewById(id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tvPhotoNum;
      TextView photoNumText = (TextView) rootView.findViewById(id);
      if (photoNumText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the other steps there is no cast here, since the field is declared as View.
      id = R.id.view_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as two TextViews, would still compile but bind the wrong views without any error.
      return new ItemUserDetailsDynamicBinding((ConstraintLayout) rootView, contentLayout1,
          contentLayout2, photoLayout, contentImage, contentImage1, contentImage2, contentImage3,
          contentImage4, contentImage5, contentImageNum, videoTagIcon, commentNumText, dayText,
          deleteText, likeNumText, monthText, photoNumText, timeText, titleText, divider);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name, so the message reads like Missing required view with ID: <package>:id/tvDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
