/*
 * Binds the view_person_info_sample layout, a ConstraintLayout whose descendants include text
 * views, image views, SVGA animation views and a circular image view. As with the other bindings
 * here, instances are built only by bind, which the inflate methods call after inflating. bind
 * looks up each id in a fixed order and throws for the first missing one. Several fields use
 * library view classes, so the layout's views under those ids must be of those classes or a
 * subclass.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewPersonInfoSampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SVGAImageView from the svgaplayer library; beautyID and nobleImage both use it, so the views
   * under these ids must be that class for the cast on lookup to succeed.
   */
  @NonNull
  public final SVGAImageView beautyID;

  /**
   * Same R.id.charmLevel as in ViewInforDetiaOtherBinding, but bound here as an ImageView; each
   * layout defines its own view type under the shared id.
   */
  @NonNull
  public final ImageView charmLevel;

  @NonNull
  public final ImageView copyIdImage;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final ImageView identityImg;

  @NonNull
  public final SVGAImageView nobleImage;

  @NonNull
  public final TextView userAge;

  /**
   * CircleImageView from the hdodenhof library is an ImageView subclass, so ImageView methods work
   * on it.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView userFrame;

  @NonNull
  public final TextView userID;

  @NonNull
  public final TextView userIdDesc;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSign;

  @NonNull
  public final ImageView wealthLevel;

  private ViewPersonInfoSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView beautyID, @NonNull ImageView charmLevel,
      @NonNull ImageView copyIdImage, @NonNull TextView fansCount,
      @NonNull LinearLayout idContainer, @NonNull ImageView identityImg,
      @NonNull SVGAImageView nobleImage, @NonNull TextView userAge,
      @NonNull CircleImageView userAvatar, @NonNull ImageView userFrame, @NonNull TextView userID,
      @NonNull TextView userIdDesc, @NonNull TextView userName, @NonNull TextView userSign,
      @NonNull ImageView wealthLevel) {
    this.rootView = rootView;
    this.beautyID = beautyID;
    this.charmLevel = charmLevel;
    this.copyIdImage = copyIdImage;
    this.fansCount = fansCount;
    this.idContainer = idContainer;
    this.identityImg = identityImg;
    this.nobleImage = nobleImage;
    this.userAge = userAge;
    this.userAvatar = userAvatar;
    this.userFrame = userFrame;
    this.userID = userID;
    this.userIdDesc = userIdDesc;
    this.userName = userName;
    this.userSign = userSign;
    this.wealthLevel = wealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonInfoSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. That parent then supplies LayoutParams during
   * inflation and receives the root via addView before bind checks it.
   */
  @NonNull
  public static ViewPersonInfoSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_person_info_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView's whole subtree, so the ids may sit at any depth; when
   * several are missing, the one earliest in this order, starting at beautyID, is the one
   * reported.
   */
  @NonNull
  public static ViewPersonInfoSampleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every null check breaks to the code after this block; only a full pass reaches the return
    // inside it.
    missingId: {
      id = R.id.beautyID;
      SVGAImageView beautyID = rootView.findViewById(id);
      if (beautyID == null) {
        break missingId;
      }

      id = R.id.charmLevel;
      ImageView charmLevel = rootView.findViewById(id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.copyIdImage;
      ImageView copyIdImage = rootView.findViewById(id);
      if (copyIdImage == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = rootView.findViewById(id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.idContainer;
      LinearLayout idContainer = rootView.findViewById(id);
      if (idContainer == null) {
        break missingId;
      }

      id = R.id.identityImg;
      ImageView identityImg = rootView.findViewById(id);
      if (identityImg == null) {
        break missingId;
      }

      id = R.id.nobleImage;
      SVGAImageView nobleImage = rootView.findViewById(id);
      if (nobleImage == null) {
        break missingId;
      }

      id = R.id.userAge;
      TextView userAge = rootView.findViewById(id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userFrame;
      ImageView userFrame = rootView.findViewById(id);
      if (userFrame == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = rootView.findViewById(id);
      if (userID == null) {
        break missingId;
      }

      id = R.id.userIdDesc;
      TextView userIdDesc = rootView.findViewById(id);
      if (userIdDesc == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userSign;
      TextView userSign = rootView.findViewById(id);
      if (userSign == null) {
        break missingId;
      }

      id = R.id.wealthLevel;
      ImageView wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, after the fifteen lookups, so a wrongly typed
      // root is caught only when every id was found.
      return new ViewPersonInfoSampleBinding((ConstraintLayout) rootView, beautyID, charmLevel,
          copyIdImage, fansCount, idContainer, identityImg, nobleImage, userAge, userAvatar,
          userFrame, userID, userIdDesc, userName, userSign, wealthLevel);
    }
    // For example, a layout lacking userSign yields "Missing required view with ID: " followed by
    // the resource's package and ":id/userSign"; an id unknown to the resources makes
    // getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
