package com.lanlanex.ubchat.common.umeng;

/**
 * One entry of the share dialog: icon, name, target platform and whether it is selected.
 */
public class ShareBean {

    private final int shareIcon;
    private final String shareName;
    private final Platform sharePlatform;
    private boolean selection;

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
}
