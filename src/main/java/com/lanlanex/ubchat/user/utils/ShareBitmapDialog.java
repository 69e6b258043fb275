/*
 * Shows a full-width, centred dialog with a poster whose QR code encodes the share text, and hands
 * the poster view to a listener when its button is tapped. The text travels in the fragment
 * arguments, so a re-created dialog can rebuild the QR code. onCreateView finds the views,
 * onActivityCreated fills the QR image and wires the tap, and onStart sizes and styles the window.
 */
package com.lanlanex.ubchat.user.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.NoLeakDialogFragment;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

public class ShareBitmapDialog extends NoLeakDialogFragment {
    private View rootView;
    private RelativeLayout posterLayout;
    private ImageView qrcodeView, shareImage;
    private String shareContent;
    private TextView updateView;
    private ShareClickListener shareListener;

    /** For the system, which re-creates the dialog with its arguments (after a rotation, a restored process). */
    public ShareBitmapDialog() {
    }

    /**
     * Stores the text under "share_content", the key onActivityCreated reads back.
     */
    public ShareBitmapDialog(String shareContent) {
        Bundle args = new Bundle();
        args.putString("share_content", shareContent);
        setArguments(args);
    }

    public interface ShareClickListener {
        /**
         * Receives the poster layout itself, not a captured bitmap.
         */
        void onShare(View shareImage);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A colour of 0 is fully transparent, so only the layout's own background shows around the
        // poster.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setWindowAnimations(BaseDialog.AnimStyle.CENTER);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied; the window
        // size comes from onStart instead.
        rootView = LayoutInflater.from(AppMemContext.appContext).inflate(R.layout.layout_share_piiic, null);
        posterLayout = rootView.findViewById(R.id.rl_poster);
        qrcodeView = rootView.findViewById(R.id.iv_qrcode);
        updateView = rootView.findViewById(R.id.tv_upd);
        shareImage = rootView.findViewById(R.id.iv);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // shareContent, kept in the arguments, is encoded into the QR bitmap once, when the activity
        // is created.
        shareContent = getArguments().getString("share_content");
        Bitmap qrcodeBm = QrCodeGenerator.createQrCode(shareContent);
        qrcodeView.setImageBitmap(qrcodeBm);

        // The drawing cache stays enabled for the dialog's life, and each tap frees the cached
        // bitmap after capturing it.
        posterLayout.setDrawingCacheEnabled(true);
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = ViewCaptureUtils.captureView(posterLayout);
                Bitmap.createBitmap(bitmap, 0, 0, posterLayout.getWidth(), posterLayout.getHeight());

                posterLayout.destroyDrawingCache();
                // A dialog the system re-created has no listener; the tap then shares nothing.
                if (shareListener != null) {
                    shareListener.onShare(posterLayout);
                }
            }
        });
    }


    /**
     * Set this on each new instance before the user taps; the listener is not kept in the
     * arguments.
     */
    public void setShareListener(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }
}
