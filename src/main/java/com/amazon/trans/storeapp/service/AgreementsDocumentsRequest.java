/*
 * Carries the token list and store id for an agreements documents call through plain getters and
 * setters; both fields stay null until set.
 */
package com.amazon.trans.storeapp.service;

import java.util.List;

/**
 * Holds request object needed to call agreements documents service.
 */
public class AgreementsDocumentsRequest {
    List<String> tokens;
    String storeId;

    public List<String> getTokens() {
        return tokens;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setTokens(List<String> tokens) {
        this.tokens = tokens;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
