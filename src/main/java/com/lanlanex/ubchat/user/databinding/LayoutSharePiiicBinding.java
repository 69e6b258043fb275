/*
 * Binds the layout_share_piiic layout, a LinearLayout holding a close icon, four LinearLayout rows
 * held as friendCircle, qq, wechat and wechatMoments, a poster image and an update text. Every
 * inflate call ends in bind, which resolves seven ids one after another. It leaves the block at
 * the first id that yields null and reports that id by resource name. The fields are public and
 * final, set once by the private constructor and never replaced.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class LayoutSharePiiicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout friendCircle;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final LinearLayout wechat;

  @NonNull
  public final LinearLayout wechatMoments;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView update;

  private LayoutSharePiiicBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout friendCircle, @NonNull LinearLayout qq, @NonNull LinearLayout wechat,
      @NonNull LinearLayout wechatMoments, @NonNull ImageView poster, @NonNull TextView update) {
    this.rootView = rootView;
    this.close = close;
    this.friendCircle = friendCircle;
    this.qq = qq;
    this.wechat = wechat;
    this.wechatMoments = wechatMoments;
    this.poster = poster;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePiiicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePiiicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null, so the root gets no layout parameters from a
    // parent.
    View root = inflater.inflate(R.layout.layout_share_piiic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePiiicBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Each row is typed LinearLayout, so the view behind the id must be a LinearLayout or a
      // subclass. Another class throws ClassCastException from the generic findViewById instead of
      // the missing-view error.
      id = R.id.ll_friendcri_cli;
      LinearLayout friendCircle = rootView.findViewById(id);
      if (friendCircle == null) {
        break missingId;
      }

      id = R.id.ll_qq_cli;
      LinearLayout qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.ll_wx_cli;
      LinearLayout wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.ll_wx_friends_cir_cli;
      LinearLayout wechatMoments = rootView.findViewById(id);
      if (wechatMoments == null) {
        break missingId;
      }

      // The view with id rl_poster must be an ImageView, the type this assignment casts to.
      id = R.id.rl_poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.tv_upd;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // Four arguments share the LinearLayout type, so the compiler cannot catch a swap between
      // them; the order must match the constructor's parameter order.
      return new LayoutSharePiiicBinding((LinearLayout) rootView, close, friendCircle, qq, wechat,
          wechatMoments, poster, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
