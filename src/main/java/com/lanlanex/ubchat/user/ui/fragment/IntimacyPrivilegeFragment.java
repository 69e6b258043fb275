/*
 * Shows the privileges of one existing relationship between two users. The screen has both avatars
 * in the same frame, a background and icon chosen by relation type, a progress view, a grade label
 * and a three-column privilege grid. getIntentData reads a Serializable RelationInfoEntity under
 * INFO_KEY. initView binds the views and then calls bindInfo, which requests the privilege list
 * for info.getUser_s() and fills the static views. The list comes back on EventKeys.privilegeList
 * and replaces the adapter data.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.utils.RelationUtils;
import com.lanlanex.ubchat.common.widget.LoveStatusView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.adapter.IntimacyPrivilegeAdapter;
import com.lanlanex.ubchat.user.ui.vm.RelationshipViewModel;
import com.lanlanex.ubchat.user.utils.EventKeys;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IntimacyPrivilegeFragment extends AbsLifecycleFragment<RelationshipViewModel> {
    /**
     * Key of the Serializable RelationInfoEntity in the arguments; callers must store the entity
     * under this key, or bindInfo does nothing.
     */
    public static final String INFO_KEY = "info";
    private CircleImageView leftHeadView, rightHeadView;
    private ImageView qrCodeView;
    private ImageView leftFrame,rightFrame;
    private ImageView relationshipIcon;
    private TextView gradeText;
    private TextView titleText;
    private RecyclerView privilegeList;
    private RelationInfoEntity info;
    private IntimacyPrivilegeAdapter adapter;
    private LoveStatusView loveStatusView;
    private TextView toolbarTitle;

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        info = (RelationInfoEntity) bundle.getSerializable(INFO_KEY);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        qrCodeView = getViewById(R.id.iv_qrcode);
        leftHeadView = getViewById(R.id.iv_head_left);
        rightHeadView = getViewById(R.id.iv_head_right);
        relationshipIcon = getViewById(R.id.iv_relationship);
        gradeText = getViewById(R.id.tv_grade);
        titleText = getViewById(R.id.tv_title);
        privilegeList = getViewById(R.id.rv_list);
        loveStatusView = getViewById(R.id.love);
        toolbarTitle = getViewById(R.id.tv_fqbar_title);
        toolbarTitle.setText("亲密特权");
        leftFrame = getViewById(R.id.iv_frame_lift);
        rightFrame = getViewById(R.id.iv_frame_right);

        adapter = new IntimacyPrivilegeAdapter();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        privilegeList.setLayoutManager(manager);
        privilegeList.setAdapter(adapter);

        // The back button in the custom bar finishes the host activity, not just this fragment.
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            getActivity().finish();
        });

        bindInfo();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(EventKeys.privilegeList, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        onPrivilegesChanged(list);
                    }

                    private void onPrivilegesChanged(List list) {
                        adapter.setNewData(list);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // Sets a white status bar with dark icons and fits the layout to system windows.
        ImmersionBar.with(this, true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    private void bindInfo() {
        // Without info nothing is requested or bound, so the grid stays empty and the views keep
        // their layout defaults.
        if (info == null) {
            return;
        }
        // The request is made first; the grid fills later when the result arrives on the
        // privilegeList observer.
        mViewModel.loadRelationPrivileges(info.getUser_s());
        // The same frame_url is loaded into both the left and the right frame.
        ImageLoaderManager.getInstance().loadImageForFragment(this, info.getFrame_url(), leftFrame);
        ImageLoaderManager.getInstance().loadImageForFragment(this, info.getFrame_url(), rightFrame);
        ImageLoaderManager.getInstance().loadListImage(getActivity(), info.getF_head(), leftHeadView);
        ImageLoaderManager.getInstance().loadListImage(getActivity(), info.getS_head(), rightHeadView);
        // relation is a 1-based string index, so subtracting 1 maps it into the RelationUtils
        // arrays; relation "1" uses element 0. The same index selects the background, the icon and
        // the name, and a value outside 1..array length throws.
        qrCodeView.setImageResource(RelationUtils.RELATION_BACKGROUNDS[Integer.parseInt(info.getRelation()) - 1]);
        relationshipIcon.setImageResource(RelationUtils.RELATION_ICONS_DEFAULT[Integer.parseInt(info.getRelation()) - 1]);
        loveStatusView.showProgress(RelationUtils.toProgressViewEntity(info), 7.0F, 8.0F, true);
        // The grade label is the relation's name followed directly by the level class string, with
        // no separator.
        gradeText.setText(RelationUtils.RELATION_NAMES[Integer.parseInt(info.getRelation()) - 1] + info.getLevel_class_str());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intimacy_privilege;
    }
}
