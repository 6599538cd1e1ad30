/*
 * Carries a store's holiday roster flag and its week start and end dates, and lets Android pass
 * them between components as a Parcelable. writeToParcel and the Parcel constructor, which CREATOR
 * calls, must handle the fields in the same order: start date, end date, then the flag as one
 * byte.
 */
package com.amazon.trans.storeapp.dao.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class StoreHolidayRosterAttributes implements Parcelable {
    /**
     * Has no Lombok setter; setStoreHolidayRosterEnabled below sets it.
     */
    private boolean isStoreHolidayRosterEnabled;
    @Setter
    private String holidayRosterWeekStartDate;
    @Setter
    private String holidayRosterWeekEndDate;

    public static final Parcelable.Creator<StoreHolidayRosterAttributes> CREATOR =
            new Parcelable.Creator<StoreHolidayRosterAttributes>() {
                @Override
                public StoreHolidayRosterAttributes createFromParcel(Parcel in) {
                    return new StoreHolidayRosterAttributes(in);
                }

                @Override
                public StoreHolidayRosterAttributes[] newArray(int size) {
                    return new StoreHolidayRosterAttributes[size];
                }
            };

    public StoreHolidayRosterAttributes(final Parcel in) {
        this.holidayRosterWeekStartDate = in.readString();
        this.holidayRosterWeekEndDate = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.isStoreHolidayRosterEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns zero because no special contents such as file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.holidayRosterWeekStartDate);
        dest.writeString(this.holidayRosterWeekEndDate);
        dest.writeByte((byte) (this.isStoreHolidayRosterEnabled ? 1 : 0));
    }

    public void setStoreHolidayRosterEnabled(final boolean storeHolidayRosterEnabled) {
        isStoreHolidayRosterEnabled = storeHolidayRosterEnabled;
    }
}
