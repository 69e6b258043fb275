/*
 * Binds the dialog_setheight layout, a LinearLayout root with a FrameLayout and back, submit and
 * title TextViews. It requires the same four ids as the gold-coin binding, so bind accepts any
 * LinearLayout root that contains them and does not by itself confirm which layout the root came
 * from. inflate creates the tree from dialog_setheight and delegates to bind. An instance exists
 * only once all four views are found.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogSetheightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container that the caller fills; it is empty as far as this class is concerned.
   */
  @NonNull
  public final FrameLayout flWheel;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogSetheightBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWheel,
      @NonNull TextView tvBack, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flWheel = flWheel;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only line that ties the holder to dialog_setheight; bind itself checks ids, not
    // the layout resource.
    View root = inflater.inflate(R.layout.dialog_setheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetheightBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing view is reported first: fl_wheel, then tv_back, tv_submit
    // and tv_title.
    missingId: {
      id = R.id.fl_wheel;
      FrameLayout flWheel = rootView.findViewById(id);
      if (flWheel == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, the same requirement the gold-coin binding has.
      return new DialogSetheightBinding((LinearLayout) rootView, flWheel, tvBack, tvSubmit,
          tvTitle);
    }
    // The failing id is turned into its resource name, so a missing tv_title yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
