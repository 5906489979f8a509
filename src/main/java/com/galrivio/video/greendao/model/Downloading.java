/*
 * Holds the state of one download entry: owner, remote file and thumbnail URLs, their save paths,
 * total and downloaded byte counts, MD5, type, pause and wait flags, speed and a task id. Each
 * field is public and also has a plain getter and setter, and nothing enforces any relation
 * between fields. toString renders the whole object as JSON through Gson. A new object starts with
 * isWaiting true and taskId 0 until they are set.
 */
package com.galrivio.video.greendao.model;

import com.google.gson.Gson;

/*
 * 下载中的数据
 * */
public class Downloading {
    /*
     * 用户名
     * */
    public String uid;

    /*
     * 文件名
     * */
    public String fileName;

    /*
     * 文件大小
     * */
    public long size;

    /*
     * 已下载大小
     * */
    public long downloaded;

    /*
     * 文件md5
     * */
    public String md5;

    /*
     * 下载保存路径
     * */
    public String path;

    /*
     * 下载链接
     * */
    public String url;

    /*
     * 缩略图链接
     * */
    public String thumbUrl;

    /*
     * 缩略图保存路径
     * */
    public String thumbPath;

    /*
     * 数据类型
     * */
    public int type;

    /*
     * 该项是否被暂停下载了
     * */
    public boolean paused;

    /*
     * 该项是否在等待下载
     * */
    public boolean isWaiting = true;

    /*
     * 下载速度
     * */
    public double speed;

    /*
     * 下载任务Id
     * */
    public int taskId = 0;

    /**
     * Builds a new Gson on each call and serializes the public fields by reflection. With Gson's
     * defaults null fields are left out, so an entry with only fileName "a.mp4" set prints as
     * {"fileName":"a.mp4","size":0,"downloaded":0,"type":0,"paused":false,"isWaiting":true,"speed":0.0,"taskId":0}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Keeps the field initializers: isWaiting true, taskId 0, and null, zero or false for
     * everything else.
     */
    public Downloading() {
    }

    /**
     * Sets every field except taskId, which keeps its initial 0; the next constructor takes the
     * task id as well.
     */
    public Downloading(String uid, String fileName, long size,
                       long downloaded, String md5, String path, String url, String thumbUrl,
                       String thumbPath, int type, boolean paused, boolean isWaiting,
                       double speed) {
        this.uid = uid;
        this.fileName = fileName;
        this.size = size;
        this.downloaded = downloaded;
        this.md5 = md5;
        this.path = path;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.thumbPath = thumbPath;
        this.type = type;
        this.paused = paused;
        this.isWaiting = isWaiting;
        this.speed = speed;
    }

    /**
     * Same as the 13-argument constructor, but also sets taskId.
     */
    public Downloading(String uid, String fileName, long size,
                       long downloaded, String md5, String path, String url, String thumbUrl,
                       String thumbPath, int type, boolean paused, boolean isWaiting,
                       double speed, int taskId) {
        this.uid = uid;
        this.fileName = fileName;
        this.size = size;
        this.downloaded = downloaded;
        this.md5 = md5;
        this.path = path;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.thumbPath = thumbPath;
        this.type = type;
        this.paused = paused;
        this.isWaiting = isWaiting;
        this.speed = speed;
        this.taskId = taskId;
    }

    public long getDownloaded() {
        return this.downloaded;
    }

    public String getFileName() {
        return this.fileName;
    }

    public boolean getIsWaiting() {
        return this.isWaiting;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getPath() {
        return this.path;
    }

    public boolean getPaused() {
        return this.paused;
    }

    public long getSize() {
        return this.size;
    }

    public double getSpeed() {
        return this.speed;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public int getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * No check ties downloaded to size; a value above size or below zero is stored as given.
     */
    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsWaiting(boolean isWaiting) {
        this.isWaiting = isWaiting;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
