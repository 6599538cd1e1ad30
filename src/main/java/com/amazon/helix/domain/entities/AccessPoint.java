package com.amazon.helix.domain.entities;

import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.DaoSession;

import lombok.Data;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Data
@Entity
public class AccessPoint {

    @Id
    private String accessPointId;

    @Generated(hash = 1105279740)
    private transient DaoSession daoSession;

    @Generated(hash = 1231225502)
    private transient AccessPointDao myDao;

    @Generated(hash = 545263538)
    public AccessPoint(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    @Generated(hash = 1529065540)
    public AccessPoint() {
    }

    /**
     * Convenience call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenience call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenience call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1634927474)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAccessPointDao() : null;
    }

    public String getAccessPointId() {
        return this.accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }    
}
