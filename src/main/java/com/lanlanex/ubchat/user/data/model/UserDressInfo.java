/*
 * All five sections share the Section type. Each Section keeps its count apart from its list, so
 * the count need not equal list.size().
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read: a user's page sections (relations, photos, gift wall,
 * frames, badges), each with its total and the cards shown.
 */
public class UserDressInfo {
    private Section relation;
    private Section photo;
    private Section giftwall;
    private Section frame;
    private Section badge;

    public Section getRelation() {
        return relation;
    }

    public Section getPhoto() {
        return photo;
    }

    public Section getGiftwall() {
        return giftwall;
    }

    public Section getFrame() {
        return frame;
    }

    public Section getBadge() {
        return badge;
    }

    /**
     * Its cards are UserResBean.ResBean, a SectionEntity subtype, so they can go straight into an
     * adapter built on SectionEntity.
     */
    public static class Section {
        /**
         * Reads 0 when unset.
         */
        private int count;
        private List<UserResBean.ResBean> list;

        public int getCount() {
            return count;
        }

        public List<UserResBean.ResBean> getList() {
            return list;
        }
    }
}
