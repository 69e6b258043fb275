/*
 * Declares the steps for preparing beans for an index bar: building their strings, assigning tags,
 * sorting and collecting distinct tags, each returning the processor so steps chain.
 */
package com.lanlanex.ubchat.msg.indexlib.IndexBar.sorting;

import com.lanlanex.ubchat.msg.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 用于排序，收索标签，转换拼音。
 */

public interface IndexProcessor {

    IndexProcessor convertToPinyin(List<? extends BaseIndexPinyinBean> src);

    IndexProcessor collectTags(List<? extends BaseIndexPinyinBean> src, List<String> tags);

    IndexProcessor assignTags(List<? extends BaseIndexPinyinBean> src);

    IndexProcessor sort(List<? extends BaseIndexPinyinBean> src);

}
