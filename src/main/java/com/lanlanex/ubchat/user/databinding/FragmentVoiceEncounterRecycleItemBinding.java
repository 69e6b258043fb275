/*
 * Gives typed, non-null access to the ConstraintLayout root of the
 * fragment_voice_encounter_recycle_item layout and its four child views. inflate inflates the
 * layout unattached and hands the root to bind. bind looks up the four ids in order and throws for
 * the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentVoiceEncounterRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivViewerHeadimg;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvViewTime;

  @NonNull
  public final TextView tvViewerName;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no stored field is null.
   */
  private FragmentVoiceEncounterRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivViewerHeadimg, @NonNull TextView tvViewCount,
      @NonNull TextView tvViewTime, @NonNull TextView tvViewerName) {
    this.rootView = rootView;
    this.ivViewerHeadimg = ivViewerHeadimg;
    this.tvViewCount = tvViewCount;
    this.tvViewTime = tvViewTime;
    this.tvViewerName = tvViewerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceEncounterRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceEncounterRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_encounter_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceEncounterRecycleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The four lookups run in order and stop at the first null. For example, if tv_view_count and
    // tv_viewer_name are both absent, only tv_view_count is reported.
    missingId: {
      id = R.id.iv_viewer_headimg;
      // The view found under each id is cast to the declared type, so a different widget type
      // under that id throws ClassCastException.
      ImageView ivViewerHeadimg = rootView.findViewById(id);
      if (ivViewerHeadimg == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.tv_view_time;
      TextView tvViewTime = rootView.findViewById(id);
      if (tvViewTime == null) {
        break missingId;
      }

      id = R.id.tv_viewer_name;
      TextView tvViewerName = rootView.findViewById(id);
      if (tvViewerName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after the lookups.
      return new FragmentVoiceEncounterRecycleItemBinding((ConstraintLayout) rootView,
          ivViewerHeadimg, tvViewCount, tvViewTime, tvViewerName);
    }
    // id still holds the failed lookup's id, which is turned into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
