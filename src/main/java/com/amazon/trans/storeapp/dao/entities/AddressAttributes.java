/*
 * Carries one postal and contact address as thirteen nullable strings and lets Android pass it
 * between components in a Parcel. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString. writeToParcel flattens the fields and the Parcel constructor rebuilds them, so both
 * must list the fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.amazon.trans.storeapp.dao.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AddressAttributes implements Parcelable {
    private String addressId;
    private String name;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String landmark;
    private String country;
    private String state;
    private String pinCode;
    private String emailAddress;
    private String textPhone;
    private String primaryPhone;
    private String secondaryPhone;

    public AddressAttributes(){}

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Reordering, adding or
     * removing a field on one side only shifts every later value into the wrong field.
     */
    protected AddressAttributes(Parcel in) {
        addressId = in.readString();
        name = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        landmark = in.readString();
        country = in.readString();
        state = in.readString();
        pinCode = in.readString();
        emailAddress = in.readString();
        textPhone = in.readString();
        primaryPhone = in.readString();
        secondaryPhone = in.readString();
    }

    /**
     * Android calls this factory to recreate single instances, and arrays of them, when
     * unparcelling.
     */
    public static final Creator<AddressAttributes> CREATOR = new Creator<AddressAttributes>() {
        @Override
        public AddressAttributes createFromParcel(Parcel in) {
            return new AddressAttributes(in);
        }

        @Override
        public AddressAttributes[] newArray(int size) {
            return new AddressAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(name);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(landmark);
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(pinCode);
        dest.writeString(emailAddress);
        dest.writeString(textPhone);
        dest.writeString(primaryPhone);
        dest.writeString(secondaryPhone);
    }
}
