/*
 * Keeps the uids of the two current hat owners in static fields that every caller shares, and
 * turns hat info into display pieces. A uid is stored only when it appears in the given online mic
 * list; otherwise that slot is reset to an empty string, which the id getters turn into 0. The
 * up-row methods read the up max level and grade from GrabHatInfoBodyEntity and the down-row
 * methods read the down ones. Both rows feed the same private level and grade helpers, and each
 * get-prefixed method is a plain alias of a named method.
 */
package com.lanlanex.ubchat.liveroom.ui.beckoning;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;

import java.util.List;

/**
 * 心动（抢帽子）玩法的帽子规则：上排 1-4 麦为女嘉宾帽（up），下排 5-8 麦为男嘉宾帽（down）。
 * 记住当前两顶帽子的主人，并按帽子等级 / 档次给出背景、文字、图片和 SVGA。
 */
public final class BeckoningHelper {

    /** 当前女嘉宾帽（上排）主人的 uid */
    public static String upHatOwnerUid = "";
    /** 当前男嘉宾帽（下排）主人的 uid */
    public static String downHatOwnerUid = "";

    /**
     * Indexed by the hat level clamped to 0..5 in levelBackground, so levels above 5 reuse the
     * last color and negative levels reuse the first.
     */
    private static final int[] LEVEL_COLORS = {0xFFB0B0B0, 0xFF6FCF97, 0xFF56CCF2, 0xFFBB6BD9, 0xFFF2994A, 0xFFEB5757};
    /**
     * Static hat images indexed by grade 0-4, shared in shape with MALE_HAT_RES; hatRes returns -1
     * for any grade outside this range.
     */
    private static final int[] FEMALE_HAT_RES = {R.mipmap.icon_hat_female_0, R.mipmap.icon_hat_female_1,
            R.mipmap.icon_hat_female_2, R.mipmap.icon_hat_female_3, R.mipmap.icon_hat_female_4};
    private static final int[] MALE_HAT_RES = {R.mipmap.icon_hat_male_0, R.mipmap.icon_hat_male_1,
            R.mipmap.icon_hat_male_2, R.mipmap.icon_hat_male_3, R.mipmap.icon_hat_male_4};

    private BeckoningHelper() {
    }

    /** 心动结果中与该麦位对应的结果 */
    public static MicEntity findMicResult(HeartResultEntity result, int micNum) {
        if (result == null) {
            return null;
        }
        switch (micNum) {
            case 1: return result.getMic1();
            case 2: return result.getMic2();
            case 3: return result.getMic3();
            case 4: return result.getMic4();
            case 5: return result.getMic5();
            case 6: return result.getMic6();
            case 7: return result.getMic7();
            case 8: return result.getMic8();
            default: return null;
        }
    }

    public static void markUpHatOwner(String uid, List<OnlineMicEntity> micList) {
        // A uid not found on the mic list clears the owner instead of keeping the previous one, so
        // passing the uid of someone who has left the mic sets the slot to an empty string.
        upHatOwnerUid = onList(uid, micList) ? uid : "";
    }

    public static void markDownHatOwner(String uid, List<OnlineMicEntity> micList) {
        downHatOwnerUid = onList(uid, micList) ? uid : "";
    }

    /**
     * Delegates unchanged to markUpHatOwner, so both names have exactly the same effect on
     * upHatOwnerUid.
     */
    public static void updateUpMaxMic(String uid, List<OnlineMicEntity> micList) {
        markUpHatOwner(uid, micList);
    }

    public static void updateDownMaxMic(String uid, List<OnlineMicEntity> micList) {
        markDownHatOwner(uid, micList);
    }

    /**
     * Returns 0 when no owner is stored or when the stored uid is not a decimal long.
     */
    public static long getUpHatOwnerId() {
        return toId(upHatOwnerUid);
    }

    public static long getDownHatOwnerId() {
        return toId(downHatOwnerUid);
    }

    private static boolean onList(String uid, List<OnlineMicEntity> micList) {
        // Empty uids and "0" never count as present, even if a mic entry carries that uid, so
        // passing them always clears the owner.
        if (TextUtils.isEmpty(uid) || "0".equals(uid) || micList == null) {
            return false;
        }
        for (OnlineMicEntity mic : micList) {
            // Null entries are skipped, and TextUtils.equals never matches a non-empty uid against
            // a null mic uid.
            if (mic != null && TextUtils.equals(uid, mic.getUid())) {
                return true;
            }
        }
        return false;
    }

    private static long toId(String uid) {
        try {
            // Example: "1024" gives 1024 and "" gives 0, while "abc" throws NumberFormatException,
            // which is caught below and also gives 0.
            return TextUtils.isEmpty(uid) ? 0 : Long.parseLong(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- 女嘉宾帽（上排） ----

    public static GradientDrawable femaleHatBackground(GrabHatInfoBodyEntity info) {
        // None of the female or male hat methods checks info, so a null info throws
        // NullPointerException.
        return levelBackground(info.getUpMaxHatLevel());
    }

    public static String femaleHatText(GrabHatInfoBodyEntity info) {
        return levelText(info.getUpMaxHatLevel());
    }

    public static int femaleHatResId(GrabHatInfoBodyEntity info) {
        return hatRes(FEMALE_HAT_RES, info.getUpMaxHatGrade());
    }

    public static String femaleHatSvgaUrl(GrabHatInfoBodyEntity info) {
        // Builds the file name from the grade with no range check, e.g. grade 7 gives
        // hat_female_grade7.svga. This name is still produced for grades that hatRes has no image
        // for.
        return "hat_female_grade" + info.getUpMaxHatGrade() + ".svga";
    }

    public static GradientDrawable getUpLevelDrawable(GrabHatInfoBodyEntity info) {
        return femaleHatBackground(info);
    }

    public static String getUpLevelText(GrabHatInfoBodyEntity info) {
        return femaleHatText(info);
    }

    public static int getUpHatRes(GrabHatInfoBodyEntity info) {
        return femaleHatResId(info);
    }

    public static String getUpHatSvga(GrabHatInfoBodyEntity info) {
        return femaleHatSvgaUrl(info);
    }

    // ---- 男嘉宾帽（下排） ----

    public static GradientDrawable maleHatBackground(GrabHatInfoBodyEntity info) {
        return levelBackground(info.getDownMaxHatLevel());
    }

    public static String maleHatText(GrabHatInfoBodyEntity info) {
        return levelText(info.getDownMaxHatLevel());
    }

    public static int maleHatResId(GrabHatInfoBodyEntity info) {
        return hatRes(MALE_HAT_RES, info.getDownMaxHatGrade());
    }

    public static String maleHatSvgaUrl(GrabHatInfoBodyEntity info) {
        // Mirrors femaleHatSvgaUrl but reads the down grade, e.g. grade 2 gives
        // hat_male_grade2.svga.
        return "hat_male_grade" + info.getDownMaxHatGrade() + ".svga";
    }

    public static GradientDrawable getDownLevelDrawable(GrabHatInfoBodyEntity info) {
        return maleHatBackground(info);
    }

    public static String getDownLevelText(GrabHatInfoBodyEntity info) {
        return maleHatText(info);
    }

    public static int getDownHatRes(GrabHatInfoBodyEntity info) {
        return maleHatResId(info);
    }

    public static String getDownHatSvga(GrabHatInfoBodyEntity info) {
        return maleHatSvgaUrl(info);
    }

    private static GradientDrawable levelBackground(int level) {
        // A new drawable is built on every call, so a caller can change it without affecting any
        // other hat.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20f);
        // Example: level 9 becomes min(9, 5) = 5, the last color, and level -2 becomes max(0, -2)
        // = 0, the first color.
        drawable.setColor(LEVEL_COLORS[Math.max(0, Math.min(level, LEVEL_COLORS.length - 1))]);
        return drawable;
    }

    private static String levelText(int level) {
        // Not clamped, so the label shows the raw level even where the background color was
        // clamped.
        return "Lv." + level;
    }

    /** 0-4 档为静态图，其余返回 -1（调用方改用 SVGA） */
    private static int hatRes(int[] res, int grade) {
        // Example: grade 5 against five entries fails the bound check and returns -1, the same as
        // any negative grade.
        return grade >= 0 && grade < res.length ? res[grade] : -1;
    }
}
