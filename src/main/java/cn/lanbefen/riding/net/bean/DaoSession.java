/*
 * Gives each session its own MessageDao built on a copy of the master's config, so cached entities
 * are kept per session. The constructor needs a map from a DaoMaster that registered MessageDao;
 * otherwise get returns null and the clone fails.
 */
package cn.lanbefen.riding.net.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of DAOs, in the form greenDAO generates; BaseApplication.getDaoInstant() hands it out.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;

    private final MessageDao messageDao;

    public DaoSession(Database db, IdentityScopeType type,
            java.util.Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps sessions from sharing one identity scope; the type passed in (Session from
        // DaoMaster.newSession()) decides how loaded entities are cached.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        messageDao = new MessageDao(messageDaoConfig, this);

        // Routes the session's generic insert, update and load calls for Message objects to
        // messageDao.
        registerDao(Message.class, messageDao);
    }

    /**
     * Only empties the cache of loaded Message objects; the stored rows are untouched.
     */
    public void clear() {
        messageDaoConfig.clearIdentityScope();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }
}
