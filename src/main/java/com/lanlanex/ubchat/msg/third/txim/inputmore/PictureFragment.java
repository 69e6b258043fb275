/*
 * Input fragment that opens the system image picker as soon as its view is created. A successful
 * result is passed as a Uri to the callback set through setCallback. onActivityResult accepts
 * either request code, ignores results that are not RESULT_OK, and drops the result when no
 * callback has been set.
 */
package com.lanlanex.ubchat.msg.third.txim.inputmore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;
import com.lanlanex.ubchat.msg.R;

public class PictureFragment extends BaseInputFragment {

    public static final int REQUEST_PICK_IMAGE = 1011;
    public static final int REQUEST_TAKE_PHOTO = 1012;
    private IUIKitCallback callback;
    private View rootView;

    public static PictureFragment newInstance() {
        // The arguments Bundle is empty. It is set so the fragment has an arguments object like
        // other fragments.
        Bundle args = new Bundle();
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_picture_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Runs whenever the view is created, so recreating the view opens the picker again.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    /**
     * Must be set before the picker returns, or the chosen image is not delivered.
     */
    public void setCallback(IUIKitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_TAKE_PHOTO)) {
            // Cancelling the picker leaves the callback uncalled.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            Uri uri = data.getData();
            // The Uri is passed as the callback's success result.
            if (callback != null) {
                callback.onSuccess(uri);
            }
        }
    }
}
