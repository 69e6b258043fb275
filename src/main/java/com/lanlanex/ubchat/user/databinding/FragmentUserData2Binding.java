/*
 * Gives typed access to the seven required views in the fragment_user_data2 layout. The inflate
 * overloads create the tree from that layout and hand the root to bind. bind checks each id in a
 * fixed order, returning a binding when all are present and otherwise throwing with the name of
 * the first missing id. The root is cast to ConstraintLayout only when the binding is built.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * bind is the only creator, since the constructor is private. All fields refer into one inflated
 * tree.
 */
public final class FragmentUserData2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText nikeNameEdit;

  /**
   * bind finds this at R.id.img_yqm_close. The field name does not repeat the id.
   */
  @NonNull
  public final ImageView inviteCodeCloseImage;

  /**
   * This is looked up at R.id.ll_code_bind and typed RelativeLayout. The layout's view must be a
   * RelativeLayout or a subclass, or the assignment from findViewById throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout codeBindLayout;

  @NonNull
  public final LinearLayout randomLayout;

  @NonNull
  public final TextView userdata2Text1;

  @NonNull
  public final TextView userdata2Text2;

  /**
   * This stores views bind has already found and checked for null.
   */
  private FragmentUserData2Binding(@NonNull ConstraintLayout rootView, @NonNull EditText codeEdit,
      @NonNull EditText nikeNameEdit, @NonNull ImageView inviteCodeCloseImage,
      @NonNull RelativeLayout codeBindLayout, @NonNull LinearLayout randomLayout,
      @NonNull TextView userdata2Text1, @NonNull TextView userdata2Text2) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.nikeNameEdit = nikeNameEdit;
    this.inviteCodeCloseImage = inviteCodeCloseImage;
    this.codeBindLayout = codeBindLayout;
    this.randomLayout = randomLayout;
    this.userdata2Text1 = userdata2Text1;
    this.userdata2Text2 = userdata2Text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserData2Binding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is always false. Attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.fragment_user_data2, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This finds seven views by id under rootView, assigning each to its declared type. A null
   * result counts as missing, and the root cast is left until all are found.
   */
  @NonNull
  public static FragmentUserData2Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message below.
    int id;
    // Breaking out skips the return, so only a failed lookup reaches the throw, and only the
    // earliest missing id in this order is reported.
    missingId: {
      id = R.id.ed_code;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.et_nike_name;
      EditText nikeNameEdit = rootView.findViewById(id);
      if (nikeNameEdit == null) {
        break missingId;
      }

      id = R.id.img_yqm_close;
      ImageView inviteCodeCloseImage = rootView.findViewById(id);
      if (inviteCodeCloseImage == null) {
        break missingId;
      }

      id = R.id.ll_code_bind;
      RelativeLayout codeBindLayout = rootView.findViewById(id);
      if (codeBindLayout == null) {
        break missingId;
      }

      id = R.id.ll_random;
      LinearLayout randomLayout = rootView.findViewById(id);
      if (randomLayout == null) {
        break missingId;
      }

      id = R.id.userdata2_text1;
      TextView userdata2Text1 = rootView.findViewById(id);
      if (userdata2Text1 == null) {
        break missingId;
      }

      id = R.id.userdata2_text2;
      TextView userdata2Text2 = rootView.findViewById(id);
      if (userdata2Text2 == null) {
        break missingId;
      }

      // This is reached only when all seven views exist. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new FragmentUserData2Binding((ConstraintLayout) rootView, codeEdit, nikeNameEdit,
          inviteCodeCloseImage, codeBindLayout, randomLayout, userdata2Text1, userdata2Text2);
    }
    // getResourceName gives the id's "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without ll_random stops with id equal to R.id.ll_random, and the
    // message ends in "id/ll_random".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
