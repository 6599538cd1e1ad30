/*
 * Represents one returned item as a greenDAO entity with plain accessors plus delete, refresh and
 * update shortcuts through the HelixReturnItemDao of the attached DaoSession. Equality is built
 * from returnItemId, rmaId and containerId, so assigning a container makes the item unequal to an
 * earlier copy of itself. toString is written by hand and lists the same three fields.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixReturnItemDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.EqualsAndHashCode;

import org.greenrobot.greendao.DaoException;

/**
 * An item of a customer return, keyed by its return item id; containerId is set once the item is
 * put into a return container. Equal items (same fields; the transient session fields are left out)
 * collapse in the sets that sync builds.
 */
@SuppressFBWarnings
@EqualsAndHashCode
public class HelixReturnItem {

    /**
     * These references are also skipped by Java serialization. A deserialized item is therefore
     * detached, and its DAO shortcuts throw DaoException.
     */
    private transient DaoSession daoSession;
    private transient HelixReturnItemDao myDao;

    private String returnItemId;

    private String rmaId;

    /**
     * This field takes part in equals and hashCode. Changing it while the item sits in a HashSet
     * or HashMap leaves it under its old hash, and lookups then miss it.
     */
    private String containerId;

    public HelixReturnItem(String returnItemId, String rmaId, String containerId) {
        this.returnItemId = returnItemId;
        this.rmaId = rmaId;
        this.containerId = containerId;
    }

    public HelixReturnItem() {
    }

    @Override
    public String toString() {
        // The string is built through the getters, and a null field is printed as the text null.
        return "HelixReturnItem(returnItemId=" + getReturnItemId() + ", rmaId=" + getRmaId()
                + ", containerId=" + getContainerId() + ")";
    }

    public String getReturnItemId() {
        return this.returnItemId;
    }

    public void setReturnItemId(String returnItemId) {
        this.returnItemId = returnItemId;
    }

    public String getRmaId() {
        return this.rmaId;
    }

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public String getContainerId() {
        return this.containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO deletes by this entity's key, returnItemId.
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
        // A null session detaches the item, making delete, refresh and update throw DaoException.
        myDao = daoSession != null ? daoSession.getHelixReturnItemDao() : null;
    }
}
