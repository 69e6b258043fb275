/*
 * Wraps the fragment_user_data layout in one object whose fields hold its required child views, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from the layout resource and passes its root to bind. bind finds each id beneath that root,
 * hands the two content sections to their own binding types, and stops at the first id it cannot
 * find. The root must be a RelativeLayout, and it is exposed both by getRootView and as
 * containerLayout, which are the same object.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentUserDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentUserData1Binding content1Binding;

  @NonNull
  public final FragmentUserData2Binding content2Binding;

  @NonNull
  public final TextView doneView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up an id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tipTopText;

  @NonNull
  public final TextView userTextView;

  @Override
  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract by delegating to getRootView, so both methods return the same
    // RelativeLayout.
    return getRootView();
  }

  private FragmentUserDataBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentUserData1Binding content1Binding,
      @NonNull FragmentUserData2Binding content2Binding, @NonNull TextView doneView,
      @NonNull RelativeLayout containerLayout, @NonNull View topBar,
      @NonNull TextView tipTopText, @NonNull TextView userTextView) {
    this.rootView = rootView;
    this.content1Binding = content1Binding;
    this.content2Binding = content2Binding;
    this.doneView = doneView;
    this.containerLayout = containerLayout;
    this.topBar = topBar;
    this.tipTopText = tipTopText;
    this.userTextView = userTextView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches the view, while a non-null parent still
    // supplies the root's layout params. When attachToParent is true, parent must not be null,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the view that was not
    // found. For example, if content1 is found but content2 is not, id is R.id.content2, and done,
    // topbar and the other later ids are never looked up.
    missingId: {
      id = R.id.content1;
      View content1;
      content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }
      FragmentUserData1Binding content1Binding = FragmentUserData1Binding.bind(content1);

      id = R.id.content2;
      View content2;
      content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }
      FragmentUserData2Binding content2Binding = FragmentUserData2Binding.bind(content2);

      id = R.id.done;
      TextView doneView;
      doneView = (TextView) rootView.findViewById(id);
      if (doneView == null) {
        break missingId;
      }

      // The root becomes containerLayout with no lookup. This cast is where a root that is not a
      // RelativeLayout fails, with ClassCastException rather than the missing-view message.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.topbar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tip_top;
      TextView tipTopText;
      tipTopText = (TextView) rootView.findViewById(id);
      if (tipTopText == null) {
        break missingId;
      }

      id = R.id.vv_userTextview;
      TextView userTextView;
      userTextView = (TextView) rootView.findViewById(id);
      if (userTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The nested bindings have already been built at
      // this point.
      return new FragmentUserDataBinding((RelativeLayout) rootView, content1Binding, content2Binding,
          doneView, containerLayout, topBar, tipTopText, userTextView);
    }
    // Turns the stored integer id into its full resource name, of the form package:id/entry, so
    // the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
