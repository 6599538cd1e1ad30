package com.amazon.helix.config.secure.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import timber.log.Timber;

/**
 * Creates a handle for working with androids keystore. This allows for safely storing information.
 */
public class KeyStoreManager {
    /**
     * Used both as the KeyStore type and as the KeyGenerator provider name, so the key is made and
     * found in the same store.
     */
    public static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private final String keyStoreKeyName;
    private MetricUtils metricUtils;

    /**
     * AES key length in bits, which is 16 bytes.
     */
    public static final int SYMMETRIC_KEY_SIZE = 128;

    /**
     * Constructs the keystore manager.
     * @param keystoreKeyName The name of the key object to look for in the keystore.
     * @param metricUtils Handler for emitting system wide security metrics.
     */
    public KeyStoreManager(String keystoreKeyName, MetricUtils metricUtils) {
        this.keyStoreKeyName = keystoreKeyName;
        this.metricUtils = metricUtils;
    }

    /**
     * Gets or generates the key to use as the first layer of encryption.
     * @return A SecretKey that can be used for encryption.
     */
    public SecretKey getOrGenerateSecretKey() {
        try {
            // Get the key from the keystore, but since this is the first time using the app for a user, it probably
            // doesn't exist yet so we create it.
            SecretKey key = getKey();
            // A missing alias is the only case that makes a new key. The metric counts first runs
            // and keys that have gone missing.
            if (key == null) {
                metricUtils.emitMetric(MetricUtils.MetricName.KEYSTORE_CREATED_NEW_KEY, "getOrGenerateSecretKey");
                Timber.i("generating a new key");
                key = generateKey();
            } else {
                Timber.i("Using existing key");
            }

            return key;
        }  catch(GeneralSecurityException | IOException | RuntimeException e) {
            Timber.wtf(e, "Somehow couldn't create a key");
            metricUtils.emitMetric(MetricUtils.MetricName.KEYSTORE_UNABLE_TO_CREATE_KEY, "getOrGenerateSecretKey");
            throw new RuntimeException("Unable to create a key so we cannot store the salt", e);
        }
    }

    /**
     * Retrieves a reference to the backing key.
     *
     * @return The key or null if it no longer exist for whatever reason.
     */
    private SecretKey getKey() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // AndroidKeyStore reads no stream or password; loading with null only prepares the
        // instance and must happen before any lookup.
        keyStore.load(null); // Load the keyStore so we can use it.

        if (keyStore.containsAlias(keyStoreKeyName)) {
            // The cast expects a secret key under this alias. Any other entry type throws
            // ClassCastException, which the caller treats as a failure to get a key.
            KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyStoreKeyName, null);
            return entry.getSecretKey();
        } else {
            return null;
        }
    }


    /**
     * Creates the key that will act as the main key for all of our encryption stuff.
     */
    public SecretKey generateKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The alias is the name getKey looks up later. The key only allows encrypt and decrypt in
        // GCM mode with no padding, so other cipher setups are refused for it.
        KeyGenParameterSpec keyGenParameterSpec =
                new KeyGenParameterSpec.Builder(keyStoreKeyName,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(SYMMETRIC_KEY_SIZE)
                        .build();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER);// Create our key generator
        keyGenerator.init(keyGenParameterSpec);
        return keyGenerator.generateKey();
    }
}
