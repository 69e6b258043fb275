/*
 * Binds the buy_noble_give_stone_popupwindow layout, whose ConstraintLayout root contains one
 * required TextView. inflate builds the tree and attaches it when asked. bind then looks the text
 * view up and either wraps it together with the root or throws a NullPointerException naming its
 * id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class BuyNobleGiveStonePopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPopWinGiveStone;

  private BuyNobleGiveStonePopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPopWinGiveStone) {
    this.rootView = rootView;
    this.tvPopWinGiveStone = tvPopWinGiveStone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyNobleGiveStonePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyNobleGiveStonePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below attaches it when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.buy_noble_give_stone_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyNobleGiveStonePopupwindowBinding bind(@NonNull View rootView) {
    // Looks up the required view; a missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_pop_win_give_stone;
      // With a single lookup, the break path can only ever report tv_pop_win_give_stone.
      TextView tvPopWinGiveStone = rootView.findViewById(id);
      if (tvPopWinGiveStone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree root is not a ConstraintLayout.
      return new BuyNobleGiveStonePopupwindowBinding((ConstraintLayout) rootView,
          tvPopWinGiveStone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
