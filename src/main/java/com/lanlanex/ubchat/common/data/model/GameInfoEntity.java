/*
 * Describes one game entry: ids and names, an app package and download address, version and update
 * fields, display position and order, and a launch target, each with a getter and setter. It
 * extends BaseEntity, so it is Serializable. Most values are stored as strings, including
 * version_code, limitlevel and show_sort, and nothing here parses or checks them.
 */
package com.lanlanex.ubchat.common.data.model;

public class GameInfoEntity extends BaseEntity {
    private String game_id;
    private String game_name;
    private String package_name;
    private String app_name;
    private String app_download_url;
    private String version_info;
    /**
     * is_force_update is a String, not a boolean, so checks must compare its text.
     */
    private String is_force_update;
    /**
     * limitlevel is also a String, so any level comparison needs parsing first.
     */
    private String limitlevel;
    /**
     * version_code and support_version are strings. Comparing them numerically needs parsing
     * first, because string order puts "10" before "9".
     */
    private String version_code;
    private String support_version;
    private String icon_url;
    private String show_position;   // 游戏展示位置
    /**
     * show_sort is a String too, so sorting by it as text puts "10" before "2".
     */
    private String show_sort;
    private String game_desc;   // 游戏简介
    private String backpic_url;

    /**
     * The field is named isGame, but its accessors are isGame() and setGame(boolean). Bean-style
     * tools therefore see a property named game, not isGame.
     */
    private boolean isGame;
    /**
     * game_type and show_type read 0 until set.
     */
    private int game_type;
    private int show_type;
    private String game_url;  //游戏跳转链接
    private String launch_activity_name;   //游戏启动Activity名称
    /**
     * time is a plain string; nothing here parses it.
     */
    private String time;

    public boolean isGame() {
        return isGame;
    }

    public void setGame(boolean game) {
        isGame = game;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(String limitlevel) {
        this.limitlevel = limitlevel;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getLaunch_activity_name() {
        return launch_activity_name;
    }

    public void setLaunch_activity_name(String launch_activity_name) {
        this.launch_activity_name = launch_activity_name;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getSupport_version() {
        return support_version;
    }

    public void setSupport_version(String support_version) {
        this.support_version = support_version;
    }

    public String getShow_position() {
        return show_position;
    }

    public void setShow_position(String show_position) {
        this.show_position = show_position;
    }

    public String getShow_sort() {
        return show_sort;
    }

    public void setShow_sort(String show_sort) {
        this.show_sort = show_sort;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public String getBackpic_url() {
        return backpic_url;
    }

    public void setBackpic_url(String backpic_url) {
        this.backpic_url = backpic_url;
    }
}
