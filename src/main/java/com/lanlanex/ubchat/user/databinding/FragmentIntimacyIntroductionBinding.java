/*
 * Exposes the fragment_intimacy_introduction layout through typed fields: a ConstraintLayout root,
 * two RecyclerViews and three TextViews. bind is the single construction path, and the inflate
 * overloads only create the view tree before calling it. Binding is all-or-nothing: the five ids
 * are resolved in order, and the first one that cannot be resolved aborts the call with its
 * resource name.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentIntimacyIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two lists share the RecyclerView type and differ only by id (rv_authentication versus
   * rv_privilege). Swapping those ids in the layout would silently swap the fields.
   */
  @NonNull
  public final RecyclerView authenticationList;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final TextView authenticationText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  private FragmentIntimacyIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authenticationList, @NonNull RecyclerView privilegeList,
      @NonNull TextView authenticationText, @NonNull TextView contentText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.authenticationList = authenticationList;
    this.privilegeList = privilegeList;
    this.authenticationText = authenticationText;
    this.contentText = contentText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimacyIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimacyIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value at the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_intimacy_introduction, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntimacyIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // The block's only normal exit is the return below. Every failed lookup jumps past it.
    missingId: {
      id = R.id.rv_authentication;
      RecyclerView authenticationList = rootView.findViewById(id);
      if (authenticationList == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView privilegeList = rootView.findViewById(id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView authenticationText = rootView.findViewById(id);
      if (authenticationText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // Reached after all five views are found. A root that is not a ConstraintLayout still fails
      // at this cast.
      return new FragmentIntimacyIntroductionBinding((ConstraintLayout) rootView, authenticationList,
          privilegeList, authenticationText, contentText, descText);
    }
    // The final message is the fixed prefix followed directly by this resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
