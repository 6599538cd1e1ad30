/*
 * Holds one alert row as a greenDAO entity: its type, active and modal flags, a metadata string
 * and two optional timestamps. Plain getters and setters carry the values. delete, refresh and
 * update forward to the AlertDao taken from the DaoSession that greenDAO attaches through
 * __setDaoSession. Until that attachment, for instance on an Alert built with either constructor,
 * those three calls throw DaoException.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoSession;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.greenrobot.greendao.DaoException;

/**
 * A store alert, keyed by its alert type.
 */
@SuppressFBWarnings
public class Alert {

    /**
     * Both DAO references are transient, so Java serialization skips them. A deserialized Alert
     * comes back detached, and its delete, refresh and update throw.
     */
    private transient DaoSession daoSession;
    private transient AlertDao myDao;

    private String alertType;

    private boolean isActive;

    /**
     * The boxed timestamps can be null when unset. The two boolean flags are primitives and
     * default to false.
     */
    private Long lastUpdatedTime;

    private String metadata;

    private Long createdTime;

    private boolean isModalAlert;

    /**
     * No session is attached here, so the new Alert stays detached until __setDaoSession is
     * called.
     */
    public Alert(String alertType, boolean isActive, Long lastUpdatedTime, String metadata,
            Long createdTime, boolean isModalAlert) {
        this.alertType = alertType;
        this.isActive = isActive;
        this.lastUpdatedTime = lastUpdatedTime;
        this.metadata = metadata;
        this.createdTime = createdTime;
        this.isModalAlert = isModalAlert;
    }

    /**
     * Every field keeps its default: null strings and timestamps, false flags, no DAO.
     */
    public Alert() {
    }

    public String getAlertType() {
        return this.alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public boolean getIsActive() {
        return this.isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public Long getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public Long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean getIsModalAlert() {
        return this.isModalAlert;
    }

    public void setIsModalAlert(boolean isModalAlert) {
        this.isModalAlert = isModalAlert;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            // The check is on myDao rather than daoSession because myDao is the reference each
            // shortcut actually calls.
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getAlertDao() : null;
    }
}
