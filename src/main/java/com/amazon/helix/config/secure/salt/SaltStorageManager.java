package com.amazon.helix.config.secure.salt;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.encryption.EncryptionResult;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * This class exposes the APIs to store and retrieve salt to and from shared prefs.
 * The main goal is for this to only deal with storing the salt that is the exact salt that was known (ie not stuffing
 * in anything additional).
 *
 * <b>Note:</b> Every other class needs to have this one delegate to it if it wants to get and set the salt to and from
 * shared prefs.
 */
public class SaltStorageManager {
    private ObjectMapper objectMapper;
    private SharedPreferences sharedPreferences;
    private MetricUtils metricUtils;
    private EncryptionManager encryptionManager;

    public SaltStorageManager(ObjectMapper objectMapper, SharedPreferences sharedPreferences, MetricUtils metricUtils, EncryptionManager encryptionManager) {
        this.objectMapper = objectMapper;
        this.sharedPreferences = sharedPreferences;
        this.metricUtils = metricUtils;
        this.encryptionManager = encryptionManager;
    }

    /**
     * Rotates the key being used for encryption.
     *
     * The salt is read with the old key and written back with the new key, so the stored salt values are kept as
     * they were.
     *
     * @throws SaltStorageException If anything goes south.
     */
    @SuppressFBWarnings(value = "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS",
            justification = "this exception needs to travel as high as possible because these things shouldnt ever happen")
    public void rotateSaltKey() {
        // Read before rotating: if the read throws, rotateKey is never called and the stored value
        // is left as it was.
        Set<String> allSalt = this.getAllSalt();                // Read the current salt with the old key
        try {
            this.encryptionManager.rotateKey();                 // Now that we are done with the salt managed by the old
                                                                // key, we can rotate the key.
        } catch (GeneralSecurityException e) {
            // If rotation fails, the stored salt has not been rewritten yet.
            throw new SaltStorageException("Unable to properly rotate key");
        }
        // If this store fails after rotation, the stored value is still the one written before
        // rotation.
        this.storeAllSalt(allSalt);                             // Store the salt again, encrypted with the new key
    }

    /**
     * Gets the salt from shared prefs. This removes the security layer from the salts. Another thing to note,
     * if there was found to be a record within shared prefs for the salt, but something went wrong in the process of
     * deserializing the salt, shared prefs is cleared of the salt data.
     *
     * Another thing to be aware of, the order of operation while deserializing the salt are as follows:
     * 1) Load the salt from shared prefs
     * 2) Decrypt the salt by deserializing the stored encryption result
     * 3) Deserialize the string contents to a Set<String> (ie each individual salt).
     *
     * <b>Exceptions:</b> If anything goes wrong at any of those steps, a runtime exception will be thrown.
     * @return The set of salts, empty if none is stored.
     */
    public Set<String> getAllSalt() {
        // A missing key and an empty value are both treated as no salt; no metric is emitted for
        // this case.
        String serializedSalt = this.sharedPreferences.getString(SALT_KEY, ""); // Get the salt from shared prefs

        if (serializedSalt.isEmpty()) {
            // A new mutable set each call, so callers can change it without touching stored data.
            return new HashSet<>();
        }

        try {
            // Only SaltStorageException triggers the clear; other runtime exceptions pass up and
            // leave the stored value in place.
            Set<String> set = this.deserializeSaltSet(serializedSalt);

            metricUtils.emitMetric(MetricUtils.MetricName.SALT_RETRIEVED_AND_DESERIALIZED, "getAllSalt");
            return set;
        } catch(SaltStorageException e) {
            // If something went wrong while deserializing the salt, then we clear the contents of the shared prefs
            this.clearSharedPrefs();
            throw e;
        }
    }

    /**
     * Handles deserializing the raw string value into the actual salt set.
     * @param serializedSalt The salt from shared prefs.
     * @return A deserialized salt set.
     */
    @SuppressFBWarnings(value = "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS",
            justification = "this exception needs to travel as high as possible because these things shouldnt ever happen")
    private Set<String> deserializeSaltSet(String serializedSalt) {
        try {
            return this.getSaltSet(serializedSalt);
        } catch (IOException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNABLE_TO_DESERIALIZE, "deserializeSaltSet");
            throw new SaltStorageException("Unable to deserialize salt for unknown reasons");
        } catch (GeneralSecurityException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNABLE_TO_DECRYPT, "deserializeSaltSet");
            throw new SaltStorageException("Unable to decrypt salt for unknown reasons");
        }
    }

    /**
     * Returns the decrypted and deserialized salt set.
     * @param serializedSalt The serialized salt from shared prefs.
     * @return A deserialized salt after being decrypted.
     * @throws IOException If unable to serialize/deserialize salt.
     * @throws GeneralSecurityException If unable to decrypt salt for whatever reason.
     */
    private Set<String> getSaltSet(String serializedSalt) throws IOException, GeneralSecurityException {
        // Two layers: the stored string is the JSON of an EncryptionResult, and its plaintext is a
        // JSON array such as ["a","b"].
        EncryptionResult encryptionResult = this.objectMapper.readValue(serializedSalt, EncryptionResult.class);
        String decryptedSalt = encryptionManager.decrypt(encryptionResult);

        Timber.i("Decrypted the salt successfully");
        // Duplicate entries in the array collapse into one element of the set.
        return this.objectMapper.readValue(decryptedSalt, new TypeReference<Set<String>>() {});
    }

    /**
     * This does an all out blow away of the salt, in an effort to prevent against any weird attacks.
     */
    private void clearSharedPrefs() {
        metricUtils.emitMetric(MetricUtils.MetricName.SALT_CLEARING_STORED_SALT, "clearSharedPrefs");
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove(SALT_KEY);
        editor.apply(); // The change is written to disk asynchronously.

    }

    /**
     * Stores the salt within shared prefs.
     *
     * @param set The set of salts being updated.
     */
    public void storeAllSalt(Set<String> set) {
        // Serialization and encryption finish before the editor is opened, so a failure there
        // leaves the prefs untouched.
        String serializedSaltAsString = this.getSaltSetAsString(set);
        SharedPreferences.Editor sharedPreferenceEditor = this.sharedPreferences.edit(); // store the updated salt in shared prefs
        sharedPreferenceEditor.putString(SALT_KEY, serializedSaltAsString);

        saveChanges(sharedPreferenceEditor); // Attempt to write the new salt value
    }

    /**
     * Converts the salt set to a string (both serializing and encrypting it).
     * @param set The salt being added to shared prefs.
     * @return A string representation of the salt.
     */
    @SuppressFBWarnings(value = "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS",
            justification = "this exception needs to travel as high as possible because these things shouldnt ever happen")
    private String getSaltSetAsString(Set<String> set) {
        try {
            return this.serializeSaltSetToString(set);
        } catch (JsonProcessingException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNABLE_TO_SERIALIZE, "getSaltSetAsString");
            throw new SaltStorageException("Unable to serialize the string -- big wtf here");
        } catch (GeneralSecurityException e) {
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNABLE_TO_ENCRYPT, "getSaltSetAsString");
            throw new SaltStorageException("Unable to encrypt the string -- big wtf here");
        }
    }

    /**
     * Handles serializing the set to a string.
     * @param set The salt being serialized.
     * @return A serialized version of the set.
     * @throws JsonProcessingException If we are unable to serialize the set.
     * @throws GeneralSecurityException If we are unable to encrypt the string.
     */
    private String serializeSaltSetToString(Set<String> set) throws JsonProcessingException, GeneralSecurityException {
        // An empty set becomes "[]" and is still encrypted, so the stored value is non-empty and
        // reads back as an empty set.
        String serializedObject = this.objectMapper.writeValueAsString(set);
        EncryptionResult encryptionResult = encryptionManager.encrypt(serializedObject);
        return this.objectMapper.writeValueAsString(encryptionResult);
    }

    /**
     * Handles saving the updated changes to disk. It does this synchronously in order to simplify things a bit.
     * @param editor The editor holding the changes in it.
     */
    private void saveChanges(SharedPreferences.Editor editor) {
        // commit writes synchronously and returns false if the write fails; that case throws
        // instead of being ignored.
        if (!editor.commit()) {
            metricUtils.emitMetric(MetricUtils.MetricName.SALT_UNABLE_TO_BE_ADDED_TO_SHARED_PREFS, "saveChanges");
            throw new SaltStorageException("Unable to store salt in the sharedPreferences");
        }

        metricUtils.emitMetric(MetricUtils.MetricName.SALT_UPDATED_SUCCESSFULLY, "saveChanges");
    }

    /**
     * Changing this name leaves any salt already stored under the old name unread.
     */
    public static final String SALT_KEY = "SALT_KEY";
}
