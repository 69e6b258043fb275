/*
 * Shows report reasons in a full-width sheet pinned to the bottom of the screen and sends the
 * chosen one. When the view is created, the message and user ids are read back from the arguments
 * and the reasons are fetched. Tapping a reason posts it together with those ids, and a success
 * closes the dialog with a toast.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.DataBean;
import com.lanlanex.ubchat.common.utils.api.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * Bottom-sheet report dialog. mId and tId, kept in the arguments, are sent as report_msg_id and report_uid.
 */
public class BottomJubaoDialog extends NoLeakDialogFragment implements BaseDialog.OnDialogClickListener {
    private View inflate;
    private LinearLayout back;
    private RecyclerView recyclerView;
    /**
     * Null until onViewCreated copies it from the arguments, so it is set before any report can be
     * sent.
     */
    private String mId;
    private String tId;

    /** For the system, which re-creates the dialog with its arguments (after a rotation, a restored process). */
    public BottomJubaoDialog() {
    }

    /**
     * Storing the ids in the arguments rather than in fields lets them survive the system's
     * re-creation of the dialog through the empty constructor.
     */
    public BottomJubaoDialog(String mId,String tId) {
        Bundle args = new Bundle();
        args.putString("report_msg_id", mId);
        args.putString("report_uid", tId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params do not size the dialog; the
        // window is sized in onStart instead.
        inflate = inflater.inflate(R.layout.item_bottom_jubao, null);
        back = inflate.findViewById(R.id.ll_back);
        recyclerView = inflate.findViewById(R.id.recy);
        return inflate;
    }

    @Override
    public void onStart() {
        // getDialog() has its window by now, so the sizing below takes effect when the sheet
        // appears.
        super.onStart();
        // 去掉 Dialog 默认的 Padding
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // MATCH_PARENT width with WRAP_CONTENT height, together with the padding cleared above,
        // makes the sheet span the screen edge to edge.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置动画
        window.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ids are read back here, before initData runs, so the report callback always sends
        // the values passed to the constructor.
        mId = getArguments().getString("report_msg_id");
        tId = getArguments().getString("report_uid");
        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The request sends an empty parameter map; the reasons list and its adapter are built
        // only once the response arrives.
        ApiClient.getInstance().requestDataList("/ucenter/reportBlack/reportType",map, new ApiClient.ResultCallback<List<DataBean>>() {
            @Override
            public void callback(BaseResponse<List<DataBean>> baseResponse) {
               // A null response or one without report types is dropped silently, leaving the list empty.
               if(baseResponse == null || baseResponse.getData() == null){
                    return;
               }
                List<DataBean> data = baseResponse.getData();
                // The layout manager is attached inside the callback, together with the adapter,
                // once data exists.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                // The data list, checked above, is passed through as is.
                JubaoItemAdapter jubaoItemAdapter = new JubaoItemAdapter(data);
                recyclerView.setAdapter(jubaoItemAdapter);
                // Set right after setAdapter, so a callback is in place before any row can be
                // tapped.
                jubaoItemAdapter.setCallback(new JubaoItemAdapter.SelectCallback(){

                    @Override
                    public void call(int id) {
                        HashMap<String, String> map = new HashMap<>();
                        // The reason id is sent as text; for example, id 3 becomes "3".
                        map.put("type",""+id);
                        map.put("report_uid",tId);
                        map.put("report_msg_id",mId);
                        ApiClient.getInstance().requestStringMap("/ucenter/reportBlack/reportMessage",map, new ApiClient.ResultCallback<List<DataBean>>() {
                            @Override
                            public void callback(BaseResponse<List<DataBean>> baseResponse) {
                                // Only code 200 counts as success; any other code or a null
                                // response returns without touching the dialog.
                                if(baseResponse == null || baseResponse.getCode() != 200){
                                    return;
                                }
                                // The dialog is dismissed only on a success (code 200); a refusal
                                // or a failed request leaves it open with no feedback.
                                dismiss();
                                ToastUtil.toastShortMessage("举报成功");
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        // Only the back row dismisses the dialog; other views are ignored.
        if(view.getId() == R.id.ll_back){
            dismiss();
        }
    }
}
