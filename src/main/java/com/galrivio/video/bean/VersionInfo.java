/*
 * Describes one release as a plain bean with getters and setters. VersionInfoDao maps the same
 * object to a row of the VERSION_INFO table. Other components pass it around as the JSON string
 * that toString builds.
 */
package com.galrivio.video.bean;

import com.google.gson.Gson;

/*
 * 更新服务器返回的版本信息，被忽略的版本也按 versionCode 存入数据库
 * */
public class VersionInfo {
    /**
     * Primary key of VERSION_INFO and column 0 in VersionInfoDao, so two records with the same
     * code cannot both be stored.
     */
    private long versionCode;
    private String version;
    /*
     * 安装包文件名
     * */
    private String name;
    private String url;
    private String md5;
    /**
     * Stored in the NOT NULL SIZE column, which gets 0 if the value was never set.
     */
    private int size;
    private String describe;

    /**
     * The JSON of every field; UpdateService reads it back from the "info" extra.
     */
    @Override
    public String toString() {
        // Gson fills in every non-transient field by reflection, so a field added to this class
        // also appears in the JSON; Gson's default skips fields that are null.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
