/*
 * Wraps the relation fragment layout, whose root is a NestedScrollView, and exposes each required
 * child view as a public final field. There are two routes to an instance: inflate builds the
 * layout and passes its root to bind, and bind can also be called directly on a view that is
 * already inflated. The constructor is private, so bind is the only place an instance is created.
 * bind resolves every child before it constructs the object, so a returned binding never holds a
 * null field. A missing child stops the process with an exception instead.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.RelationViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentNoBindingRelationBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot. It is the same view object that was
   * passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout clRelationBg;

  @NonNull
  public final CircleImageView ivHeadLift;

  @NonNull
  public final CircleImageView ivHeadRight;

  @NonNull
  public final ImageButton ivLeftBack;

  @NonNull
  public final ImageView ivLoveBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvDayNum2;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView tvLoveDes;

  @NonNull
  public final TextView tvLoveNum;

  @NonNull
  public final TextView tvLoveNumDes;

  @NonNull
  public final TextView tvLoveText;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText4;

  /**
   * This view is found under R.id.viewpager, which is spelled differently from the field name.
   * Renaming that id in the layout therefore means changing the lookup in bind as well.
   */
  @NonNull
  public final RelationViewPager viewPager;

  /**
   * Only bind calls this constructor, and bind has already rejected every null. The constructor
   * just stores the references and does no checks of its own.
   */
  private FragmentNoBindingRelationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout clRelationBg, @NonNull CircleImageView ivHeadLift,
      @NonNull CircleImageView ivHeadRight, @NonNull ImageButton ivLeftBack,
      @NonNull ImageView ivLoveBg, @NonNull ImageView ivQrcode, @NonNull ConstraintLayout llHead,
      @NonNull LinearLayout llNum, @NonNull SlidingTabLayout tab, @NonNull TextView tvDayNum,
      @NonNull TextView tvDayNum2, @NonNull TextView tvFqbarTitle, @NonNull TextView tvLoveDes,
      @NonNull TextView tvLoveNum, @NonNull TextView tvLoveNumDes, @NonNull TextView tvLoveText,
      @NonNull TextView tvText1, @NonNull TextView tvText2, @NonNull TextView tvText3,
      @NonNull TextView tvText4, @NonNull RelationViewPager viewPager) {
    this.rootView = rootView;
    this.clRelationBg = clRelationBg;
    this.ivHeadLift = ivHeadLift;
    this.ivHeadRight = ivHeadRight;
    this.ivLeftBack = ivLeftBack;
    this.ivLoveBg = ivLoveBg;
    this.ivQrcode = ivQrcode;
    this.llHead = llHead;
    this.llNum = llNum;
    this.tab = tab;
    this.tvDayNum = tvDayNum;
    this.tvDayNum2 = tvDayNum2;
    this.tvFqbarTitle = tvFqbarTitle;
    this.tvLoveDes = tvLoveDes;
    this.tvLoveNum = tvLoveNum;
    this.tvLoveNumDes = tvLoveNumDes;
    this.tvLoveText = tvLoveText;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.viewPager = viewPager;
  }

  /**
   * The return type is NestedScrollView rather than View, so callers can use scroll-view methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to apply to, and the view is
   * returned unattached.
   */
  @NonNull
  public static FragmentNoBindingRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoBindingRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the layout root, and bind must receive the layout root to find its children and cast it.
    // The parent is still passed so that it supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_no_binding_relation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This accepts any view whose subtree holds all the required ids, including one inflated
   * elsewhere. rootView itself must be a NestedScrollView, or the cast in the constructor call
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentNoBindingRelationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and id is set before each one. Suppose cl_relation_bg
    // through tv_day_num2 are all found but tv_fqbar_title is not. The break then leaves id equal
    // to R.id.tv_fqbar_title, the error names that id, and tv_love_des and every later view are
    // never looked up.
    missingId: {
      id = R.id.cl_relation_bg;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view with the right id but the wrong class throws ClassCastException here, not the
      // missing-view exception.
      LinearLayout clRelationBg = rootView.findViewById(id);
      if (clRelationBg == null) {
        break missingId;
      }

      id = R.id.iv_head_lift;
      CircleImageView ivHeadLift = rootView.findViewById(id);
      if (ivHeadLift == null) {
        break missingId;
      }

      id = R.id.iv_head_right;
      CircleImageView ivHeadRight = rootView.findViewById(id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageButton ivLeftBack = rootView.findViewById(id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_love_bg;
      ImageView ivLoveBg = rootView.findViewById(id);
      if (ivLoveBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_head;
      ConstraintLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      TextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_day_num2;
      TextView tvDayNum2 = rootView.findViewById(id);
      if (tvDayNum2 == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_love_des;
      TextView tvLoveDes = rootView.findViewById(id);
      if (tvLoveDes == null) {
        break missingId;
      }

      id = R.id.tv_love_num;
      TextView tvLoveNum = rootView.findViewById(id);
      if (tvLoveNum == null) {
        break missingId;
      }

      id = R.id.tv_love_num_des;
      TextView tvLoveNumDes = rootView.findViewById(id);
      if (tvLoveNumDes == null) {
        break missingId;
      }

      id = R.id.tv_love_text;
      TextView tvLoveText = rootView.findViewById(id);
      if (tvLoveText == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_text4;
      TextView tvText4 = rootView.findViewById(id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      RelationViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNoBindingRelationBinding((NestedScrollView) rootView, clRelationBg,
          ivHeadLift, ivHeadRight, ivLeftBack, ivLoveBg, ivQrcode, llHead, llNum, tab, tvDayNum,
          tvDayNum2, tvFqbarTitle, tvLoveDes, tvLoveNum, tvLoveNumDes, tvLoveText, tvText1, tvText2,
          tvText3, tvText4, viewPager);
    }
    // This line is reached only through a break. getResourceName gives the package-qualified form
    // package:id/entry, so the message shows the layout id as written, for example ending in
    // id/tv_fqbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
