/*
 * Holds a return package's identifiers, its two state strings, its items and a ReturnFCAttributes
 * value as a mutable record. Like the container entity, it works with greenDAO only after
 * __setDaoSession supplies a session. That call caches this type's DAO, and delete, refresh and
 * update forward to it or throw DaoException when none is cached.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.domain.ReturnItem;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import org.greenrobot.greendao.DaoException;

@SuppressFBWarnings
public class HelixReturnPackage {

    /**
     * These transient session handles are printed by toString, so the output shows null for both
     * when the entity is detached.
     */
    private transient DaoSession daoSession;
    private transient HelixReturnPackageDao myDao;

    private String rmaId;

    private String packageId;

    private String stormState;
    private String stormSubState;

    /**
     * Kept by reference from the constructor or setter; no copy is made.
     */
    private List<ReturnItem> items;

    private ReturnFCAttributes fcAttributes;

    /**
     * Reads the data fields through the getters, so a subclass overriding a getter changes what is
     * printed; items and fcAttributes print through their own toString.
     */
    @Override
    public String toString() {
        return "HelixReturnPackage(rmaId=" + getRmaId() + ", packageId=" + getPackageId() + ", stormState="
                + getStormState() + ", stormSubState=" + getStormSubState() + ", items=" + getItems()
                + ", fcAttributes=" + getFcAttributes() + ", daoSession=" + daoSession + ", myDao=" + myDao + ")";
    }

    /**
     * Assigns all six data fields but no session, so the persistence methods throw until
     * __setDaoSession runs.
     */
    public HelixReturnPackage(String rmaId, String packageId, String stormState,
            String stormSubState, List<ReturnItem> items, ReturnFCAttributes fcAttributes) {
        this.rmaId = rmaId;
        this.packageId = packageId;
        this.stormState = stormState;
        this.stormSubState = stormSubState;
        this.items = items;
        this.fcAttributes = fcAttributes;
    }

    public HelixReturnPackage() {
    }

    public String getRmaId() {
        return this.rmaId;
    }

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public String getStormState() {
        return this.stormState;
    }

    public void setStormState(String stormState) {
        this.stormState = stormState;
    }

    public String getStormSubState() {
        return this.stormSubState;
    }

    public void setStormSubState(String stormSubState) {
        this.stormSubState = stormSubState;
    }

    public List<ReturnItem> getItems() {
        return this.items;
    }

    public void setItems(List<ReturnItem> items) {
        this.items = items;
    }

    public ReturnFCAttributes getFcAttributes() {
        return this.fcAttributes;
    }

    public void setFcAttributes(ReturnFCAttributes fcAttributes) {
        this.fcAttributes = fcAttributes;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // This guard is shared by delete, refresh and update: a null DAO means no session was set,
        // or it was cleared by passing null.
        if (myDao == null) {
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
        // A null session clears the cached DAO too, so a detached entity cannot keep using a DAO
        // from an earlier session.
        myDao = daoSession != null ? daoSession.getHelixReturnPackageDao() : null;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
