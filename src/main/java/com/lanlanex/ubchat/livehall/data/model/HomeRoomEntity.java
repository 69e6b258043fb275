/*
 * One type serves both kinds of row, so a single sectioned list can hold them. Headers are built
 * with the two-argument constructor, and room rows with the no-argument constructor plus the
 * public fields.
 */
package com.lanlanex.ubchat.livehall.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A hall room card, or a section header (header text + headerRes icon) of the room list.
 */
public class HomeRoomEntity extends SectionEntity<Object> {
    public String rid;
    public String roomType;
    public String mobile_live_title;
    public String mobilelivetitle;
    public String phone_hall_poster;
    public String headimage;
    public int usercount;
    public int is_lock;
    public String status;
    public String tag_new_name;
    public String tag_background;
    public int hour_rank;
    public DiyTag diy_tag;
    /**
     * Private, unlike the other fields, so it can only be read through isIs_have_redpack.
     */
    private boolean is_have_redpack;
    public int headerRes;

    public HomeRoomEntity() {
        // Passes a null item to SectionEntity's single-argument constructor, which leaves this a
        // non-header row.
        super(null);
    }

    public HomeRoomEntity(String header, int headerRes) {
        super(true, header);
        this.headerRes = headerRes;
    }

    public String getRid() {
        return rid;
    }

    public boolean isIs_have_redpack() {
        return is_have_redpack;
    }

    /** 自定义角标 */
    public static class DiyTag {
        public String dt_img;
        public int dt_width;
        public int dt_height;
    }
}
