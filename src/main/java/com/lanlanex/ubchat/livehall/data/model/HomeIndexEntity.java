/*
 * Public fields and no methods; either list stays null when no value was stored, so callers check
 * it before iterating.
 */
package com.lanlanex.ubchat.livehall.data.model;

import java.util.List;

/**
 * 首页头部数据: the focus (banner) item and the recommended rooms of a hall tab; list is one page of
 * a tab's rooms.
 */
public class HomeIndexEntity {
    public String focus_kind;
    public String focus_link_url;
    public String focus_title;
    public String focus_rid;
    public List<HomeRoomEntity> recommendRoom;
    public List<HomeRoomEntity> list;
}
