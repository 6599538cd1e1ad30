/*
 * Request data for sending an OTP, which can be passed between Android components as a Parcel.
 * Lombok generates a constructor that takes the four @NonNull fields and rejects null for them.
 * The other five fields stay null until they are set. The Parcel constructor and writeToParcel
 * must handle all nine strings in the same order, because reading a Parcel is purely positional.
 */
package com.amazon.trans.storeapp.service.admiral.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@Data
@RequiredArgsConstructor
/**
 * Request for sending an OTP.
 */
public class SendOTPRequest implements Parcelable {
  @NonNull
  private String partnerId;
  @NonNull
  private String countryCode;
  @NonNull
  private String primaryPhone;
  @NonNull
  private String locale;

  private String timeZone;

  private String codeHandle;
  private String communicationMedium;
  private String userType;
  private String countryPhoneNumericCode;

  /**
   * Reads the fields in the exact order writeToParcel wrote them. Any mismatch would shift values
   * into the wrong fields.
   */
  protected SendOTPRequest(Parcel in) {
    partnerId = in.readString();
    countryCode = in.readString();
    primaryPhone = in.readString();
    locale = in.readString();
    timeZone = in.readString();
    codeHandle = in.readString();
    communicationMedium = in.readString();
    userType = in.readString();
    countryPhoneNumericCode = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(partnerId);
    dest.writeString(countryCode);
    dest.writeString(primaryPhone);
    dest.writeString(locale);
    dest.writeString(timeZone);
    dest.writeString(codeHandle);
    dest.writeString(communicationMedium);
    dest.writeString(userType);
    dest.writeString(countryPhoneNumericCode);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android calls CREATOR to rebuild single instances and typed arrays when it unparcels this
   * request.
   */
  public static final Creator<SendOTPRequest> CREATOR = new Creator<SendOTPRequest>() {
    @Override
    public SendOTPRequest createFromParcel(Parcel in) {
      return new SendOTPRequest(in);
    }

    @Override
    public SendOTPRequest[] newArray(int size) {
      return new SendOTPRequest[size];
    }
  };
}
