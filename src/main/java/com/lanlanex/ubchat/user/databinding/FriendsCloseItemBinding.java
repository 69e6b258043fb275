/*
 * Gives typed, non-null access to the ConstraintLayout root of the friends_close_item layout and
 * to twelve views found inside it. The container field is the root itself, not a looked-up child.
 * Both inflate overloads inflate the layout unattached and pass the root to bind. bind checks the
 * ids one by one, in a fixed order, and either constructs the binding or throws, naming the first
 * id it could not find.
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

public final class FriendsCloseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgLuzhi;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgSexLable;

  @NonNull
  public final LinearLayout llLableFriend;

  @NonNull
  public final LinearLayout llLableSex;

  @NonNull
  public final LinearLayout llLableSound;

  @NonNull
  public final TextView tvLableFriend;

  @NonNull
  public final TextView tvLableSound;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQmd;

  @NonNull
  public final TextView tvSexLable;

  /**
   * Declared as a plain View, so any widget type under R.id.view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View view;

  /**
   * The private constructor is reached only through bind, after all twelve lookups have succeeded,
   * which is why every field may be marked non-null.
   */
  private FriendsCloseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imgLuzhi, @NonNull ImageView imgPic, @NonNull ImageView imgSexLable,
      @NonNull LinearLayout llLableFriend, @NonNull LinearLayout llLableSex,
      @NonNull LinearLayout llLableSound, @NonNull TextView tvLableFriend,
      @NonNull TextView tvLableSound, @NonNull TextView tvName, @NonNull TextView tvQmd,
      @NonNull TextView tvSexLable, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.imgLuzhi = imgLuzhi;
    this.imgPic = imgPic;
    this.imgSexLable = imgSexLable;
    this.llLableFriend = llLableFriend;
    this.llLableSex = llLableSex;
    this.llLableSound = llLableSound;
    this.tvLableFriend = tvLableFriend;
    this.tvLableSound = tvLableSound;
    this.tvName = tvName;
    this.tvQmd = tvQmd;
    this.tvSexLable = tvSexLable;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.friends_close_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsCloseItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups stop at the first null. For example, with img_pic and tv_name both missing,
      // img_pic is reported and tv_name is never looked up.
      id = R.id.img_luzhi;
      // Each result is cast to the declared type, so a different widget type under this id throws
      // ClassCastException instead of reaching the null check.
      ImageView imgLuzhi = rootView.findViewById(id);
      if (imgLuzhi == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_sex_lable;
      ImageView imgSexLable = rootView.findViewById(id);
      if (imgSexLable == null) {
        break missingId;
      }

      id = R.id.ll_lable_friend;
      LinearLayout llLableFriend = rootView.findViewById(id);
      if (llLableFriend == null) {
        break missingId;
      }

      id = R.id.ll_lable_sex;
      LinearLayout llLableSex = rootView.findViewById(id);
      if (llLableSex == null) {
        break missingId;
      }

      id = R.id.ll_lable_sound;
      LinearLayout llLableSound = rootView.findViewById(id);
      if (llLableSound == null) {
        break missingId;
      }

      id = R.id.tv_lable_friend;
      TextView tvLableFriend = rootView.findViewById(id);
      if (tvLableFriend == null) {
        break missingId;
      }

      id = R.id.tv_lable_sound;
      TextView tvLableSound = rootView.findViewById(id);
      if (tvLableSound == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qmd;
      TextView tvQmd = rootView.findViewById(id);
      if (tvQmd == null) {
        break missingId;
      }

      id = R.id.tv_sex_lable;
      TextView tvSexLable = rootView.findViewById(id);
      if (tvSexLable == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so getRoot() and container return
      // one and the same view.
      return new FriendsCloseItemBinding((ConstraintLayout) rootView, container, imgLuzhi, imgPic,
          imgSexLable, llLableFriend, llLableSex, llLableSound, tvLableFriend, tvLableSound, tvName,
          tvQmd, tvSexLable, view);
    }
    // id still holds the failed lookup, which is turned into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
