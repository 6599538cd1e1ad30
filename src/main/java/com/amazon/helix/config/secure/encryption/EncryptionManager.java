package com.amazon.helix.config.secure.encryption;

import android.util.Base64;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Use this class for encrypting and decrypting strings with AES/GCM using the key provided by the KeyStoreManager.
 */
@Singleton
public class EncryptionManager {
    /**
     * GCM needs no block padding, so NoPadding is required here.
     */
    private static final String AES_GCM_NO_PADDING = "AES/GCM/NoPadding";

    private MetricUtils metricUtils;

    private KeyStoreManager keyStoreManager;

    @Inject
    public EncryptionManager(MetricUtils metricUtils, KeyStoreManager keyStoreManager) {
        this.metricUtils = metricUtils;
        this.keyStoreManager = keyStoreManager;
    }

    /**
     * Rotate the encryption key by generating a new one through the KeyStoreManager.
     */
    public void rotateKey() throws GeneralSecurityException {
        // A failed rotation is logged and counted, then rethrown so the caller still sees it.
        try {
            keyStoreManager.generateKey();
            metricUtils.emitMetric(MetricUtils.MetricName.ENCRYPTION_KEY_ROTATION_SUCCEEDED, "rotateKey");
        } catch (GeneralSecurityException securityException) {
            Timber.e(securityException, "Key failed to be rotated");
            metricUtils.emitMetric(MetricUtils.MetricName.ENCRYPTION_KEY_ROTATION_FAILED, "rotateKey");
            throw securityException;
        }
    }

    /**
     * Encrypts a string using Helix key. Generates the key first if none exists yet.
     *
     * @param raw String to encrypt
     * @return Encrypted String and IV used for encryption.
     */
    public synchronized EncryptionResult encrypt(String raw) throws GeneralSecurityException {
        try {
            final Cipher cipher = Cipher.getInstance(AES_GCM_NO_PADDING);
            // No IV is passed in, so the cipher picks one; it has to be read back with getIV and
            // stored next to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, keyStoreManager.getOrGenerateSecretKey());
            // NO_WRAP keeps the output free of line breaks; decrypt must decode with the same
            // flag.
            String iv = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
            // A null raw throws NullPointerException, which this catch does not handle, so no
            // failure metric is emitted.
            String cipherText = Base64.encodeToString(cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

            EncryptionResult result = new EncryptionResult(cipherText, iv);
            metricUtils.emitMetric(MetricUtils.MetricName.ENCRYPTION_SUCCEEDED, "encrypt");
            return result;
        } catch (GeneralSecurityException securityException) {
            Timber.e(securityException, "Unable to encrypt the string");
            metricUtils.emitMetric(MetricUtils.MetricName.ENCRYPTION_FAILED, "encrypt");
            throw securityException;
        }
    }

    /**
     * Decrypts a string which was encrypted using an AES encryption.
     *
     * @param result Encrypted string and the IV that was used for encryption
     * @return Decrypted String in UTF-8
     */
    public synchronized String decrypt(EncryptionResult result) throws GeneralSecurityException {
        String cipherText = result.cipherText;
        String ivString = result.iv;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is not caught here and emits
            // no metric.
            byte[] ciphertext = Base64.decode(cipherText, Base64.NO_WRAP);
            byte[] iv = Base64.decode(ivString, Base64.NO_WRAP);

            final Cipher cipherForDecryption = Cipher.getInstance(AES_GCM_NO_PADDING);
            // A 128-bit tag is used; it must match the tag length the ciphertext was produced
            // with.
            final GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
            // If the key differs from the one used to encrypt, doFinal fails its tag check and the
            // failure path below runs.
            cipherForDecryption.init(Cipher.DECRYPT_MODE, keyStoreManager.getOrGenerateSecretKey(), gcmParameterSpec);

            String decrypted = new String(cipherForDecryption.doFinal(ciphertext), StandardCharsets.UTF_8);
            metricUtils.emitMetric(MetricUtils.MetricName.DECRYPTION_SUCCEEDED, "decrypt");
            return decrypted;
        } catch (GeneralSecurityException securityException) {
            Timber.e(securityException, "Unable to decrypt the string");
            metricUtils.emitMetric(MetricUtils.MetricName.DECRYPTION_FAILED, "decrypt");
            throw securityException;
        }
    }
}
