/*
 * Binds the item_charege_record layout, a ConstraintLayout root with four TextViews found by the
 * ids date, desc, money and time. The inflate overloads build the tree and call bind. bind checks
 * the ids in that order and builds the instance only when all four exist; otherwise it throws with
 * the first missing id's name.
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

public final class ItemCharegeRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names add a Text suffix to the layout ids: bind fills dateText from R.id.date, and
     * likewise for the other three.
     */
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView timeText;

    private ItemCharegeRecordBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView dateText,
                                     @NonNull TextView descText,
                                     @NonNull TextView moneyText,
                                     @NonNull TextView timeText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.descText = descText;
        this.moneyText = moneyText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCharegeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCharegeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here. attachToRoot is false so the returned view is the row root that
        // bind expects.
        View root = inflater.inflate(R.layout.item_charege_record, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null despite its @Nullable annotation,
            // or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCharegeRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // If, for example, date and desc are present but money is not, the break leaves id at
        // R.id.money and time is never checked.
        missingId:
        {
            id = R.id.date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.money;
            TextView moneyText = rootView.findViewById(id);
            if (moneyText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind gets a view that is not a
            // ConstraintLayout.
            return new ItemCharegeRecordBinding((ConstraintLayout) rootView, dateText, descText,
                moneyText, timeText);
        }
        String missingId =
            rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
