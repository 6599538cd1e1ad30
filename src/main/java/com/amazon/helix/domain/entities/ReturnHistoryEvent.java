/*
 * Records one return event as a greenDAO entity. Lombok supplies getters and setters for the
 * persisted fields but none for the two transient DAO references, and no Lombok getter for
 * processed. processed is read through a hand-written getProcessed instead of Lombok's
 * isProcessed, while setProcessed still comes from Lombok. delete, refresh and update forward to
 * the ReturnHistoryEventDao of the attached session and throw DaoException while the event is
 * detached. toString is written by hand and covers every persisted field.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

import org.greenrobot.greendao.DaoException;

/**
 * A customer return event (item drop, item sort, container close or missing) waiting to be pushed
 * to the backend; processed is set once it has been sent.
 */
@SuppressFBWarnings
@Getter
@Setter
public class ReturnHistoryEvent {

    /**
     * With AccessLevel.NONE, Lombok makes no accessors for the session fields. The only way to set
     * them is __setDaoSession.
     */
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private transient DaoSession daoSession;
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private transient ReturnHistoryEventDao myDao;

    private Long id;

    private HelixReturnEventType returnEventType;

    /**
     * The Lombok getter and setter pass the same Date object through without copying it. Changing
     * a returned Date therefore changes this event's timestamp.
     */
    private Date eventTimeStamp;

    @Getter(lombok.AccessLevel.NONE)
    private boolean processed;

    private String packageId;

    private String rmaId;

    private String containerTrackingId;

    private String returnItemtrackingId;

    private String asin;

    private String label;

    /**
     * This constructor attaches no session. The event stays detached until __setDaoSession is
     * called.
     */
    public ReturnHistoryEvent(Long id, HelixReturnEventType returnEventType, Date eventTimeStamp,
            boolean processed, String packageId, String rmaId, String containerTrackingId,
            String returnItemtrackingId, String asin, String label) {
        this.id = id;
        this.returnEventType = returnEventType;
        this.eventTimeStamp = eventTimeStamp;
        this.processed = processed;
        this.packageId = packageId;
        this.rmaId = rmaId;
        this.containerTrackingId = containerTrackingId;
        this.returnItemtrackingId = returnItemtrackingId;
        this.asin = asin;
        this.label = label;
    }

    public ReturnHistoryEvent() {
    }

    public boolean getProcessed() {
        return this.processed;
    }

    @Override
    public String toString() {
        // The string is built through the getters, including the hand-written getProcessed, and a
        // null field prints as the text null.
        return "ReturnHistoryEvent(id=" + getId() + ", returnEventType=" + getReturnEventType()
                + ", eventTimeStamp=" + getEventTimeStamp() + ", processed=" + getProcessed()
                + ", packageId=" + getPackageId() + ", rmaId=" + getRmaId() + ", containerTrackingId="
                + getContainerTrackingId() + ", returnItemtrackingId=" + getReturnItemtrackingId()
                + ", asin=" + getAsin() + ", label=" + getLabel() + ")";
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        // A null session detaches the event, making delete, refresh and update throw DaoException.
        myDao = daoSession != null ? daoSession.getReturnHistoryEventDao() : null;
    }
}
