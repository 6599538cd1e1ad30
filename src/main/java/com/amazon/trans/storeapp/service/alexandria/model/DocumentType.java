/*
 * Enumerates the document types, each with its exact string name, and converts strings back to
 * constants in two ways. fromValue is marked as a Jackson creator, so JSON strings deserialize
 * through it; it scans every constant and throws on an unknown value. getDocumentType looks the
 * string up in a map built once at class initialization and returns null instead. Both methods
 * match case-sensitively and neither trims its input.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * DocumentType supported by Alexandria
 */
public enum DocumentType {
    MASTER_SERVICE_AGREEMENT("Master_Service_Agreement"),
    NON_DISCLOSURE_AGREEMENT("Non_Disclosure_Agreement"),
    SERVICE_TAX_REGISTERATION_FORM("Service_Tax_Registeration_Form"),
    SOLE_PROPRIETORSHIP_FORM("Sole_Proprietorship_Form"),
    NON_RETAIL_GOODS_AND_SERVICES("Non_Retail_Goods_And_Services"),
    VENDOR_INFORMATION_SHEET_FORM("Vendor_Information_Sheet_Form"),
    VENDOR_EVALUATION_FORM("Vendor_Evaluation_Form"),
    DRIVING_LICENSE("Driving_License"),
    AADHAR_CARD("Aadhar_card"),
    PASSPORT("Passport"),
    RATION_CARD("Ration_Card"),
    ELECTRICITY_BILL("Electricity_Bill"),
    WATER_BILL("Water_Bill"),
    GAS_BILL("Gas_Bill"),
    LANDLINE_PHONE_BILL("Landline_Phone_Bill"),
    PANCARD("PanCard"),
    RED_FLAG_CHECK_FORM("Red_Flag_Check_Form"),
    SHOPS_AND_ESTABLISHMENT_LICENSE_FORM("Shops_And_Establishment_License_Form"),
    TAX_INFORMATION_NETWORK("Tax_Information_Network"),
    CANCELLED_CHECK("Cancelled_Check"),
    BANK_ACCOUNT_STATEMENT("Bank_Account_Statement"),
    BANK_PASSBOOK("Bank_Passbook"),
    BANK_ACCOUNT_DETAILS_FORM("Bank_Account_Details_Form"),
    TECH_FEED_TEMPLATE("Tech_Feed_Template"),
    RENTAL_AGREEMENT("Rental_Agreement"),
    VOTER_ID("Voter_Id"),
    SHOP_ESTABLISHMENT_PROOF("Shop_Establishment_Proof"),
    IDENTIFICATION_PROOF("Identification_Proof"),
    MOTOR_TRUCK_TRANSPORTATION_BUSINESS_LICENSE("Motor_Truck_Transportation_Business_License"),
    ADDRESS_PROOF("Address_Proof"),
    VOLUNTARY_INSURANCE("Voluntary_Insurance"),
    CERTIFICATE_OF_CAR_INSPECTION("Certificate_Of_Car_Inspection"),
    RELATIONSHIP_PROOF("Relationship_Proof"),
    /**
     * Lookups go by value, so this constant is found by "Authorization_letter", not by its
     * constant name.
     */
    AUTHORIZATION_PROOF("Authorization_letter"),
    DRUG_LICENSE("Drug_license"),
    S_AND_E_CERTIFICATE("S_and_E_certificate"),
    UDYOG_AADHAAR_CERTIFICATE("Udyog_Aadhaar_Certificate"),
    FSSAI("FSSAI"),
    NO_OBJECTION_CERTIFICATE_FROM_GRAM_PANCHAYAT("No_Objection_Certificate_From_Gram_Panchayat"),
    TRADE_LICENSE("Trade_License"),
    LOCAL_MUNCIPALITY_LICENSE("Local_Municipality_License"),
    FACTORIES_OR_INDUSTRIAL_ESTABLISHMENT_CERTIFICATE("Factories_or_industrial_Establishment_Certificate"),
    BUSINESS_OR_RETAIL_LICENSE_DOCUMENT("Business_or_retail_license_Document"),
    BUSINESS_REGISTRATION_NUMBER_DOCUMENT("Business_registration_number_Document"),
    STATE_BUSINESS_OR_RETAIL_LICENSE("State_Business_OR_Retail_License"),
    EMPLOYER_IDENTIFICATION_NUMBER("Employer_Identification_Number"),
    SALES_TAX_PERMIT("Sales_Tax_Permit"),
    LOCAL_BUSINESS_OR_RETAIL_LICENSE("Local_Business_Or_Retail_License"),
    STATE_BUSINESS_REGISTRATION_NUMBER("State_business_registration_number"),
    BUSINESS_TAX_RECEIPT("Business_Tax_receipt"),
    BUSINESS_TAX_REGISTRATION_DOCUMENT("Business_tax_Registration_Document"),
    Valid_Postal_License("Valid_Postal_License"),
    Final_NIF_Card("Final_NIF_Card"),
    DNI("DNI"),
    NIF_NIE("NIF_NIE"),
    Commercial_Registration("Commercial_Registration"),
    National_Identity("National_Identity");

    /**
     * Maps each value to its constant for getDocumentType. The values listed are all distinct, so
     * no entry overwrites another.
     */
    private static final Map<String, DocumentType> mMap;
    static {
        // Runs after every constant has been constructed, so values() already returns the full set
        // here.
        mMap = new HashMap<>();
        DocumentType[] types = DocumentType.values();
        for (DocumentType type : types) {
            mMap.put(type.value, type);
        }
    }

    /**
     * The exact string for the type, e.g. "PanCard" for PANCARD.
     */
    String value;

    DocumentType(String value) {
        this.value = value;
    }

    /**
     * @return document type vlaue
     */
    public String getValue() {
        return value;
    }

    /**
     * @return Document Type having the given value
     */
    @JsonCreator
    public static DocumentType fromValue(String val) {
        // Linear scan over all constants. equals is called on the constant's non-null value, so a
        // null val matches nothing and reaches the exception instead of causing a
        // NullPointerException.
        for (DocumentType docType : DocumentType.values()) {
            if (docType.getValue().equals(val)) {
                return docType;
            }
        }

        // Throwing rather than returning null means any caller, including Jackson during
        // deserialization, gets a failure for an unknown string instead of a null field.
        throw new IllegalArgumentException("invalid string value passed: " + val);
    }

    public static DocumentType getDocumentType(String type) {
        // Matches the same way as fromValue but returns null for null or unknown input; e.g.
        // "Passport" gives PASSPORT and "passport" gives null.
        if (type != null && mMap.containsKey(type)) {
            return mMap.get(type);
        }
        return null;
    }

}
