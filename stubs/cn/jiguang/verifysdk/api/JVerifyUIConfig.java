// Stand-in for JVerification cn.jiguang.verifysdk.api.JVerifyUIConfig: the authorization page's look. The Builder
// keeps every value set (readable with get(name), name = setter name without "set", e.g. "LogBtnText"), the
// custom views and the hint toast.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;
    private final Toast hintToast;

    private JVerifyUIConfig(Builder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
        hintToast = builder.hintToast;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public Toast getHintToast() {
        return hintToast;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private Toast hintToast;

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }

        /**
         * Keeps only the view and drops finishFlag and the callback, so clicks reach nothing. The
         * real SDK calls the callback on a click and closes the page when finishFlag is set.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            hintToast = enable ? toast : null;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            return put("PrivacyNameAndUrlBeanList", beans);
        }

        public Builder setSloganBottomOffsetY(int value) {
            return put("SloganBottomOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("NumberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("NumberSize", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("NumFieldOffsetY", value);
        }

        public Builder setNumFieldOffsetX(int value) {
            return put("NumFieldOffsetX", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("LogBtnTextSize", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("LogBtnTextColor", value);
        }

        public Builder setPrivacyOffsetX(int value) {
            return put("PrivacyOffsetX", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("LogBtnWidth", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("LogBtnHeight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("LogBtnOffsetY", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return put("PrivacyCheckboxSize", value);
        }

        public Builder setPrivacyTextWidth(int value) {
            return put("PrivacyTextWidth", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("PrivacyTextSize", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("PrivacyOffsetY", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("NavHidden", value);
        }

        public Builder setStatusBarColorWithNav(boolean value) {
            return put("StatusBarColorWithNav", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return put("StatusBarHidden", value);
        }

        public Builder setStatusBarDarkMode(boolean value) {
            return put("StatusBarDarkMode", value);
        }

        public Builder setStatusBarTransparent(boolean value) {
            return put("StatusBarTransparent", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("LogoHidden", value);
        }

        public Builder setNumberTextBold(boolean value) {
            return put("NumberTextBold", value);
        }

        public Builder setLogBtnTextBold(boolean value) {
            return put("LogBtnTextBold", value);
        }

        public Builder setNeedStartAnim(boolean value) {
            return put("NeedStartAnim", value);
        }

        public Builder setNeedCloseAnim(boolean value) {
            return put("NeedCloseAnim", value);
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            return put("PrivacyCheckboxHidden", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("PrivacyState", value);
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            return put("PrivacyTextCenterGravity", value);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return put("PrivacyWithBookTitleMark", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("SloganHidden", value);
        }

        public Builder setPrivacyCheckboxInCenter(boolean value) {
            return put("PrivacyCheckboxInCenter", value);
        }

        public Builder setAuthBGImgPath(String value) {
            return put("AuthBGImgPath", value);
        }

        public Builder setLogBtnText(String value) {
            return put("LogBtnText", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return put("LogBtnImgPath", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("CheckedImgPath", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("UncheckedImgPath", value);
        }

        public Builder setAuthBGVideoPath(String first, String second) {
            return put("AuthBGVideoPath", new Object[]{first, second});
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("AppPrivacyOne", new Object[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("AppPrivacyTwo", new Object[]{first, second});
        }

        public Builder setPrivacyText(String first, String second) {
            return put("PrivacyText", new Object[]{first, second});
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("AppPrivacyColor", new Object[]{first, second});
        }
    }
}
