/*
 * Gives typed access to the nine required child views of the voice_record_layout layout, whose
 * root is a ConstraintLayout. The views include image buttons, two CheckBoxes, two TextViews and a
 * RecordProgressView taken from the common module. The inflate overloads inflate the layout and
 * hand its root to bind, and bind finds each view by id, throwing at the first one missing and
 * otherwise building the object through the private constructor. Several field names add a suffix
 * to their id, for example cancelRecordButton holds the view with id cancelRecord.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.dynamic.RecordProgressView;
import com.lanlanex.ubchat.user.R;

public final class VoiceRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id cancelRecord; it is an ImageView, so any click handling must be
   * attached to it by caller code.
   */
  @NonNull
  public final ImageView cancelRecordButton;

  /**
   * Filled from the CheckBox with id desc; its checked state is read from the widget itself, since
   * this binding keeps no copy.
   */
  @NonNull
  public final CheckBox descCheckBox;

  @NonNull
  public final ImageView recordImgBg;

  @NonNull
  public final ImageView recordIv;

  /**
   * A RecordProgressView from the common dynamic package, so the layout must declare that exact
   * class under this id or the cast in bind fails.
   */
  @NonNull
  public final RecordProgressView recordProgressView;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final ImageView sendRecordButton;

  /**
   * Filled from the CheckBox with id voiceAsSign.
   */
  @NonNull
  public final CheckBox voiceAsSignCheckBox;

  private VoiceRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelRecordButton, @NonNull CheckBox descCheckBox,
      @NonNull ImageView recordImgBg, @NonNull ImageView recordIv,
      @NonNull RecordProgressView recordProgressView, @NonNull TextView recordTip,
      @NonNull TextView recordingTime, @NonNull ImageView sendRecordButton,
      @NonNull CheckBox voiceAsSignCheckBox) {
    this.rootView = rootView;
    this.cancelRecordButton = cancelRecordButton;
    this.descCheckBox = descCheckBox;
    this.recordImgBg = recordImgBg;
    this.recordIv = recordIv;
    this.recordProgressView = recordProgressView;
    this.recordTip = recordTip;
    this.recordingTime = recordingTime;
    this.sendRecordButton = sendRecordButton;
    this.voiceAsSignCheckBox = voiceAsSignCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then calls parent.addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.voice_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // Any failed lookup breaks out to the shared throw; the block ends with a return, so control
    // reaches the throw only through a break.
    missingId: {
      id = R.id.cancelRecord;
      ImageView cancelRecordButton = (ImageView) rootView.findViewById(id);
      if (cancelRecordButton == null) {
        break missingId;
      }

      id = R.id.desc;
      CheckBox descCheckBox = (CheckBox) rootView.findViewById(id);
      if (descCheckBox == null) {
        break missingId;
      }

      id = R.id.recordImgBg;
      ImageView recordImgBg = (ImageView) rootView.findViewById(id);
      if (recordImgBg == null) {
        break missingId;
      }

      id = R.id.recordIv;
      ImageView recordIv = (ImageView) rootView.findViewById(id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.recordProgressView;
      // A view with this id but another class throws ClassCastException here instead of reaching
      // the missing-view error.
      RecordProgressView recordProgressView = (RecordProgressView) rootView.findViewById(id);
      if (recordProgressView == null) {
        break missingId;
      }

      id = R.id.recordTip;
      TextView recordTip = (TextView) rootView.findViewById(id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      TextView recordingTime = (TextView) rootView.findViewById(id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.sendRecord;
      ImageView sendRecordButton = (ImageView) rootView.findViewById(id);
      if (sendRecordButton == null) {
        break missingId;
      }

      id = R.id.voiceAsSign;
      CheckBox voiceAsSignCheckBox = (CheckBox) rootView.findViewById(id);
      if (voiceAsSignCheckBox == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind requires the root of this layout and not a
      // child view.
      return new VoiceRecordLayoutBinding((ConstraintLayout) rootView, cancelRecordButton,
          descCheckBox, recordImgBg, recordIv, recordProgressView, recordTip, recordingTime,
          sendRecordButton, voiceAsSignCheckBox);
    }
    // For example, if sendRecord were missing, id holds R.id.sendRecord here, the name ends in
    // id/sendRecord, and voiceAsSign is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
