/*
 * Gives one DAO per table on a shared database, each with its own identity scope. The configs from
 * DaoMaster are cloned and scoped first. The DAOs are built on those clones and then registered by
 * entity class, so the session's generic entity methods find the right DAO.
 */
package com.galrivio.video.greendao;

import com.galrivio.video.bean.VersionInfo;
import com.galrivio.video.greendao.model.Cache;
import com.galrivio.video.greendao.model.Downloading;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDaoConfig;
    private final DaoConfig downloadingDaoConfig;
    private final DaoConfig versionInfoDaoConfig;

    private final CacheDao cacheDao;
    private final DownloadingDao downloadingDao;
    private final VersionInfoDao versionInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache. The master's config map stays shared
        // and untouched.
        cacheDaoConfig = daoConfigMap.get(CacheDao.class).clone();
        cacheDaoConfig.initIdentityScope(type);

        downloadingDaoConfig = daoConfigMap.get(DownloadingDao.class).clone();
        downloadingDaoConfig.initIdentityScope(type);

        versionInfoDaoConfig = daoConfigMap.get(VersionInfoDao.class).clone();
        versionInfoDaoConfig.initIdentityScope(type);

        // These must come after initIdentityScope, because each DAO takes its cache from the
        // config it is given.
        cacheDao = new CacheDao(cacheDaoConfig, this);
        downloadingDao = new DownloadingDao(downloadingDaoConfig, this);
        versionInfoDao = new VersionInfoDao(versionInfoDaoConfig, this);

        // registerDao maps the entity class to its DAO. VersionInfo here is the bean class, so a
        // VersionInfo object can be stored directly.
        registerDao(Cache.class, cacheDao);
        registerDao(Downloading.class, downloadingDao);
        registerDao(VersionInfo.class, versionInfoDao);
    }

    public CacheDao getCacheDao() {
        return cacheDao;
    }

    public DownloadingDao getDownloadingDao() {
        return downloadingDao;
    }

    public VersionInfoDao getVersionInfoDao() {
        return versionInfoDao;
    }

}
