/*
 * Mutable three-part name that can travel in a Parcel. Lombok's @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Name implements Parcelable {
    private String firstName;
    private String middleName;
    private String lastName;

    public Name() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: first, middle, last. Changing
     * one order without the other would swap the names.
     */
    protected Name(Parcel in) {
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
    }

    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
    }
}
