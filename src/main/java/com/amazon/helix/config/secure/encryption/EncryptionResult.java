/*
 * Holds an encrypted string's Base64 cipher text and IV as public, mutable fields. The no-argument
 * constructor and setters let it be filled one field at a time, leaving either field null until
 * set.
 */
package com.amazon.helix.config.secure.encryption;

public class EncryptionResult {
    public String cipherText;
    public String iv;

    public void setCipherText(String cipherText) {
        this.cipherText = cipherText;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public EncryptionResult(String cipherText, String iv) {
        this.cipherText = cipherText;
        this.iv = iv;
    }

    public EncryptionResult(){

    }

    public String getCipherText() {
        return cipherText;
    }

    public String getIv() {
        return iv;
    }
}
