/*
 * Stores one identifier string with its IdentifierType and two Long ids, and binds to greenDAO
 * like the other entities. __setDaoSession caches this type's DAO, and delete, refresh and update
 * forward to it or throw DaoException when the entity is detached. Lombok bases equals and
 * hashCode only on identifier and identifierType, and toString prints only identifier.
 */
package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.PackageIdentifierDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.greenrobot.greendao.DaoException;

@SuppressFBWarnings
@EqualsAndHashCode(of = {"identifier", "identifierType"})
@ToString(of = "identifier")
public class PackageIdentifier {

    // These fields are transient and outside equality, so attaching or detaching never changes
    // equals or hashCode.
    private transient DaoSession daoSession;
    private transient PackageIdentifierDao myDao;

    private Long id;

    private Long packageDbId;

    private String identifier;

    private IdentifierType identifierType;

    public PackageIdentifier(Long id, Long packageDbId, String identifier,
            IdentifierType identifierType) {
        this.id = id;
        this.packageDbId = packageDbId;
        this.identifier = identifier;
        this.identifierType = identifierType;
    }

    public PackageIdentifier() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public IdentifierType getIdentifierType() {
        return this.identifierType;
    }

    public void setIdentifierType(IdentifierType identifierType) {
        this.identifierType = identifierType;
    }

    public Long getPackageDbId() {
        return this.packageDbId;
    }

    public void setPackageDbId(Long packageDbId) {
        this.packageDbId = packageDbId;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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
        // Passing null detaches the entity: the cached DAO is cleared, and later delete, refresh
        // or update calls throw DaoException.
        myDao = daoSession != null ? daoSession.getPackageIdentifierDao() : null;
    }

}
