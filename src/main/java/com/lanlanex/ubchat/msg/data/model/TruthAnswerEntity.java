/*
 * Single-field model holding the chosen answer text.
 */
package com.lanlanex.ubchat.msg.data.model;

/**
 * The answer chosen for a truth question, sent as a custom chat message.
 */
public class TruthAnswerEntity {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
