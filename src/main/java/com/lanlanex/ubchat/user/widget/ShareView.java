/*
 * Builds a white poster in code: the share text on top, with a 400-pixel QR code of the url below.
 * The constructor then measures the poster at 750 pixels wide with unlimited height and lays
 * itself out. That lets a caller pass a fresh instance straight to ViewCaptureUtils.captureView
 * without attaching it.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.user.utils.QrCodeGenerator;

/**
 * The share poster: the share text above a QR code of the link. It lays itself out at a fixed
 * width when built, so it can be drawn into a bitmap without being shown.
 */
public class ShareView extends LinearLayout {
    /**
     * Raw pixels, not dp, so the poster has the same pixel size on every screen; the padding and
     * QR sizes below are raw pixels too.
     */
    private static final int WIDTH = 750;

    public ShareView(Context context, String text, String url) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setPadding(48, 64, 48, 64);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        // setTextSize(18) is in sp, so the text still follows the user's font scale inside the
        // fixed-width poster.
        textView.setTextSize(18);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageView qrView = new ImageView(context);
        qrView.setImageBitmap(QrCodeGenerator.createQrCode(url, 400));
        LayoutParams qrParams = new LayoutParams(400, 400);
        qrParams.topMargin = 48;
        addView(qrView, qrParams);
        // Height is unspecified, so the poster grows to fit however many lines the text wraps
        // into.
        measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without this layout call, width and height would stay 0 until the poster is attached,
        // and captureView would draw only a 1x1 bitmap.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
