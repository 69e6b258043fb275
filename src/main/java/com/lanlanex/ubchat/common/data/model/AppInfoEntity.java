/*
 * Holds the update-check reply as plain fields with getters and setters and no logic of its own.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Latest app release: version, notes, whether to show or force the update, and where to download it.
 */
public class AppInfoEntity extends BaseEntity {
    /**
     * Every field is a String, version_code and the two update flags included, so callers compare
     * or parse them as text; a field missing from the reply stays null.
     */
    private String app_version;
    private String version_code;
    private String version_info;
    /**
     * The flags arrive as strings; their values are read by callers, not checked here.
     */
    private String is_show_update;
    private String is_force_update;
    private String app_download_url;
    /**
     * Kept separate from app_download_url; nothing here derives one from the other.
     */
    private String file_name;

    public String getApp_version() {
        return app_version;
    }
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getVersion_code() {
        return version_code;
    }
    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_info() {
        return version_info;
    }
    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getIs_show_update() {
        return is_show_update;
    }
    public void setIs_show_update(String is_show_update) {
        this.is_show_update = is_show_update;
    }

    public String getIs_force_update() {
        return is_force_update;
    }
    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getApp_download_url() {
        return app_download_url;
    }
    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getFile_name() {
        return file_name;
    }
    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
