/*
 * Binds the dialog_fill_inivite_code layout to a TextView cancel, an EditText editText and a
 * TextView fillDone under a LinearLayoutCompat root. inflate creates the view tree and calls bind,
 * which resolves the three ids in that order and throws a NullPointerException naming the first
 * missing one. The private constructor is reached only when all three exist.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * <pre>
 *     desc   : 填写邀请码
 * </pre>
 */
public final class DialogFillIniviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as EditText, so the view at R.id.editText must be an EditText or a subclass for bind's
   * cast to succeed.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView fillDone;

  private DialogFillIniviteCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView cancel, @NonNull EditText editText, @NonNull TextView fillDone) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editText = editText;
    this.fillDone = fillDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogFillIniviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillIniviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root rather than parent. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fill_inivite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillIniviteCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fillDone;
      TextView fillDone = (TextView) rootView.findViewById(id);
      if (fillDone == null) {
        break missingId;
      }

      return new DialogFillIniviteCodeBinding((LinearLayoutCompat) rootView, cancel, editText,
          fillDone);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
