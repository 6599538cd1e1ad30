/*
 * Holds payee bank, tax, contact and payment-hold details as a mutable value object. Lombok
 * generates getters for each instance field, setters only where marked, and equals, hashCode and
 * toString over those instance fields.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class PaymentResponse {
    private static final String DELIMETER = "&";
    private static final String TAG = "PaymentResponse";
    @Setter
    private String bankAccountHolder;
    @Setter
    private String addBankAccountNumber;
    @Setter
    private String addBankAccountRoutingNumber;
    @Setter
    private String bankAccountName;
    @Setter
    private String bankAccountType;
    @Setter
    private String vendorServiceTaxNumber;
    @Setter
    private String vendorGSTNumber;
    @Setter
    private String newPayeeSiteName;
    @Setter
    private String emailAddress;
    @Setter
    private String voiceAreaNumber;
    /**
     * Boxed, so null means the hold state was never set, which is distinct from false.
     */
    @Setter
    private Boolean paymentOnHold;
    @Setter
    private String paymentHoldReason;
    @Setter
    private String paymentHoldMessage;
    @Setter
    private Double tdsTaxRate;
}
