/*
 * Binds the dialog_send_dress_store layout. Its ConstraintLayout root holds a search row (a
 * container, an EditText, an icon and a search label), a back ImageButton, a RecyclerView, a
 * ConstraintLayout shown under the name llNoData, an ok container with its label, a title and an
 * image. The inflate overloads build the tree and delegate to bind. bind checks all eleven
 * children in order and throws on the first one missing. An instance therefore always carries
 * every view, and callers can toggle between recy and llNoData or read etSearch without null
 * checks.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogSendDressStoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to hand to a dialog, and the public fields are all
   * descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * Input field of the search row; its text is read by callers, since this class sets no listeners
   * or text itself.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  /**
   * Declared as a ConstraintLayout, so the layout's ll_no_data view must be that class despite the
   * ll prefix, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llNoData;

  @NonNull
  public final LinearLayout llOk;

  /**
   * The list view; an adapter and layout manager are not set here and must be supplied by the
   * caller before items appear.
   */
  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTil;

  @NonNull
  public final ImageView vvUserimageview5;

  private DialogSendDressStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etSearch,
      @NonNull ImageView imgSearchIcon, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull ConstraintLayout llNoData, @NonNull LinearLayout llOk, @NonNull RecyclerView recy,
      @NonNull TextView tvOk, @NonNull TextView tvSearch, @NonNull TextView tvTil,
      @NonNull ImageView vvUserimageview5) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.imgSearchIcon = imgSearchIcon;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.llNoData = llNoData;
    this.llOk = llOk;
    this.recy = recy;
    this.tvOk = tvOk;
    this.tvSearch = tvSearch;
    this.tvTil = tvTil;
    this.vvUserimageview5 = vvUserimageview5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendDressStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendDressStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only contributes layout params. The manual addView
    // below runs only for attachToParent true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_dress_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendDressStoreBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before calling findViewById. A null result exits the block with id
    // pointing at the missing view, so the message after the block can name it.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_search_icon;
      ImageView imgSearchIcon = rootView.findViewById(id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      ConstraintLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout llOk = rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_til;
      TextView tvTil = rootView.findViewById(id);
      if (tvTil == null) {
        break missingId;
      }

      // The id is vv_userImageview5 while the field is spelled vvUserimageview5. Renaming either
      // one means updating this lookup and the field separately.
      id = R.id.vv_userImageview5;
      ImageView vvUserimageview5 = rootView.findViewById(id);
      if (vvUserimageview5 == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the root to be a ConstraintLayout.
      return new DialogSendDressStoreBinding((ConstraintLayout) rootView, clSearch, etSearch,
          imgSearchIcon, ivFqbarLeftBtn, llNoData, llOk, recy, tvOk, tvSearch, tvTil,
          vvUserimageview5);
    }
    // Example: if the layout has no tv_til, ten lookups pass, the tenth breaks, and the exception
    // reports a resource name ending in id/tv_til.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
