/*
 * Dialog that makes itself the single platform show, cancel and dismiss listener and fans each
 * event out to its own lists. Callers add listeners through the addOn methods and receive this
 * BaseDialog rather than a raw DialogInterface. The nested interfaces supply callback types and
 * window animation style ids for the builders.
 */
package com.lanlanex.ubchat.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanlanex.ubchat.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog base: a plain dialog on a transparent, untitled theme that keeps lists of show, cancel and
 * dismiss listeners, so several parties can listen without replacing each other.
 */
public class BaseDialog extends Dialog implements DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnCancelListener> cancelListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The dialog is the only platform listener; a later call to the platform setOn…Listener
        // methods on this dialog would replace it and stop the lists from firing.
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    public BaseDialog addOnShowListener(OnShowListener listener) {
        // Duplicates are allowed, so adding the same listener twice makes it fire twice.
        showListeners.add(listener);
        return this;
    }

    public BaseDialog addOnCancelListener(OnCancelListener listener) {
        cancelListeners.add(listener);
        return this;
    }

    public BaseDialog addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    public BaseDialog removeOnDismissListener(OnDismissListener listener) {
        // Removes only the first occurrence that matches by equals.
        dismissListeners.remove(listener);
        return this;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException; such changes apply from the next event.
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(cancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Listeners run in the order they were added; each receives this dialog, not the platform
        // argument.
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog, android.view.View view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Window animation styles.
     */
    public interface AnimStyle {
        /**
         * 0 is not a style resource, so DEFAULT selects none of the custom animations.
         */
        int DEFAULT = 0;
        int BOTTOM = R.style.BottomAnimStyle;
        int CENTER = R.style.ScaleAnimStyle;
        int PANEL = R.style.PanelAnimStyle;
        int TIPS = R.style.TipsAnimStyle;
    }

    /**
     * DialogStyle, AnimAction and AnimationStyle only repeat AnimStyle values under other names;
     * for example, ANIM_BOTTOM equals BOTTOM.
     */
    public interface DialogStyle {
        int BOTTOM = AnimStyle.BOTTOM;
        int ANIM_BOTTOM = AnimStyle.BOTTOM;
    }

    public interface AnimAction {
        int ANIM_BOTTOM = AnimStyle.BOTTOM;
    }

    public interface AnimationStyle {
        int DIALOG_ANIMATION = AnimStyle.CENTER;
    }
}
