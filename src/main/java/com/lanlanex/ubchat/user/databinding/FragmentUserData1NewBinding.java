/*
 * Gives typed access to the views in the fragment_user_data1_new layout. This layout adds a
 * nickname field, its layout, a random row and a third text view to the views found in
 * fragment_user_data1. The inflate overloads create the tree and pass its root to bind. bind
 * requires fourteen ids, checked in a fixed order, and either returns a binding over all of them
 * or throws naming the first one absent. The root is cast to ConstraintLayout only at
 * construction, after every lookup succeeds.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * Instances come only from bind, since the constructor is private. Every field points into the
 * tree returned by getRoot.
 */
public final class FragmentUserData1NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up at R.id.cl_nick, checked first, so a layout lacking it is reported before
   * any other missing view.
   */
  @NonNull
  public final ConstraintLayout nickLayout;

  @NonNull
  public final ConstraintLayout picHeadUpdLayout;

  /**
   * This is found at R.id.et_nike_name. The same id also appears in the fragment_user_data2
   * layout, but each bind searches only its own root.
   */
  @NonNull
  public final EditText nikeNameEdit;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final LinearLayout randomLayout;

  /**
   * This comes from R.id.placeAvatar, an id that does not match the field name.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout sexArea;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView manText;

  @NonNull
  public final TextView womanText;

  @NonNull
  public final TextView userdata1Text1;

  @NonNull
  public final TextView userdata1Text2;

  @NonNull
  public final TextView userdata2Text1;

  /**
   * This comes from R.id.vv_userLinearlayout4. Search by that id name, not the field name, when
   * tracing it to the layout.
   */
  @NonNull
  public final LinearLayout userLinearLayout4;

  /**
   * This stores views already checked for null by bind and does no lookups itself.
   */
  private FragmentUserData1NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nickLayout, @NonNull ConstraintLayout picHeadUpdLayout,
      @NonNull EditText nikeNameEdit, @NonNull LinearLayout birthdayLayout,
      @NonNull LinearLayout randomLayout, @NonNull ImageView avatarImage,
      @NonNull LinearLayout sexArea, @NonNull TextView birthText, @NonNull TextView manText,
      @NonNull TextView womanText, @NonNull TextView userdata1Text1,
      @NonNull TextView userdata1Text2, @NonNull TextView userdata2Text1,
      @NonNull LinearLayout userLinearLayout4) {
    this.rootView = rootView;
    this.nickLayout = nickLayout;
    this.picHeadUpdLayout = picHeadUpdLayout;
    this.nikeNameEdit = nikeNameEdit;
    this.birthdayLayout = birthdayLayout;
    this.randomLayout = randomLayout;
    this.avatarImage = avatarImage;
    this.sexArea = sexArea;
    this.birthText = birthText;
    this.manText = manText;
    this.womanText = womanText;
    this.userdata1Text1 = userdata1Text1;
    this.userdata1Text2 = userdata1Text2;
    this.userdata2Text1 = userdata2Text1;
    this.userLinearLayout4 = userLinearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserData1NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserData1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. The parent is passed only for
    // layout params, and attachment follows through addView.
    View root = inflater.inflate(R.layout.fragment_user_data1_new, parent, false);
    // parent must be non-null whenever this is true, or addView throws a NullPointerException
    // before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This looks up fourteen views under rootView by id and assigns each to its declared widget
   * type. A null result is treated as missing, and the cast of the root waits until all are found.
   */
  @NonNull
  public static FragmentUserData1NewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message below.
    int id;
    // A failed lookup breaks out past the return to the throw. If several ids are missing, only
    // the earliest in this order is named. For example, with both ll_random and tv_birth absent,
    // the message names ll_random.
    missingId: {
      id = R.id.cl_nick;
      ConstraintLayout nickLayout = rootView.findViewById(id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.cl_pic_head_upd;
      ConstraintLayout picHeadUpdLayout = rootView.findViewById(id);
      if (picHeadUpdLayout == null) {
        break missingId;
      }

      id = R.id.et_nike_name;
      EditText nikeNameEdit = rootView.findViewById(id);
      if (nikeNameEdit == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.ll_random;
      LinearLayout randomLayout = rootView.findViewById(id);
      if (randomLayout == null) {
        break missingId;
      }

      id = R.id.placeAvatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.sex_area;
      LinearLayout sexArea = rootView.findViewById(id);
      if (sexArea == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView birthText = rootView.findViewById(id);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView manText = rootView.findViewById(id);
      if (manText == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView womanText = rootView.findViewById(id);
      if (womanText == null) {
        break missingId;
      }

      id = R.id.userdata1_text1;
      TextView userdata1Text1 = rootView.findViewById(id);
      if (userdata1Text1 == null) {
        break missingId;
      }

      id = R.id.userdata1_text2;
      TextView userdata1Text2 = rootView.findViewById(id);
      if (userdata1Text2 == null) {
        break missingId;
      }

      id = R.id.userdata2_text1;
      TextView userdata2Text1 = rootView.findViewById(id);
      if (userdata2Text1 == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout4;
      LinearLayout userLinearLayout4 = rootView.findViewById(id);
      if (userLinearLayout4 == null) {
        break missingId;
      }

      // This runs only after all fourteen views were found. A root that is not a ConstraintLayout
      // throws a ClassCastException here rather than the missing-view error.
      return new FragmentUserData1NewBinding((ConstraintLayout) rootView, nickLayout,
          picHeadUpdLayout, nikeNameEdit, birthdayLayout, randomLayout, avatarImage, sexArea,
          birthText, manText, womanText, userdata1Text1, userdata1Text2, userdata2Text1,
          userLinearLayout4);
    }
    // getResourceName converts the numeric id into its "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing userdata2_text1 leaves id at R.id.userdata2_text1, and the message
    // ends in "id/userdata2_text1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
