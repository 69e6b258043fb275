/*
 * Wraps the privacy setting fragment layout, a LinearLayout root holding four Switch toggles and a
 * set of TextViews. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or from bind on an existing view. bind resolves all eleven children in a fixed
 * order before the private constructor runs, so no field is ever null on a returned binding. The
 * first child that cannot be found ends the lookup with a NullPointerException naming its id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch showRoomState;

  @NonNull
  public final Switch swEncounter;

  @NonNull
  public final Switch swMessage;

  @NonNull
  public final Switch swMysterious;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBlacklist;

  @NonNull
  public final TextView tvEncounter;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMysterious;

  @NonNull
  public final TextView tvNobleKing;

  /**
   * bind has already checked each argument for null; the constructor only stores the references.
   */
  private FragmentPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch showRoomState, @NonNull Switch swEncounter, @NonNull Switch swMessage,
      @NonNull Switch swMysterious, @NonNull TextView title, @NonNull TextView tvBlacklist,
      @NonNull TextView tvEncounter, @NonNull TextView tvLogoff, @NonNull TextView tvMessage,
      @NonNull TextView tvMysterious, @NonNull TextView tvNobleKing) {
    this.rootView = rootView;
    this.showRoomState = showRoomState;
    this.swEncounter = swEncounter;
    this.swMessage = swMessage;
    this.swMysterious = swMysterious;
    this.title = title;
    this.tvBlacklist = tvBlacklist;
    this.tvEncounter = tvEncounter;
    this.tvLogoff = tvLogoff;
    this.tvMessage = tvMessage;
    this.tvMysterious = tvMysterious;
    this.tvNobleKing = tvNobleKing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the LinearLayout root that bind casts. The
    // root is attached afterwards only if asked, and only to a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are checked in the order listed, and id is reassigned before each lookup. For
    // example, if the four switches are found but R.id.title is absent, id holds R.id.title at the
    // break and tv_blacklist onward is not searched.
    missingId: {
      // This id is in camelCase, unlike the underscore ids that follow. The constant must match
      // the layout exactly for the lookup to find it.
      id = R.id.showRoomState;
      Switch showRoomState = rootView.findViewById(id);
      if (showRoomState == null) {
        break missingId;
      }

      id = R.id.sw_encounter;
      // findViewById is generic, so a view under this id that is not a Switch throws
      // ClassCastException at this assignment, not the missing-view exception.
      Switch swEncounter = rootView.findViewById(id);
      if (swEncounter == null) {
        break missingId;
      }

      id = R.id.sw_message;
      Switch swMessage = rootView.findViewById(id);
      if (swMessage == null) {
        break missingId;
      }

      id = R.id.sw_mysterious;
      Switch swMysterious = rootView.findViewById(id);
      if (swMysterious == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_blacklist;
      TextView tvBlacklist = rootView.findViewById(id);
      if (tvBlacklist == null) {
        break missingId;
      }

      id = R.id.tv_encounter;
      TextView tvEncounter = rootView.findViewById(id);
      if (tvEncounter == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = rootView.findViewById(id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_mysterious;
      TextView tvMysterious = rootView.findViewById(id);
      if (tvMysterious == null) {
        break missingId;
      }

      id = R.id.tv_noble_king;
      TextView tvNobleKing = rootView.findViewById(id);
      if (tvNobleKing == null) {
        break missingId;
      }

      // The root cast comes only after all eleven children are found. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new FragmentPrivacySettingBinding((LinearLayout) rootView, showRoomState, swEncounter,
          swMessage, swMysterious, title, tvBlacklist, tvEncounter, tvLogoff, tvMessage,
          tvMysterious, tvNobleKing);
    }
    // Only a break reaches this line. getResourceName gives package:id/entry text for the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
