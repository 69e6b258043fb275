/*
 * Wraps the dialog_mine_car layout in a holder with fifteen child views and the ConstraintLayout
 * root; four of the children are BgCornerTextView widgets from the app's widget package. Callers
 * get an instance from inflate, which builds the view tree and may add it to a parent, or from
 * bind on an existing tree. bind resolves all fifteen ids in alphabetical field order, from
 * bottomContainer to stateDesc, and throws a NullPointerException naming the first one missing.
 * Only when every lookup succeeds does the private constructor store the views, and the final
 * fields never change afterwards.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

public final class DialogMineCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final TextView dateState;

  @NonNull
  public final TextView decorateName;

  @NonNull
  public final TextView diamondCount;

  /**
   * Typed as a plain View, so any widget with id divider passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final FrameLayout imgContainer;

  /**
   * Must be a BgCornerTextView in the layout; a plain TextView under id obtainState would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final BgCornerTextView obtainState;

  @NonNull
  public final BgCornerTextView preview;

  @NonNull
  public final TextView price;

  @NonNull
  public final BgCornerTextView purchase;

  @NonNull
  public final BgCornerTextView send;

  @NonNull
  public final TextView stateDesc;

  /**
   * Receives views that bind has already confirmed are non-null; its parameters follow the order
   * the fields are declared in.
   */
  private DialogMineCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView carImg,
      @NonNull TextView dateState, @NonNull TextView decorateName, @NonNull TextView diamondCount,
      @NonNull View divider, @NonNull TextView fullName, @NonNull TextView goldCount,
      @NonNull FrameLayout imgContainer, @NonNull BgCornerTextView obtainState,
      @NonNull BgCornerTextView preview, @NonNull TextView price, @NonNull BgCornerTextView purchase,
      @NonNull BgCornerTextView send, @NonNull TextView stateDesc) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.carImg = carImg;
    this.dateState = dateState;
    this.decorateName = decorateName;
    this.diamondCount = diamondCount;
    this.divider = divider;
    this.fullName = fullName;
    this.goldCount = goldCount;
    this.imgContainer = imgContainer;
    this.obtainState = obtainState;
    this.preview = preview;
    this.price = price;
    this.purchase = purchase;
    this.send = send;
    this.stateDesc = stateDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineCarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without parent layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_mine_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.carImg;
      ImageView carImg = rootView.findViewById(id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.dateState;
      TextView dateState = rootView.findViewById(id);
      if (dateState == null) {
        break missingId;
      }

      id = R.id.decorateName;
      TextView decorateName = rootView.findViewById(id);
      if (decorateName == null) {
        break missingId;
      }

      id = R.id.diamondCount;
      TextView diamondCount = rootView.findViewById(id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = rootView.findViewById(id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.goldCount;
      TextView goldCount = rootView.findViewById(id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      FrameLayout imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.obtainState;
      // The lookup result is cast to BgCornerTextView on assignment. A view of another type with
      // this id throws ClassCastException here, before the null check runs, while a null result
      // passes the cast and is caught by the check.
      BgCornerTextView obtainState = rootView.findViewById(id);
      if (obtainState == null) {
        break missingId;
      }

      id = R.id.preview;
      BgCornerTextView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.purchase;
      BgCornerTextView purchase = rootView.findViewById(id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.send;
      BgCornerTextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.stateDesc;
      TextView stateDesc = rootView.findViewById(id);
      if (stateDesc == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the cast requires the layout's top view to be
      // a ConstraintLayout.
      return new DialogMineCarBinding((ConstraintLayout) rootView, bottomContainer, carImg,
          dateState, decorateName, diamondCount, divider, fullName, goldCount, imgContainer,
          obtainState, preview, price, purchase, send, stateDesc);
    }
    // For example, if the layout had every id up to price but lacked purchase, id holds
    // R.id.purchase here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
