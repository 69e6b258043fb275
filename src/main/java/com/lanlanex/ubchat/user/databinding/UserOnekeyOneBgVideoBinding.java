/*
 * Binds the user_onekey_one_bg_video layout, whose RelativeLayout root contains one VideoView.
 * With a single view to find, bind skips the labeled-block pattern and checks the lookup inline.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserOnekeyOneBgVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView sufVideo;

  private UserOnekeyOneBgVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView sufVideo) {
    this.rootView = rootView;
    this.sufVideo = sufVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnekeyOneBgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnekeyOneBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The optional attachment is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_onekey_one_bg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnekeyOneBgVideoBinding bind(@NonNull View rootView) {
    int id = R.id.suf_video;
    VideoView sufVideo = (VideoView) rootView.findViewById(id);
    // A missing suf_video view throws a NullPointerException naming its resource, so no partial
    // binding is ever built.
    if (sufVideo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UserOnekeyOneBgVideoBinding((RelativeLayout) rootView, sufVideo);
  }
}
