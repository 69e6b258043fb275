/*
 * Plain holder of eight String fields, one of them uid, each with a getter and a setter and no
 * logic of its own.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.systemmsg;

public class UpdateAssisantBean {

    private String uid;
    /**
     * Like every field here this is kept as text, so a value such as 12.50 keeps its exact form. A
     * caller needing a number must parse it and handle null.
     */
    private String money;
    private String integral;
    private String tokencoin;
    private String wealth;
    private String charm;
    private String credit;
    private String guard;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(String tokencoin) {
        this.tokencoin = tokencoin;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getGuard() {
        return guard;
    }

    public void setGuard(String guard) {
        this.guard = guard;
    }
}
