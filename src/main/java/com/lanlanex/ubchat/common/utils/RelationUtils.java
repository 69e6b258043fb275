/*
 * Maps a relation type index to its display name, backgrounds, icons, badge and text colors, and
 * converts a relation record into the entity a progress view reads. The parallel arrays each hold
 * four entries in the same order as RELATION_NAMES, so one type value from 0 to 3 indexes all of
 * them. Any other value throws ArrayIndexOutOfBoundsException when used as an index.
 */
package com.lanlanex.ubchat.common.utils;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.data.model.ProgressViewEntity;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;

/**
 * 关系工具类
 * 集中管理关系类型相关的UI资源和转换逻辑
 */
public class RelationUtils {
    
    /**
     * 关系类型名称
     */
    public static final String[] RELATION_NAMES = { "CP", "基友", "闺蜜", "死党" };
    
    /**
     * 关系类型背景图片资源id
     */
    public static final int[] RELATION_BACKGROUNDS = {
            R.mipmap.drawable_xxhdpi_qmtq_bj_cp, R.mipmap.drawable_xxhdpi_qmtq_bj_jy,
            R.mipmap.drawable_xxhdpi_qmtq_bj_gm, R.mipmap.drawable_xxhdpi_qmtq_sd_cp
    };
    
    /**
     * 关系类型图标资源id（默认状态）
     */
    public static final int[] RELATION_ICONS_DEFAULT = {
            R.mipmap.drawable_xxhdpi_qmgx_ic_cp_default, R.mipmap.drawable_xxhdpi_qmgx_ic_jy_default,
            R.mipmap.drawable_xxhdpi_qmgx_ic_gm_default, R.mipmap.drawable_xxhdpi_qmgx_ic_sd_default
    };
    
    /**
     * 关系类型徽章图片资源id
     */
    public static final int[] RELATION_BADGE_IMAGES = {
            R.mipmap.drawable_xxhdpi_gxw_cp_gm, R.mipmap.drawable_xxhdpi_gxw_jy_gm,
            R.mipmap.drawable_xxhdpi_gxw1_bg_gm, R.mipmap.drawable_xxhdpi_gxw_sd_gm
    };
    
    /**
     * 关系等级标签
     */
    public static final String[] LEVEL_LABELS = { "Ⅰ阶", "Ⅱ阶", "Ⅲ阶", "Ⅳ阶", "Ⅴ阶" };
    
    /**
     * 关系类型文字颜色
     */
    public static final int[] RELATION_TEXT_COLORS = {
            R.color.color_E8706A, R.color.color_4986D5,
            R.color.color_FCA972, R.color.color_8C59D8
    };
    
    /**
     * 关系类型深色文字颜色
     */
    public static final int[] RELATION_DARK_COLORS = {
            R.color.color_BC3637, R.color.color_276ABA,
            R.color.color_AD3F13, R.color.color_7F49CF
    };
    
    /**
     * 关系类型列表图标资源id
     */
    public static final int[] RELATION_LIST_ICONS = {
            R.mipmap.drawable_xxhdpi_gxwlb_icon_cp_default, R.mipmap.drawable_xxhdpi_gxwlb_icon_jy_default,
            R.mipmap.drawable_xxhdpi_gxwlb_icon_gm_default, R.mipmap.drawable_xxhdpi_gxwlb_icon_sd_default
    };
    
    /**
     * 关系类型头像资源id
     */
    public static final int[] RELATION_AVATAR_ICONS = {
            R.mipmap.drawable_xxhdpi_qmgx_icon_cpax_default, R.mipmap.drawable_xxhdpi_qmgx_icon_jyax_default,
            R.mipmap.drawable_xxhdpi_qmgx_icon_gmax_default, R.mipmap.drawable_xxhdpi_qmgx_icon_sdax_default
    };
    
    /**
     * 关系类型列表选中图标资源id
     */
    public static final int[] RELATION_LIST_ICONS_SELECTED = {
            R.mipmap.drawable_xxhdpi_gxwlb_icon_cp_select, R.mipmap.drawable_xxhdpi_gxwlb_icon_jy_select,
            R.mipmap.drawable_xxhdpi_gxwlb_icon_gm_select, R.mipmap.drawable_xxhdpi_gxwlb_icon_sd_select
    };
    
    /**
     * 将RelationInfoEntity转换为ProgressViewEntity
     * @param relationInfoEntity 关系信息实体
     * @return 进度视图实体
     */
    public static ProgressViewEntity toProgressViewEntity(RelationInfoEntity relationInfoEntity) {
        // Builds a new entity on each call; a null relationInfoEntity throws NullPointerException
        // at the first getter.
        ProgressViewEntity progressEntity = new ProgressViewEntity();
        progressEntity.setProgressNum(relationInfoEntity.getStar());
        // The progress track always has five steps, matching the five entries in LEVEL_LABELS, and
        // getStar() supplies the progress number.
        progressEntity.setSize(5);
        // The relation arrives as a string and is parsed into the int type that indexes the arrays
        // above; for example, "2" gives type 2. A null or non-numeric string throws
        // NumberFormatException.
        progressEntity.setType(Integer.parseInt(relationInfoEntity.getRelation()));
        return progressEntity;
    }
}
