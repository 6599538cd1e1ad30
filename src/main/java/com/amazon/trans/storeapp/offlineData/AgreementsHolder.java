package com.amazon.trans.storeapp.offlineData;

import com.amazon.trans.storeapp.service.AgreementsDocumentsResponse;

/**
 * This class is responsible for keeping agreement documents during registration process
 */
public class AgreementsHolder {
    /**
     * Eagerly created single instance, so the held response stays available across registration
     * screens.
     */
    private static final AgreementsHolder INSTANCE = new AgreementsHolder();
    private AgreementsHolder () { }

    /**
     * Returns singleton object of {@link AgreementsHolder}
     * @return singleton object
     */
    public static AgreementsHolder getInstance() {
        return INSTANCE;
    }


    /**
     * Null until the setter is called; the getter returns whatever was last set.
     */
    private AgreementsDocumentsResponse agreementsDocumentsResponse;

    /**
     * Gets response serialized document object
     * @return response serialized document object
     */
    public AgreementsDocumentsResponse getAgreementsDocumentsResponse() {
        return agreementsDocumentsResponse;
    }

    /**
     * Sets response serialized document object
     * @param agreementsDocumentsResponse
     */
    public void setAgreementsDocumentsResponse(AgreementsDocumentsResponse agreementsDocumentsResponse) {
        this.agreementsDocumentsResponse = agreementsDocumentsResponse;
    }

}
