/*
 * Binds the views of the activity_verified layout. inflate builds the view tree from the layout
 * resource, adds it to a parent only when asked, and hands the root to bind. bind finds nine
 * required views by id and stores them in final fields. bind also works alone on a tree inflated
 * elsewhere. The result is either a binding with every field set or a NullPointerException naming
 * the first id that was not found, so a caller never gets a binding with a null field.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityVerifiedBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView tvIknow;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTips;

  private ActivityVerifiedBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdnum,
      @NonNull EditText etName, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvFqbarTitle,
      @NonNull TextView tvIknow, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etIdnum = etIdnum;
    this.etName = etName;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.titleBarConcly = titleBarConcly;
    this.tvFqbarTitle = tvFqbarTitle;
    this.tvIknow = tvIknow;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root takes no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a given parent only supplies layout params.
    // When attachToParent is true the parent must be non-null, since addView is called on it, and
    // the view is added before bind runs.
    View root = inflater.inflate(R.layout.activity_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each break leaves id holding the lookup that failed. For example, if et_idnum is found but
    // et_name is not, id is R.id.et_name, the later seven views are never searched for, and the
    // message ends with a name of the form package:id/et_name.
    missingId: {
      id = R.id.et_idnum;
      // findViewById searches the root and its descendants; the assignment casts to EditText, so a
      // view of another type with this id fails with ClassCastException instead of being reported
      // as missing.
      EditText etIdnum = rootView.findViewById(id);
      if (etIdnum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_iknow;
      TextView tvIknow = rootView.findViewById(id);
      if (tvIknow == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityVerifiedBinding((LinearLayout) rootView, etIdnum, etName, ivFqbarLeftBtn,
          titleBarConcly, tvFqbarTitle, tvIknow, tvTab1, tvTab2, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
