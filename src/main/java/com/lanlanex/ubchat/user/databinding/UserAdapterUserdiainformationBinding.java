/*
 * Binds the views of the user_adapter_userdiainformation layout, a LinearLayout root holding an
 * image and two text views, into final fields so callers avoid repeated lookups. Both inflate
 * overloads end in bind. bind resolves each id once and either returns a fully populated instance
 * or throws. The instance does not change after construction.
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

public final class UserAdapterUserdiainformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Same object as the root returned by getRoot, not a separate child: bind assigns it from
   * rootView itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private UserAdapterUserdiainformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img, @NonNull LinearLayout layout, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.img = img;
    this.layout = layout;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAdapterUserdiainformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAdapterUserdiainformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but never attaches here. Attachment happens
    // below through addView, so the root is added exactly once. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_adapter_userdiainformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAdapterUserdiainformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail. The cast requires the root to be a LinearLayout,
      // or a ClassCastException follows.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new UserAdapterUserdiainformationBinding((LinearLayout) rootView, img, layout, tvName,
          tvNum);
    }
    // Checks run img, tv_name, tv_num, so when several views are missing only the first is named.
    // getResourceName yields the fully qualified package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
