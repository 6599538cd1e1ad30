package com.amazon.helix.domain.entities;

import com.amazon.helix.domain.CarrierType;
import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixPackageDao;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
@SuppressFBWarnings
public class HelixPackage {
    @Id(autoincrement = true)
    private Long id;

    private String packageId;

    private PackageAttributes packageAttributes;

    private PackageState packageState;

    private String context;

    private boolean inStore;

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

    /** Location the package was stowed to in this session; recorded through PackageLocationHistoryEvent. */
    @Transient
    private String packageLocationBarcode;

    /** Carrier expected to drop the package off; no sync sets it yet, so it reads null (third party). */
    @Transient
    private CarrierType dropOffCarrierType;

    public List<PackageIdentifier> getIdentifiers() {
        // Loads the identifiers of this package on first access
        if (identifiers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<PackageIdentifier> packagesPackageIdentifiers =
                    daoSession.getPackageIdentifierDao()._queryHelixPackage_Identifiers(id);
            synchronized (this) {
                if(identifiers == null) {
                    identifiers = packagesPackageIdentifiers;
                }
            }
        }
        return identifiers;
    }

    /**
     * Resets the cached identifiers so they are queried again on the next access.
     */
    public synchronized void resetIdentifiers() {
        identifiers = null;
    }

    /** Used for active entity relations (ToMany only). */
    @Generated(hash = 1015647734)
    private volatile List<PackageIdentifier> identifiers;

    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    @Generated(hash = 969454972)
    private transient HelixPackageDao myDao;
    /** Convenience call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1874427940)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenience call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1262017334)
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
    @Generated(hash = 1646921082)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHelixPackageDao() : null;
    }

    @Override
    public String toString() {
        return "HelixPackage(id=" + getId() + ", packageId=" + getPackageId() + ", packageAttributes="
                + getPackageAttributes() + ", packageState=" + getPackageState() + ", context=" + getContext()
                + ", inStore=" + getInStore() + ", customerName=" + getCustomerName() + ", customerPickupCode="
                + getCustomerPickupCode() + ", carrierPickupCode=" + getCarrierPickupCode() + ", pickupCarrierId="
                + getPickupCarrierId() + ", pickupCarrierName=" + getPickupCarrierName() + ", pickupCarrierTimestamp="
                + getPickupCarrierTimestamp() + ", dropOffCarrierId=" + getDropOffCarrierId() + ", dropOffCarrierName="
                + getDropOffCarrierName() + ", dropOffTimestamp=" + getDropOffTimestamp()
                + ", expectedDropOffTimestamp=" + getExpectedDropOffTimestamp() + ", recipientId=" + getRecipientId()
                + ", version=" + getVersion() + ", identifiers=" + identifiers + ", daoSession=" + daoSession
                + ", myDao=" + myDao + ")";
    }

    @Generated(hash = 1772422061)
    public HelixPackage(Long id, String packageId, PackageAttributes packageAttributes, PackageState packageState, String context,
                        boolean inStore, String customerName, String customerPickupCode, String carrierPickupCode, String pickupCarrierId,
                        String pickupCarrierName, Date pickupCarrierTimestamp, String dropOffCarrierId, String dropOffCarrierName, Date dropOffTimestamp,
                        Date expectedDropOffTimestamp, String recipientId, Integer version) {
        this.id = id;
        this.packageId = packageId;
        this.packageAttributes = packageAttributes;
        this.packageState = packageState;
        this.context = context;
        this.inStore = inStore;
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
    }

    @Generated(hash = 1865326964)
    public HelixPackage() {
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        HelixPackage that = (HelixPackage) o;

        // id intentionally excluded
        return Objects.deepEquals(this.getPackageId(), that.getPackageId()) &&
            Objects.deepEquals(this.getPackageAttributes(), that.getPackageAttributes()) &&
            Objects.deepEquals(this.getPackageState(), that.getPackageState()) &&
            Objects.deepEquals(this.getContext(), that.getContext()) &&
            Objects.deepEquals(this.getInStore(), that.getInStore()) &&
            Objects.deepEquals(this.getCustomerName(), that.getCustomerName()) &&
            Objects.deepEquals(this.getCustomerPickupCode(), that.getCustomerPickupCode()) &&
            Objects.deepEquals(this.getCarrierPickupCode(), that.getCarrierPickupCode()) &&
            Objects.deepEquals(this.getPickupCarrierId(), that.getPickupCarrierId()) &&
            Objects.deepEquals(this.getPickupCarrierName(), that.getPickupCarrierName()) &&
            Objects.deepEquals(this.getPickupCarrierTimestamp(), that.getPickupCarrierTimestamp()) &&
            Objects.deepEquals(this.getDropOffCarrierId(), that.getDropOffCarrierId()) &&
            Objects.deepEquals(this.getDropOffCarrierName(), that.getDropOffCarrierName()) &&
            Objects.deepEquals(this.getDropOffTimestamp(), that.getDropOffTimestamp()) &&
            Objects.deepEquals(this.getExpectedDropOffTimestamp(), that.getExpectedDropOffTimestamp()) &&
            Objects.deepEquals(this.getRecipientId(), that.getRecipientId()) &&
            Objects.deepEquals(this.getVersion(), that.getVersion()) &&
            // A package never attached to a session has only the identifiers set on it to compare
            Objects.deepEquals(this.daoSession == null ? this.identifiers : this.getIdentifiers(),
                that.daoSession == null ? that.identifiers : that.getIdentifiers());
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageId, packageAttributes, packageState, context, inStore, 
        customerName, customerPickupCode, carrierPickupCode, pickupCarrierId, pickupCarrierName, pickupCarrierTimestamp,
        dropOffCarrierId, dropOffCarrierName, dropOffTimestamp, expectedDropOffTimestamp, recipientId, version);}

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

    public PackageState getPackageState() {
        return this.packageState;
    }

    public void setPackageState(PackageState packageState) {
        this.packageState = packageState;
    }

    public String getContext() {
        return this.context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setInStore(boolean inStore) {
        this.inStore = inStore;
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

    public boolean getInStore() {
        return this.inStore;
    }

    public void setIdentifiers(List<PackageIdentifier> identifiers) {
        this.identifiers = identifiers;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getPackageLocationBarcode() {
        return this.packageLocationBarcode;
    }

    public void setPackageLocationBarcode(String packageLocationBarcode) {
        this.packageLocationBarcode = packageLocationBarcode;
    }

    public CarrierType getDropOffCarrierType() {
        return this.dropOffCarrierType;
    }

    public void setDropOffCarrierType(CarrierType dropOffCarrierType) {
        this.dropOffCarrierType = dropOffCarrierType;
    }
}
