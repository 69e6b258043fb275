/*
 * Binds the fq_dialog_live_room_lock_tips layout, whose root is a CardView. bind() looks up seven
 * views by ID, among them an EditText, a SmartTextView and an AppCompatTextView, and fails on the
 * first one missing; inflate() creates the tree and delegates to bind(). Callers reach each view
 * through the public final fields.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.widget.SmartTextView;

public final class FqDialogLiveRoomLockTipsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clLock;

  /**
   * The EditText of this layout; if the view at ed_paw is of another class, bind() throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EditText edPaw;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final SmartTextView tvMessageCancel;

  @NonNull
  public final AppCompatTextView tvMessageConfirm;

  @NonNull
  public final TextView tvTime;

  /**
   * Held as a plain View, so any view type at v_message_line is accepted.
   */
  @NonNull
  public final View vMessageLine;

  private FqDialogLiveRoomLockTipsBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clLock, @NonNull EditText edPaw, @NonNull TextView tvLock,
      @NonNull SmartTextView tvMessageCancel, @NonNull AppCompatTextView tvMessageConfirm,
      @NonNull TextView tvTime, @NonNull View vMessageLine) {
    this.rootView = rootView;
    this.clLock = clLock;
    this.edPaw = edPaw;
    this.tvLock = tvLock;
    this.tvMessageCancel = tvMessageCancel;
    this.tvMessageConfirm = tvMessageConfirm;
    this.tvTime = tvTime;
    this.vMessageLine = vMessageLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FqDialogLiveRoomLockTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FqDialogLiveRoomLockTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether addView runs; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fq_dialog_live_room_lock_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FqDialogLiveRoomLockTipsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's ID, and the lookups after it are
    // skipped.
    missingId: {
      id = R.id.cl_lock;
      ConstraintLayout clLock = rootView.findViewById(id);
      if (clLock == null) {
        break missingId;
      }

      id = R.id.ed_paw;
      EditText edPaw = rootView.findViewById(id);
      if (edPaw == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_message_cancel;
      SmartTextView tvMessageCancel = rootView.findViewById(id);
      if (tvMessageCancel == null) {
        break missingId;
      }

      id = R.id.tv_message_confirm;
      AppCompatTextView tvMessageConfirm = rootView.findViewById(id);
      if (tvMessageConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_message_line;
      View vMessageLine = rootView.findViewById(id);
      if (vMessageLine == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view; the root itself must be a CardView.
      return new FqDialogLiveRoomLockTipsBinding((CardView) rootView, clLock, edPaw, tvLock,
          tvMessageCancel, tvMessageConfirm, tvTime, vMessageLine);
    }
    // For instance, a layout lacking tv_time throws with a message ending in the resource name for
    // tv_time, of the form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
