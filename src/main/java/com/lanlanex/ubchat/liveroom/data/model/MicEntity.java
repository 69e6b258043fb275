/*
 * Holds twenty-one values as plain fields with no logic linking them: every setter stores its
 * argument unchanged and every getter returns the field, with no checks or conversions. Fields are
 * Strings or ints, and only micNum starts at a non-default value. toString renders almost all of
 * them into one line for display.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class MicEntity extends BaseEntity {

    /**
     * uid is a String, while setQuietUid and dstMicUid are ints, so comparing them needs a
     * conversion.
     */
    private String uid;
    private String nickname;
    private String headimage;
    private int wealth;
    /**
     * Starts at -1, not 0, so an entity whose mic number was never set can be told apart from mic
     * number 0.
     */
    private int micNum = -1;   //麦位编号
    /**
     * Held as a String rather than a boolean, so readers compare text; it is null until set.
     */
    private String isQuiet;   //是否禁麦
    private String city;
    /**
     * Like the other int fields, this reads 0 when never set, so an unset value cannot be told
     * apart from a real 0.
     */
    private int connectStatus;
    private int setQuietUid;
    private int getMoney;
    private int dstMicNum;
    private int isSucc;
    private int dstMicUid;
    private String dstNickname;
    private String dstHeadimage;
    private int changeType;
    private int effect;
    private int micGrade;
    private int micLevel;
    private String headimage120;
    private String headimage150;

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public String getHeadimage150() {
        return headimage150;
    }

    public void setHeadimage150(String headimage150) {
        this.headimage150 = headimage150;
    }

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

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public String getIsQuiet() {
        return isQuiet;
    }

    public void setIsQuiet(String isQuiet) {
        this.isQuiet = isQuiet;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getSetQuietUid() {
        return setQuietUid;
    }

    public void setSetQuietUid(int setQuietUid) {
        this.setQuietUid = setQuietUid;
    }

    /**
     * Accessor names follow the bean pattern on the field name, which is why the field getMoney
     * has getter getGetMoney and setQuietUid has setter setSetQuietUid.
     */
    public int getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(int getMoney) {
        this.getMoney = getMoney;
    }

    public int getDstMicNum() {
        return dstMicNum;
    }

    public void setDstMicNum(int dstMicNum) {
        this.dstMicNum = dstMicNum;
    }

    public int getIsSucc() {
        return isSucc;
    }

    public void setIsSucc(int isSucc) {
        this.isSucc = isSucc;
    }

    public int getDstMicUid() {
        return dstMicUid;
    }

    public void setDstMicUid(int dstMicUid) {
        this.dstMicUid = dstMicUid;
    }

    public String getDstNickname() {
        return dstNickname;
    }

    public void setDstNickname(String dstNickname) {
        this.dstNickname = dstNickname;
    }

    public String getDstHeadimage() {
        return dstHeadimage;
    }

    public void setDstHeadimage(String dstHeadimage) {
        this.dstHeadimage = dstHeadimage;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getMicGrade() {
        return micGrade;
    }

    public void setMicGrade(int micGrade) {
        this.micGrade = micGrade;
    }

    public int getMicLevel() {
        return micLevel;
    }

    public void setMicLevel(int micLevel) {
        this.micLevel = micLevel;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    /**
     * Prints the fields in declaration order, with every String quoted and nulls printed as null;
     * effect is the one field left out, so its value cannot be read from this output.
     */
    @Override
    public String toString() {
        return "MicEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", wealth=" + wealth +
                ", micNum=" + micNum +
                ", isQuiet='" + isQuiet + '\'' +
                ", city='" + city + '\'' +
                ", connectStatus=" + connectStatus +
                ", setQuietUid=" + setQuietUid +
                ", getMoney=" + getMoney +
                ", dstMicNum=" + dstMicNum +
                ", isSucc=" + isSucc +
                ", dstMicUid=" + dstMicUid +
                ", dstNickname='" + dstNickname + '\'' +
                ", dstHeadimage='" + dstHeadimage + '\'' +
                ", changeType=" + changeType +
                ", micGrade=" + micGrade +
                ", micLevel=" + micLevel +
                ", headimage120='" + headimage120 + '\'' +
                ", headimage150='" + headimage150 + '\'' +
                '}';
    }
}
