/*
 * Holds typed references to the binding-relation screen: a ConstraintLayout containing a title
 * bar, paired left and right frame and head images, several image views, a counter layout and text
 * views. Both inflate overloads end in bind. bind looks up seventeen required ids in a fixed order
 * and calls the private constructor only when all are found. A partly bound instance therefore
 * never exists: one missing view makes bind throw, naming the first id that was not found.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @desc 绑定关系
 */
public final class FragmentBindingRelationBinding implements ViewBinding {
  /**
   * Set from rootView in bind; a layout whose root is not a ConstraintLayout fails there with
   * ClassCastException.
   */
  private final ConstraintLayout root;

  /**
   * Kept as a plain View and found without a cast, so the element with id comm_title_bar may be
   * any view type.
   */
  public final View titleBar;

  public final ImageView frameLift;

  public final ImageView frameRight;

  /**
   * These are CircleImageView from the de.hdodenhof library; the casts in bind need the layout to
   * use that class or a subclass for both heads.
   */
  public final CircleImageView headLift;

  public final CircleImageView headRight;

  public final ImageView loveIntroduction;

  public final ImageView lovePrivilege;

  public final ImageView loveSetting;

  public final ImageView loveTask;

  public final ImageView qrCode;

  public final LinearLayout numLayout;

  public final TextView day;

  public final TextView dayText;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  private FragmentBindingRelationBinding(ConstraintLayout root, View titleBar,
      ImageView frameLift, ImageView frameRight,
      CircleImageView headLift, CircleImageView headRight,
      ImageView loveIntroduction, ImageView lovePrivilege,
      ImageView loveSetting, ImageView loveTask, ImageView qrCode,
      LinearLayout numLayout, TextView day, TextView dayText,
      TextView text1, TextView text2, TextView text3,
      TextView text4) {
    this.root = root;
    this.titleBar = titleBar;
    this.frameLift = frameLift;
    this.frameRight = frameRight;
    this.headLift = headLift;
    this.headRight = headRight;
    this.loveIntroduction = loveIntroduction;
    this.lovePrivilege = lovePrivilege;
    this.loveSetting = loveSetting;
    this.loveTask = loveTask;
    this.qrCode = qrCode;
    this.numLayout = numLayout;
    this.day = day;
    this.dayText = dayText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return root;
  }

  public static FragmentBindingRelationBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentBindingRelationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match the
    // parent; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_binding_relation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBindingRelationBinding bind(View rootView) {
    int id;
    // Example: if comm_title_bar and iv_frame_lift are found but iv_frame_right is not, the third
    // step breaks out with id still equal to R.id.iv_frame_right. The message then ends with a
    // name of the form package:id/iv_frame_right, and the later ids are never checked.
    missingId: {
      id = R.id.comm_title_bar;
      // This is the one lookup without a cast, so only a missing view, not its type, can fail this
      // step.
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

      id = R.id.iv_head_lift;
      // A view with this id that is not a CircleImageView throws ClassCastException here rather
      // than the missing-id error.
      CircleImageView headLift = (CircleImageView) rootView.findViewById(id);
      if (headLift == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      CircleImageView headRight = (CircleImageView) rootView.findViewById(id);
      if (headRight == null) {
        break missingId;
      }

      id = R.id.iv_love_introduction;
      ImageView loveIntroduction = (ImageView) rootView.findViewById(id);
      if (loveIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_love_privilege;
      ImageView lovePrivilege = (ImageView) rootView.findViewById(id);
      if (lovePrivilege == null) {
        break missingId;
      }

      id = R.id.iv_love_setting;
      ImageView loveSetting = (ImageView) rootView.findViewById(id);
      if (loveSetting == null) {
        break missingId;
      }

      id = R.id.iv_love_task;
      ImageView loveTask = (ImageView) rootView.findViewById(id);
      if (loveTask == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrCode = (ImageView) rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout numLayout = (LinearLayout) rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_day_text;
      TextView dayText = (TextView) rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_text4;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the type ImageView or
      // TextView, so swapping two still compiles but binds the wrong views.
      return new FragmentBindingRelationBinding((ConstraintLayout) rootView, titleBar, frameLift,
          frameRight, headLift, headRight, loveIntroduction, lovePrivilege, loveSetting, loveTask,
          qrCode, numLayout, day, dayText, text1, text2, text3, text4);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
