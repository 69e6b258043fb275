/*
 * Wraps the fragment_intimacy_privilege layout and holds its eleven required child views in typed
 * final fields, so callers need no repeated lookups or casts. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only when asked, and pass the root to bind.
 * bind looks up each child by ID in a fixed order and builds the instance only when every lookup
 * succeeds. The first missing ID stops binding with a NullPointerException that names the ID's
 * resource. A found view of the wrong class fails its cast with ClassCastException instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.LoveStatusView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentIntimacyPrivilegeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final ImageView frameLift;

  @NonNull
  public final ImageView frameRight;

  @NonNull
  public final CircleImageView headLeft;

  @NonNull
  public final CircleImageView headRight;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ImageView relationship;

  @NonNull
  public final LoveStatusView love;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field it fills has already
   * passed a null check.
   */
  private FragmentIntimacyPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View titleBar, @NonNull ImageView frameLift, @NonNull ImageView frameRight,
      @NonNull CircleImageView headLeft, @NonNull CircleImageView headRight,
      @NonNull ImageView qrcode, @NonNull ImageView relationship, @NonNull LoveStatusView love,
      @NonNull RecyclerView list, @NonNull TextView grade, @NonNull TextView title) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.frameLift = frameLift;
    this.frameRight = frameRight;
    this.headLeft = headLeft;
    this.headRight = headRight;
    this.qrcode = qrcode;
    this.relationship = relationship;
    this.love = love;
    this.list = list;
    this.grade = grade;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimacyPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have no parent to build LayoutParams
    // against, so the caller must size the view when it attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimacyPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent still supplies LayoutParams, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_intimacy_privilege, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is dereferenced here, so passing true for attachToParent
      // requires a non-null parent or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntimacyPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that failed. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.comm_title_bar;
      // Typed as a plain View, so any widget class placed under comm_title_bar binds without a
      // cast.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_frame_lift;
      ImageView frameLift = (ImageView) rootView.findViewById(id);
      if (frameLift == null) {
        break missingId;
      }

      id = R.id.iv_frame_right;
      ImageView frameRight = (ImageView) rootView.findViewById(id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.iv_head_left;
      CircleImageView headLeft = (CircleImageView) rootView.findViewById(id);
      if (headLeft == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      CircleImageView headRight = (CircleImageView) rootView.findViewById(id);
      if (headRight == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrcode = (ImageView) rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.iv_relationship;
      ImageView relationship = (ImageView) rootView.findViewById(id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.love;
      LoveStatusView love = (LoveStatusView) rootView.findViewById(id);
      if (love == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView grade = (TextView) rootView.findViewById(id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's ConstraintLayout root. Passing
      // any other view class throws ClassCastException here even after all children were found.
      return new FragmentIntimacyPrivilegeBinding((ConstraintLayout) rootView, titleBar, frameLift,
          frameRight, headLeft, headRight, qrcode, relationship, love, list, grade, title);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a missing
    // iv_qrcode gives a message ending in "id/iv_qrcode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
