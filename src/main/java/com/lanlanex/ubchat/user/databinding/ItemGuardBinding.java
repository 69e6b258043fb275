/*
 * Inflates or wraps the item_guard layout and holds typed references to its eight child views, so
 * callers need not look them up by ID. Both inflate overloads end in bind, which resolves each
 * child once with findViewById and then either builds the holder or throws, naming the first
 * absent ID. The root must be a ConstraintLayout because bind casts it. The fields are final, so
 * an instance stays tied to the view tree it was built from.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.MaleFemaleTag;

public final class ItemGuardBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the guard_tag ID and typed as the app's own MaleFemaleTag widget, so the layout
   * must declare that widget or a subclass there.
   */
  @NonNull
  public final MaleFemaleTag guardTag;

  @NonNull
  public final ImageView itemGuardImg;

  @NonNull
  public final TextView itemGuardName;

  @NonNull
  public final ProgressBar itemGuardProgress;

  @NonNull
  public final TextView itemGuardText1;

  @NonNull
  public final TextView itemGuardText2;

  @NonNull
  public final TextView itemGuardText3;

  @NonNull
  public final TextView itemGuardText4;

  /**
   * Private so that instances come only from bind, which has already null-checked every child
   * passed in.
   */
  private ItemGuardBinding(@NonNull ConstraintLayout rootView, @NonNull MaleFemaleTag guardTag,
      @NonNull ImageView itemGuardImg, @NonNull TextView itemGuardName,
      @NonNull ProgressBar itemGuardProgress, @NonNull TextView itemGuardText1,
      @NonNull TextView itemGuardText2, @NonNull TextView itemGuardText3,
      @NonNull TextView itemGuardText4) {
    this.rootView = rootView;
    this.guardTag = guardTag;
    this.itemGuardImg = itemGuardImg;
    this.itemGuardName = itemGuardName;
    this.itemGuardProgress = itemGuardProgress;
    this.itemGuardText1 = itemGuardText1;
    this.itemGuardText2 = itemGuardText2;
    this.itemGuardText3 = itemGuardText3;
    this.itemGuardText4 = itemGuardText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params during inflation
    // and the addView below does the attaching. The parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and that order decides the error message: if guard_tag and
      // item_guard_img were both absent, the exception would name guard_tag because it is checked
      // first.
      id = R.id.guard_tag;
      MaleFemaleTag guardTag = rootView.findViewById(id);
      if (guardTag == null) {
        break missingId;
      }

      id = R.id.item_guard_img;
      ImageView itemGuardImg = rootView.findViewById(id);
      if (itemGuardImg == null) {
        break missingId;
      }

      id = R.id.item_guard_name;
      TextView itemGuardName = rootView.findViewById(id);
      if (itemGuardName == null) {
        break missingId;
      }

      id = R.id.item_guard_progress;
      ProgressBar itemGuardProgress = rootView.findViewById(id);
      if (itemGuardProgress == null) {
        break missingId;
      }

      id = R.id.item_guard_text1;
      TextView itemGuardText1 = rootView.findViewById(id);
      if (itemGuardText1 == null) {
        break missingId;
      }

      id = R.id.item_guard_text2;
      TextView itemGuardText2 = rootView.findViewById(id);
      if (itemGuardText2 == null) {
        break missingId;
      }

      id = R.id.item_guard_text3;
      TextView itemGuardText3 = rootView.findViewById(id);
      if (itemGuardText3 == null) {
        break missingId;
      }

      id = R.id.item_guard_text4;
      TextView itemGuardText4 = rootView.findViewById(id);
      if (itemGuardText4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast still throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemGuardBinding((ConstraintLayout) rootView, guardTag, itemGuardImg,
          itemGuardName, itemGuardProgress, itemGuardText1, itemGuardText2, itemGuardText3,
          itemGuardText4);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
