/*
 * Builds a customizable dialog and the DialogFragment that hosts it. Constructing a
 * BaseDialogBuilder creates the BaseDialog and a BaseDialogFragment at once and points the
 * fragment at that dialog. Later builder calls configure that one dialog and its window.
 * onCreateDialog hands the same dialog to the fragment manager. The fragment's cancel and dismiss
 * callbacks are then passed on to the dialog, so listeners added through the builder still run.
 */
package com.lanlanex.ubchat.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog fragment that hosts the BaseDialog made by its builder.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Assigned only by the builder's constructor; it stays null for an instance made any other
     * way.
     */
    private BaseDialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment made without the builder, such as one the fragment manager recreates with the
        // no-argument constructor, has no BaseDialog and falls back to the default empty dialog.
        return mDialog != null ? mDialog : super.onCreateDialog(savedInstanceState);
    }

    /**
     * The fragment sets its own cancel and dismiss listeners on the dialog in place of the
     * BaseDialog's, so it hands both on to the listeners added through the builder.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mDialog != null) {
            mDialog.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal runs first, then the builder's dismiss listeners through
        // the BaseDialog.
        super.onDismiss(dialog);
        if (mDialog != null) {
            mDialog.onDismiss(dialog);
        }
    }

    /**
     * Builds a BaseDialog at construction, so subclasses can set the layout and look up views in
     * their constructors; the setters return the concrete builder type B.
     */
    @SuppressWarnings("unchecked")
    public static class BaseDialogBuilder<B extends BaseDialogBuilder> {

        private final FragmentActivity mActivity;
        private final BaseDialog mDialog;
        /**
         * Each builder owns exactly one fragment, already bound to its dialog, for callers that
         * want to show it through a fragment manager.
         */
        private final BaseDialogFragment mDialogFragment = new BaseDialogFragment();
        private View mContentView;

        public BaseDialogBuilder(FragmentActivity activity) {
            mActivity = activity;
            // The dialog exists from construction, so getWindow and the other setters work before
            // any content is set.
            mDialog = new BaseDialog(activity);
            mDialogFragment.mDialog = mDialog;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching turns the root's
            // layout_width and layout_height into LayoutParams; with no parent the root would have
            // none, and the window size below would be skipped.
            return setContentView(LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false));
        }

        /**
         * The window takes the width and height that the layout's root asks for.
         */
        public B setContentView(View view) {
            mContentView = view;
            mDialog.setContentView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Without LayoutParams the window keeps its default size. Example: a root declaring
            // match_parent by 300dp gives setLayout(MATCH_PARENT, 300dp in pixels).
            if (params != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setLayout(params.width, params.height);
            }
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            // Only works after setContentView; before it mContentView is null.
            return mContentView.findViewById(id);
        }

        public B setGravity(int gravity) {
            getWindow().setGravity(gravity);
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            getWindow().setWindowAnimations(animStyle);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            if (enabled) {
                // FLAG_DIM_BEHIND darkens whatever lies behind the window, by the amount set
                // through setBackgroundDimAmount.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return (B) this;
        }

        public B setBackgroundDimAmount(float amount) {
            getWindow().setDimAmount(amount);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            mDialog.addOnShowListener(listener);
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            mDialog.addOnDismissListener(listener);
            return (B) this;
        }

        public BaseDialog create() {
            // Every call returns the same dialog instance; nothing new is built here.
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            // Shows the BaseDialog directly; the fragment from getDialogFragment is not attached
            // on this path.
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            mDialog.dismiss();
        }

        public boolean isShowing() {
            return mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialogFragment getDialogFragment() {
            return mDialogFragment;
        }

        private Window getWindow() {
            return mDialog.getWindow();
        }

        public Context getContext() {
            return mActivity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public Resources getResources() {
            return mActivity.getResources();
        }

        public String getString(int id) {
            return mActivity.getString(id);
        }

        public int getColor(int id) {
            return ContextCompat.getColor(mActivity, id);
        }
    }
}
