/*
 * Binds the activity_trans_gold layout, a LinearLayout root with six children: three text views,
 * an EditText, a LinearLayout and a plain View. inflate delegates to bind, which looks up each
 * child by id in a fixed order and returns a binding of final references, or throws naming the
 * first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityTransGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goldCountTv;

  @NonNull
  public final EditText goldEditText;

  /**
   * topbar is stored as a plain View, so whatever view the layout places under that id is
   * accepted; callers must cast it themselves to use a more specific type.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final TextView transAll;

  @NonNull
  public final LinearLayout transConform;

  @NonNull
  public final TextView transCountTips;

  private ActivityTransGoldBinding(@NonNull LinearLayout rootView, @NonNull TextView goldCountTv,
      @NonNull EditText goldEditText, @NonNull View topbar, @NonNull TextView transAll,
      @NonNull LinearLayout transConform, @NonNull TextView transCountTips) {
    this.rootView = rootView;
    this.goldCountTv = goldCountTv;
    this.goldEditText = goldEditText;
    this.topbar = topbar;
    this.transAll = transAll;
    this.transConform = transConform;
    this.transCountTips = transCountTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached so that its own type is returned; adding it to
    // parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trans_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast to TextView, EditText or LinearLayout throws ClassCastException if the view under
   * that id has another class; only a completely absent view reaches the NullPointerException
   * path.
   */
  @NonNull
  public static ActivityTransGoldBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.goldCountTv;
      TextView goldCountTv = (TextView) rootView.findViewById(id);
      if (goldCountTv == null) {
        break missingId;
      }

      id = R.id.goldEditText;
      EditText goldEditText = (EditText) rootView.findViewById(id);
      if (goldEditText == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.transAll;
      TextView transAll = (TextView) rootView.findViewById(id);
      if (transAll == null) {
        break missingId;
      }

      id = R.id.transConform;
      LinearLayout transConform = (LinearLayout) rootView.findViewById(id);
      if (transConform == null) {
        break missingId;
      }

      id = R.id.transCountTips;
      TextView transCountTips = (TextView) rootView.findViewById(id);
      if (transCountTips == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a layout whose root is another type fails
      // here after all children were found.
      return new ActivityTransGoldBinding((LinearLayout) rootView, goldCountTv, goldEditText,
          topbar, transAll, transConform, transCountTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
