/*
 * Base of the items an index bar sorts. Subclasses supply the text through getTarget and may opt
 * out of pinyin; the pinyin and tag fields are only held here, and other code fills them through
 * the setters.
 */
package com.lanlanex.ubchat.msg.indexlib.IndexBar.bean;

/**
 * An item of an index-bar list: the text to index (getTarget), its pinyin and its index tag
 * (first letter, or "#").
 */
public abstract class BaseIndexPinyinBean {
    /**
     * Both fields stay null until a caller sets them; nothing in this class computes them.
     */
    private String baseIndexPinyin;
    private String baseIndexTag;

    /** The text whose pinyin orders the item. */
    public abstract String getTarget();

    /** Items that return false keep their place and get no tag. */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
