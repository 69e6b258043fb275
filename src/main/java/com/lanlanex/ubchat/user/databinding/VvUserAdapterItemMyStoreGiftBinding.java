/*
 * Inflates or binds the vv_user_adapter_item_my_store_gift layout and holds its LinearLayout root
 * with two ImageViews and four TextViews. inflate delegates to bind. bind looks up all six ids in
 * a fixed order and breaks at the first null, so the constructor only ever receives non-null
 * views, matching the NonNull annotations on the fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class VvUserAdapterItemMyStoreGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView priceUnitImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dayCountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  private VvUserAdapterItemMyStoreGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftImage, @NonNull ImageView priceUnitImage,
      @NonNull TextView countText, @NonNull TextView dayCountText, @NonNull TextView nameText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.priceUnitImage = priceUnitImage;
    this.countText = countText;
    this.dayCountText = dayCountText;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserAdapterItemMyStoreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserAdapterItemMyStoreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching, because attach is false. addView below
    // does the attaching, and it throws if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.vv_user_adapter_item_my_store_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserAdapterItemMyStoreGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Worked case: if only tv_gift_day_count is missing, the lookups for iv_gift,
    // iv_gift_price_unit and tv_gift_count succeed. The fourth lookup breaks with id set to
    // R.id.tv_gift_day_count. The message then ends with that id's package:type/entry name.
    missingId: {
      id = R.id.iv_gift;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_price_unit;
      // The price unit is an ImageView, so a view of another class under iv_gift_price_unit throws
      // ClassCastException instead of the missing-view exception.
      ImageView priceUnitImage = rootView.findViewById(id);
      if (priceUnitImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_gift_day_count;
      TextView dayCountText = rootView.findViewById(id);
      if (dayCountText == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a LinearLayout.
      return new VvUserAdapterItemMyStoreGiftBinding((LinearLayout) rootView, giftImage,
          priceUnitImage, countText, dayCountText, nameText, priceText);
    }
    // Only a break reaches this line, so id always holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
