/*
 * Pairs an int image value with a noble name. The fields are public, so the getters and setters
 * are not the only way to reach them.
 */
package com.lanlanex.ubchat.user.data.model;

public class NobleBean {

    public int getImageuUrl() {
        return imageuUrl;
    }

    public void setImageuUrl(int imageuUrl) {
        this.imageuUrl = imageuUrl;
    }

    public String getNobleName() {
        return nobleName;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }



    public int imageuUrl;
    public String nobleName;

}
