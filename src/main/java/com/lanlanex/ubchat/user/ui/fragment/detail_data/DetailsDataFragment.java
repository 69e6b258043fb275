/*
 * Shows one user's profile details (live room strip, basic facts, verification badges, labels,
 * gift wall and album) for the uid given in the fragment arguments, and lets the signed-in user
 * add album photos when viewing their own profile. On every resume it asks UserDetailsViewModel
 * for the profile and the gift wall; results come back as LiveBus events registered in
 * dataObserver, and onUserInfoLoaded stores the profile in userInfo before any render method reads
 * it. Views are bound once in initView, so every render and click path assumes that binding has
 * already run. Uploads start from the photo chooser, the picker or activity results and go through
 * the view model with a loading dialog shown. They end in LiveBus callbacks that hide the dialog,
 * toast the outcome and reload the profile.
 */
package com.lanlanex.ubchat.user.ui.fragment.detail_data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ypx.imagepicker.b_2;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.presenter.CustomImgPickerPresenter2;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.data.model.UserPhotosBeanXX;
import com.lanlanex.ubchat.user.ui.activity.PicBannerActivity;
import com.lanlanex.ubchat.user.ui.activity.PicListOtherActivity;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.GiftWallNewActivity;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.advertise.EditPopItemAdapter;
import com.lanlanex.ubchat.user.ui.adapter.UserDiaPicAdapter;
import com.lanlanex.ubchat.user.ui.vm.UserDetailsViewModel;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.user.utils.ImageCropper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * mViewModel comes from the base class typed as UserDetailsViewModel. The fragment is its own
 * click listener for the label, album, room and received-gifts rows, and onClick tells them apart
 * by view id.
 */
public class DetailsDataFragment extends AbsLifecycleFragment<UserDetailsViewModel> implements View.OnClickListener {

    public static final String EVENT_KEY = IdGenerator.nextId();

    //普通方式选中的图片
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Type codes passed with each path to the view model's album upload: 1 for files resolved from
     * a content uri or a camera output, 2 for paths returned by the EasyPhotos result.
     */
    private static final int uploadFromPhoto = 1;
    private static final int uploadFromEasyPhotos = 2;
    /**
     * 图片裁剪
     */
    private static final int requestCrop = 5;
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them.
     * editValueRequest (2) shares its value with uploadFromEasyPhotos, but that value only ever
     * reaches the view model and never a request code, so the dispatch stays unambiguous.
     */
    private static final int requestCamera = 6;
    private static final int requestGallery = 7;
    private static final int requestCameraQ = 8;
    /**
     * Also stored as the root view's tag. A result with this code is handled as an edited
     * signature carried in the "value" extra.
     */
    public static final int editValueRequest = 2;
    public static final int easyPhotosUriRequest = 101;
    public static final int easyPhotosPathRequest = 103;

    private boolean firstLoad = true;

    private String editedValue;   //输入的值


    private LinearLayout myLabelLayout;//我的个性标签
    private LabelsView labelList;
    private TextView noSettingText;
    //固定有7个背景
    public int[] labelBackgrounds = new int[]{
            R.drawable.bg_shalpe_label_1,
            R.drawable.bg_shalpe_label_2,
            R.drawable.bg_shalpe_label_3,
            R.drawable.bg_shalpe_label_4,
            R.drawable.bg_shalpe_label_5,
            R.drawable.bg_shalpe_label_6,
            R.drawable.bg_shalpe_label_7,
    };

    /**
     * One generator is kept for the fragment and reused every time the labels are rebound.
     */
    Random random = new Random();
    private ConstraintLayout roomLayout;
    private ImageView roomCover;
    private TextView roomTitle;
    private TextView roomHot;

    private ConstraintLayout giftWallLayout;
    private LinearLayout receiveGiftsLayout;
    private ImageView giftMoreIcon;
    private TextView noGiftsText;
    private TextView receiveGiftsText;
    private RecyclerView giftWallRecycler;

    public LinearLayout albumLayout;
    private RecyclerView albumRecycler;

    private ConstraintLayout rootLayout;

    private NestedScrollView scrollView;
    private TextView ageText;
    private TextView addressText;
    private TextView heightText;
    private TextView emotionText;
    private TextView educationText;
    private TextView incomeText;

    private LinearLayout signatureLayout;
    private TextView signatureText;

    private TextView realPersonText;
    private TextView realNameText;
    private TextView phoneText;
    private TextView wechatText;
    /**
     * Key for every profile and gift-wall load, read from the arguments; it is null if the
     * "user_details_uid" argument was never set.
     */
    private String userId;

    private ImageView pdzImage;
    /**
     * Latest profile delivered by LiveBus. It stays null until the first non-null delivery, which
     * is why isSelf and onClick check it before use.
     */
    private UserInfoDataEntity userInfo;

    @Override
    protected void getIntentData(Bundle intentBundle){
        super.getIntentData(intentBundle);
        userId =  intentBundle.getString("user_details_uid");
    }

    /**
     * Factory that stores the uid in the arguments bundle, so the value survives the fragment
     * being recreated by the system.
     */
    public static DetailsDataFragment newInstance(String uid){
        DetailsDataFragment detailsDataFragment = new DetailsDataFragment();
        Bundle args = new Bundle();
        args.putString("user_details_uid",uid);
        detailsDataFragment.setArguments(args);
        return detailsDataFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_details_data;
    }

    /**
     * Reloads on every resume, not only the first, so changes made in screens opened from here
     * (label editing, picture lists, gift wall) show once the user returns. Results arrive later
     * through the observers set up in dataObserver.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.loadUserInfo(userId);
        mViewModel.loadGiftWall(userId);
    }

    /**
     * All observers use this fragment as lifecycle owner, so callbacks stop when it is destroyed.
     * A true value under "pic_result_user" opens the camera, and under "pic_result_user2" the
     * gallery. The other keys come from the view model and carry profile, head-image, album-upload
     * and gift-wall results.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(mViewModel.userInfoKey, UserInfoDataEntity.class).observe(this, this::onUserInfoLoaded);
        LiveBus.getInstance().getEvent("pic_result_user", Boolean.class).observe(this, this::openCameraIfGranted);
        LiveBus.getInstance().getEvent("pic_result_user2", Boolean.class).observe(this, this::openGalleryIfGranted);
        LiveBus.getInstance().getLiveData(mViewModel.headImageKey, CallBackEntity.class).observe(this, this::handleUploadResult);
        LiveBus.getInstance().getLiveData(mViewModel.albumUploadKey, Boolean.class).observe(this, this::handleUploadDone);
        LiveBus.getInstance().getEvent(mViewModel.giftWallKey, List.class).observe(this, this::onGiftWallLoaded);
    }

    /**
     * A null delivery is ignored and the previous userInfo is kept. The field must be assigned
     * first, because setupAlbumAdapter, showLabels and updateAuthStatus all read userInfo rather
     * than the parameter.
     */
    private void onUserInfoLoaded(UserInfoDataEntity info) {
        if (info == null) return;
        userInfo = info;
        showBasicInfo(info);
        setupAlbumAdapter();
        showLabels();
        updateAuthStatus();
    }

    /**
     * The event value is unboxed, so it must be a non-null Boolean; false does nothing.
     */
    private void openCameraIfGranted(Boolean granted) {
        if (granted) openCamera();
    }

    private void openGalleryIfGranted(Boolean granted) {
        if (granted) openGallery();
    }

    /**
     * Handles the head-image upload result in three ways. Null gives a generic failure toast. A
     * non-zero code with non-empty data counts as success: for example, code 1 with data "x"
     * writes headImagePath into the in-memory user and reloads the profile. Anything else, such as
     * code 0, shows the server message or a generic failure text when the message is empty.
     */
    private void handleUploadResult(CallBackEntity callBackEntity) {
        AppLogger.logError("qnTokenResult token = " + callBackEntity);
        hideLoading();
        if (callBackEntity == null) {
            ToastHelper.showText("上传失败");
        } else if (callBackEntity.getCode() != 0 && !TextUtils.isEmpty(callBackEntity.getData())) {
            ToastHelper.showText("上传成功");
            // headImagePath was recorded by uploadHeadImage when that upload started, so it is the
            // local path of the image just sent.
            AppMemContext.getUserEntity().setHeadimage(headImagePath);
            mViewModel.loadUserInfo(userId);
        } else {
            if (TextUtils.isEmpty(callBackEntity.getMessage())) {
                ToastHelper.showText("上传失败");
            } else {
                ToastHelper.showText(callBackEntity.getMessage());
            }
        }
    }

    /**
     * One event arrives per album upload and each one dismisses the shared loading dialog.
     * selectedPhotos is cleared only on success, and only while a signed-in user entity exists;
     * the reload then shows the new photos in the album list.
     */
    private void handleUploadDone(Boolean success) {
        hideLoading();
        if (success) {
            ToastHelper.showText("上传成功");
            if (AppMemContext.getUserEntity() != null) {
                selectedPhotos.clear();
                mViewModel.loadUserInfo(userId);
            }
        } else {
            ToastHelper.showText("上传失败请重试");
        }
    }

    /**
     * Receives a raw List from LiveBus and passes it on unchecked. Null is ignored, but an empty
     * list still reaches showGiftWall so the empty state is drawn.
     */
    private void onGiftWallLoaded(List list) {
        if (list == null) return;
        showGiftWall(list);
    }



    /**
     * Sets the four badges from string flags: "1" means verified for mobile, real person and real
     * name, while WeChat uses "2". Each slot normally shows its own check with a _pre (done) or
     * _nor (not done) icon. Requires userInfo to be set and the fragment to be attached, since
     * requireContext throws otherwise.
     */
    private void updateAuthStatus() {
        String is_realperson_auth = userInfo.getIs_realperson_auth();
        String is_realname_auth = userInfo.getIs_realname_auth();
        String is_mobile_auth = userInfo.getIs_mobile_auth();
        String wechat_auth = userInfo.getWechat_auth();
        // Special case: if mobile is unverified but real person is verified, phoneText shows the
        // verified real-person badge and realPersonText shows the unverified phone badge. For
        // example, mobile "0" with real person "1" puts 真人已认证 on phoneText.
        if (!TextUtils.equals("1", is_mobile_auth)
                && TextUtils.equals("1", is_realperson_auth)){
            //处理手机认证 又要处理是否有人脸 特殊处理
            phoneText.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_real_person_authentication_pre), null, null);
            phoneText.setText("真人已认证");

            realPersonText.setText("手机未认证");
            realPersonText.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_phone_authentication_nor), null, null);
        }else {
            //处理手机认证
            if (TextUtils.equals(is_mobile_auth, "1")) {
                //手机已认证
                phoneText.setText("手机已认证");
                phoneText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_phone_authentication_pre), null, null);
            } else {
                phoneText.setText("手机未认证");
                phoneText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_phone_authentication_nor), null, null);
            }
            // 是否有人脸
            if (TextUtils.equals(is_realperson_auth, "1")) {
                //真人已认证
                realPersonText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_real_person_authentication_pre), null, null);
                realPersonText.setText("真人已认证");
            } else {
                //真人未认证
                realPersonText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_real_person_authentication_nor), null, null);
                realPersonText.setText("真人未认证");
            }
        }

        // Same swap for the second pair: WeChat "2" with real name not "1" puts the
        // WeChat-verified badge on realNameText and the real-name-unverified badge on wechatText.
        if (TextUtils.equals("2", wechat_auth)
                && !TextUtils.equals(is_realname_auth, "1")) {
            realNameText.setText("微信已认证");
            realNameText.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_wechat_authentication_pre), null, null);

            wechatText.setText("实名未认证");
            wechatText.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_real_name_authentication_nor), null, null);
        } else {
            //处理实名认证
            if (TextUtils.equals(is_realname_auth, "1")) {
                //已实名认证
                realNameText.setText("实名已认证");
                realNameText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_real_name_authentication_pre), null, null);
            } else {
                //未实名认证
                realNameText.setText("实名未认证");
                realNameText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_real_name_authentication_nor), null, null);
            }
            //处理微信认证
            if (TextUtils.equals(wechat_auth, "2")) {
                //微信已认证
                wechatText.setText("微信已认证");
                wechatText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_wechat_authentication_pre), null, null);
            } else {
                wechatText.setText("微信未认证");
                wechatText.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(requireContext(),R.mipmap.icon_wechat_authentication_nor), null, null);
            }
        }
    }


    /**
     * Dismisses the shared LoadingDialog opened by the upload paths; popupDialog from
     * showUploadDialog is not touched here.
     */
    public void hideLoading() {
        LoadingDialog.dismissDialog();
    }

    /**
     * The room strip is filled only when status is "2" or "3"; for other statuses its views are
     * left as they were, and visibility is not changed here. Each profile field falls back to 保密
     * when empty or null, since TextUtils.isEmpty is true for both. For example, age "25" renders
     * as 年龄：25岁.
     */
    private void showBasicInfo(UserInfoDataEntity data){

        if (TextUtils.equals(data.getStatus(),"3")
                || TextUtils.equals(data.getStatus(),"2")){
            //显示直播间条形
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getActivity()
                   ,data .getRoom_phone_hall_poster(),roomCover, ConvertUtils.dp2px(6.0F));
            roomTitle.setText(data.getRoom_mobile_live_title());
            roomHot.setText(data.getRoom_hot_value());
        }
        if (!TextUtils.isEmpty(data.getAge())) {
            ageText.setText("年龄："+data.getAge() +"岁");
        } else {
            ageText.setText("年龄："+"保密");
        }
        if (!TextUtils.isEmpty(data.getCity())) {
            addressText.setText("所在地："+data.getCity());
        } else {
            addressText.setText("所在地："+"保密");
        }
        if (!TextUtils.isEmpty(data.getHeight())) {
            heightText.setText("身高："+data.getHeight()+" cm");
        } else {
            heightText.setText("身高："+"保密");
        }
        if (!TextUtils.isEmpty(data.getEmotional_state())) {
            emotionText.setText("情感状态："+data.getEmotional_state());
        } else {
            emotionText.setText("情感状态："+"保密");
        }
        if (!TextUtils.isEmpty(data.getEducation())) {
            educationText.setText("学历："+data.getEducation());
        } else {
            educationText.setText("学历："+"保密");
        }
        if (!TextUtils.isEmpty(data.getAnnual_income())) {
            incomeText.setText("年收入："+data.getAnnual_income());
        } else {
            incomeText.setText("年收入："+"保密");
        }

        if (!TextUtils.isEmpty(data.getSignature())) {
            signatureText.setText(data.getSignature());
        } else {
            signatureText.setText("添加个性签名，交友成功率翻倍哦");
        }

    }

    /**
     * Binds every view before any data arrives. bindClickListeners must run last because it uses
     * myLabelLayout, albumLayout and roomLayout, which the earlier init methods assign.
     */
    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        View rootView = getViewById(R.id.root);
        rootView.setTag(editValueRequest);

        //头部直播间状态条
        bindRoomViews();

        //基本信息
        initInfoViews();

        //认证信息
        initAuthViews();

        //个性标签
        initLabelViews();

        //收到的礼物
        initGiftViews();

        //我的相册
        initAlbumViews();

        //监听
        bindClickListeners();
    }

    /**
     * The pdzImage background is loaded from a local resource once, at bind time; the room views
     * are only filled later by showBasicInfo.
     */
    private void bindRoomViews() {
        pdzImage = getViewById(R.id.img_pdz);
        ImageLoaderManager.getInstance().loadResImageNoPlaceholder( getActivity(),R.mipmap.bg_search_list_open, pdzImage);
        roomLayout = getViewById(R.id.clRoom);
        roomCover = getViewById(R.id.ivRoomHead);
        roomTitle = getViewById(R.id.tvLiveName);
        roomHot = getViewById(R.id.tvHot);
    }

    private void bindClickListeners() {
        myLabelLayout.setOnClickListener(this);
        // albumLayout belongs to this instance and holds the view of this fragment.
        albumLayout.setOnClickListener(this);
        roomLayout.setOnClickListener(this);
    }

    /**
     * Returns false when either side's uid is unknown, so two empty or missing uids never count as
     * the same user. Only a non-empty, exact uid match returns true.
     */
    private boolean isSelf() {
        if (userInfo == null || AppMemContext.getUserEntity() == null ||
                TextUtils.isEmpty(AppMemContext.getUserEntity().getUid()) ||
                TextUtils.isEmpty(userInfo.getUid())) {
            return false;
        }
        return TextUtils.equals(AppMemContext.getUserEntity().getUid(), userInfo.getUid());
    }

    /**
     * Sets up a horizontal list. Nested scrolling is turned off so the list does not pass nested
     * scroll events to the enclosing scroll view; the adapter is attached later in
     * setupAlbumAdapter.
     */
    private void initAlbumViews() {
        albumLayout = getViewById(R.id.llMyAlbum);
        albumRecycler = getViewById(R.id.rvListMyAlbum);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        albumRecycler.setLayoutManager(linearLayoutManager);
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setNestedScrollingEnabled(false);
    }


    /**
     * Builds a fresh adapter on each profile load. imageUrls and photos are filled in the same
     * order, so an adapter position also indexes photos. The album rows are visible only on the
     * signed-in user's own profile. When user_photos is present, its getList() is expected to be
     * non-null.
     */
    private void setupAlbumAdapter() {
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<UserPhotosBeanXX> photos = new ArrayList<>();
        if (isSelf()) {
            albumLayout.setVisibility(View.VISIBLE);
            albumRecycler.setVisibility(View.VISIBLE);
        } else {
            albumLayout.setVisibility(View.GONE);
            albumRecycler.setVisibility(View.GONE);
        }

        if (userInfo.getUser_photos() != null && userInfo.getUser_photos().getList().size() > 0) {
            for (int i = 0; i < userInfo.getUser_photos().getList().size(); i++) {
                imageUrls.add(userInfo.getUser_photos().getList().get(i).getImg_url());
                photos.add(userInfo.getUser_photos().getList().get(i));
            }

        }
        UserDiaPicAdapter picAdapter = new UserDiaPicAdapter(imageUrls, getActivity(), "1");
        albumRecycler.setAdapter(picAdapter);
        albumRecycler.setHasFixedSize(true);
        // The lambda captures this load's photos list, so clicks always refer to the data the
        // adapter was built from.
        picAdapter.setListener((view, position) -> onAlbumPhotoClick(photos, view, position));
    }

    /**
     * Position 0 is handled as the upload entry and opens the chooser. Any other position opens
     * PicBannerActivity with the signed-in user's uid and nickname, the whole profile as JSON, the
     * captured photo list, and the position passed as a string, e.g. "3".
     */
    private void onAlbumPhotoClick(ArrayList photos, View view, int position) {
        if (position == 0){
            showPhotoChooser();
        }else {
            Intent intent = new Intent(getActivity(), PicBannerActivity.class);
            String uid = AppMemContext.getUserEntity().getUid();
            String nickname = AppMemContext.getUserEntity().getNickname();
            intent.putExtra("uid",uid);
            intent.putExtra("nickname",nickname);
            intent.putExtra("mUserInfodata",new Gson().toJson(userInfo));
            intent.putExtra("mUserInfodatas",photos);
            intent.putExtra("position",position+"");
            intent.putExtra("id","2");
            startActivity(intent);
        }
    }

    /**
     * Only binds the views; showGiftWall decides what is visible once data arrives.
     */
    private void initGiftViews() {
        giftMoreIcon = getViewById(R.id.ivGiftMore);
        noGiftsText = getViewById(R.id.tv_gift_no_other);
        giftWallLayout = getViewById(R.id.cl_user_detail_gift_wall);
        receiveGiftsLayout = getViewById(R.id.llReceiveGifts);
        receiveGiftsText = getViewById(R.id.tvReceiveGifts);
        giftWallRecycler = getViewById(R.id.rvListReceiveGifts);
    }

    /**
     * Compares userId from the arguments rather than userInfo, so it works even if the gift wall
     * arrives before the profile; a signed-in user entity must exist. On another user's empty
     * wall, the whole section is hidden and the no-gifts text is shown. On one's own empty wall,
     * the more icon stays and the row stays clickable.
     */
    private void showGiftWall(List<UserDetailsGiftWallEntity> giftWallEntities){
        if (giftWallEntities == null || giftWallEntities.isEmpty()){

            receiveGiftsText.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(userId, AppMemContext.getUserEntity().getUid())) {
                giftMoreIcon.setVisibility(View.INVISIBLE);
                noGiftsText.setVisibility(View.VISIBLE);
                giftWallLayout.setVisibility(View.GONE);
            }else {
                giftMoreIcon.setVisibility(View.VISIBLE);
                receiveGiftsLayout.setOnClickListener(this);
            }
        }else {
            receiveGiftsLayout.setOnClickListener(this);
            receiveGiftsText.setVisibility(View.VISIBLE);
            // Four columns with vertical scrolling disabled, so every gift row is laid out and the
            // outer scroll view does all the scrolling.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            giftWallRecycler.setLayoutManager(gridLayoutManager);
            DetailsDataGiftWallAdapter giftWallAdapter = new DetailsDataGiftWallAdapter(giftWallEntities,getActivity());
            giftWallRecycler.setAdapter(giftWallAdapter);
            giftWallRecycler.setNestedScrollingEnabled(false);
        }
    }


    /**
     * Only binds the views; showLabels fills them from userInfo.
     */
    private void initLabelViews() {
        myLabelLayout = getViewById(R.id.llMyLabel);
        labelList = getViewById(R.id.labelList);
        noSettingText = getViewById(R.id.tvNoSetting);
    }

    /**
     * Collects label names in server order and shows the "not set" hint when the list is null or
     * empty. The LabelsView callback returns each name unchanged and assigns its background. For
     * example, with 9 labels, positions 0 to 6 get backgrounds 1 to 7, while positions 7 and 8
     * each get a random index from 0 to 5, redrawn on every bind.
     */
    public void showLabels() {
        ArrayList<String> list = new ArrayList<>();
        if (userInfo.getLabel_list() != null) {
            for (int i = 0; i < userInfo.getLabel_list().size(); i++) {
                list.add(userInfo.getLabel_list().get(i).getLabel_name());
            }
        }
        if (userInfo.getLabel_list() == null || userInfo.getLabel_list().isEmpty()) {
            noSettingText.setVisibility(View.VISIBLE);
        } else {
            noSettingText.setVisibility(View.GONE);
        }
        labelList.setLabels(list, (label, position, data) -> {
            if (position <= 6){
                label.setBackgroundDrawable(getContext().getResources().getDrawable(labelBackgrounds[position]));
            }else{
                label.setBackgroundDrawable(getContext().getResources().getDrawable(labelBackgrounds[random.nextInt(6)]));
            }
            return data;
        });
    }



    /**
     * rootLayout is bound to the same R.id.root view that initView tags with editValueRequest.
     */
    private void initInfoViews() {
        rootLayout = getViewById(R.id.root);
        scrollView = getViewById(R.id.scrollView);

        ageText = getViewById(R.id.tvAge);
        addressText = getViewById(R.id.tvAddress);
        heightText = getViewById(R.id.tvHeight);
        emotionText = getViewById(R.id.tvEmotionalState);
        educationText = getViewById(R.id.tvEducation);
        incomeText = getViewById(R.id.tvAnnualIncome);

        signatureLayout = getViewById(R.id.llPersonalSignature);
        signatureText = getViewById(R.id.tvPersonalSignature);
    }

    private void initAuthViews() {
        realPersonText = getViewById(R.id.tvRealPerson);
        realNameText = getViewById(R.id.tvRealName);
        phoneText = getViewById(R.id.tvPhone);
        wechatText = getViewById(R.id.tvWechat);
    }


    /**
     * Offers three rows: index 0 is camera, 1 is gallery, 2 is cancel. show() runs before
     * setContentView, so the dialog has already built its default content, which the custom layout
     * then replaces.
     */
    public void showPhotoChooser() {
        String[] dialog_ad_from_text = new String[]{
                getString(R.string.update_icon_camera),
                getString(R.string.update_icon_gallery),
                getString(R.string.cancel)};
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window popUpwindow = dialog.getWindow();
        LayoutInflater inflater = this.getLayoutInflater();
        View popVip = inflater.inflate(R.layout.shop_poplayout, null);
        popUpwindow.setContentView(popVip);
        TextView vipNameTextView = popVip.findViewById(R.id.vipName);
        vipNameTextView.setText("上传照片");
        ListView listView = popVip.findViewById(R.id.shop_pop_listview);
        listView.setAdapter(new EditPopItemAdapter(getActivity(), dialog_ad_from_text));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2) {
                    dialog.dismiss();
                    return;
                }
                // Camera and gallery need mounted external storage; otherwise only a toast
                // appears. Without permission, the method only sends a request and opens nothing
                // itself; the LiveBus observers open camera or gallery when a true result arrives.
                // The dialog closes in every branch.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    if (position == 0) {
                        if (PermissionUtils2.hasCameraPermission((Context) requireActivity())){
                            openCamera();
                        }else{
                            PermissionUtils2.requestCameraPermission(requireActivity());
                        }
                    } else if (position == 1) {
                        if (PermissionUtils2.hasStoragePermission((Context) requireActivity())){
                            openGallery();
                        }else {
                            PermissionUtils2.requestStoragePermission(requireActivity());
                        }
                    }
                } else {
                    ToastHelper.showText("未检测到sd卡");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 相机拍照
     */
    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = simpleDateFormat.format(new Date());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        cameraOutputUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        startActivityForResult(intent, requestCamera);
    }

    private Uri cameraOutputUri;

    /***
     * 图片选择
     */
    protected void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            b_2.b(new CustomImgPickerPresenter2())
                    .a(9)//int
                    .c(4)//int
                    .b(MimeType.ofImage())//MimeType
                    .c(true)//boolean
                    .h(true)//boolean
                    .g(false)//boolean
                    .e(true)//boolean
                    .f(true)//boolean
                    .a(true)//boolean
                    .i(true)//boolean
                    .j(true)//boolean
                    .b(0)//int
                    .a(60 * 1000L)//long
                    .b((ArrayList) selectedPhotos)
                    .a(getActivity(), this::uploadPickedPhotos);
        } catch (Exception e) {

        }
    }

    /**
     * Each picked item becomes its own upload and its own loading-dialog call; a null or empty
     * result does nothing.
     */
    private void uploadPickedPhotos(ArrayList<ImageItem> it) {
        if (it != null && it.size() > 0) {
            for (int i = 0; i < it.size(); i++) {
                uploadImage(it.get(i).getUri(), false);
            }
        }
    }

    /***
     * 上传图片
     */
    protected void uploadImage(Uri imageUri, boolean isFile) {
        String imgPath = resolveUriPath(imageUri);
        uploadFile(imgPath, uploadFromPhoto);
        LoadingDialog.showDialog(requireActivity(), "正在上传 ");
    }

    /**
     * Uses the MediaStore DATA column when the resolver returns a row. Without a cursor, a row or
     * the column, the raw uri path is used instead.
     */
    private String resolveUriPath(Uri mUri) {
        String imgPath;
        Cursor cursor = getActivity().getContentResolver().query(mUri, null, null, null, null);
        if (cursor == null) {
            imgPath = mUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // moveToFirst runs before getString, so an empty result set falls back to the uri path
            // instead of reading a missing row. The cursor is closed in every non-null case.
            imgPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : mUri.getPath();
            cursor.close();
        }
        return imgPath;
    }


    /**
     * Records the path so that handleUploadResult can write it into the in-memory user when the
     * head-image upload reports success.
     */
    private void uploadHeadImage(String imgPath) {
        mViewModel.uploadHeadImage(imgPath);
        headImagePath = imgPath;
    }

    private String headImagePath;

    private Dialog popupDialog;

    /**
     * Creates the dialog once and reuses it afterwards, so the content text from the first call is
     * the one shown on every later call.
     */
    public void showUploadDialog(String content) {
        if (popupDialog == null) {
            popupDialog = DialogFactory.createLoadingDialog(requireActivity(), content, true);
        }
        popupDialog.show();
    }

    /**
     * Every album upload in this class goes through here with type code 1 or 2. Completion is
     * reported only through the albumUploadKey LiveBus event.
     */
    private void uploadFile(String path, int type) {
        mViewModel.uploadAlbumImage(path,type);

    }


    private Uri cameraUri;

    private Uri cropSourceUri;

    private Uri cropResultUri;

    /**
     * Only RESULT_OK is handled; a cancelled or failed result for any request code does nothing.
     * Each branch below matches one request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == editValueRequest) {
                // For this code the result Intent is expected to be non-null. The new signature
                // goes to the view model, is kept in editedValue, and the statistics event "H28"
                // is logged.
                String mValue = data.getStringExtra("value");
                mViewModel.updateSignature(mValue);
                editedValue = mValue;
                StatisticsUtils.onEvent("H28");

            } else if (requestCode == requestCamera) {
                // Prefers the uri returned in the result and otherwise falls back to the
                // MediaStore uri created in openCamera.
                Uri imageUri = data != null && data.getData() != null ? data.getData() : null;
                if (imageUri == null) {
                    imageUri = cameraOutputUri != null ? cameraOutputUri : null;
                }
                uploadImage(imageUri, false);

            } else if (requestCode == requestGallery) {
                // Uploads as the head image. On Android Q and later, the file comes from
                // ImageCropper resolving cropSourceUri against cameraUri; on older versions it is
                // read straight from cameraUri's path. If the file is missing, only a toast
                // appears.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (cropSourceUri != null && !TextUtils.isEmpty(cropSourceUri.getPath())) {
                        try {
                            cropResultUri = ImageCropper.getInstance().resolveFileUri(requireActivity(), cropSourceUri, cameraUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        File outputFile = new File(cropResultUri.getPath());
                        if (outputFile.exists()) {
                            uploadHeadImage(outputFile.getPath());
                            LoadingDialog.showDialog(requireActivity(), "正在上传 ");
                        } else {
                            ToastHelper.showText("图片存储异常");
                        }
                    }
                } else {
                    if (cameraUri != null && !TextUtils.isEmpty(cameraUri.getPath())) {
                        final File outputFile = new File(cameraUri.getPath());
                        if (outputFile.exists()) {
                            uploadHeadImage(outputFile.getPath());
                            LoadingDialog.showDialog(requireActivity(), "正在上传 ");
                        } else {
                            ToastHelper.showText("图片存储异常");
                        }
                    }
                }
            } else if (requestCode == requestCameraQ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (cropSourceUri != null && !TextUtils.isEmpty(cropSourceUri.getPath())) {
                        try {
                            cropResultUri = ImageCropper.getInstance().resolveFileUri(requireActivity(), cropSourceUri, cameraUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        File outputFile = new File(cropResultUri.getPath());
                        if (outputFile.exists()) {
                            uploadFile(outputFile.getPath(), uploadFromPhoto);
                            LoadingDialog.showDialog(requireActivity(), "正在上传 ");
                        } else {
                            ToastHelper.showText("图片存储异常");
                        }
                    }
                } else {
                    if (cameraUri != null && !TextUtils.isEmpty(cameraUri.getPath())) {
                        final File outputFile = new File(cameraUri.getPath());
                        if (outputFile.exists()) {
                            uploadFile(outputFile.getPath(), uploadFromPhoto);
                            LoadingDialog.showDialog(requireActivity(), "正在上传 ");
                        } else {
                            ToastHelper.showText("图片存储异常");
                        }
                    }
                }
            } else if (requestCode == requestCrop) {
                if (data != null) {
                    final Uri sourceUri = data.getData();
                    // The upload runs inside the callback passed to ImageCropper.copyThen, so it
                    // starts only when that callback is invoked, and always with the uri returned
                    // by the crop.
                    ImageCropper.copyThen(requireActivity(), sourceUri, () -> uploadCroppedImage(sourceUri));
                }
            } else if (requestCode == easyPhotosUriRequest) {
                if (data == null) {
                    return;
                }
                // Replaces selectedPhotos with the EasyPhotos result. Only the first photo is
                // uploaded, by its uri; an empty result returns without uploading.
                selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (CollectionUtils.isEmpty(selectedPhotos)) {
                    return;
                }
                Photo photo = selectedPhotos.get(0);
                AppLogger.logError("phtoto", "phtoto = " + photo.toString());
                AppLogger.logError("phtoto", "type = " + photo.type);
                uploadImage(photo.uri, true);
            } else if (requestCode == easyPhotosPathRequest) {
                if (data == null) {
                    return;
                }
                // Here only the first photo's file path is used, with type code 2, and the loading
                // dialog is shown before the upload starts.
                selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (CollectionUtils.isEmpty(selectedPhotos)) {
                    return;
                }
                Photo photo = selectedPhotos.get(0);
                AppLogger.logError("phtoto", "phtoto = " + photo.toString());
                AppLogger.logError("phtoto", "type = " + photo.type);
                LoadingDialog.showDialog(requireActivity(), "正在上传 ");
                uploadFile(photo.path, uploadFromEasyPhotos);
            }
        }
    }

    /**
     * Crop results take the same uri-to-path album upload as camera and picker results.
     */
    private void uploadCroppedImage(Uri imgUri) {
        uploadImage(imgUri , false);

    }


    /**
     * The label and album rows react only on one's own profile. The room and received-gifts rows
     * need a loaded profile; without one they show a network-error toast and request the profile
     * again. Room entry uses user_track_rid, while the gift wall is opened for userInfo's uid.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llMyLabel) {
            if (!isSelf())return;
            startActivity(new Intent(getActivity(), MyLabelEditActivity.class));
        } else if (view.getId() == R.id.llMyAlbum) {
            if (!isSelf())return;
            Intent intent = new Intent(getActivity(), PicListOtherActivity.class);
            String uid = AppMemContext.getUserEntity().getUid();
            String nickname = AppMemContext.getUserEntity().getNickname();
            intent.putExtra("uid", uid);
            intent.putExtra("nickname", nickname);
            startActivity(intent);
        } else if (view.getId() == R.id.clRoom) {
            if (userInfo != null) {
                RoomSwitcher.enterRoom(getActivity(), userInfo.getUser_track_rid());
            } else {
                ToastHelper.showText("网络错误，请稍后再试");
                mViewModel.loadUserInfo(userId);
            }
        }else if (view.getId() == R.id.llReceiveGifts){
            if (userInfo != null) {
                Intent intent = new Intent(getActivity(), GiftWallNewActivity.class);
                intent.putExtra("uid", userInfo.getUid());
                startActivity(intent);
            } else {
                ToastHelper.showText("网络错误，请稍后再试");
                mViewModel.loadUserInfo(userId);
            }
        }
    }
}
