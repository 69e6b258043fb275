/*
 * Holds one share dialog entry: the icon, name and target platform are fixed at construction, and
 * the selected flag is the only value that can change afterwards, through setSelection. The web
 * share fields have getters only, so they are filled from a page's JSON rather than by any code
 * here.
 */
package com.lanlanex.ubchat.common.umeng;

/**
 * One entry of the share dialog (icon, name, target platform, selected), or the share data a web
 * page sends (address, thumbnail, title, text).
 */
public class ShareBean {

    private final int shareIcon;
    private final String shareName;
    private final Platform sharePlatform;
    /**
     * The only dialog field that can change after construction.
     */
    private boolean selection;
    // web page shares (parsed from the page's JSON)
    private String shareUrl;
    private String thumbUrl;
    private String shareTitle;
    private String shareContent;

    public ShareBean(int shareIcon, String shareName, Platform sharePlatform, boolean selection) {
        this.shareIcon = shareIcon;
        this.shareName = shareName;
        this.sharePlatform = sharePlatform;
        this.selection = selection;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public Platform getSharePlatform() {
        return sharePlatform;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
