/*
 * Plain getter and setter bean that pairs each displayed label with the value sent for the same
 * filter. Sex, income, schooling and certification are single strings, while age, height and city
 * are each an int range with a left and right bound. No setter validates a value or links a label
 * to its value, so callers must update both sides together to keep them consistent.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * A saved search filter: info* are the labels shown, search_* the values sent.
 */
public class SearchEntity {
    /**
     * Display text only; changing a label does not change the search_* value it describes.
     */
    private String infosex;
    private String infoage;
    private String infocity;
    private String infoheight;
    private String infoincome;
    private String infoschooling;
    private String infocertification;
    /**
     * Sex is held as a string, unlike the numeric range bounds below.
     */
    private String search_sex;
    /**
     * Lower (l) and upper (r) bound; both default to 0, and nothing checks that l is not above r.
     */
    private int search_age_l;
    private int search_age_r;
    /**
     * Height uses the same l/r pair as age, and both are 0 until set.
     */
    private int search_height_l;
    private int search_height_r;
    /**
     * City bounds are ints like age and height, while infocity keeps the text that is shown.
     */
    private int search_city_l;
    private int search_city_r;
    /**
     * Income, schooling and certification are single strings, not ranges.
     */
    private String search_income;
    private String search_schooling;
    private String search_certification;

    public String getInfosex() {
        return infosex;
    }

    public void setInfosex(String infosex) {
        this.infosex = infosex;
    }

    public String getInfoage() {
        return infoage;
    }

    public void setInfoage(String infoage) {
        this.infoage = infoage;
    }

    public String getInfocity() {
        return infocity;
    }

    public void setInfocity(String infocity) {
        this.infocity = infocity;
    }

    public String getInfoheight() {
        return infoheight;
    }

    public void setInfoheight(String infoheight) {
        this.infoheight = infoheight;
    }

    public String getInfoincome() {
        return infoincome;
    }

    public void setInfoincome(String infoincome) {
        this.infoincome = infoincome;
    }

    public String getInfoschooling() {
        return infoschooling;
    }

    public void setInfoschooling(String infoschooling) {
        this.infoschooling = infoschooling;
    }

    public String getInfocertification() {
        return infocertification;
    }

    public void setInfocertification(String infocertification) {
        this.infocertification = infocertification;
    }

    public String getSearch_sex() {
        return search_sex;
    }

    public void setSearch_sex(String search_sex) {
        this.search_sex = search_sex;
    }

    public int getSearch_age_l() {
        return search_age_l;
    }

    public void setSearch_age_l(int search_age_l) {
        this.search_age_l = search_age_l;
    }

    public int getSearch_age_r() {
        return search_age_r;
    }

    public void setSearch_age_r(int search_age_r) {
        this.search_age_r = search_age_r;
    }

    public int getSearch_height_l() {
        return search_height_l;
    }

    public void setSearch_height_l(int search_height_l) {
        this.search_height_l = search_height_l;
    }

    public int getSearch_height_r() {
        return search_height_r;
    }

    public void setSearch_height_r(int search_height_r) {
        this.search_height_r = search_height_r;
    }

    public int getSearch_city_l() {
        return search_city_l;
    }

    public void setSearch_city_l(int search_city_l) {
        this.search_city_l = search_city_l;
    }

    public int getSearch_city_r() {
        return search_city_r;
    }

    public void setSearch_city_r(int search_city_r) {
        this.search_city_r = search_city_r;
    }

    public String getSearch_income() {
        return search_income;
    }

    public void setSearch_income(String search_income) {
        this.search_income = search_income;
    }

    public String getSearch_schooling() {
        return search_schooling;
    }

    public void setSearch_schooling(String search_schooling) {
        this.search_schooling = search_schooling;
    }

    public String getSearch_certification() {
        return search_certification;
    }

    public void setSearch_certification(String search_certification) {
        this.search_certification = search_certification;
    }
}
