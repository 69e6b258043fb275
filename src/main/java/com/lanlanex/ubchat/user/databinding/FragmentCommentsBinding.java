/*
 * Holds typed references to the comments screen: a RelativeLayout containing a SmartRefreshLayout,
 * a RecyclerView of comments and two other layouts. Both inflate overloads end in bind, which
 * needs all four ids present before it builds the instance.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

/**
 * @desc 评论界面
 */
public final class FragmentCommentsBinding implements ViewBinding {
  private final RelativeLayout root;

  public final LinearLayout bottom;

  public final RelativeLayout moreGroups;

  public final RecyclerView commentsList;

  /**
   * This is the SmartRefreshLayout from com.scwang.smartrefresh.layout; the element with id srl
   * must be that class or a subclass, or the cast in bind fails.
   */
  public final SmartRefreshLayout refreshLayout;

  private FragmentCommentsBinding(RelativeLayout root, LinearLayout bottom,
      RelativeLayout moreGroups, RecyclerView commentsList,
      SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.bottom = bottom;
    this.moreGroups = moreGroups;
    this.commentsList = commentsList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return root;
  }

  public static FragmentCommentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCommentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCommentsBinding bind(View rootView) {
    int id;
    // Lookups run in the order bottom, more_groups, rv_comments, srl; the first one that returns
    // null leaves its id set and ends the block.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = (LinearLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = (RelativeLayout) rootView.findViewById(id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView commentsList = (RecyclerView) rootView.findViewById(id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new FragmentCommentsBinding((RelativeLayout) rootView, bottom, moreGroups,
          commentsList, refreshLayout);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
