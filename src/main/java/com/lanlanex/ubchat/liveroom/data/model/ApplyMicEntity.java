/*
 * Carries a mic-approval result: a host flag plus a list of ListBean entries, one per user, each
 * holding profile, level and badge values along with two further fields, micNum and isMy. All
 * members are plain getters and setters; nothing is computed or validated, and getList hands back
 * the same list object that setList stored.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

/**
 * Description : 同意上麦
 */
public class ApplyMicEntity extends BaseEntity {

    /**
     * is_host is an int rather than a boolean, and this class gives no meaning to any of its
     * values.
     */
    private int is_host;
    /**
     * Null until setList is called, so getList returns null in that case and callers that iterate
     * it need a null check.
     */
    private List<ListBean> list;

    public int getIs_host() {
        return is_host;
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One user in the list; being a static nested class, it can be created without an
     * ApplyMicEntity instance.
     */
    public static class ListBean {

        private String uid;//	 String 用户id
        private String headimage;//String 头像
        private String nickname;//	 String 昵称
        /**
         * sex is a string, so it must be compared as text such as "1" or "2", not as a number.
         */
        private String sex;//String 性别；1男 2女
        /**
         * wealth and credit are longs, so totals beyond the int range fit; the two level fields
         * below are separate ints and are not derived from these totals here.
         */
        private long wealth;//	 财富值
        private long credit;//	 信誉值
        private int is_manager;  //	Int 0为非管理员，1为管理员
        private int wealth_level;  // 土豪等级
        private int credit_level;  // 魅力等级
        private int is_new_user;  // 1为新注册用户  0非
        /**
         * is_truelove uses 1 and 2 rather than 1 and 0, so the default 0 of a field that was never
         * set matches neither case.
         */
        private int is_truelove; //1 为真爱板   2为非真爱板
        private int truelove_level;
        private String truelove_brage;
        private int is_guard;
        private int guard_level;
        private int guard_gid;  //   守护定义;

        /**
         * micNum is a string position label; isMy starts false and changes only through setMy.
         */
        private String micNum;//麦位
        private boolean isMy = false;

        /**
         * stealth is declared below its accessors, which makes no difference in Java; it reads 0
         * until setStealth is called.
         */
        public void setStealth(int stealth) {
            this.stealth = stealth;
        }

        public int getStealth() {
            return stealth;
        }

        private int stealth;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getWealth() {
            return wealth;
        }

        public void setWealth(long wealth) {
            this.wealth = wealth;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        public long getCredit() {
            return credit;
        }

        public void setCredit(long credit) {
            this.credit = credit;
        }

        public int getCredit_level() {
            return credit_level;
        }

        public void setCredit_level(int credit_level) {
            this.credit_level = credit_level;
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

        public String getMicNum() {
            return micNum;
        }

        public void setMicNum(String micNum) {
            this.micNum = micNum;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }

        public int getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(int is_new_user) {
            this.is_new_user = is_new_user;
        }

        /**
         * This accessor pair is the only code that reads or writes isMy.
         */
        public boolean isMy() {
            return isMy;
        }

        public void setMy(boolean my) {
            isMy = my;
        }

    }
}
