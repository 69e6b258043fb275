/*
 * Read-only pairing of DressNoticeEntity notices and DressStoreBanner banners. There are no
 * setters, so both lists stay null unless they are filled from outside these methods.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class StoreTip extends BaseEntity {

    private List<DressNoticeEntity> notice;
    private List<DressStoreBanner> banner_list;

    public List<DressNoticeEntity> getNotice() {
        return notice;
    }

    public List<DressStoreBanner> getBanner_list() {
        return banner_list;
    }
}
