/*
 * Holds a list of ListBean entries, each a name with a normal and a large image URL. The whole
 * list can be replaced, but only an entry's name can be edited.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class YoungSterIndexEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * imgurl and imgurl_big are separate fields with no fallback between them.
     */
    public static class ListBean {
        private String imgurl;
        private String imgurl_big;
        private String name;

        public String getImgurl() {
            return imgurl;
        }

        public String getImgurl_big() {
            return imgurl_big;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
