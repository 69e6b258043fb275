/*
 * Shows a bottom-anchored dialog for one dress item and routes the user when they tap its obtain
 * button. bind fills the image, texts and button from a DressBean and keeps that item, and onClick
 * reads the kept item to choose a route. Without a bound item, a tap does nothing. The item's
 * numeric type picks the route: the gift wall page, one of two charge screens, a toast, or the
 * item's own link, which gets the session token only when its host is the API host.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DressBean;
import com.lanlanex.ubchat.user.ui.advertise.AdvertiseActivity;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

/**
 * 徽章弹窗
 */
public class BadgeDialogs {


    public static final class BadgeDialog extends LegacyDialogs.LegacyDialogBuilder<BadgeDialog> implements View.OnClickListener {

        private ImageView badgeImage;
        private TextView nameText;
        private TextView fullNameText;
        private TextView valueDescText;
        private BgCornerTextView obtainButton;

        /**
         * Item from the last bind call; it stays null until then, which makes onClick return
         * early.
         */
        private DressBean dress;

        /**
         * The layout is set before initViews, because initViews looks up child views inside it.
         */
        public BadgeDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_badge_show);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            initViews();
        }

        private void initViews() {
            badgeImage = findViewById(R.id.badgeImg);
            nameText = findViewById(R.id.decorateName);
            fullNameText = findViewById(R.id.fullName);
            valueDescText = findViewById(R.id.valueDesc);
            obtainButton = findViewById(R.id.obtainState);
            obtainButton.setOnClickListener(this);
        }


        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (dress == null) {
                return;
            }
            // Each tap is logged with the item name before the expiry check, so taps on expired
            // items are counted too.
            if (v.getId() == R.id.obtainState) {
                StatisticsUtils.onEvent("M", "badge_obtain", dress.getName());
                if(dress.isExpired()){
                    ToastHelper.showText("已过期");
                    return;
                }
                // Types 1 to 4 have fixed targets. Type 5 and any unlisted type fall through to
                // the item link, and an empty or null link does nothing.
                switch (dress.getType()) {
                    case 1://我的
                        // Builds the gift wall address from the API base, with the current token
                        // and uid as query parameters.
                        AdvertiseActivity.open(getContext(), ApiUrls.baseUrl + "/mobileapp/giftWall?token=" + AppMemContext.getToken() + "&uid=" + AppMemContext.userEntity.getUid(), "我的礼物墙");
                        break;
                    case 2://首冲

                        AppRouter.CcProxy.showFirstCharge();
                        // Cases 2 and 4 both set the shared isMusicPlaying flag right after
                        // opening their charge screen.
                        AppMemContext.isMusicPlaying = true;
                        break;
                    case 3:
                        ToastHelper.showText("您暂未到达获取条件");
                        break;
                    case 4:
                        AppRouter.CcProxy.showOneCharge();
                        AppMemContext.isMusicPlaying = true;
                        break;
                    case 5://外部链接
                    default:
                        String url = dress.getLink();
                        if (!TextUtils.isEmpty(url)) {
                            if (isAppHost(url)) {
                                // The token is joined with "&" when the link already has a query
                                // string, otherwise with "?".
                                AdvertiseActivity.open(getContext(), url + (url.contains("?") ? "&" : "?") + "token=" + AppMemContext.getToken(), "");
                            } else {
                                AdvertiseActivity.open(getContext(), url, "");
                            }
                        }
                        break;

                }
            }
        }


        /**
         * Compares only the hosts, ignoring case, scheme, port and path. A link with no parsable
         * host, such as a relative path, gives false.
         */
        private boolean isAppHost(String url) {
            String host = Uri.parse(url).getHost();
            String baseHost = Uri.parse(ApiUrls.baseUrl).getHost();
            return host != null && host.equalsIgnoreCase(baseHost);
        }

        /**
         * dress must be non-null, since its toString is logged first. The item stays stored for
         * later onClick calls.
         */
        public void bind(DressBean dress) {
            AppLogger.logDebug("dddddddd",dress.toString());
            this.dress = dress;
            nameText.setText(dress.getName());
            fullNameText.setText(dress.getDesc());
            valueDescText.setText(dress.getExplain());
            obtainButton.setText(dress.getObtainState());

            // Logs a badge_click event keyed by the item id every time an item is bound.
            StatisticsUtils.onEvent("I7", "badge_click", dress.getId());
            // The image load starts only while the dialog has a context; the default placeholder
            // shows until the image arrives.
            if (getContext() != null) {
                Glide.with(getContext()).load(dress.getImg_url())
                        .placeholder(R.mipmap.default_fanqie)
                        .dontAnimate()
                        .into(badgeImage);
            }
            valueDescText.setVisibility(View.VISIBLE);
            // State 1 greys out and disables the button, so onClick cannot run for it. Any other
            // state restores the primary colour and enables it, which matters when one dialog is
            // rebound to several items.
            if (dress.getState() == 1) {
                obtainButton.setFillColor(R.color.color_d2d2d2);
                obtainButton.setEnabled(false);
            } else {
                obtainButton.setFillColor(R.color.fanqie_primary_color);
                obtainButton.setEnabled(true);
            }
        }
    }

}
