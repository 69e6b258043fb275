/*
 * Gives typed access to the views of the activity_cancellation layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required id beneath that
 * root and stops at the first one that is absent. If every lookup succeeds, bind passes all
 * twenty-one views and the cast root to the private constructor. The fields are final and set
 * once, so a binding always refers to the views found at bind time.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final RoundLinearLayout startLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final TextView title3Text;

  @NonNull
  public final TextView title4Text;

  @NonNull
  public final TextView title5Text;

  @NonNull
  public final TextView waitText;

  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final View circle3;

  @NonNull
  public final View circle4;

  @NonNull
  public final View circle5;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null. The
   * parameter order must match the argument order of the new call in bind. Many neighbouring
   * parameters share a type, such as the five title TextViews and the ten plain Views, so a swap
   * would still compile and silently mix up the fields.
   */
  private ActivityCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton leftButton, @NonNull RoundLinearLayout cancelLayout,
      @NonNull RoundLinearLayout startLayout, @NonNull ConstraintLayout titleBar,
      @NonNull TextView titleText, @NonNull TextView title1Text, @NonNull TextView title2Text,
      @NonNull TextView title3Text, @NonNull TextView title4Text, @NonNull TextView title5Text,
      @NonNull TextView waitText, @NonNull View circle1, @NonNull View circle2,
      @NonNull View circle3, @NonNull View circle4, @NonNull View circle5, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.cancelLayout = cancelLayout;
    this.startLayout = startLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.title3Text = title3Text;
    this.title4Text = title4Text;
    this.title5Text = title5Text;
    this.waitText = waitText;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which suits a content view. With a null parent
   * the inflater does not apply the layout_ attributes of the layout's root element.
   */
  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. If
    // attachToParent were passed straight to inflate, it would return the parent instead of the
    // inflated view, and bind would search and cast the wrong view. Attaching by hand below keeps
    // root pointing at this layout's own top element.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    // Nothing checks the parent, so attachToParent set to true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, including one inflated elsewhere. findViewById
   * also matches rootView itself, and with duplicate ids it returns the first match it finds.
   */
  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that failed.
    // For example, if tv_title3 is absent, the seven earlier ids are found, id becomes
    // R.id.tv_title3, that lookup returns null, and the throw below names it. Later ids such as
    // tv_wait are then never checked.
    missingId: {
      id = R.id.iv_fqbar_left_btn;
      // findViewById is generic, so the declared type of the variable decides the cast. If a view
      // has this id but a different class, this line throws ClassCastException instead of the
      // missing-view error.
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RoundLinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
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

      id = R.id.tv_title1;
      TextView title1Text = rootView.findViewById(id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView title2Text = rootView.findViewById(id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView title3Text = rootView.findViewById(id);
      if (title3Text == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView title4Text = rootView.findViewById(id);
      if (title4Text == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView title5Text = rootView.findViewById(id);
      if (title5Text == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView waitText = rootView.findViewById(id);
      if (waitText == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.v_circle2;
      View circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.v_circle3;
      View circle3 = rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.v_circle4;
      View circle4 = rootView.findViewById(id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.v_circle5;
      View circle5 = rootView.findViewById(id);
      if (circle5 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.v_line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view. The cast of rootView to
      // LinearLayout is the final check and fails if the layout's top element is another type.
      return new ActivityCancellationBinding((LinearLayout) rootView, leftButton, cancelLayout,
          startLayout, titleBar, titleText, title1Text, title2Text, title3Text, title4Text,
          title5Text, waitText, circle1, circle2, circle3, circle4, circle5, line1, line2, line3,
          line4, line5);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with an unset field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
