package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;

/**
 * 等级徽章工具类
 */
public class LevelBadgeUtils {
    
    private static final int[] NOBLE_NAME_COLORS = new int[] {
        R.color.noble_name_color_6, 
        R.color.noble_name_color_7, 
        R.color.noble_name_color_8
    };
    
    /**
     * Indexed directly by wealth level, valid for 0 to 8. Index 0 is empty, so level 0 gets no
     * entry text.
     */
    public static String[] ENTRY_MESSAGES = new String[]{"", "进入房间", "进入房间", "闪亮登场", "闪耀登场", "亲临现场", "亲临现场", "亲临现场", "莅临指导"};
    
    /**
     * 获取等级图标资源ID
     * @param context 上下文
     * @param level 等级
     * @param type 类型：0-财富 1-主播
     * @return 资源ID
     */
    public static int getLevelIconResId(Context context, int level, int type) {
        // Levels above 50 are clamped to 50 because icons exist only up to that level; there is no
        // lower bound, so a negative level builds a name such as "wealth_-1".
        level = level > 50 ? 50 : level;
        
        String resName = "";
        
        // A type other than 0 or 1 leaves resName empty, and getIdentifier then returns 0.
        if (type == 0) {
            resName = "wealth_" + level;
        }
        
        if (type == 1) {
            resName = "ic_anchor_level_" + level;
        }

        // getIdentifier returns 0 when no mipmap has this name, and callers must check for 0
        // before using the id.
        int resId = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
        return resId;
    }
    
    /**
     * 获取爱心等级图标资源ID
     * @param context 上下文
     * @param level 等级
     * @return 资源ID
     */
    public static int getLoveIconResId(Context context, String level) {
        // Level "0" reuses the level-1 icon. Any other string, including null, is appended as is.
        level = TextUtils.equals(level, "0") ? "1" : level;
        
        String resName = "ic_love_" + level;

        int resId = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
        return resId;
    }
    
    /**
     * 获取贵族图标资源ID
     * @param context 上下文
     * @param nobleId 贵族ID
     * @return 资源ID
     */
    public static int getNobleIconResId(Context context, int nobleId) {
        String resName = "noble_icon_" + nobleId;
        
        int resId = context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
        return resId;
    }
    
    /**
     * 根据类型和贵族ID获取贵族徽章图片资源ID
     * @param context 上下文
     * @param nobleId 贵族ID
     * @param type 类型：0-显示图标 其他-显示神秘人
     * @return 资源ID
     */
    public static int getNobleBadgeResId(Context context, int nobleId, int type) {
        if (type == 0) {
            // 显示实际贵族图标
            return getNobleIconResId(context, nobleId);
        } else {
            // 显示神秘人图标
            return R.mipmap.noble_icon_mystery;
        }
    }
    
    /**
     * 获取贵族房间聊天背景资源ID
     * @param context 上下文
     * @param nobleId 贵族ID
     * @return 资源ID
     */
    public static int getNobleRoomBackgroundResId(Context context, int nobleId) {
        String resName = "room_chat_noble_bg_" + nobleId;
        
        // Chat backgrounds are looked up among drawables, not mipmaps, and 0 is returned when the
        // id has no background.
        int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return resId;
    }
    
    /**
     * 获取贵族名称颜色ID
     * @param nobleId 贵族ID
     * @return 颜色ID
     */
    public static int getNobleNameColor(int nobleId) {
        // Only noble ids 6 to 8 have a name color, for example id 7 maps to index 1. Any other id
        // throws ArrayIndexOutOfBoundsException.
        return NOBLE_NAME_COLORS[nobleId - 6];
    }
    
    /**
     * 为文本应用金色渐变效果
     * @param textView 要应用渐变的文本视图
     */
    public static void applyGoldGradient(TextView textView) {
        // The gradient width is an estimate of the text width: 40px text size times 5 characters
        // gives a 200px span, and CLAMP holds the end color beyond it.
        LinearGradient linearGradient = new LinearGradient(
            0f,                                           // x0
            0f,                                           // y0
            textView.getPaint().getTextSize() * textView.getText().length(),  // x1
            0f,                                           // y1
            Color.parseColor("#FF9A2F"),                 // start color
            Color.parseColor("#FFD773"),                 // end color
            Shader.TileMode.CLAMP                        // tile mode
        );
        
        textView.getPaint().setShader(linearGradient);
        // Setting a shader on the paint does not trigger a redraw by itself.
        textView.invalidate();
    }
    
    /**
     * 清除文本的渐变效果
     * @param textView 要清除渐变的文本视图
     */
    public static void clearGradient(TextView textView) {
        // The paint stays with the TextView, so a reused view keeps the gold gradient until it is
        // cleared here.
        textView.getPaint().setShader(null);
        textView.invalidate();
    }
    
    /**
     * 根据等级获取进入房间提示信息
     * @param wealthLevel 等级
     * @param type 类型：1-神秘人 其他-按等级取提示
     * @return 进入房间提示信息
     */
    public static String getEntryMessage(int wealthLevel, int type) {
        String entryMessage;
        
        if (type == 1) {
            entryMessage = "神秘大咖 进入房间";
        } else {
            // A wealthLevel outside 0 to 8 throws ArrayIndexOutOfBoundsException, because there is
            // no clamping here.
            entryMessage = ENTRY_MESSAGES[wealthLevel];
        }
        
        return entryMessage;
    }

    public static int getLevelIconRes(Context context, int level, int type) {
        return getLevelIconResId(context, level, type);
    }

    public static int getTrueLoveBadge(Context context, String level) {
        return getLoveIconResId(context, level);
    }
}
