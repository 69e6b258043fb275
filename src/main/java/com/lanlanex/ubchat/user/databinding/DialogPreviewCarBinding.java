/*
 * Wraps the dialog_preview_car layout, whose ConstraintLayout root must contain one
 * NobleCarAlphaVideoView. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves the video view, or throws if it is missing, and only then creates the holder. Callers
 * reach the player through mediaPlayerView and the top-level view through getRoot.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.NobleCarAlphaVideoView;

/**
 * 预览车辆的弹窗展示
 */
public final class DialogPreviewCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child; its type comes from the user widget package, so a view with this id
   * of another class fails at lookup.
   */
  @NonNull
  public final NobleCarAlphaVideoView mediaPlayerView;

  private DialogPreviewCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull NobleCarAlphaVideoView mediaPlayerView) {
    this.rootView = rootView;
    this.mediaPlayerView = mediaPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a supplied parent only provides layout params. Attachment is
    // done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_preview_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here always reports media_player_view in the exception
      // message.
      id = R.id.media_player_view;
      NobleCarAlphaVideoView mediaPlayerView = rootView.findViewById(id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      return new DialogPreviewCarBinding((ConstraintLayout) rootView, mediaPlayerView);
    }
    // Resolves the failing id to its resource name so the exception says which view the layout
    // lacked rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
