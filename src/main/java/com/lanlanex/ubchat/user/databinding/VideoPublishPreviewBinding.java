/*
 * Inflates the video_publish_preview layout and keeps typed references to four of its children: a
 * back ImageView, a delete TextView, a head View and a VideoView. Both inflate overloads hand the
 * layout's root to bind. bind looks up each child by ID in a fixed order, so a returned instance
 * has every field set, and otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class VideoPublishPreviewBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ImageView videoBack;

  public final TextView videoDelete;

  public final View videoHead;

  public final VideoView videoPreview;

  private VideoPublishPreviewBinding(ConstraintLayout rootLayout,
      ImageView videoBack, TextView videoDelete, View videoHead,
      VideoView videoPreview) {
    this.rootLayout = rootLayout;
    this.videoBack = videoBack;
    this.videoDelete = videoDelete;
    this.videoHead = videoHead;
    this.videoPreview = videoPreview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static VideoPublishPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoPublishPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root instead of
    // parent, which is what bind must search and cast; parent only supplies layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_publish_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPublishPreviewBinding bind(View rootView) {
    int id;
    // id holds the last ID tried, so a break leaves it on the missing view: with video_back found
    // and video_delete absent, the exception names video_delete.
    missingId: {
      id = R.id.video_back;
      ImageView videoBack = (ImageView) rootView.findViewById(id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_delete;
      TextView videoDelete = (TextView) rootView.findViewById(id);
      if (videoDelete == null) {
        break missingId;
      }

      id = R.id.video_head;
      View videoHead = rootView.findViewById(id);
      if (videoHead == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = (VideoView) rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VideoPublishPreviewBinding((ConstraintLayout) rootView, videoBack, videoDelete,
          videoHead, videoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
