/*
 * Binds the activity_yong_boy_pic_big layout. inflate creates the tree and passes its root to
 * bind. bind looks up four required views under a LinearLayout root and keeps them in final
 * fields. If any is absent, it throws a NullPointerException naming the first absent id.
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

public final class ActivityYongBoyPicBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvFqbarTitle;

  private ActivityYongBoyPicBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView img,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.img = img;
    this.titleBarConcly = titleBarConcly;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYongBoyPicBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYongBoyPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yong_boy_pic_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYongBoyPicBigBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The order of the lookups decides what is reported when several views are missing. With both
    // img and tv_fqbar_title absent, the block breaks at img and only that id appears in the
    // message.
    missingId: {
      id = R.id.btn_back;
      // btn_back is fetched as a LinearLayout, so the layout must declare it as one; any other
      // view type fails with ClassCastException at this assignment.
      LinearLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      // The root itself is cast, so this binding works only on a tree whose root is a
      // LinearLayout.
      return new ActivityYongBoyPicBigBinding((LinearLayout) rootView, btnBack, img,
          titleBarConcly, tvFqbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
