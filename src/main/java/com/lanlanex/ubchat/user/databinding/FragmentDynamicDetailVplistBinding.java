/*
 * Binds the fragment_dynamic_detail_vplist layout: a RelativeLayout root containing a FrameLayout
 * flState, a RecyclerView rv and a SmartRefreshLayout srl. inflate passes the new tree to bind,
 * which looks up the three IDs in that order inside a labeled block and returns only when all are
 * present. On the first missing ID it breaks out, and id, set just before each lookup, names that
 * ID in the thrown NullPointerException.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class FragmentDynamicDetailVplistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentDynamicDetailVplistBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flState, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.flState = flState;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicDetailVplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicDetailVplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_detail_vplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicDetailVplistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_state;
      FrameLayout flState = (FrameLayout) rootView.findViewById(id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      // srl is looked up as a separate child rather than taken from the root, because the root
      // here is a RelativeLayout.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // Reached only when fl_state, rv and srl all resolved. The root cast is the last step, so a
      // wrong root class fails with ClassCastException rather than the missing-ID message.
      return new FragmentDynamicDetailVplistBinding((RelativeLayout) rootView, flState, rv, srl);
    }
    // Reached only via break; for example, if rv is absent, id holds R.id.rv and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
