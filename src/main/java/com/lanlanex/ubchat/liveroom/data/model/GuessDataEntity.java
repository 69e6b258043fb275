/*
 * Gson model pairing a hint string with an answer string, each behind a getter.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class GuessDataEntity {

    public String hint;

    public String getHint() {
        return hint;
    }

    public String answer;

    public String getAnswer() {
        return answer;
    }
}
