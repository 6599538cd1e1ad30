/*
 * Lists the agreement document identifiers; each constant stores a string identical to its own
 * name, and AgreementsDocumentsResponse carries these constants as each document's id.
 */
package com.amazon.trans.storeapp.service;

/**
 * This enum stores agreements document ids. Those ids are part of the documents names.
 */
public enum AgreementsDocumentId {
        MASTER_SERVICE_AGREEMENT("MASTER_SERVICE_AGREEMENT"),
        TRAINING_DECLARATION("TRAINING_DECLARATION"),
        ST_BANK_DECLARATION("ST_BANK_DECLARATION"),
        GST_BANK_DECLARATION("GST_BANK_DECLARATION"),
        FAIR_CREDIT_REPORTING("FAIR_CREDIT_REPORTING"),
        NON_FAIR_CREDIT_REPORTING("NON_FAIR_CREDIT_REPORTING"),
        FAIR_CREDIT_REPORTING_CRIMINAL("FAIR_CREDIT_REPORTING_CRIMINAL"),
        MASTER_SERVICE_AGREEMENT_NA("MASTER_SERVICE_AGREEMENT_NA"),
        MASTER_SERVICE_AGREEMENT_JP("MASTER_SERVICE_AGREEMENT_JP"),
        MASTER_SERVICE_AGREEMENT_ES("MASTER_SERVICE_AGREEMENT_ES"),
        MASTER_SERVICE_AGREEMENT_EG("MASTER_SERVICE_AGREEMENT_EG");

    private String documentId;

    AgreementsDocumentId(String docId) {
        this.documentId = docId;
    }

    /**
     * Returns the stored string; because every string listed here matches its constant's name,
     * this equals name() for each constant.
     */
    public String getValue() {
        return this.documentId;
    }
}
