package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
@SuppressFBWarnings
public class HelixPackageMetadata {
    @Id(autoincrement = true)
    private Long id;

    private String packageId;

    private PackageAttributes packageAttributes;

    private String customerName;

    private String customerPickupCode;

    private String carrierPickupCode;

    private String pickupCarrierId;

    private String pickupCarrierName;

    private Date pickupCarrierTimestamp;

    private String dropOffCarrierId;

    private String dropOffCarrierName;

    private Date dropOffTimestamp;

    private Date expectedDropOffTimestamp;

    private String recipientId;

    private Integer version;

    private String context;

    // Copies the metadata fields of the given package
    public HelixPackageMetadata(HelixPackage aPackage) {
        this(aPackage.getId(), aPackage.getPackageId(), aPackage.getPackageAttributes(), 
            aPackage.getCustomerName(), aPackage.getCustomerPickupCode(), aPackage.getCarrierPickupCode(), 
            aPackage.getPickupCarrierId(), aPackage.getPickupCarrierName(), aPackage.getPickupCarrierTimestamp(), 
            aPackage.getDropOffCarrierId(), aPackage.getDropOffCarrierName(), aPackage.getDropOffTimestamp(),
            aPackage.getExpectedDropOffTimestamp(), aPackage.getRecipientId(), aPackage.getVersion(), aPackage.getContext());
    }

    
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        HelixPackageMetadata that = (HelixPackageMetadata) o;

        return (Objects.equals(this.getId(), that.getId()) &&
            Objects.equals(this.getPackageId(), that.getPackageId()) &&
            Objects.equals(this.getPackageAttributes(), that.getPackageAttributes()) &&
            Objects.equals(this.getCustomerName(), that.getCustomerName()) &&
            Objects.equals(this.getCustomerPickupCode(), that.getCustomerPickupCode()) &&
            Objects.equals(this.getCarrierPickupCode(), that.getCarrierPickupCode()) &&
            Objects.equals(this.getPickupCarrierId(), that.getPickupCarrierId()) &&
            Objects.equals(this.getPickupCarrierName(), that.getPickupCarrierName()) &&
            Objects.equals(this.getPickupCarrierTimestamp(), that.getPickupCarrierTimestamp()) &&
            Objects.equals(this.getDropOffCarrierId(), that.getDropOffCarrierId()) &&
            Objects.equals(this.getDropOffCarrierName(), that.getDropOffCarrierName()) &&
            Objects.equals(this.getDropOffTimestamp(), that.getDropOffTimestamp()) &&
            Objects.equals(this.getExpectedDropOffTimestamp(), that.getExpectedDropOffTimestamp()) &&
            Objects.equals(this.getRecipientId(), that.getRecipientId()) &&
            Objects.equals(this.getVersion(), that.getVersion()) &&
            Objects.equals(this.getContext(), that.getContext()) &&
            Objects.equals(this.daoSession, that.daoSession) &&
            Objects.equals(this.myDao, that.myDao));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getPackageId(), getPackageAttributes(), getCustomerName(),
            getCustomerPickupCode(), getCarrierPickupCode(), getPickupCarrierId(), getPickupCarrierName(),
            getPickupCarrierTimestamp(), getDropOffCarrierId(), getDropOffCarrierName(), getDropOffTimestamp(),
            getExpectedDropOffTimestamp(), getRecipientId(), getVersion(), getContext(), daoSession, myDao);
    }

    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 360222777)
    private transient HelixPackageMetadataDao myDao;
    /** Convenience call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1658257696)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenience call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 696534945)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenience call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 22651074)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHelixPackageMetadataDao() : null;
    }
    @Generated(hash = 117130553)
    public HelixPackageMetadata(Long id, String packageId, PackageAttributes packageAttributes, String customerName,
            String customerPickupCode, String carrierPickupCode, String pickupCarrierId, String pickupCarrierName,
            Date pickupCarrierTimestamp, String dropOffCarrierId, String dropOffCarrierName, Date dropOffTimestamp,
            Date expectedDropOffTimestamp, String recipientId, Integer version, String context) {
        this.id = id;
        this.packageId = packageId;
        this.packageAttributes = packageAttributes;
        this.customerName = customerName;
        this.customerPickupCode = customerPickupCode;
        this.carrierPickupCode = carrierPickupCode;
        this.pickupCarrierId = pickupCarrierId;
        this.pickupCarrierName = pickupCarrierName;
        this.pickupCarrierTimestamp = pickupCarrierTimestamp;
        this.dropOffCarrierId = dropOffCarrierId;
        this.dropOffCarrierName = dropOffCarrierName;
        this.dropOffTimestamp = dropOffTimestamp;
        this.expectedDropOffTimestamp = expectedDropOffTimestamp;
        this.recipientId = recipientId;
        this.version = version;
        this.context = context;
    }

    @Generated(hash = 1560107270)
    public HelixPackageMetadata() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public PackageAttributes getPackageAttributes() {
        return this.packageAttributes;
    }

    public void setPackageAttributes(PackageAttributes packageAttributes) {
        this.packageAttributes = packageAttributes;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPickupCode() {
        return this.customerPickupCode;
    }

    public void setCustomerPickupCode(String customerPickupCode) {
        this.customerPickupCode = customerPickupCode;
    }

    public String getCarrierPickupCode() {
        return this.carrierPickupCode;
    }

    public void setCarrierPickupCode(String carrierPickupCode) {
        this.carrierPickupCode = carrierPickupCode;
    }

    public String getPickupCarrierId() {
        return this.pickupCarrierId;
    }

    public void setPickupCarrierId(String pickupCarrierId) {
        this.pickupCarrierId = pickupCarrierId;
    }

    public String getPickupCarrierName() {
        return this.pickupCarrierName;
    }

    public void setPickupCarrierName(String pickupCarrierName) {
        this.pickupCarrierName = pickupCarrierName;
    }

    public Date getPickupCarrierTimestamp() {
        return this.pickupCarrierTimestamp;
    }

    public void setPickupCarrierTimestamp(Date pickupCarrierTimestamp) {
        this.pickupCarrierTimestamp = pickupCarrierTimestamp;
    }

    public String getDropOffCarrierId() {
        return this.dropOffCarrierId;
    }

    public void setDropOffCarrierId(String dropOffCarrierId) {
        this.dropOffCarrierId = dropOffCarrierId;
    }

    public String getDropOffCarrierName() {
        return this.dropOffCarrierName;
    }

    public void setDropOffCarrierName(String dropOffCarrierName) {
        this.dropOffCarrierName = dropOffCarrierName;
    }

    public Date getDropOffTimestamp() {
        return this.dropOffTimestamp;
    }

    public void setDropOffTimestamp(Date dropOffTimestamp) {
        this.dropOffTimestamp = dropOffTimestamp;
    }

    public Date getExpectedDropOffTimestamp() {
        return this.expectedDropOffTimestamp;
    }

    public void setExpectedDropOffTimestamp(Date expectedDropOffTimestamp) {
        this.expectedDropOffTimestamp = expectedDropOffTimestamp;
    }

    public String getRecipientId() {
        return this.recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getContext() {
        return this.context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
