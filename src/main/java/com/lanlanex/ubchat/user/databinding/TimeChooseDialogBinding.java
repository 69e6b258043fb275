/*
 * Binds the time_choose_dialog layout: a LinearLayout root with cancel and submit buttons, a title
 * text, a top bar RelativeLayout, a timePicker LinearLayout and six WheelView columns for year,
 * month, day, hour, minute and second. inflate produces the tree, and bind resolves all eleven
 * children by id in alphabetical order of id names before building the binding. The first missing
 * child ends binding with a NullPointerException. The class stores references only and sets no
 * wheel adapters or values.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.lanlanex.ubchat.user.R;

public final class TimeChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  /**
   * This is one of six WheelView columns. The field names map to the ids day, hour, min, month,
   * second and year, with minuteWheel taken from min.
   */
  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final WheelView secondWheel;

  /**
   * A child looked up by the timepicker id. It is a separate field from rootLayout, even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout timePicker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView yearWheel;

  private TimeChooseDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button cancelButton,
      @NonNull Button submitButton, @NonNull WheelView dayWheel, @NonNull WheelView hourWheel,
      @NonNull WheelView minuteWheel, @NonNull WheelView monthWheel,
      @NonNull RelativeLayout topBar, @NonNull WheelView secondWheel,
      @NonNull LinearLayout timePicker, @NonNull TextView titleText, @NonNull WheelView yearWheel) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.monthWheel = monthWheel;
    this.topBar = topBar;
    this.secondWheel = secondWheel;
    this.timePicker = timePicker;
    this.titleText = titleText;
    this.yearWheel = yearWheel;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimeChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot, so it returns the layout's own root rather than
    // parent, which lets bind cast it to LinearLayout. Attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.time_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups overwrites id before its check. If btnSubmit and year were both
    // missing, the exception would name btnSubmit, because it is checked second and the block
    // exits there.
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView dayWheel = rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hourWheel = rootView.findViewById(id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minuteWheel = rootView.findViewById(id);
      if (minuteWheel == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.rv_topbar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView secondWheel = rootView.findViewById(id);
      if (secondWheel == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, so a missing child is reported
      // before a wrong root type.
      return new TimeChooseDialogBinding((LinearLayout) rootView, cancelButton, submitButton,
          dayWheel, hourWheel, minuteWheel, monthWheel, topBar, secondWheel, timePicker, titleText,
          yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
