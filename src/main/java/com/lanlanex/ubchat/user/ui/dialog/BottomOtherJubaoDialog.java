/*
 * Bottom dialog for picking a reason to report a user, a post or a comment. Each constructor fixes
 * the report type and ids and calls initView, which sets the layout, makes the back row close the
 * dialog and then asks the server for the list of reasons. When the reasons arrive they fill the
 * RecyclerView. Choosing one opens OtherJubaoActivity with the chosen reason id, the type and the
 * ids, then closes the dialog.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.ui.page.JubaoItemAdapter;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.DataBean;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.OtherJubaoActivity;

import java.util.HashMap;
import java.util.List;

public class BottomOtherJubaoDialog extends BaseDialog {

    private LinearLayout back;

    private RecyclerView recyclerView;

    /**
     * Reports a user: the reported uid is the target, and no post or comment id is sent.
     */
    public BottomOtherJubaoDialog(Context context, String uid) {
        super(context);
        initView(context, "user", uid, "", "", "");
    }

    /**
     * Reports a post; the uid sent is the signed-in user's own uid from AppMemContext, not a
     * target user's.
     */
    public BottomOtherJubaoDialog(Context context, String dynamicId, String from_type) {
        super(context);
        initView(context, "dynamic", AppMemContext.getUserEntity().getUid(), dynamicId, "", from_type);
    }

    /**
     * Reports a comment under a post, again sending the signed-in user's uid.
     */
    public BottomOtherJubaoDialog(Context context, String dynamicId, String comment_id, String from_type) {
        super(context);
        initView(context, "comments", AppMemContext.getUserEntity().getUid(), dynamicId, comment_id, from_type);
    }

    private void initView(Context context, String type, String uid, String dynamicId, String comment_id, String from_type) {
        // The layout must be set before any findViewById call, or the lookups below return null.
        setContentView(R.layout.item_bottom_jubao_other);

        back = findViewById(R.id.ll_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView = findViewById(R.id.recy);
        initData(context, type, uid, dynamicId, comment_id, from_type);

    }


    private void initData(Context context, String type, String uid, String dynamicId, String comment_id, String from_type) {
        HashMap<String, String> params = new HashMap<>();

        // Reasons are fetched with an empty parameter map, and the reply is handled in the
        // callback, so the list appears only once the reply comes back.
        ApiClient.getInstance().requestDataList("/ucenter/reportBlack/reportType"
                , params, new ApiClient.ResultCallback<List<DataBean>>() {
                    @Override
                    public void callback(BaseResponse<List<DataBean>> response) {
                        // A null response, or one without reasons, leaves the dialog open with no
                        // list; the user can still close it with the back row.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        List<DataBean> data = response.getData();

                        // The layout manager and adapter are attached only here, so the list stays
                        // empty until the reasons load.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                        recyclerView.setLayoutManager(layoutManager);

                        JubaoItemAdapter adapter = new JubaoItemAdapter(data);
                        recyclerView.setAdapter(adapter);

                        adapter.setCallback(new JubaoItemAdapter.SelectCallback() {
                            @Override
                            public void call(int ids) {
                                Intent intent = new Intent(context, OtherJubaoActivity.class);
                                // The reason id is sent as a string, so id 7 becomes "7".
                                intent.putExtra("ids", "" + ids);
                                intent.putExtra("uid", uid);
                                intent.putExtra("type", type);
                                intent.putExtra("dynamicId", dynamicId);
                                intent.putExtra("comment_id", comment_id);

                                context.startActivity(intent);

                                dismiss();

                            }
                        });
                    }
                }
        );

    }


}
