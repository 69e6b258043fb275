/*
 * Gives typed, non-null access to the ConstraintLayout root of the friends_focus_item layout and
 * to twelve views found inside it, including llAddFanstofriend. The container field is the root
 * itself. Each inflate overload inflates unattached and then calls bind. bind looks the ids up in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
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

public final class FriendsFocusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by searching for a
   * child view.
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
  public final LinearLayout llAddFanstofriend;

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
  public final TextView tvSexLable;

  /**
   * Typed as plain View, so whatever widget sits under R.id.view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so every field it
   * stores is non-null.
   */
  private FriendsFocusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imgLuzhi, @NonNull ImageView imgPic, @NonNull ImageView imgSexLable,
      @NonNull LinearLayout llAddFanstofriend, @NonNull LinearLayout llLableFriend,
      @NonNull LinearLayout llLableSex, @NonNull LinearLayout llLableSound,
      @NonNull TextView tvLableFriend, @NonNull TextView tvLableSound, @NonNull TextView tvName,
      @NonNull TextView tvSexLable, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.imgLuzhi = imgLuzhi;
    this.imgPic = imgPic;
    this.imgSexLable = imgSexLable;
    this.llAddFanstofriend = llAddFanstofriend;
    this.llLableFriend = llLableFriend;
    this.llLableSex = llLableSex;
    this.llLableSound = llLableSound;
    this.tvLableFriend = tvLableFriend;
    this.tvLableSound = tvLableSound;
    this.tvName = tvName;
    this.tvSexLable = tvSexLable;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsFocusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unused for layout params, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is always deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.friends_focus_item, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsFocusItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast precedes every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checks run in this order and stop at the first null. If ll_add_fanstofriend and
      // tv_sex_lable are both absent, only ll_add_fanstofriend is reported.
      id = R.id.img_luzhi;
      // The result is cast to the declared type, so a different view type under this id throws
      // ClassCastException rather than reaching the null check.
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

      id = R.id.ll_add_fanstofriend;
      LinearLayout llAddFanstofriend = rootView.findViewById(id);
      if (llAddFanstofriend == null) {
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

      // The root is passed as both rootView and container, so getRoot() and container refer to the
      // same view.
      return new FriendsFocusItemBinding((ConstraintLayout) rootView, container, imgLuzhi, imgPic,
          imgSexLable, llAddFanstofriend, llLableFriend, llLableSex, llLableSound, tvLableFriend,
          tvLableSound, tvName, tvSexLable, view);
    }
    // Turns the id of the failed lookup into a package:type/entry resource name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
