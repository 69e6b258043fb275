/*
 * Wraps the fragment_user_data_new layout in one object that holds a nested content section, a
 * code entry area and several text views, so callers need no repeated lookups. The inflate
 * overloads build the view tree from the layout resource, and bind then finds each required id
 * beneath the root in a fixed order. Only the first id that cannot be found is reported. The root
 * must be a RelativeLayout, and getRootView and containerLayout return the same object.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentUserDataNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by passing the view found under R.id.content1 to FragmentUserData1NewBinding.bind. That
   * call runs before any other lookup, so its result does not depend on the views checked later.
   */
  @NonNull
  public final FragmentUserData1NewBinding content1Binding;

  @NonNull
  public final TextView doneView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout codeLayout;

  /**
   * Refers to the same object as rootView, taken by casting the root and not by looking up an id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tipTopText;

  @NonNull
  public final TextView userdata2Text;

  @NonNull
  public final TextView userTextView;

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootView, so the interface method and the typed accessor return the same
    // RelativeLayout.
    return getRootView();
  }

  private FragmentUserDataNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentUserData1NewBinding content1Binding, @NonNull TextView doneView,
      @NonNull EditText codeEdit, @NonNull ImageView closeImage,
      @NonNull RelativeLayout codeLayout, @NonNull RelativeLayout containerLayout,
      @NonNull View topBar, @NonNull TextView tipTopText, @NonNull TextView userdata2Text,
      @NonNull TextView userTextView) {
    this.rootView = rootView;
    this.content1Binding = content1Binding;
    this.doneView = doneView;
    this.codeEdit = codeEdit;
    this.closeImage = closeImage;
    this.codeLayout = codeLayout;
    this.containerLayout = containerLayout;
    this.topBar = topBar;
    this.tipTopText = tipTopText;
    this.userdata2Text = userdata2Text;
    this.userTextView = userTextView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDataNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDataNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view. When attachToParent is true, parent must
    // be non-null, because addView is then called on it. With a non-null parent and false, the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user_data_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDataNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is written before each search, so a break carries the failing id out of the block.
    // For example, if ed_code and img_yqm_close are both absent, the break at ed_code means only
    // R.id.ed_code is reported.
    missingId: {
      id = R.id.content1;
      View content1;
      content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }
      FragmentUserData1NewBinding content1Binding = FragmentUserData1NewBinding.bind(content1);

      id = R.id.done;
      TextView doneView;
      doneView = (TextView) rootView.findViewById(id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText codeEdit;
      // Each lookup result is cast to the field's type. A view under ed_code that is not an
      // EditText fails here with ClassCastException, not with the missing-view message.
      codeEdit = (EditText) rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.img_yqm_close;
      ImageView closeImage;
      closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_code_bind;
      RelativeLayout codeLayout;
      codeLayout = (RelativeLayout) rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      // Needs no id check, but the cast fails when the root is not a RelativeLayout, even if every
      // earlier lookup succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.topbar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tip_top;
      TextView tipTopText;
      tipTopText = (TextView) rootView.findViewById(id);
      if (tipTopText == null) {
        break missingId;
      }

      id = R.id.userdata2_text2;
      TextView userdata2Text;
      userdata2Text = (TextView) rootView.findViewById(id);
      if (userdata2Text == null) {
        break missingId;
      }

      id = R.id.vv_userTextview;
      TextView userTextView;
      userTextView = (TextView) rootView.findViewById(id);
      if (userTextView == null) {
        break missingId;
      }

      // Reached only after all nine id lookups succeed. The root is passed twice, as rootView and
      // as containerLayout.
      return new FragmentUserDataNewBinding((RelativeLayout) rootView, content1Binding, doneView,
          codeEdit, closeImage, codeLayout, containerLayout, topBar, tipTopText, userdata2Text,
          userTextView);
    }
    // Converts the stored id to its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
