/*
 * Holds three lists of tag strings that Gson fills from a JSON object keyed "1", "2" and "3"; any
 * key missing from the JSON leaves its list null, and the getters return that null as is.
 */
package com.lanlanex.ubchat.friend.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendTagGroups {

    /**
     * The JSON key, not the Java field name, decides which list receives which group.
     */
    @SerializedName("1")
    private List<String> firstTags;

    @SerializedName("2")
    private List<String> secondTags;

    @SerializedName("3")
    private List<String> thirdTags;

    public List<String> getFirstTags() {
        return firstTags;
    }

    public void setFirstTags(List<String> firstTags) {
        this.firstTags = firstTags;
    }

    public List<String> getSecondTags() {
        return secondTags;
    }

    public void setSecondTags(List<String> secondTags) {
        this.secondTags = secondTags;
    }

    public List<String> getThirdTags() {
        return thirdTags;
    }

    public void setThirdTags(List<String> thirdTags) {
        this.thirdTags = thirdTags;
    }

}
