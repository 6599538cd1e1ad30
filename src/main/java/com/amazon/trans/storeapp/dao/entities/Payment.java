/*
 * Collects bank and tax details through setters and serializes them in toString as a URL-encoded
 * form body. IFSC code, account number and email become top-level key=value pairs, while
 * getJsonObject packs bank name, holder, account type, GST number and email into one JSON object
 * sent as the jsonString value. Null fields are left out of both parts, and with no getters,
 * toString is the only way the values leave the object.
 */
package com.amazon.trans.storeapp.dao.entities;

import com.amazon.trans.storeapp.service.BankAccountType;
import com.amazon.trans.storeapp.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Payment {

    private static final String TAG = Payment.class.getSimpleName();
    /**
     * Every pair before jsonString ends with this, and jsonString is always appended last, so the
     * output never ends with a delimiter.
     */
    private static final String DELIMETER = "&";
    String gstRegistrationNumber;
    String ifscCode;
    String bankName;
    String bankAccountNumber;
    String accountHolderName;
    String emailAddress;
    Boolean isGSTRegistrationNumberPresent;
    BankAccountType bankAccountType;

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccountType(BankAccountType bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setIsGSTRegistrationNumberPresent(Boolean isGSTRegistrationNumberPresent) {
        this.isGSTRegistrationNumberPresent = isGSTRegistrationNumberPresent;
    }

    public void setGSTRegistrationNumber(String gstRegistrationNumber) {
        this.gstRegistrationNumber = gstRegistrationNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * toString builds the string by adding the parameter keys with the set string values.
     * addBankAccountRoutingNumber is the String key for the IFSC code,
     * addBankAccountNumber is the String key for the bank account number,
     * emailAddress is the String key corresponding to emailAddress field.
     * The remaining fields follow as a JSON string under jsonString,
     * where vendorGstNumber is the key corresponding to GST Registration Number.
     */
    @Override
    public String toString() {
        StringBuilder paymentAccountDetails = new StringBuilder();
        JSONObject json = getJsonObject();

        if (ifscCode != null) {
            paymentAccountDetails.append("addBankAccountRoutingNumber=")
                    .append(encode(ifscCode))
                    .append(DELIMETER);
        }
        if (bankAccountNumber != null) {
            paymentAccountDetails.append("addBankAccountNumber=")
                    .append(encode(bankAccountNumber))
                    .append(DELIMETER);
        }
        // Email is also put inside the JSON object, so a non-null address appears twice in the
        // output.
        if (emailAddress != null) {
            paymentAccountDetails.append("emailAddress=")
                    .append(encode(emailAddress))
                    .append(DELIMETER);
        }
        // Appended unconditionally, so with every field null the result is jsonString=%7B%7D.
        // Example: ifscCode X1, bankAccountNumber 123 and bankName B give
        // addBankAccountRoutingNumber=X1&addBankAccountNumber=123&jsonString=%7B%22bankAccountName%22%3A%22B%22%7D.
        paymentAccountDetails.append("jsonString=").append(encode(json.toString()));
        return paymentAccountDetails.toString();
    }

    private JSONObject getJsonObject() {

        JSONObject json = new JSONObject();

        try {
            if (bankName != null) {
                json.put("bankAccountName", bankName);
            }
            if (accountHolderName != null) {
                json.put("bankAccountHolder", accountHolderName);
            }
            if (bankAccountType != null) {
                // The enum is sent through getValue(), not its constant name.
                json.put("bankAccountType", bankAccountType.getValue());
            }
            if (gstRegistrationNumber != null) {
                json.put("vendorGstNumber", gstRegistrationNumber);
            }
            if (emailAddress != null) {
                json.put("emailAddress", emailAddress);
            }
        } catch (JSONException e) {
            // Keys already put are kept, and the partial object is returned instead of the
            // exception propagating.
            LogUtils.e(TAG, "Unable to create json Object" + e.getLocalizedMessage());
        }
        return json;
    }

    /**
     * Encodes with UTF-8, turning spaces into + and reserved characters into %XX escapes, so AB
     * 1&2 becomes AB+1%262; if the charset lookup fails, the raw value is returned.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "Unable to encode value" + e.getLocalizedMessage());
            return value;
        }
    }

}
