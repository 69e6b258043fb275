/*
 * Binds the my_activity_update_user_prologue layout, a RelativeLayout root with a confirm
 * TextView, an EditText, a title bar and a character count TextView. Both inflate methods inflate
 * the layout and pass it to bind. bind resolves the four ids in order and either returns the
 * binding or throws for the first missing id. The fields are final, so a binding stays tied to the
 * tree it was built from.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class MyActivityUpdateUserPrologueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared and cast as a TextView rather than a Button, so the layout may use any TextView
   * subclass under btn_confirm.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etText;

  /**
   * Stored as a plain View with no cast in bind, so the view under title_bar can be of any type.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvTextNumber;

  private MyActivityUpdateUserPrologueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etText, @NonNull View titleBar,
      @NonNull TextView tvTextNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etText = etText;
    this.titleBar = titleBar;
    this.tvTextNumber = tvTextNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityUpdateUserPrologueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityUpdateUserPrologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching is a separate addView step that needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.my_activity_update_user_prologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityUpdateUserPrologueBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id tracks the current search. For example, if title_bar is absent, btn_confirm and et_text
    // are found, id equals R.id.title_bar at the break, and tv_text_number is not checked.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = (EditText) rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      TextView tvTextNumber = (TextView) rootView.findViewById(id);
      if (tvTextNumber == null) {
        break missingId;
      }

      return new MyActivityUpdateUserPrologueBinding((RelativeLayout) rootView, btnConfirm, etText,
          titleBar, tvTextNumber);
    }
    // The failing id's resource name goes into the message of a NullPointerException, so the
    // caller sees which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
