/*
 * Holds the greenDAO DAO for LocalPoiltem within one session opened on a Database. The constructor
 * copies that DAO's configuration from the given map and gives the copy an identity scope of the
 * requested type. It then registers the new DAO so the base session can route LocalPoiltem entity
 * calls to it; clear empties that scope.
 */
package xiang.ai.chen.ww.entry;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig localPoiltemDaoConfig;

    private final LocalPoiltemDao localPoiltemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope changes only this session's copy, not the entry in
        // daoConfigMap that other sessions clone from.
        localPoiltemDaoConfig = daoConfigMap.get(LocalPoiltemDao.class).clone();
        localPoiltemDaoConfig.initIdentityScope(type);

        localPoiltemDao = new LocalPoiltemDao(localPoiltemDaoConfig, this);

        registerDao(LocalPoiltem.class, localPoiltemDao);
    }

    public void clear() {
        localPoiltemDaoConfig.clearIdentityScope();
    }

    public LocalPoiltemDao getLocalPoiltemDao() {
        return localPoiltemDao;
    }

}
