/*
 * Binds the my_true_love_manager layout: a ConstraintLayout root with two ImageViews, a
 * RecyclerView, a SmartRefreshLayout, seven TextViews and a plain View. Either inflate overload
 * produces the root and delegates to bind. bind checks all twelve ids in declaration order and
 * constructs the binding only when every one of them is present. Callers then read the views
 * through the public final fields; getRoot gives back the root for use as the screen's content or
 * a fragment's view.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class MyTrueLoveManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvFensNum;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTrueLoveList;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View viewLine;

  /**
   * The constructor takes twelve child views in the same order as the fields and the lookups. It
   * stays private so only a fully successful bind can create an instance.
   */
  private MyTrueLoveManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivMedal, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCharm,
      @NonNull TextView tvFensNum, @NonNull TextView tvGroupName, @NonNull TextView tvLove,
      @NonNull TextView tvNickName, @NonNull TextView tvTrueLoveList, @NonNull TextView tvUpdate,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivMedal = ivMedal;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCharm = tvCharm;
    this.tvFensNum = tvFensNum;
    this.tvGroupName = tvGroupName;
    this.tvLove = tvLove;
    this.tvNickName = tvNickName;
    this.tvTrueLoveList = tvTrueLoveList;
    this.tvUpdate = tvUpdate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTrueLoveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTrueLoveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a supplied parent only contributes layout parameters and the
    // returned view is the layout's own root. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.my_true_love_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTrueLoveManagerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The lookups stop at the first null. For example, if both tv_charm and view_line are absent,
    // id still holds tv_charm when the block is left, and only that name appears in the message.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The field name differs from its id: the view is looked up under srf. Because the result is
      // assigned to a SmartRefreshLayout, a view of another class under that id throws
      // ClassCastException rather than being reported as missing.
      id = R.id.srf;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = rootView.findViewById(id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_fens_num;
      TextView tvFensNum = rootView.findViewById(id);
      if (tvFensNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_true_love_list;
      TextView tvTrueLoveList = rootView.findViewById(id);
      if (tvTrueLoveList == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as a plain View, so any widget carrying view_line satisfies this lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The final cast requires the root itself to be a ConstraintLayout, independent of the
      // children found above.
      return new MyTrueLoveManagerBinding((ConstraintLayout) rootView, ivHead, ivMedal, rvList,
          smartRefreshLayout, tvCharm, tvFensNum, tvGroupName, tvLove, tvNickName, tvTrueLoveList,
          tvUpdate, viewLine);
    }
    // The numeric id is turned into its full resource name so the exception identifies the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
