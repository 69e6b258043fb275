/*
 * Holds the account data of a login result: identity fields (uid, account name, phone, nickname,
 * sex, two avatars), balances kept as text (money, tokencoin, wealth, credit) with integer levels,
 * anchor, room, certification and profile-complete codes, a token, and two booleans about password
 * edits and first login. Every field has a plain getter and setter with no checks or conversion.
 */
package com.lanlanex.ubchat.user.data.model;

public class ThirdLoginData {

    private String uid;
    private String accountname;
    private String phone;
    private String nickname;
    private String sex;
    private String headimage;
    /**
     * A second avatar String, separate from headimage; setting one leaves the other unchanged.
     */
    private String headimage120;
    /**
     * money, tokencoin, wealth and credit are Strings while wealthlevel and creditlevel are ints,
     * so numeric use of the balances requires parsing.
     */
    private String money;
    private String tokencoin;
    private String wealth;
    private int wealthlevel;
    private String credit;
    private int creditlevel;
    /**
     * is_anchor, isCert and is_perfect are int codes, not booleans; their getters return the raw
     * value without mapping it.
     */
    private int is_anchor;
    private int rid;
    private int isCert;//是否认证
    private int is_perfect;
    private String token;
    /**
     * The getters for this field and isFirstLogin are named isIsEditedPwd and isIsFirstLogin, and
     * anything that finds accessors by name sees those exact names.
     */
    private boolean isEditedPwd;
    /**
     * Both booleans default to false until their setters are called.
     */
    private boolean isFirstLogin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public int getWealthlevel() {
        return wealthlevel;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIsEditedPwd() {
        return isEditedPwd;
    }

    public void setIsEditedPwd(boolean isEditedPwd) {
        this.isEditedPwd = isEditedPwd;
    }

    public boolean isIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }


}
