/*
 * Binds the dynamic_input_common_layout views. inflate creates the tree from the layout and passes
 * its root to bind. bind casts that root to ConstraintLayout, then finds seven children by id in a
 * fixed order. The binding holds the root twice, as the private rootView returned by getRoot and
 * as the public rootLayout field, and both are the same object. A missing child makes bind throw a
 * NullPointerException that names the first absent id, so a partly filled binding is never
 * returned.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DynamicInputCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etCommonInput;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llSendCommon;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvSendCommon;

  private DynamicInputCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText etCommonInput,
      @NonNull ImageView faceBtn, @NonNull LinearLayout llLeft, @NonNull LinearLayout llSendCommon,
      @NonNull TextView tvCommentNum, @NonNull TextView tvLikeNum, @NonNull TextView tvSendCommon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.etCommonInput = etCommonInput;
    this.faceBtn = faceBtn;
    this.llLeft = llLeft;
    this.llSendCommon = llSendCommon;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvSendCommon = tvSendCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicInputCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so its layout_width and layout_height attributes are
    // not turned into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicInputCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, because attachToRoot is false.
    // The explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_input_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicInputCommonLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when every child id exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups stop at the first null. If face_btn and tvLikeNum are both absent, only face_btn
      // is reported, since bind breaks out before tvLikeNum is searched.
      id = R.id.et_common_input;
      EditText etCommonInput = rootView.findViewById(id);
      if (etCommonInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = rootView.findViewById(id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_send_common;
      LinearLayout llSendCommon = rootView.findViewById(id);
      if (llSendCommon == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_send_common;
      TextView tvSendCommon = rootView.findViewById(id);
      if (tvSendCommon == null) {
        break missingId;
      }

      // rootView is cast again here, and it is the same object as rootLayout, so getRoot() and
      // rootLayout always refer to one view.
      return new DynamicInputCommonLayoutBinding((ConstraintLayout) rootView, rootLayout,
          etCommonInput, faceBtn, llLeft, llSendCommon, tvCommentNum, tvLikeNum, tvSendCommon);
    }
    // The id still holds the value of the lookup that failed, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
