/*
 * Holds a store's postal address, read from JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the nine fields as strings in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.amazon.helix.remote.client.dto.authorization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class StoreDetails implements Parcelable {

    @Expose @SerializedName("name") @NonNull private String name;
    @Expose @SerializedName("addressLine1") @NonNull private String addressLine1;
    @Expose @SerializedName("addressLine2") @Nullable private String addressLine2;
    @Expose @SerializedName("addressLine3") @Nullable private String addressLine3;
    @Expose @SerializedName("city") @NonNull private String city;
    @Expose @SerializedName("countryCode") @NonNull private String countryCode;
    @Expose @SerializedName("zipOrPostalCode") @Nullable private String zipOrPostalCode;
    @Expose @SerializedName("stateOrRegion") @Nullable private String stateOrRegion;
    @Expose @SerializedName("districtOrCounty") @Nullable private String districtOrCounty;

    /**
     * Reads must follow writeToParcel field for field, because a Parcel keeps no names: swapping
     * two lines here would put, say, the city into countryCode. No null checks run on this path,
     * so a null written for name comes back null.
     */
    public StoreDetails(Parcel in) {
        name = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        addressLine3 = in.readString();
        city = in.readString();
        countryCode = in.readString();
        zipOrPostalCode = in.readString();
        stateOrRegion = in.readString();
        districtOrCounty = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<StoreDetails> CREATOR = new Creator<StoreDetails>() {
        @Override
        public StoreDetails createFromParcel(Parcel in) {
            return new StoreDetails(in);
        }

        @Override
        public StoreDetails[] newArray(int size) {
            return new StoreDetails[size];
        }
    };

    /**
     * 0 states that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(addressLine3);
        dest.writeString(city);
        dest.writeString(countryCode);
        dest.writeString(zipOrPostalCode);
        dest.writeString(stateOrRegion);
        dest.writeString(districtOrCounty);
    }
}
