/*
 * Binds the activity_charging_setting layout. The inflate overloads build the tree, and bind
 * resolves the title bar, five text views and two Switch controls by id beneath it. bind then
 * passes them, with the root cast to LinearLayout, to the private constructor. Any missing id
 * aborts the whole binding, so a returned instance always has all nine public fields set.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityChargingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messagePriceText;

  @NonNull
  public final TextView mlText;

  @NonNull
  public final TextView videoPriceText;

  @NonNull
  public final TextView voicePriceText;

  /**
   * videoVibrator and voiceVibrator are framework Switch widgets that the binding only hands out.
   * Their checked state and listeners are managed by whoever holds the binding.
   */
  @NonNull
  public final Switch videoVibrator;

  @NonNull
  public final Switch voiceVibrator;

  /**
   * The parameter order must match the new call in bind. Five TextViews and two Switches sit side
   * by side, so a swap would compile and quietly mix up the fields.
   */
  private ActivityChargingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftButton, @NonNull ConstraintLayout titleBar,
      @NonNull TextView titleText, @NonNull TextView messagePriceText, @NonNull TextView mlText,
      @NonNull TextView videoPriceText, @NonNull TextView voicePriceText,
      @NonNull Switch videoVibrator, @NonNull Switch voiceVibrator) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.messagePriceText = messagePriceText;
    this.mlText = mlText;
    this.videoPriceText = videoPriceText;
    this.voicePriceText = voicePriceText;
    this.videoVibrator = videoVibrator;
    this.voiceVibrator = voiceVibrator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and attaching happens afterwards so bind gets the
    // inflated root rather than the parent. If attachToParent is true and the parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_charging_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups run in field order, so the error names the first absent id. If tv_ml and
    // tv_video_price are both missing, only tv_ml is reported.
    missingId: {
      id = R.id.iv_fqbar_left_btn;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_message_price;
      TextView messagePriceText = rootView.findViewById(id);
      if (messagePriceText == null) {
        break missingId;
      }

      id = R.id.tv_ml;
      TextView mlText = rootView.findViewById(id);
      if (mlText == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView videoPriceText = rootView.findViewById(id);
      if (videoPriceText == null) {
        break missingId;
      }

      id = R.id.tv_voice_price;
      TextView voicePriceText = rootView.findViewById(id);
      if (voicePriceText == null) {
        break missingId;
      }

      id = R.id.video_vibrator;
      // The typed assignment casts the result, so a view with this id that is not a Switch throws
      // ClassCastException rather than the missing-view message.
      Switch videoVibrator = rootView.findViewById(id);
      if (videoVibrator == null) {
        break missingId;
      }

      id = R.id.voice_vibrator;
      Switch voiceVibrator = rootView.findViewById(id);
      if (voiceVibrator == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root cast fails if the layout's top element is
      // not a LinearLayout.
      return new ActivityChargingSettingBinding((LinearLayout) rootView, leftButton, titleBar,
          titleText, messagePriceText, mlText, videoPriceText, voicePriceText, videoVibrator,
          voiceVibrator);
    }
    // The integer id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
