/*
 * Binds the voice clip view to typed fields: a RelativeLayout root, a ConstraintLayout container,
 * delete, animation and play icons, and a duration TextView. inflate creates the tree and calls
 * bind, which finds the five views in a fixed order and throws a NullPointerException naming the
 * first absent id. getRoot returns the RelativeLayout root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DynamicCustomVoiceViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout voiceContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView animIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView voiceTime;

  private DynamicCustomVoiceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout voiceContainer, @NonNull ImageView deleteIcon,
      @NonNull ImageView animIcon, @NonNull ImageView playIcon, @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.voiceContainer = voiceContainer;
    this.deleteIcon = deleteIcon;
    this.animIcon = animIcon;
    this.playIcon = playIcon;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCustomVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCustomVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, with attach false so the layout root is returned
    // and then added manually. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_custom_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCustomVoiceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each findViewById, so a break leaves it holding the id that failed,
    // starting with cl_voice.
    missingId: {
      id = R.id.cl_voice;
      ConstraintLayout voiceContainer = rootView.findViewById(id);
      if (voiceContainer == null) {
        break missingId;
      }

      id = R.id.deleteVoice;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView animIcon = rootView.findViewById(id);
      if (animIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView voiceTime = rootView.findViewById(id);
      if (voiceTime == null) {
        break missingId;
      }

      // This is reached when all five views were found. The RelativeLayout cast throws
      // ClassCastException if the layout root has another type.
      return new DynamicCustomVoiceViewBinding((RelativeLayout) rootView, voiceContainer,
          deleteIcon, animIcon, playIcon, voiceTime);
    }
    // The message ends in the full resource name of the first missing id, for example one ending
    // in id/tv_voice_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
