/*
 * Plain bean for one user's relation to a room: a uid plus flags and levels, each with a getter
 * and setter and no logic. The is_ fields are ints, not booleans, so callers compare them as
 * numbers, and nothing here limits them to 0 and 1. The fields pair up by name, is_truelove with
 * truelove_level and is_guard with guard_level and guard_gid. No code keeps a rule between a flag
 * and its level, so a level can be nonzero while its flag is 0.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class UserInRoomEntity extends BaseEntity {

    private int uid;
    private int is_black;
    private int is_follow;
    private int is_manager;
    private int is_banspeek;
    private int is_truelove;
    private int truelove_level;
    /**
     * truelove_brage is the only string field and is null when unset.
     */
    private String truelove_brage;
    private int is_guard;
    private int guard_level;
    private int guard_gid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getIs_banspeek() {
        return is_banspeek;
    }

    public void setIs_banspeek(int is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public String getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(String truelove_brage) {
        this.truelove_brage = truelove_brage;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public int getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(int guard_gid) {
        this.guard_gid = guard_gid;
    }
}
