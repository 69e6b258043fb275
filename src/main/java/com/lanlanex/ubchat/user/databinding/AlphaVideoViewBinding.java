/*
 * Binds the alpha_video_view layout, a FrameLayout holding an SVGAImageView and a RelativeLayout.
 * inflate produces the tree and bind fetches both views by id. bind returns a complete binding or
 * throws a NullPointerException with the name of the first id not found.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class AlphaVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An SVGAImageView from the svgaplayer library; the binding only exposes it and loads nothing
   * into it.
   */
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final RelativeLayout videoView;

  private AlphaVideoViewBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView svgaView,
      @NonNull RelativeLayout videoView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphaVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphaVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView; the root is added before bind
    // runs.
    View root = inflater.inflate(R.layout.alpha_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphaVideoViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Checked first, so if both views are missing only svga_view is named in the message.
      id = R.id.svga_view;
      SVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.video_view;
      RelativeLayout videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new AlphaVideoViewBinding((FrameLayout) rootView, svgaView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
