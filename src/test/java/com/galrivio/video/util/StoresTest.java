/*
 * Exercises the app's persistence: the greenDAO tables reached through MyApplication's DaoSession,
 * the JSON helper MediaFileUtils.fromJson, and the key-value stores UserInfoStore and
 * DownloadRecordStore. Rows are written through the DAOs, the session's cache is cleared with
 * detachAll, and then the rows are read back, so the checks compare what the database returns.
 * Entity toString output doubles as JSON, and comparing toString strings checks every field at
 * once.
 */
package com.galrivio.video.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galrivio.video.bean.VersionInfo;
import com.galrivio.video.common.MyApplication;
import com.galrivio.video.greendao.model.Cache;
import com.galrivio.video.greendao.model.Downloading;
import com.galrivio.video.io.DownloadRecordStore;
import com.galrivio.video.io.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private static final String URL = "http://cdn.example/video/1.mp4";

    @Test
    public void downloadCacheUtilFindsRowsByTheMd5OfTheirUrl() {
        // The row's md5 field holds the MD5 of its URL, the value DownloadCacheUtil looks rows up
        // by.
        Downloading stored = new Downloading("u1", "1.mp4", 300L, 100L, Md5Utils.md5String(URL),
                "/sdcard/1.mp4", URL, null, null, 2, true, false, 1.5, 7);
        MyApplication.getDaoSession().getDownloadingDao().insert(stored);
        // The Cache row pairs the same MD5 key with the URL.
        MyApplication.getDaoSession().getCacheDao().insert(new Cache(Md5Utils.md5String(URL), URL));
        // A fresh read goes to SQLite rather than the session's identity scope.
        MyApplication.getDaoSession().getDownloadingDao().detachAll();

        Downloading downloading = DownloadCacheUtil.loadDownloading(URL);
        // toString covers every field, so this checks that the whole row came back unchanged.
        assertEquals(stored.toString(), downloading.toString());
        assertEquals(URL, DownloadCacheUtil.loadCache(URL).getUrl());

        assertNull(DownloadCacheUtil.loadDownloading("http://cdn.example/other.mp4"));
        assertNull(DownloadCacheUtil.loadCache("http://cdn.example/other.mp4"));
        // A null URL gives null instead of throwing.
        assertNull(DownloadCacheUtil.loadDownloading(null));
        assertNull(DownloadCacheUtil.loadCache(null));
    }

    @Test
    public void versionInfoLoadsBackByItsVersionCode() {
        VersionInfo info = MediaFileUtils.fromJson("{\"versionCode\":5,\"version\":\"1.5\",\"name\":\"v.apk\","
                + "\"url\":\"http://u/v.apk\",\"md5\":\"abc\",\"size\":42,\"describe\":\"修复\"}", VersionInfo.class);
        // Written twice under the same versionCode: insertOrReplace replaces the first row, so one
        // row remains, holding the second describe text.
        MyApplication.getDaoSession().getVersionInfoDao().insertOrReplace(info);
        info.setDescribe("再次");
        MyApplication.getDaoSession().getVersionInfoDao().insertOrReplace(info);
        MyApplication.getDaoSession().getVersionInfoDao().detachAll();

        VersionInfo loaded = MyApplication.getDaoSession().getVersionInfoDao().load(5L);
        assertEquals(info.toString(), loaded.toString());
        // The count confirms that the second write replaced the row instead of adding one.
        assertEquals(1, MyApplication.getDaoSession().getVersionInfoDao().count());
        // An unknown version code loads null.
        assertNull(MyApplication.getDaoSession().getVersionInfoDao().load(6L));
    }

    @Test
    public void jsonRoundTrips() {
        // Uses the 13-argument constructor; the JSON from toString reads back into an object with
        // the same toString.
        Downloading downloading = new Downloading("u", "a.mp4", 1L, 0L, "m", "p", "url", "t", "tp", 1, false, true, 0.5);
        assertEquals(downloading.toString(), MediaFileUtils.fromJson(downloading.toString(), Downloading.class).toString());
        VersionInfo info = new VersionInfo();
        info.setVersionCode(3);
        info.setName("a.apk");
        // A VersionInfo with only some fields set still round-trips the ones that were set.
        VersionInfo back = MediaFileUtils.fromJson(info.toString(), VersionInfo.class);
        assertEquals(3, back.getVersionCode());
        assertEquals("a.apk", back.getName());
    }

    @Test
    public void preferenceStoresKeepValues() {
        // Before anything is written, string keys read as empty and int keys as 0.
        assertEquals("", UserInfoStore.getUser());
        assertEquals(0, UserInfoStore.getInt("count"));
        UserInfoStore.setUser("alice");
        UserInfoStore.setUserIcon("icon.png");
        UserInfoStore.setInt("count", 12);
        // 2^40 does not fit in an int, so this checks that setLong and getLong keep the full
        // 64-bit value.
        UserInfoStore.setLong("time", 1L << 40);
        UserInfoStore.setPassword("secret");
        assertEquals("alice", UserInfoStore.getUser());
        assertEquals("icon.png", UserInfoStore.getUserIcon());
        assertEquals(12, UserInfoStore.getInt("count"));
        assertEquals(1L << 40, UserInfoStore.getLong("time"));
        // getPassword is called on an instance, unlike the static accessors above.
        assertEquals("secret", new UserInfoStore().getPassword());

        assertEquals("", DownloadRecordStore.getRecord("k"));
        DownloadRecordStore.saveRecord("k", "v");
        // putRecord writes into the store named by its first argument, here "other", so the same
        // key there does not change what getRecord returns.
        DownloadRecordStore.putRecord("other", "k", "w");
        assertEquals("v", DownloadRecordStore.getRecord("k"));
        assertEquals("w", UserInfoStore.getString("other", "k"));
        // Neither record call put k into the PREF_INFO preferences file.
        assertFalse(MyApplication.getContext().getSharedPreferences(UserInfoStore.PREF_INFO, 0).contains("k"));
    }
}
