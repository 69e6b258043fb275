/*
 * Holds typed references to the common-setting layout, a LinearLayout with a cache row and four
 * text views. Both inflate overloads funnel into bind. bind finds each required view by id and
 * builds the instance only when all five are present. If any lookup returns null, it throws with
 * that view's resource name.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * @desc 通用设置
 */
public final class FragmentCommonSettingBinding implements ViewBinding {
  private final LinearLayout root;

  public final RelativeLayout cacheLayout;

  public final TextView cacheSize;

  public final TextView checkUpdate;

  public final TextView clearCache;

  public final TextView delChatList;

  private FragmentCommonSettingBinding(LinearLayout root,
      RelativeLayout cacheLayout, TextView cacheSize,
      TextView checkUpdate, TextView clearCache, TextView delChatList) {
    this.root = root;
    this.cacheLayout = cacheLayout;
    this.cacheSize = cacheSize;
    this.checkUpdate = checkUpdate;
    this.clearCache = clearCache;
    this.delChatList = delChatList;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return root;
  }

  public static FragmentCommonSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCommonSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCommonSettingBinding bind(View rootView) {
    int id;
    // id is updated before every lookup. For example, if rl_cache and tv_cache_size exist but
    // tv_check_update does not, the break leaves id at R.id.tv_check_update, and the later two are
    // not checked.
    missingId: {
      id = R.id.rl_cache;
      RelativeLayout cacheLayout = (RelativeLayout) rootView.findViewById(id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView cacheSize = (TextView) rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView checkUpdate = (TextView) rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView clearCache = (TextView) rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.tv_del_chat_list;
      TextView delChatList = (TextView) rootView.findViewById(id);
      if (delChatList == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-id error.
      return new FragmentCommonSettingBinding((LinearLayout) rootView, cacheLayout, cacheSize,
          checkUpdate, clearCache, delChatList);
    }
    // getResourceName turns the id that failed into its package:id/name string, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
