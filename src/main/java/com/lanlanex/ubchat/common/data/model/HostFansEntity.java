/*
 * Holds one host's fan club as a plain data holder: the top-level fields describe the viewing
 * user's standing, and list holds one ListBean per member. Nothing is computed; every getter
 * returns exactly what its setter last stored. An unset list reads null rather than empty, so
 * callers iterating it must check first.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * A host's fan club: its name, the user's own rank, level and intimacy in it, and the members.
 */
public class HostFansEntity extends BaseEntity {
    private String fans_name;
    private int ranking;
    private int level;
    /**
     * intimate is kept as text, not a number, so comparing or summing it needs a parse that can
     * fail on blank or non-numeric values.
     */
    private String intimate;
    private List<ListBean> list;
    /**
     * Each member row repeats fans_name and level under the same names as the outer fields, but
     * these are per member; the outer getters never read from this list.
     */
    public static class ListBean {
        private String fans_uid;
        private String nickname;
        private String headimage;
        private String fans_name;
        private int level;
        /**
         * exper is text like intimate above; sort is an int that reads 0 when never set, so unset
         * rows tie at 0 if a caller orders by it.
         */
        private String exper;
        private int sort;

        public String getFans_uid() {
            return fans_uid;
        }
        public void setFans_uid(String fans_uid) {
            this.fans_uid = fans_uid;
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

        public String getFans_name() {
            return fans_name;
        }
        public void setFans_name(String fans_name) {
            this.fans_name = fans_name;
        }

        public int getLevel() {
            return level;
        }
        public void setLevel(int level) {
            this.level = level;
        }

        public String getExper() {
            return exper;
        }
        public void setExper(String exper) {
            this.exper = exper;
        }

        public int getSort() {
            return sort;
        }
        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    public String getFans_name() {
        return fans_name;
    }
    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public int getRanking() {
        return ranking;
    }
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public String getIntimate() {
        return intimate;
    }
    public void setIntimate(String intimate) {
        this.intimate = intimate;
    }

    public List<ListBean> getList() {
        return list;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
