/*
 * Binds the five required child views of the item_dynamic_common layout, whose root is a
 * ConstraintLayout, to final fields. inflate builds the layout and passes its root to bind; bind
 * looks up civ_head, cl_top, tv_comm_content, tv_nike_name and tv_time in that order and
 * constructs the binding only if all are found, otherwise throwing with the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDynamicCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so a plain ImageView under civ_head fails bind with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView civHead;

  /**
   * A nested ConstraintLayout inside the root, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView tvCommContent;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private ItemDynamicCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHead, @NonNull ConstraintLayout clTop,
      @NonNull TextView tvCommContent, @NonNull TextView tvNikeName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civHead = civHead;
    this.clTop = clTop;
    this.tvCommContent = tvCommContent;
    this.tvNikeName = tvNikeName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_common, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id for the error message.
    int id;
    // If civ_head is present but cl_top is absent, id still holds R.id.cl_top at the break and
    // that id is the one reported.
    missingId: {
      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.tv_comm_content;
      TextView tvCommContent = rootView.findViewById(id);
      if (tvCommContent == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = rootView.findViewById(id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemDynamicCommonBinding((ConstraintLayout) rootView, civHead, clTop, tvCommContent,
          tvNikeName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
