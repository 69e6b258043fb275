/*
 * Gives typed access to the views in the fragment_user_data1 layout. The inflate overloads build
 * the tree from that layout and pass the root to bind. bind looks up ten required ids in a fixed
 * order and returns a binding only when all of them are found. Otherwise it throws, naming the
 * first missing id. The root is cast to ConstraintLayout only when the binding is constructed,
 * after every lookup has passed.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * The constructor is private, so bind is the only way to create an instance. All fields refer to
 * views inside the one tree rooted at rootView.
 */
public final class FragmentUserData1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout picHeadUpdLayout;

  @NonNull
  public final LinearLayout birthdayLayout;

  /**
   * bind fills this from R.id.placeAvatar. The field name does not follow the id, so a search by
   * id name will not find this field.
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

  /**
   * This is looked up at R.id.vv_userLinearlayout4, whose id differs in case and prefix from the
   * field name.
   */
  @NonNull
  public final LinearLayout userLinearLayout4;

  /**
   * This only stores views that bind has already found and checked for null.
   */
  private FragmentUserData1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout picHeadUpdLayout, @NonNull LinearLayout birthdayLayout,
      @NonNull ImageView avatarImage, @NonNull LinearLayout sexArea, @NonNull TextView birthText,
      @NonNull TextView manText, @NonNull TextView womanText, @NonNull TextView userdata1Text1,
      @NonNull TextView userdata1Text2, @NonNull LinearLayout userLinearLayout4) {
    this.rootView = rootView;
    this.picHeadUpdLayout = picHeadUpdLayout;
    this.birthdayLayout = birthdayLayout;
    this.avatarImage = avatarImage;
    this.sexArea = sexArea;
    this.birthText = birthText;
    this.manText = manText;
    this.womanText = womanText;
    this.userdata1Text1 = userdata1Text1;
    this.userdata1Text2 = userdata1Text2;
    this.userLinearLayout4 = userLinearLayout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserData1Binding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the caller must place the returned
    // root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserData1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, if given, only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_user_data1, parent, false);
    // This requires a non-null parent when true. A null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This finds ten views under rootView by id, searching rootView and its descendants, and assigns
   * each to its declared type. A null result leaves the block with id still holding that entry.
   */
  @NonNull
  public static FragmentUserData1Binding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in 'id' for the error message below.
    int id;
    // Breaking out skips the return, so the lines after the block run only on a failed lookup. The
    // earliest missing id in this order is the one reported.
    missingId: {
      id = R.id.cl_pic_head_upd;
      ConstraintLayout picHeadUpdLayout = rootView.findViewById(id);
      if (picHeadUpdLayout == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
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

      id = R.id.vv_userLinearlayout4;
      LinearLayout userLinearLayout4 = rootView.findViewById(id);
      if (userLinearLayout4 == null) {
        break missingId;
      }

      // This is reached only with all ten views found. The root cast comes last, so a
      // non-ConstraintLayout root that has every child id throws a ClassCastException here.
      return new FragmentUserData1Binding((ConstraintLayout) rootView, picHeadUpdLayout,
          birthdayLayout, avatarImage, sexArea, birthText, manText, womanText, userdata1Text1,
          userdata1Text2, userLinearLayout4);
    }
    // getResourceName converts the int id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_woman stops with id equal to R.id.tv_woman, and the message
    // ends in "id/tv_woman".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
