/*
 * Binds the my_activity_abnormal_freedback layout, a LinearLayout root with two edit fields, three
 * channel images, a back image button, two LinearLayout rows, two text views, a nested
 * ConstraintLayout and LinearLayout, and four numbered text views. bind looks up sixteen ids in
 * the order of the fields and stops at the first null. One run therefore reports at most one
 * missing view even when several are absent. A successful bind yields a holder whose root and
 * sixteen children never change afterwards.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class MyActivityAbnormalFreedbackBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot, while the children are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView channel1;

  @NonNull
  public final ImageView channel2;

  @NonNull
  public final ImageView channel3;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final LinearLayout ok;

  @NonNull
  public final LinearLayout timeChoose;

  @NonNull
  public final TextView numMax;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout userConstraint;

  @NonNull
  public final LinearLayout userLinear;

  @NonNull
  public final TextView userText12;

  @NonNull
  public final TextView userText13;

  @NonNull
  public final TextView userText14;

  @NonNull
  public final TextView userText15;

  private MyActivityAbnormalFreedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText content, @NonNull EditText phone, @NonNull ImageView channel1,
      @NonNull ImageView channel2, @NonNull ImageView channel3,
      @NonNull ImageButton leftButton, @NonNull LinearLayout ok,
      @NonNull LinearLayout timeChoose, @NonNull TextView numMax, @NonNull TextView time,
      @NonNull ConstraintLayout userConstraint, @NonNull LinearLayout userLinear,
      @NonNull TextView userText12, @NonNull TextView userText13, @NonNull TextView userText14,
      @NonNull TextView userText15) {
    this.rootView = rootView;
    this.content = content;
    this.phone = phone;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.channel3 = channel3;
    this.leftButton = leftButton;
    this.ok = ok;
    this.timeChoose = timeChoose;
    this.numMax = numMax;
    this.time = time;
    this.userConstraint = userConstraint;
    this.userLinear = userLinear;
    this.userText12 = userText12;
    this.userText13 = userText13;
    this.userText14 = userText14;
    this.userText15 = userText15;
  }

  /**
   * The LinearLayout return type narrows ViewBinding.getRoot through Java's covariant returns, so
   * callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAbnormalFreedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAbnormalFreedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null, so the root gets no layout parameters from a
    // parent.
    View root = inflater.inflate(R.layout.my_activity_abnormal_freedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityAbnormalFreedbackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ed_content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // The three channel images are looked up as img_ch1 to img_ch3 in turn. If img_ch1 and
      // img_ch3 are both missing, the error names img_ch1.
      id = R.id.img_ch1;
      ImageView channel1 = rootView.findViewById(id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.img_ch2;
      ImageView channel2 = rootView.findViewById(id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.img_ch3;
      ImageView channel3 = rootView.findViewById(id);
      if (channel3 == null) {
        break missingId;
      }

      // The view behind this id must be an ImageButton or a subclass. A plain ImageView under it
      // throws ClassCastException at this assignment.
      id = R.id.iv_fqbar_left_btn;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.ll_time_choose;
      LinearLayout timeChoose = rootView.findViewById(id);
      if (timeChoose == null) {
        break missingId;
      }

      id = R.id.tv_num_max;
      TextView numMax = rootView.findViewById(id);
      if (numMax == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The nested ConstraintLayout is a child found by id, unlike the root, which is a
      // LinearLayout cast directly.
      id = R.id.vv_userConstraintlayout2;
      ConstraintLayout userConstraint = rootView.findViewById(id);
      if (userConstraint == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout10;
      LinearLayout userLinear = rootView.findViewById(id);
      if (userLinear == null) {
        break missingId;
      }

      id = R.id.vv_userTextview12;
      TextView userText12 = rootView.findViewById(id);
      if (userText12 == null) {
        break missingId;
      }

      id = R.id.vv_userTextview13;
      TextView userText13 = rootView.findViewById(id);
      if (userText13 == null) {
        break missingId;
      }

      id = R.id.vv_userTextview14;
      TextView userText14 = rootView.findViewById(id);
      if (userText14 == null) {
        break missingId;
      }

      id = R.id.vv_userTextview15;
      TextView userText15 = rootView.findViewById(id);
      if (userText15 == null) {
        break missingId;
      }

      // Six TextView arguments, and three each of LinearLayout and ImageView, share types, so a
      // swapped pair still compiles. The order must match the constructor's parameters exactly.
      return new MyActivityAbnormalFreedbackBinding((LinearLayout) rootView, content, phone,
          channel1, channel2, channel3, leftButton, ok, timeChoose, numMax, time, userConstraint,
          userLinear, userText12, userText13, userText14, userText15);
    }
    // getResourceName yields the full name, such as package:id/tv_time, which is appended after
    // the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
