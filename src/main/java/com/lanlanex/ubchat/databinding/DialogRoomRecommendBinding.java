/*
 * Binds the dialog_room_recommend layout: inflate() builds the tree, and bind() finds eight views
 * (two ImageViews, two LinearLayouts, three TextViews and one RoundTextView) and keeps them with
 * the ConstraintLayout root. Several field names do not match their IDs, so anyone editing the
 * layout should check the ID constants in bind() rather than the field names.
 */
package com.lanlanex.ubchat.databinding;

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

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.round.RoundTextView;

public final class DialogRoomRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.img_hot_num, not to an iv_ ID; an error for this view names img_hot_num.
   */
  @NonNull
  public final ImageView ivHotNum;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llPdNo;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvHotType;

  /**
   * Typed as RoundTextView but bound to R.id.tv_pd_start; the view at that ID must be a
   * RoundTextView, or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final RoundTextView rtvPdStart;

  @NonNull
  public final TextView tvRoomName;

  private DialogRoomRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHotNum,
      @NonNull ImageView ivRoom, @NonNull LinearLayout llClose, @NonNull LinearLayout llPdNo,
      @NonNull TextView tvHotNum, @NonNull TextView tvHotType, @NonNull RoundTextView rtvPdStart,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.ivHotNum = ivHotNum;
    this.ivRoom = ivRoom;
    this.llClose = llClose;
    this.llPdNo = llPdNo;
    this.tvHotNum = tvHotNum;
    this.tvHotType = tvHotType;
    this.rtvPdStart = rtvPdStart;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the first missing ID in id; lookups follow the
    // field order.
    missingId: {
      id = R.id.img_hot_num;
      ImageView ivHotNum = rootView.findViewById(id);
      if (ivHotNum == null) {
        break missingId;
      }

      id = R.id.img_room;
      ImageView ivRoom = rootView.findViewById(id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_pd_no;
      LinearLayout llPdNo = rootView.findViewById(id);
      if (llPdNo == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = rootView.findViewById(id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_hot_type;
      TextView tvHotType = rootView.findViewById(id);
      if (tvHotType == null) {
        break missingId;
      }

      id = R.id.tv_pd_start;
      RoundTextView rtvPdStart = rootView.findViewById(id);
      if (rtvPdStart == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogRoomRecommendBinding((ConstraintLayout) rootView, ivHotNum, ivRoom, llClose,
          llPdNo, tvHotNum, tvHotType, rtvPdStart, tvRoomName);
    }
    // If, say, img_room is absent, id still holds R.id.img_room here, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
