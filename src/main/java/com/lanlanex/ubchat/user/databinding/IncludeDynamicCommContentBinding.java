/*
 * Binds the include_dynamic_comm_content layout, a LinearLayout holding two included sections, a
 * RecyclerView and a count TextView. bind finds each child by ID. For the two included sections,
 * it hands the found view to the nested binding class's own bind, so this holder exposes them as
 * IncludeDynamicNormalContentBottomBinding and IncludeDynamicTopBinding rather than as plain
 * views. A missing view at this level ends in a NullPointerException naming the absent ID.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludeDynamicCommContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with ID content; its fields reach the views inside that
   * section.
   */
  @NonNull
  public final IncludeDynamicNormalContentBottomBinding content;

  @NonNull
  public final RecyclerView rvComm;

  @NonNull
  public final IncludeDynamicTopBinding top;

  @NonNull
  public final TextView tvCommCountB;

  private IncludeDynamicCommContentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDynamicNormalContentBottomBinding content, @NonNull RecyclerView rvComm,
      @NonNull IncludeDynamicTopBinding top, @NonNull TextView tvCommCountB) {
    this.rootView = rootView;
    this.content = content;
    this.rvComm = rvComm;
    this.top = top;
    this.tvCommCountB = tvCommCountB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDynamicCommContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDynamicCommContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is this layout's root and
    // not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_dynamic_comm_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDynamicCommContentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs at once, before rv_comm is checked. So a missing view inside the
      // content section is reported by the nested bind with that inner ID, even if rv_comm is also
      // absent. That nested bind also casts the content view to ConstraintLayout.
      IncludeDynamicNormalContentBottomBinding binding_content = IncludeDynamicNormalContentBottomBinding.bind(content);

      id = R.id.rv_comm;
      RecyclerView rvComm = (RecyclerView) rootView.findViewById(id);
      if (rvComm == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      IncludeDynamicTopBinding binding_top = IncludeDynamicTopBinding.bind(top);

      id = R.id.tv_comm_count_b;
      TextView tvCommCountB = (TextView) rootView.findViewById(id);
      if (tvCommCountB == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup and both nested binds have
      // succeeded.
      return new IncludeDynamicCommContentBinding((LinearLayout) rootView, binding_content, rvComm,
          binding_top, tvCommCountB);
    }
    // id still holds the ID whose lookup failed, because every break leaves it set to the view
    // just searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
