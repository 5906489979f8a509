/*
 * A cached link as a plain record. Its md5 is the key of the CACHE table and its url is the stored
 * value, both mapped by CacheDao.
 */
package com.galrivio.video.greendao.model;

/*
 * 缓存的数据，以链接的 md5 为主键
 * */
public class Cache {
    public String md5;

    public String url;

    public Cache() {
    }

    /**
     * md5 must be set before inserting, since the MD5 column is NOT NULL.
     */
    public Cache(String md5, String url) {
        this.md5 = md5;
        this.url = url;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
