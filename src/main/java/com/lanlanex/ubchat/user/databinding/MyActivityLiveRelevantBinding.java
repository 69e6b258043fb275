/*
 * Binds the my_activity_live_relevant layout: a LinearLayout root holding three ConstraintLayout
 * containers and three TextViews, each exposed as a final field. Inflating goes through bind,
 * which looks up all six children in turn and fails on the first one that is absent. The fields
 * are set once in the constructor and never reassigned, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class MyActivityLiveRelevantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoResponse;

  @NonNull
  public final ConstraintLayout clRoomManager;

  @NonNull
  public final ConstraintLayout clTrueLove;

  @NonNull
  public final TextView tvAutoResponse;

  @NonNull
  public final TextView tvRoomManager;

  @NonNull
  public final TextView tvTrueLove;

  /**
   * The parameter order matches the order of the field declarations and of the lookups in bind.
   * Reordering either side without the other would swap views of the same type without any compile
   * error.
   */
  private MyActivityLiveRelevantBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoResponse, @NonNull ConstraintLayout clRoomManager,
      @NonNull ConstraintLayout clTrueLove, @NonNull TextView tvAutoResponse,
      @NonNull TextView tvRoomManager, @NonNull TextView tvTrueLove) {
    this.rootView = rootView;
    this.clAutoResponse = clAutoResponse;
    this.clRoomManager = clRoomManager;
    this.clTrueLove = clTrueLove;
    this.tvAutoResponse = tvAutoResponse;
    this.tvRoomManager = tvRoomManager;
    this.tvTrueLove = tvTrueLove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityLiveRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityLiveRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout's own top view. The
    // given parent, if any, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.my_activity_live_relevant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityLiveRelevantBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Containers are checked before the text views. For example, a root lacking both cl_true_love
    // and tv_auto_response reports only cl_true_love, because the first failing lookup ends the
    // block.
    missingId: {
      id = R.id.cl_auto_response;
      ConstraintLayout clAutoResponse = rootView.findViewById(id);
      if (clAutoResponse == null) {
        break missingId;
      }

      id = R.id.cl_room_manager;
      ConstraintLayout clRoomManager = rootView.findViewById(id);
      if (clRoomManager == null) {
        break missingId;
      }

      id = R.id.cl_true_love;
      ConstraintLayout clTrueLove = rootView.findViewById(id);
      if (clTrueLove == null) {
        break missingId;
      }

      id = R.id.tv_auto_response;
      TextView tvAutoResponse = rootView.findViewById(id);
      if (tvAutoResponse == null) {
        break missingId;
      }

      id = R.id.tv_room_manager;
      TextView tvRoomManager = rootView.findViewById(id);
      if (tvRoomManager == null) {
        break missingId;
      }

      id = R.id.tv_true_love;
      TextView tvTrueLove = rootView.findViewById(id);
      if (tvTrueLove == null) {
        break missingId;
      }

      // The root here must be a LinearLayout, unlike the ConstraintLayout roots of the other
      // bindings; any other root type throws ClassCastException.
      return new MyActivityLiveRelevantBinding((LinearLayout) rootView, clAutoResponse,
          clRoomManager, clTrueLove, tvAutoResponse, tvRoomManager, tvTrueLove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException naming the id, rather than as a null field
    // discovered later in use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
