/*
 * Holds a partner's identity, company, country, two addresses, family member name, name and date
 * of birth, and implements Parcelable so instances can be passed between Android components.
 * writeToParcel writes each field in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence.
 */
package com.amazon.trans.storeapp.dao.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.trans.storeapp.service.admiral.model.Name;

import lombok.Data;

@Data
public class PartnerDetails implements Parcelable {
    private static final String TAG = PartnerDetails.class.getSimpleName();
    private String partnerId;
    private String loginClaim;
    private String companyName;
    private String countryCode;
    private AddressAttributes addressAttributes;
    private AddressAttributes residentialAddress;
    private String familyMemberName;
    private Name name;
    private String dateOfBirth;

    public PartnerDetails() {
    }

    /**
     * Reads must mirror writeToParcel exactly, because adding, removing or reordering a field on
     * only one side shifts every later value. Each nested object is loaded with its own class's
     * loader.
     */
    protected PartnerDetails(Parcel in) {
        partnerId = in.readString();
        loginClaim = in.readString();
        companyName = in.readString();
        countryCode = in.readString();
        addressAttributes = in.readParcelable(AddressAttributes.class.getClassLoader());
        residentialAddress = in.readParcelable(AddressAttributes.class.getClassLoader());
        familyMemberName = in.readString();
        name = in.readParcelable(Name.class.getClassLoader());
        dateOfBirth = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerId);
        dest.writeString(loginClaim);
        dest.writeString(companyName);
        dest.writeString(countryCode);
        dest.writeParcelable(addressAttributes, flags);
        dest.writeParcelable(residentialAddress, flags);
        dest.writeString(familyMemberName);
        dest.writeParcelable(name, flags);
        dest.writeString(dateOfBirth);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<PartnerDetails> CREATOR = new Creator<PartnerDetails>() {
        @Override
        public PartnerDetails createFromParcel(Parcel in) {
            return new PartnerDetails(in);
        }

        @Override
        public PartnerDetails[] newArray(int size) {
            return new PartnerDetails[size];
        }
    };
}
