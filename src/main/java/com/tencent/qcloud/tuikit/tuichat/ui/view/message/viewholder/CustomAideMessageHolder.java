/*
 * Renders an aide message as one chat bubble made of text segments, each coloured and made
 * clickable according to its jump type. layoutVariableViews checks the bean, then buildText
 * appends one span per content entry, built by buildClickColorText. Tapping a span calls
 * OnAideClick with that segment's jump type. OnAideClick then opens a screen through CcProxy,
 * posts LiveBus events or opens a page in ShowWebActivity. getColor picks the segment colour on
 * its own, from a separate list of jump types.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomAideMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.RoomListJumpEntity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;

import java.util.List;

public class CustomAideMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomAideMessageHolder";

    private TextView msgBodyText;

    /**
     * Segments whose jump type appears in getColor's list are drawn in this blue; every other type
     * uses COLOR_DEFAULT white.
     */
    public static final int COLOR_CLICK = 0xFF34B0ED;
    public static final int COLOR_DEFAULT = 0xFFFFFFFF;

    public CustomAideMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Only CustomAideMessageBean is rendered; any other bean returns early and leaves the
        // view's text, background and padding as they were.
        if (!(msg instanceof CustomAideMessageBean)) {
            return;
        }
        CustomAideMessageBean data = (CustomAideMessageBean) msg;
        // A missing data object or content list shows the fixed fallback string instead of
        // segments.
        if (data != null && data.getData() != null && data.getData().getContent_list() != null) {
            buildText(msgBodyText, data.getData().getContent_list());
        } else {
            msgBodyText.setText("无法解析的消息内容");
        }

        // Padding is 12dp horizontally and 9dp vertically on both sides. It is set after the
        // background, because a background drawable with its own padding can replace the view's
        // padding.
        int rightPadding = DensityUtils.dp2px(itemView.getContext(), 12);
        DensityUtils.dp2px(itemView.getContext(), 21);
        int bottomPadding = DensityUtils.dp2px(itemView.getContext(), 9);
        // Only the bubble drawable depends on who sent the message; the padding is identical for
        // both branches.
        if (data.isSelf()) {
            msgBodyText.setBackgroundResource(R.drawable.bubble_right);
            msgBodyText.setPadding(rightPadding, bottomPadding, rightPadding, bottomPadding);
        } else {
            msgBodyText.setBackgroundResource(R.drawable.bubble_left);
            msgBodyText.setPadding(rightPadding, bottomPadding, rightPadding, bottomPadding);
        }

    }


    /**
     * Clears the text first so a recycled holder does not keep the previous message's segments,
     * then appends the segments in list order. An empty list leaves the bubble empty.
     */
    private void buildText(TextView textView, List<CustomAideMessageBean.ContentListBean> mContentList) {
        textView.setText("");
        for (int i = 0; i < mContentList.size(); i++) {
            SpannableString clickTxt = buildClickColorText(mContentList.get(i));
            textView.append(clickTxt);
        }
        // Returning true consumes the long press on the text, so it triggers nothing else on this
        // view.
        textView.setOnLongClickListener(v -> true);
        // LinkMovementMethod is required for the clickable spans to receive taps; without it the
        // segments are only coloured.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each segment's colour comes from its jump type, and its callback captures the same bean, so
     * a tap handles exactly the segment that was touched.
     */
    private SpannableString buildClickColorText(CustomAideMessageBean.ContentListBean contentListBean) {
        return NumberUtils.createClickableText(contentListBean.getText(), getColor(contentListBean.getJump_type()),
                        () -> {
                            OnAideClick(contentListBean.getJump_type(),contentListBean);
                        });
    }

    /**
     * 根据跳转类型处理文本链接的点击
     */
    private void OnAideClick(int jump_type, CustomAideMessageBean.ContentListBean bean) {
        // Jump types 1–4, 11, 13–16, 26 and 27 are handed unchanged to CcProxy.dispatchJump. Type
        // 5 posts two LiveBus events. Any type without a case does nothing.
        switch (jump_type) {
            case 1:
            case 2:
            case 3:
            case 4:
                CcProxy.dispatchJump(jump_type);
                break;
            case 5:
                LiveBus.getInstance().postValue(EventTopics.eventTopic88, 1);
                LiveBus.getInstance().postValue(EventTopics.eventTopic91, 0);
                break;
            case 6:
            case 7:
            case 8:
                // Types 6–8 all open the dynamic detail for the segment's dynamic_id. actionType
                // is 1 for type 6 and 0 for types 7 and 8. The bean's info must be present here.
                int actionType=0;
                if(jump_type==6){
                    actionType=1;
                }
                CcProxy.startUserDynamicDetail(bean.getInfo().getDynamic_id(),actionType);
                LiveBus.getInstance().postValue(EventTopics.eventTopic88, 1);
                break;
            case 9:
                // Type 9 posts the close-chat event and an eventTopic88 value of 2. It then opens
                // a chat with the info uid only when that uid is non-empty, passing the segment
                // text as the second argument.
                LiveBus.getInstance().postValue("action_close_chat",0);
                LiveBus.getInstance().postValue(EventTopics.eventTopic88, 2);
                if(bean!=null&&!TextUtils.isEmpty(bean.getInfo().getUid())){
                    CcProxy.startImChat(bean.getInfo().getUid(), bean.getText());
                }
                break;
            case 10:
                // Type 10 opens another user's profile when info carries a uid; otherwise it opens
                // the current user's own profile.
                if(bean!=null&&bean.getInfo()!=null&&!TextUtils.isEmpty(bean.getInfo().getUid())){
                    CcProxy.startOtherUserInfo(bean.getInfo().getUid());
                }else{
                    CcProxy.startUserInfo();
                }
                break;
            case 11:
            case 14:
            case 13:
            case 15:
            case 16:
                CcProxy.dispatchJump(jump_type);
                break;
            case 17:
                LiveBus.getInstance().postValue(EventTopics.eventTopic88, 0);
                break;
            case 20:
                if(bean!=null&&bean.getInfo()!=null){
                    // For type 20, h5_type selects which UrlConfig page opens. h5_type 5 and any
                    // unlisted value open nothing.
                    int h5_type = bean.getInfo().getH5_type();
                    if(h5_type==1){
                        ShowWebActivity.start(itemView.getContext(), UrlConfig.helpCenterUrl,false);
                    }else if(h5_type==2){
                        ShowWebActivity.start(itemView.getContext(), UrlConfig.withdrawalUrl,false);
                    }else if(h5_type==3){
                        ShowWebActivity.start(itemView.getContext(), UrlConfig.goldDetailsUrl,false);
                    }else if(h5_type==4){
                        ShowWebActivity.start(itemView.getContext(), UrlConfig.integralDetailsUrl,false);
                    }else if(h5_type==5){
                        // 该类型不打开页面
                    }else if(h5_type==6){
                        ShowWebActivity.start(itemView.getContext(), UrlConfig.wealthSystemUrl,false);
                    }else if(h5_type==7){
                        ShowWebActivity.start(itemView.getContext(), UrlConfig.charmSystemUrl,false);
                    }
                }
                break;
            case 21:
                // Type 21 opens recharge with an empty string and 0 as arguments.
                CcProxy.startRecharge("",0);
                break;
            case 22:
                // Type 22 opens the gift shop for the info uid; bean and info must be present.
                CcProxy.startGiftShop(bean.getInfo().getUid());
                break;
            case 23:
                CcProxy.startWechatCert();
                break;
            case 24:
                ShowWebActivity.start(itemView.getContext(), UrlConfig.limitedTimeOfferUrl,false);
                break;
            case 29:
                // Types 29 and 30 start the web page from AppMemContext.startedActivity rather
                // than from this item view's context.
                ShowWebActivity.start(AppMemContext.startedActivity, UrlConfig.helpConventionUrl,false);
                break;
            case 30:
                ShowWebActivity.start(AppMemContext.startedActivity, UrlConfig.fpznUrl,false);
                break;
            case 26:
            case 27:
                CcProxy.dispatchJump(jump_type);
                break;
            case 28:
                if(bean!=null&&bean.getInfo()!=null){
                    RoomListJumpEntity entity=new RoomListJumpEntity();
                    // The room id is turned into a string by concatenating it with an empty
                    // string. The silent switch uses that same string.
                    entity.setRid(bean.getInfo().getRid()+"");
                    entity.setRoomType("1");
                    RoomSwitcher.switchRoomSilently(AppMemContext.startedActivity, bean.getInfo().getRid()+"");
                }
                break;
            case 101:
                // Type 101 builds the page address from ApiUrls.webHost plus a fixed path, with
                // the app version name appended as the "versions" query parameter.
                ShowWebActivity.start(itemView.getContext(), ApiUrls.webHost+"/mobile/#/valentineIndex"+"?versions="+ AppUtils.getVersionName(),false);
                break;
            default:
                break;
        }
    }


    /**
     * 获取不同文本链接字体颜色
     */
    private int getColor(int jumpType) {
        // This list is separate from OnAideClick's cases. Type 8 is handled on tap but is drawn
        // white, while types 18 and 19 are drawn blue but have no tap action.
        switch (jumpType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 101:
                return COLOR_CLICK;
            default:
                return COLOR_DEFAULT;
        }
    }
}
