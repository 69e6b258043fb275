/*
 * Wraps the fragment_jbxx_recycle_item layout, a LinearLayout root holding one required TextView
 * found under tv_jbxx. Inflating leads into bind, which throws NullPointerException with the
 * resource name when that TextView is absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentJbxxRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jbxxText;

  private FragmentJbxxRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jbxxText) {
    this.rootView = rootView;
    this.jbxxText = jbxxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJbxxRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJbxxRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Attaching happens only through addView below, and
    // that step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_jbxx_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJbxxRecycleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID checked, so a failure here always names tv_jbxx in the exception.
      id = R.id.tv_jbxx;
      TextView jbxxText = (TextView) rootView.findViewById(id);
      if (jbxxText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view of any other class throws
      // ClassCastException.
      return new FragmentJbxxRecycleItemBinding((LinearLayout) rootView, jbxxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
