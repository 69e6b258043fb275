/*
 * Binds the activity_yong_boy_pic layout, exposing a RecyclerView, a title bar container and two
 * text views. inflate creates the tree from the layout, attaches it to the parent only when asked,
 * and defers to bind. bind fetches each view by id beneath the LinearLayout root. The result is
 * either a binding with every field set or a NullPointerException naming the first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityYongBoyPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only stores the RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFqbarTitle;

  private ActivityYongBoyPicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recy,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvBack,
      @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.recy = recy;
    this.titleBarConcly = titleBarConcly;
    this.tvBack = tvBack;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYongBoyPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params come from the layout file alone, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYongBoyPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, which runs before bind and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_yong_boy_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYongBoyPicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.recy;
      // First lookup: if recy is absent, id stays R.id.recy and none of the later three views are
      // searched for.
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      return new ActivityYongBoyPicBinding((LinearLayout) rootView, recy, titleBarConcly, tvBack,
          tvFqbarTitle);
    }
    // Reached only through a break, with id holding the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
