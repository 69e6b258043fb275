/*
 * Binds the banner layout, a FrameLayout holding an IjkVideoView player, a cover ImageView and a
 * play icon, to typed fields. inflate creates the tree and calls bind, which finds the three views
 * in order and throws a NullPointerException naming the first absent id. getRoot returns the
 * FrameLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.user.R;

public final class DynamicActivityPersonDynicBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IjkVideoView videoPlayer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  private DynamicActivityPersonDynicBannerBinding(@NonNull FrameLayout rootView,
      @NonNull IjkVideoView videoPlayer, @NonNull ImageView coverImage,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicActivityPersonDynicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityPersonDynicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams, because attach is false; the view is added manually
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_activity_person_dynic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityPersonDynicBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the current lookup, so a break leaves the failing one for the message.
    missingId: {
      id = R.id.ijkPlayer;
      IjkVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed, so a wrong root type shows
      // up as ClassCastException at this point, not as a missing-view error.
      return new DynamicActivityPersonDynicBannerBinding((FrameLayout) rootView, videoPlayer,
          coverImage, playIcon);
    }
    // The exception text ends in the full resource name of the absent id, for example one ending
    // in id/playIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
