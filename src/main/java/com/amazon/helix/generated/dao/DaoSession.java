/*
 * Holds one set of DAO instances bound to a single database and identity scope. For each DAO, the
 * constructor clones the DaoConfig from the master's map, gives the clone an identity scope of the
 * requested type, builds the DAO on that clone with this session, and registers it under its
 * entity class so the base session's generic entity methods can find it. Because each session
 * works on clones, entity caches are separate per session, while all sessions made from one
 * DaoMaster share its database. clear empties those caches, and the getters return the same DAO
 * objects for the whole life of the session.
 */
package com.amazon.helix.generated.dao;

import com.amazon.helix.domain.entities.AccessPoint;
import com.amazon.helix.domain.entities.Alert;
import com.amazon.helix.domain.entities.HelixFeatureMetadata;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixPackageMetadata;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.domain.entities.TaskHistoryEvent;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO instances of one session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the master's configs; each one carries this session's identity
     * scope, which clear resets.
     */
    private final DaoConfig alertDaoConfig;
    private final DaoConfig helixPackageDaoConfig;
    private final DaoConfig helixReturnContainerDaoConfig;
    private final DaoConfig helixPackageMetadataDaoConfig;
    private final DaoConfig taskHistoryEventDaoConfig;
    private final DaoConfig helixReturnItemDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig helixFeatureMetadataDaoConfig;
    private final DaoConfig packageIdentifierDaoConfig;
    private final DaoConfig helixReturnPackageDaoConfig;
    private final DaoConfig accessPointDaoConfig;
    private final DaoConfig packageHistoryEventDaoConfig;
    private final DaoConfig returnHistoryEventDaoConfig;
    private final DaoConfig packageLocationHistoryEventDaoConfig;

    /**
     * Each DAO is created once in the constructor, over its matching config field above.
     */
    private final AlertDao alertDao;
    private final HelixPackageDao helixPackageDao;
    private final HelixReturnContainerDao helixReturnContainerDao;
    private final HelixPackageMetadataDao helixPackageMetadataDao;
    private final TaskHistoryEventDao taskHistoryEventDao;
    private final HelixReturnItemDao helixReturnItemDao;
    private final TaskDao taskDao;
    private final HelixFeatureMetadataDao helixFeatureMetadataDao;
    private final PackageIdentifierDao packageIdentifierDao;
    private final HelixReturnPackageDao helixReturnPackageDao;
    private final AccessPointDao accessPointDao;
    private final PackageHistoryEventDao packageHistoryEventDao;
    private final ReturnHistoryEventDao returnHistoryEventDao;
    private final PackageLocationHistoryEventDao packageLocationHistoryEventDao;

    /**
     * daoConfigMap must contain every DAO class used below; a missing entry returns null, and the
     * clone call on it throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session before any DAO is built.
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session,
        // instead of attaching it to the config held by DaoMaster.
        alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        // With IdentityScopeType.Session, entities loaded through this DAO are cached by key; with
        // None, each load builds a new object.
        alertDaoConfig.initIdentityScope(type);

        helixPackageDaoConfig = daoConfigMap.get(HelixPackageDao.class).clone();
        helixPackageDaoConfig.initIdentityScope(type);

        helixReturnContainerDaoConfig = daoConfigMap.get(HelixReturnContainerDao.class).clone();
        helixReturnContainerDaoConfig.initIdentityScope(type);

        helixPackageMetadataDaoConfig = daoConfigMap.get(HelixPackageMetadataDao.class).clone();
        helixPackageMetadataDaoConfig.initIdentityScope(type);

        taskHistoryEventDaoConfig = daoConfigMap.get(TaskHistoryEventDao.class).clone();
        taskHistoryEventDaoConfig.initIdentityScope(type);

        helixReturnItemDaoConfig = daoConfigMap.get(HelixReturnItemDao.class).clone();
        helixReturnItemDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        helixFeatureMetadataDaoConfig = daoConfigMap.get(HelixFeatureMetadataDao.class).clone();
        helixFeatureMetadataDaoConfig.initIdentityScope(type);

        packageIdentifierDaoConfig = daoConfigMap.get(PackageIdentifierDao.class).clone();
        packageIdentifierDaoConfig.initIdentityScope(type);

        helixReturnPackageDaoConfig = daoConfigMap.get(HelixReturnPackageDao.class).clone();
        helixReturnPackageDaoConfig.initIdentityScope(type);

        accessPointDaoConfig = daoConfigMap.get(AccessPointDao.class).clone();
        accessPointDaoConfig.initIdentityScope(type);

        packageHistoryEventDaoConfig = daoConfigMap.get(PackageHistoryEventDao.class).clone();
        packageHistoryEventDaoConfig.initIdentityScope(type);

        returnHistoryEventDaoConfig = daoConfigMap.get(ReturnHistoryEventDao.class).clone();
        returnHistoryEventDaoConfig.initIdentityScope(type);

        packageLocationHistoryEventDaoConfig = daoConfigMap.get(PackageLocationHistoryEventDao.class).clone();
        packageLocationHistoryEventDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its config at construction. Passing this hands them the session while the constructor is
        // still running; AccessPointDao and AlertDao only store it.
        alertDao = new AlertDao(alertDaoConfig, this);
        helixPackageDao = new HelixPackageDao(helixPackageDaoConfig, this);
        helixReturnContainerDao = new HelixReturnContainerDao(helixReturnContainerDaoConfig, this);
        helixPackageMetadataDao = new HelixPackageMetadataDao(helixPackageMetadataDaoConfig, this);
        taskHistoryEventDao = new TaskHistoryEventDao(taskHistoryEventDaoConfig, this);
        helixReturnItemDao = new HelixReturnItemDao(helixReturnItemDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        helixFeatureMetadataDao = new HelixFeatureMetadataDao(helixFeatureMetadataDaoConfig, this);
        packageIdentifierDao = new PackageIdentifierDao(packageIdentifierDaoConfig, this);
        helixReturnPackageDao = new HelixReturnPackageDao(helixReturnPackageDaoConfig, this);
        accessPointDao = new AccessPointDao(accessPointDaoConfig, this);
        packageHistoryEventDao = new PackageHistoryEventDao(packageHistoryEventDaoConfig, this);
        returnHistoryEventDao = new ReturnHistoryEventDao(returnHistoryEventDaoConfig, this);
        packageLocationHistoryEventDao = new PackageLocationHistoryEventDao(packageLocationHistoryEventDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls that take only an entity or an
        // entity class, such as insert or load, reach the right DAO. An entity class left out here
        // cannot be handled that way.
        registerDao(Alert.class, alertDao);
        registerDao(HelixPackage.class, helixPackageDao);
        registerDao(HelixReturnContainer.class, helixReturnContainerDao);
        registerDao(HelixPackageMetadata.class, helixPackageMetadataDao);
        registerDao(TaskHistoryEvent.class, taskHistoryEventDao);
        registerDao(HelixReturnItem.class, helixReturnItemDao);
        registerDao(Task.class, taskDao);
        registerDao(HelixFeatureMetadata.class, helixFeatureMetadataDao);
        registerDao(PackageIdentifier.class, packageIdentifierDao);
        registerDao(HelixReturnPackage.class, helixReturnPackageDao);
        registerDao(AccessPoint.class, accessPointDao);
        registerDao(PackageHistoryEvent.class, packageHistoryEventDao);
        registerDao(ReturnHistoryEvent.class, returnHistoryEventDao);
        registerDao(PackageLocationHistoryEvent.class, packageLocationHistoryEventDao);
    }

    /**
     * Empties each session cache, so later loads read rows from the database again instead of
     * returning cached instances; the database itself is not changed.
     */
    public void clear() {
        alertDaoConfig.clearIdentityScope();
        helixPackageDaoConfig.clearIdentityScope();
        helixReturnContainerDaoConfig.clearIdentityScope();
        helixPackageMetadataDaoConfig.clearIdentityScope();
        taskHistoryEventDaoConfig.clearIdentityScope();
        helixReturnItemDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        helixFeatureMetadataDaoConfig.clearIdentityScope();
        packageIdentifierDaoConfig.clearIdentityScope();
        helixReturnPackageDaoConfig.clearIdentityScope();
        accessPointDaoConfig.clearIdentityScope();
        packageHistoryEventDaoConfig.clearIdentityScope();
        returnHistoryEventDaoConfig.clearIdentityScope();
        packageLocationHistoryEventDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call for this session's lifetime, so callers may keep it.
     */
    public AlertDao getAlertDao() {
        return alertDao;
    }

    public HelixPackageDao getHelixPackageDao() {
        return helixPackageDao;
    }

    public HelixReturnContainerDao getHelixReturnContainerDao() {
        return helixReturnContainerDao;
    }

    /**
     * Its config comes from daoConfigMap like the others, so this DAO can be built only when
     * DaoMaster registered its class.
     */
    public HelixPackageMetadataDao getHelixPackageMetadataDao() {
        return helixPackageMetadataDao;
    }

    public TaskHistoryEventDao getTaskHistoryEventDao() {
        return taskHistoryEventDao;
    }

    public HelixReturnItemDao getHelixReturnItemDao() {
        return helixReturnItemDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public HelixFeatureMetadataDao getHelixFeatureMetadataDao() {
        return helixFeatureMetadataDao;
    }

    public PackageIdentifierDao getPackageIdentifierDao() {
        return packageIdentifierDao;
    }

    public HelixReturnPackageDao getHelixReturnPackageDao() {
        return helixReturnPackageDao;
    }

    /**
     * Entities loaded through this DAO are given this session in AccessPointDao.attachEntity.
     */
    public AccessPointDao getAccessPointDao() {
        return accessPointDao;
    }

    public PackageHistoryEventDao getPackageHistoryEventDao() {
        return packageHistoryEventDao;
    }

    public ReturnHistoryEventDao getReturnHistoryEventDao() {
        return returnHistoryEventDao;
    }

    public PackageLocationHistoryEventDao getPackageLocationHistoryEventDao() {
        return packageLocationHistoryEventDao;
    }

}
