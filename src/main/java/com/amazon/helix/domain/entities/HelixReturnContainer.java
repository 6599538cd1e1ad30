/*
 * Holds one return container's data as a mutable record, with a no-argument constructor, an
 * all-field constructor and plain getters and setters. It can be bound to a greenDAO session
 * through __setDaoSession, which caches this type's DAO. The delete, refresh and update methods
 * then pass the entity to that DAO. Binding must come first: until a non-null session is set, or
 * after null is passed, each of those three calls throws DaoException. The list fields are kept
 * and returned by reference, not copied.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * With no value given, this annotation suppresses static-analysis warnings of every kind for the
 * whole class.
 */
@SuppressFBWarnings
public class HelixReturnContainer {

    /**
     * Both session fields are transient, so they are not part of the entity's serialized state;
     * inside this class they are assigned only by __setDaoSession.
     */
    private transient DaoSession daoSession;
    /**
     * Cached DAO for this type; null means detached, and each persistence method checks for that
     * before forwarding.
     */
    private transient HelixReturnContainerDao myDao;
    private String containerId;
    private String containerLabel;
    private ReturnContainerState packageState;
    private String trackingId;
    private String encryptedShipmentId;
    private String carrierId;
    private String lastUpdatedSourceTimestamp;
    /**
     * Holds the caller's own list object, so later changes to that list show through
     * getPolybagIds; hazmatLabels behaves the same way.
     */
    private List<String> polybagIds;
    private Dimension dimension;
    private String stormPackageId;
    private List<String> hazmatLabels;

    /**
     * Fills every data field from its arguments in the order shown and stores the lists by
     * reference. No session is set, so delete, refresh and update throw until __setDaoSession is
     * called.
     */
    public HelixReturnContainer(String containerId, String containerLabel,
            ReturnContainerState packageState, String trackingId,
            String encryptedShipmentId, String carrierId,
            String lastUpdatedSourceTimestamp, List<String> polybagIds,
            Dimension dimension, String stormPackageId,
            List<String> hazmatLabels) {
        this.containerId = containerId;
        this.containerLabel = containerLabel;
        this.packageState = packageState;
        this.trackingId = trackingId;
        this.encryptedShipmentId = encryptedShipmentId;
        this.carrierId = carrierId;
        this.lastUpdatedSourceTimestamp = lastUpdatedSourceTimestamp;
        this.polybagIds = polybagIds;
        this.dimension = dimension;
        this.stormPackageId = stormPackageId;
        this.hazmatLabels = hazmatLabels;
    }

    /**
     * Leaves every field null, including the session and DAO, so the entity starts detached.
     */
    public HelixReturnContainer() {
    }

    public String getContainerId() {
        return this.containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerLabel() {
        return this.containerLabel;
    }

    public void setContainerLabel(String containerLabel) {
        this.containerLabel = containerLabel;
    }

    public ReturnContainerState getPackageState() {
        return this.packageState;
    }

    public void setPackageState(ReturnContainerState packageState) {
        this.packageState = packageState;
    }

    public String getTrackingId() {
        return this.trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getEncryptedShipmentId() {
        return this.encryptedShipmentId;
    }

    public void setEncryptedShipmentId(String encryptedShipmentId) {
        this.encryptedShipmentId = encryptedShipmentId;
    }

    public String getCarrierId() {
        return this.carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public List<String> getPolybagIds() {
        return this.polybagIds;
    }

    public void setPolybagIds(List<String> polybagIds) {
        this.polybagIds = polybagIds;
    }

    public Dimension getDimension() {
        return this.dimension;
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    public String getLastUpdatedSourceTimestamp() {
        return this.lastUpdatedSourceTimestamp;
    }

    public void setLastUpdatedSourceTimestamp(String lastUpdatedSourceTimestamp) {
        this.lastUpdatedSourceTimestamp = lastUpdatedSourceTimestamp;
    }

    public List<String> getHazmatLabels() {
        return this.hazmatLabels;
    }

    public void setHazmatLabels(List<String> hazmatLabels) {
        this.hazmatLabels = hazmatLabels;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // With no DAO cached, the call fails with DaoException before any DAO method is reached.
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
        // Passing null detaches the entity by clearing the cached DAO as well. Otherwise the DAO
        // for this type is looked up once here and reused by delete, refresh and update.
        myDao = daoSession != null ? daoSession.getHelixReturnContainerDao() : null;
    }

    public String getStormPackageId() {
        return this.stormPackageId;
    }

    public void setStormPackageId(String stormPackageId) {
        this.stormPackageId = stormPackageId;
    }

}
