package com.amazon.trans.storeapp.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Holds response object returned from agreements documents service.
 */
@Data
public class AgreementsDocumentsResponse implements Parcelable {

    List<AgreementsDocument> documents;
    List<AgreementsDocument> paymentDocs;
    List<AgreementsDocument> backgroundCheckDocs;

    /**
     * Contains agreement document details like type, acceptance, content
     * and content token.
     */
    @Data
    public static class AgreementsDocument implements Parcelable {
        private AgreementsDocumentId documentId;
        private Boolean accepted;
        private String contentToken;
        private String content;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes agreements document details to Parcel.
         * @param dest The parcelable destination
         * @param flags parcel flags
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: token, content,
            // accepted, then document id.
            dest.writeString(getContentToken());
            dest.writeString(getContent());
            // The accepted value is written as a nullable value, so a null flag is kept as null.
            dest.writeValue(getAccepted());
            dest.writeSerializable(getDocumentId());
        }

        public static final Creator<AgreementsDocument> CREATOR = new Creator<AgreementsDocument>() {
            @Override
            public AgreementsDocument createFromParcel(Parcel source) {
                return new AgreementsDocument(source);
            }

            @Override
            public AgreementsDocument[] newArray(int size) {
                return new AgreementsDocument[size];
            }
        };

        protected AgreementsDocument(Parcel in) {
            contentToken = in.readString();
            content = in.readString();
            // Reads the nullable value written above; a null flag comes back as null.
            accepted = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // The enum travels through Java serialization, so a null document id comes back as
            // null.
            documentId = (AgreementsDocumentId) in.readSerializable();
        }

        public AgreementsDocument() {
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the documents list to Parcel.
     * @param dest The parcelable destination
     * @param flags parcel flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // documents, paymentDocs and backgroundCheckDocs are parceled in that order.
        dest.writeTypedList(documents);
        dest.writeTypedList(paymentDocs);
        dest.writeTypedList(backgroundCheckDocs);
    }

    public static final Creator<AgreementsDocumentsResponse> CREATOR = new Creator<AgreementsDocumentsResponse>() {
        @Override
        public AgreementsDocumentsResponse createFromParcel(Parcel source) {
            return new AgreementsDocumentsResponse(source);
        }

        @Override
        public AgreementsDocumentsResponse[] newArray(int size) {
            return new AgreementsDocumentsResponse[size];
        }
    };

    private void readFromParcel(Parcel in) {
        // readTypedList fills an existing list, so a fresh one is created first.
        documents = new ArrayList<>();
        in.readTypedList(documents, AgreementsDocument.CREATOR);
        paymentDocs = in.createTypedArrayList(AgreementsDocument.CREATOR);
        backgroundCheckDocs = in.createTypedArrayList(AgreementsDocument.CREATOR);
    }

    protected AgreementsDocumentsResponse(Parcel in) {
        readFromParcel(in);
    }

    public AgreementsDocumentsResponse() {
    }
}
