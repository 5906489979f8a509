package com.galrivio.video.util;

import com.galrivio.video.common.MyApplication;
import com.galrivio.video.greendao.model.Cache;
import com.galrivio.video.greendao.model.Downloading;

/**
 * Lookups keyed by the MD5 of the URL. The key must match the one used when rows are stored.
 */
public class DownloadCacheUtil {

    /**
     * 如果下载队列中存在这个 URL ，返回 Downloading 对象，否则返回 null
     * @param URL 下载队列中的一个 URL
     */
    public static Downloading loadDownloading(String URL) {
        // A null URL returns null without querying the database.
        Downloading downloading = null;
        if (URL != null) {
            String key = Md5Utils.md5String(URL);
            downloading = MyApplication.getDaoSession().getDownloadingDao().load(key);
        }
        return downloading;
    }

    /**
     * 如果缓存中存在这个 URL ，返回 Cache 对象，否则返回 null
     * @param URL 缓存中的一个 URL
     */
    public static Cache loadCache(String URL) {
        Cache cache = null;
        if (URL != null) {
            String key = Md5Utils.md5String(URL);
            cache = MyApplication.getDaoSession().getCacheDao().load(key);
        }
        return cache;
    }
}
