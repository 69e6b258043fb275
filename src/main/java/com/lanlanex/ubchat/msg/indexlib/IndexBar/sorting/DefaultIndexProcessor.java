/*
 * Prepares a list of index beans for an alphabetical index bar. Each bean that needs it gets a
 * string built from its target text and a one-letter tag taken from that string; the list is then
 * sorted and its distinct tags are gathered. sort runs the string and tag steps itself before
 * ordering, and every method returns this so calls can chain. Beans that skip these steps keep
 * whatever string and tag they already hold.
 */
package com.lanlanex.ubchat.msg.indexlib.IndexBar.sorting;

import android.text.TextUtils;

import com.lanlanex.ubchat.msg.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 默认的 IndexProcessor 实现。
 */

public class DefaultIndexProcessor implements IndexProcessor {

    @Override
    public IndexProcessor convertToPinyin(List<? extends BaseIndexPinyinBean> src) {

        if (src != null && !src.isEmpty()) {
            for (int i = 0, size = src.size(); i < size; i++) {
                BaseIndexPinyinBean entity = src.get(i);
                StringBuilder py = new StringBuilder();
                if (entity.isNeedToPinyin()) {
                    String target = entity.getTarget();

                    for (int j = 0; j < target.length(); j++) {
                        // Passes each character of the target through a_2.a separately, then
                        // upper-cases the results and joins them in order, so the tag check sees
                        // capitals.
                        py.append(com.github.a.a.a_2.a(target.charAt(j)).toUpperCase());
                    }

                    entity.setBaseIndexPinyin(py.toString());
                }
            }
        }

        return this;
    }

    @Override
    public IndexProcessor assignTags(List<? extends BaseIndexPinyinBean> src) {
        if (src != null && !src.isEmpty()) {
            for (int i = 0, size = src.size(); i < size; i++) {
                BaseIndexPinyinBean entity = src.get(i);
                if (entity.isNeedToPinyin()) {
                    // An empty pinyin gives an empty first letter.
                    String pinyin = entity.getBaseIndexPinyin();
                    String substring = pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
                    // Only a single capital A to Z becomes the tag. A digit, a symbol or an empty
                    // first letter all fall to #, so ZHANG gives Z and 9LIVES gives #.
                    if (substring.matches("[A-Z]")) {
                        entity.setBaseIndexTag(substring);
                    } else {
                        entity.setBaseIndexTag("#");
                    }
                }
            }
        }
        return this;
    }

    @Override
    public IndexProcessor sort(List<? extends BaseIndexPinyinBean> src) {
        if (src == null || src.isEmpty()) {
            return this;
        }
        this.convertToPinyin(src);
        this.assignTags(src);
        Collections.sort(src, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean o1, BaseIndexPinyinBean o2) {

                return this.comparePinyin(o1, o2);
            }

            public int comparePinyin(BaseIndexPinyinBean o1, BaseIndexPinyinBean o2) {
                // Entries that skip pinyin sort before all others and keep their order among themselves.
                if (!o1.isNeedToPinyin()) {
                    return o2.isNeedToPinyin() ? -1 : 0;
                }
                if (!o2.isNeedToPinyin()) {
                    return 1;
                }
                // Among pinyin beans, # tags go after all letter tags. Two beans on the same side
                // are ordered by their full string, which also keeps equal first letters together.
                if (TextUtils.equals(o1.getBaseIndexTag(), "#") && !TextUtils.equals(o2.getBaseIndexTag(), "#")) {
                    return 1;
                } else if (!TextUtils.equals(o1.getBaseIndexTag(), "#") && TextUtils.equals(o2.getBaseIndexTag(), "#")) {
                    return -1;
                } else {
                    return o1.getBaseIndexPinyin().compareTo(o2.getBaseIndexPinyin());
                }
            }
        });
        return this;
    }

    @Override
    public IndexProcessor collectTags(List<? extends BaseIndexPinyinBean> src, List<String> tags) {
        if (src != null && !src.isEmpty()) {
            for (int i = 0, size = src.size(); i < size; i++) {
                String currentTag = src.get(i).getBaseIndexTag();

                //如果不包含就添加
                if (!tags.contains(currentTag)) {
                    tags.add(currentTag);
                }
            }
        }
        return this;
    }
}
