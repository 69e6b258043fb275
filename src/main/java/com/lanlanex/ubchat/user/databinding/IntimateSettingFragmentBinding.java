/*
 * Binds the views of the intimate_setting_fragment layout, whose root is a LinearLayout, into
 * final fields. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * each of the eight required ids in turn and builds the binding only when all exist; otherwise it
 * throws with the name of the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IntimateSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContent2;

  @NonNull
  public final LinearLayoutCompat llBg;

  @NonNull
  public final RecyclerView rvList;

  /**
   * titleBar is typed only as View, so its concrete type and any views inside it are not reachable
   * through this binding without a cast or another lookup.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private IntimateSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContent, @NonNull ImageView ivContent2,
      @NonNull LinearLayoutCompat llBg, @NonNull RecyclerView rvList, @NonNull View titleBar,
      @NonNull TextView tvContent, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivContent2 = ivContent2;
    this.llBg = llBg;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntimateSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntimateSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is false here whatever the argument, so inflate returns this layout's root and
    // the parent only supplies LayoutParams. Attaching happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.intimate_setting_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntimateSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the view
    // that was just searched for.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_content2;
      ImageView ivContent2 = rootView.findViewById(id);
      if (ivContent2 == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayoutCompat llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, even when every id was found.
      return new IntimateSettingFragmentBinding((LinearLayout) rootView, ivContent, ivContent2,
          llBg, rvList, titleBar, tvContent, tvTitle1, tvTitle2);
    }
    // Example: a view tree without R.id.rv_list passes the first three lookups and fails at the
    // fourth, so the message gives rv_list as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
