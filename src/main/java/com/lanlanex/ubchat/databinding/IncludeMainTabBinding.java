/*
 * Binds the include_main_tab layout under a ConstraintLayout root: five ImageView and TextView
 * pairs named hall, mine, msg, party and square, a RoundTextView named rtvUnread and a plain View.
 * inflate() creates the tree, and bind() resolves all twelve IDs in one pass, stopping at the
 * first that is missing. Because every field is final and filled only from successful lookups, a
 * built binding holds all twelve views, and callers need no null checks.
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.round.RoundTextView;

public final class IncludeMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabHall;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabMsg;

  @NonNull
  public final ImageView ivTabParty;

  @NonNull
  public final ImageView ivTabSquare;

  /**
   * Must be a RoundTextView in the layout; a different type at rtv_unread makes bind() throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundTextView rtvUnread;

  @NonNull
  public final TextView tvTabHall;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabMsg;

  @NonNull
  public final TextView tvTabParty;

  @NonNull
  public final TextView tvTabSquare;

  /**
   * Typed as View, so whatever widget sits at view_main_tab_bg is accepted.
   */
  @NonNull
  public final View viewMainTabBg;

  private IncludeMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabHall, @NonNull ImageView ivTabMine, @NonNull ImageView ivTabMsg,
      @NonNull ImageView ivTabParty, @NonNull ImageView ivTabSquare,
      @NonNull RoundTextView rtvUnread, @NonNull TextView tvTabHall, @NonNull TextView tvTabMine,
      @NonNull TextView tvTabMsg, @NonNull TextView tvTabParty, @NonNull TextView tvTabSquare,
      @NonNull View viewMainTabBg) {
    this.rootView = rootView;
    this.ivTabHall = ivTabHall;
    this.ivTabMine = ivTabMine;
    this.ivTabMsg = ivTabMsg;
    this.ivTabParty = ivTabParty;
    this.ivTabSquare = ivTabSquare;
    this.rtvUnread = rtvUnread;
    this.tvTabHall = tvTabHall;
    this.tvTabMine = tvTabMine;
    this.tvTabMsg = tvTabMsg;
    this.tvTabParty = tvTabParty;
    this.tvTabSquare = tvTabSquare;
    this.viewMainTabBg = viewMainTabBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only provides layout params;
    // addView below attaches the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainTabBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so a break leaves it on the first missing view; a layout
    // lacking both tv_tab_msg and view_main_tab_bg reports only tv_tab_msg.
    missingId: {
      id = R.id.iv_tab_hall;
      ImageView ivTabHall = rootView.findViewById(id);
      if (ivTabHall == null) {
        break missingId;
      }

      id = R.id.iv_tab_mine;
      ImageView ivTabMine = rootView.findViewById(id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.iv_tab_msg;
      ImageView ivTabMsg = rootView.findViewById(id);
      if (ivTabMsg == null) {
        break missingId;
      }

      id = R.id.iv_tab_party;
      ImageView ivTabParty = rootView.findViewById(id);
      if (ivTabParty == null) {
        break missingId;
      }

      id = R.id.iv_tab_square;
      ImageView ivTabSquare = rootView.findViewById(id);
      if (ivTabSquare == null) {
        break missingId;
      }

      // The unread view is looked up between the image and text views; the order only affects
      // which ID a failure reports.
      id = R.id.rtv_unread;
      RoundTextView rtvUnread = rootView.findViewById(id);
      if (rtvUnread == null) {
        break missingId;
      }

      id = R.id.tv_tab_hall;
      TextView tvTabHall = rootView.findViewById(id);
      if (tvTabHall == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = rootView.findViewById(id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tv_tab_msg;
      TextView tvTabMsg = rootView.findViewById(id);
      if (tvTabMsg == null) {
        break missingId;
      }

      id = R.id.tv_tab_party;
      TextView tvTabParty = rootView.findViewById(id);
      if (tvTabParty == null) {
        break missingId;
      }

      id = R.id.tv_tab_square;
      TextView tvTabSquare = rootView.findViewById(id);
      if (tvTabSquare == null) {
        break missingId;
      }

      id = R.id.view_main_tab_bg;
      View viewMainTabBg = rootView.findViewById(id);
      if (viewMainTabBg == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root must be a ConstraintLayout for the
      // cast.
      return new IncludeMainTabBinding((ConstraintLayout) rootView, ivTabHall, ivTabMine, ivTabMsg,
          ivTabParty, ivTabSquare, rtvUnread, tvTabHall, tvTabMine, tvTabMsg, tvTabParty,
          tvTabSquare, viewMainTabBg);
    }
    // Turns the numeric ID into a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
