/*
 * Binds one row of the dialog_send_dress_store_item layout: a check box, a head image, id and name
 * labels and a divider view. The root ConstraintLayout is also exposed as itemLayout. Rows are
 * created through inflate, usually with a parent so layout params apply, or by bind on an existing
 * row view. bind validates the five looked-up children and throws on the first missing one, so
 * every instance is complete.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogSendDressStoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ckSelect;

  /**
   * Same object as the root; it is not looked up, so holding it here and calling getRoot give
   * identical results.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * A plain View with no narrower type, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private DialogSendDressStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ckSelect, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView imgHead, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ckSelect = ckSelect;
    this.itemLayout = itemLayout;
    this.imgHead = imgHead;
    this.tvId = tvId;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendDressStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendDressStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row correct layout params while leaving
    // attachment to whoever hosts it. Passing true adds it immediately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_send_dress_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendDressStoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check box is looked up first, so its absence is reported before any other child is
      // checked.
      id = R.id.ck_select;
      CheckBox ckSelect = rootView.findViewById(id);
      if (ckSelect == null) {
        break missingId;
      }

      // No lookup is needed, because the root itself is the item layout, so this step cannot break
      // out. It casts to ConstraintLayout and throws ClassCastException if the root is another
      // type.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Built only after the remaining four lookups succeed; rootView and itemLayout are passed as
      // the same view.
      return new DialogSendDressStoreItemBinding((ConstraintLayout) rootView, ckSelect, itemLayout,
          imgHead, tvId, tvName, viewLine);
    }
    // The resource name reflects the last id assigned before the break. For example, if only
    // view_line is missing, the name ends in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
