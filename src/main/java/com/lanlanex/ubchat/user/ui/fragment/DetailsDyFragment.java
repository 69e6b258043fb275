/*
 * Shows one user's dynamics as a list on a profile page and handles the like, comment, delete and
 * publish actions on them. The profile uid comes from the arguments bundle through getIntentData.
 * Each onResume asks the view model to load the list, and dataObserver turns the results posted on
 * the view model's LiveBus keys into adapter updates. Child clicks record selectedPosition before
 * calling the view model, because the delete observer later removes the row at that position. A
 * successful like reloads the whole list, while a successful delete removes one row and posts a
 * global dynamicDeleted event.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ypx.imagepicker.b_2;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.common.widget.UserDetailsDyEmptyListView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicDetailsNewActivity;
import com.lanlanex.ubchat.user.ui.dynamic.PublishDynamicActivity;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.UserDetailsDynamicAdapter;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.ArrayList;
import java.util.List;

public class DetailsDyFragment extends AbsLifecycleFragment<UserDetailsViewModel> {
    private RecyclerView recyclerView;
    private UserDetailsDynamicAdapter dynamicAdapter;
    private UserDetailsDyEmptyListView emptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Uid of the profile being shown, set from the "user_details_uid" argument. It is passed to
     * every list load and compared with the logged-in uid in isOwnProfile.
     */
    private String userUid;
    /**
     * Adapter position of the last row whose child view was clicked. The delete observer removes
     * the row at this position when the result arrives, so it must still point at the row that was
     * sent to deleteDynamic.
     */
    private int selectedPosition;

    /**
     * The "user_details_uid" key must match the one read back in getIntentData, or userUid stays
     * null.
     */
    public static DetailsDyFragment newInstance(String key) {
        DetailsDyFragment fragment = new DetailsDyFragment();
        Bundle args = new Bundle();
        args.putString("user_details_uid", key);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A null or empty list clears the adapter and shows the empty view; a non-empty list hides
        // the empty view again.
        LiveBus.getInstance().getLiveData(mViewModel.dynamicListKey, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List dynamicNewEntities) {
                        showDynamics(dynamicNewEntities);
                    }

                    private void showDynamics(List dynamicNewEntities) {
                        if (dynamicNewEntities == null || dynamicNewEntities.isEmpty()) {
                            dynamicAdapter.setNewData(new ArrayList<>());
                            emptyView.setEmptyImage(R.mipmap.icon_user_details_dy_empty);
                            emptyView.setEmptyText("没有任何动态～", isOwnProfile());
                            emptyView.setVisibility(View.VISIBLE);
                            // The empty view's action goes to openPublish, so an empty list offers
                            // publishing; isOwnProfile() is passed along with the empty text.
                            emptyView.setEmptyListener(() -> onEmptyActionClick());
                        } else {
                            emptyView.setVisibility(View.GONE);
                            dynamicAdapter.setNewData(dynamicNewEntities);
                        }
                    }

                    private void onEmptyActionClick() {
                        openPublish();
                    }
                });
        LiveBus.getInstance().getLiveData(mViewModel.praiseKey, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        onLikeResult(aBoolean);
                    }

                    private void onLikeResult(Boolean praise) {
                        // A false result does nothing. On success the list is reloaded from index
                        // 0, so the liked row gets its praise state from the server instead of
                        // being patched locally.
                        if (praise) {
                            ToastHelper.showLong("点赞成功");
                            mViewModel.loadDynamicList(0, userUid);
                        }
                    }
                });
        LiveBus.getInstance().getLiveData(mViewModel.deleteDynamicKey, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        onDeleteResult(aBoolean);
                    }

                    private void onDeleteResult(Boolean delete) {
                        if (delete) {
                            ToastHelper.showText("已删除");
                            // Removes the entry from the adapter's backing list and then notifies
                            // the removal. The range-changed call rebinds every row from that
                            // position onward, so those rows get their new positions; deleting
                            // position 2 shifts the old rows 3 and above up by one.
                            dynamicAdapter.getData().remove(selectedPosition);
                            dynamicAdapter.notifyItemRemoved(selectedPosition);
                            dynamicAdapter.notifyItemRangeChanged(selectedPosition, dynamicAdapter.getItemCount());
                            // Posting on a global event key lets other screens that observe
                            // dynamicDeleted react to the removal.
                            LiveBus.getInstance().postValue(EventKeys.dynamicDeleted, true);
                        }
                    }
                });
    }

    /**
     * Returns true only when a logged-in user entity exists, its uid is non-empty, userUid is
     * non-empty, and the two strings are equal. A missing user, an empty logged-in uid or an empty
     * userUid all give false.
     */
    private boolean isOwnProfile() {
        if (AppMemContext.getUserEntity() == null
                || TextUtils.isEmpty(AppMemContext.getUserEntity().getUid()) ||
                TextUtils.isEmpty(userUid)) {
            return false;
        }
        return TextUtils.equals(AppMemContext.getUserEntity().getUid(),
                userUid);
    }

    /**
     * Without storage permission this only requests it and returns, so the user has to trigger
     * publishing again after granting it. With permission, a saved draft JSON under
     * "square_publish_draft" takes precedence: it is parsed with Gson and the publish screen opens
     * with it. When no draft is saved, the media picker opens instead.
     */
    private void openPublish() {
        if (PermissionUtils2.hasStoragePermission(requireContext())) {
            String draftStr = SpHelper.getInstance()
                    .getString("square_publish_draft");
            if (TextUtils.isEmpty(draftStr)) {
                pickImages();
            } else {
                PublishDraftEntity draftEntity = new Gson()
                        .fromJson(draftStr, PublishDraftEntity.class);
                PublishDynamicActivity.start(getContext(), draftEntity);
            }
        } else {
            PermissionUtils2.requestStoragePermission(requireActivity());
        }
    }

    // 打开图片/视频多选
    private void pickImages() {
        // The final call receives the host activity and a callback that hands the chosen items to
        // onImagesPicked.
        b_2.b(new CustomImgPickerPresenter())
                .a(9)
                .c(4)
                .b(MimeType.ofAll())
                .c(true)
                .b(true)
                .h(true)
                .g(false)
                .f(true)
                .e(true)
                .a(true)
                .i(true)
                .j(true)
                .b(0)
                .a(60000L)
                .a(requireActivity(), list -> onImagesPicked(list));
    }

    /**
     * A null or empty selection opens nothing. Otherwise the first item's isVideo flag is passed
     * for the whole list, so a selection that starts with a video is published in video mode.
     */
    private void onImagesPicked(ArrayList list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ImageItem imageItem = (ImageItem) list.get(0);
        PublishDynamicActivity.start(getContext(), imageItem.isVideo(), list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View rootView = getViewById(R.id.root);
        rootView.setTag(1);
        emptyView = getViewById(R.id.emptyView);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from index 0 on every resume means returning from the detail, publish or
        // delete flows always shows fresh data.
        mViewModel.loadDynamicList(0, userUid);
    }

    private void initList() {
        recyclerView = getViewById(R.id.rvList);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        dynamicAdapter = new UserDetailsDynamicAdapter("all_dynamic");
        recyclerView.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicNewEntity entity = (DynamicNewEntity)adapter.getItem(position);
                Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                // The dynamic id is held as a string and parsed to int for the extra; a
                // non-numeric id makes Integer.parseInt throw NumberFormatException.
                intent.putExtra("dynamic_id", Integer.parseInt(entity.getDynamicid()));
                getContext().startActivity(intent);
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is set for every child click, including like and comment, not only delete,
                // so it always tracks the last row touched.
                selectedPosition = position;
                DynamicNewEntity entity = (DynamicNewEntity) adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.tvLikeNum) {
                    // An is_praise value of 1 means the row is already liked: only a toast is
                    // shown and no request is sent.
                    if (entity.getIs_praise() == 1) {
                        ToastHelper.showText("您已经点过赞了");
                    } else {
                        mViewModel.addPraise(0, entity.getDynamicid());
                    }
                } else if (viewId == R.id.tvCommentNum) {
                    // Unlike the whole-row click, this branch opens details only when the id is
                    // not the empty string.
                    if (!TextUtils.equals("", entity.getDynamicid())) {
                        Intent intent = new Intent(getContext(), DynamicDetailsNewActivity.class);
                        intent.putExtra("dynamic_id", Integer.parseInt(entity.getDynamicid()));
                        getContext().startActivity(intent);
                    }
                } else if (viewId == R.id.tvDelete) {
                    // Delete parses the same id as a long, while the detail extras parse it as an
                    // int.
                    mViewModel.deleteDynamic(Long.parseLong(entity.getDynamicid()));
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_details_dy;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        userUid = bundle.getString("user_details_uid");
    }
}
