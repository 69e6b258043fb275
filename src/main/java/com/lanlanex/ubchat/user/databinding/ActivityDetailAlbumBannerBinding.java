/*
 * Binds the activity_detail_album_banner layout, a FrameLayout holding an IjkVideoView, a
 * PhotoView and a play icon, so a caller can reach all three from one object. inflate builds the
 * tree and bind resolves the three ids, failing on the first one absent.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.user.R;

public final class ActivityDetailAlbumBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding only stores a reference to the player. It does not start, stop or release it, so
   * that lifecycle stays with the code holding the binding.
   */
  @NonNull
  public final IjkVideoView videoPlayer;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView playIcon;

  private ActivityDetailAlbumBannerBinding(@NonNull FrameLayout rootView,
      @NonNull IjkVideoView videoPlayer, @NonNull PhotoView photoView, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.photoView = photoView;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailAlbumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailAlbumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is manual so that bind always gets the
    // inflated FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.activity_detail_album_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailAlbumBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ijkPlayer;
      IjkVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a FrameLayout.
      return new ActivityDetailAlbumBannerBinding((FrameLayout) rootView, videoPlayer, photoView,
          playIcon);
    }
    // Names the first id whose lookup returned null, checked in the order ijkPlayer, photoView,
    // playIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
