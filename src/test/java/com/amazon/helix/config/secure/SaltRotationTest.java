/*
 * Builds the salt stack over the shared preferences: an EncryptionManager on a named key-store
 * key, a SaltStorageManager that keeps the salt set encrypted under SALT_KEY, and a hasher that
 * reads the salts through a SaltManager. The tests store salts, rotate the key, hash a code, or
 * plant an entry that cannot be decrypted, and read the results back through the same objects that
 * set up() made.
 */
package com.amazon.helix.config.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.AllPickupCodeHasher;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.config.secure.salt.SaltStorageException;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableSet;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The salt store: salts kept encrypted under the key store's key, the key rotated at every start, and
 * pickup codes hashed with every stored salt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaltRotationTest {
    /**
     * The app's own preferences file, holding the encrypted salt set under
     * SaltStorageManager.SALT_KEY.
     */
    private SharedPreferences preferences;
    private SaltStorageManager saltStorageManager;
    private AllPickupCodeHasher hasher;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE);
        MetricUtils metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), "device-1");
        // The key alias is specific to this test, so rotation here replaces only this key.
        EncryptionManager encryptionManager =
                new EncryptionManager(metricUtils, new KeyStoreManager("SaltRotationTestKey", metricUtils));
        saltStorageManager = new SaltStorageManager(new ObjectMapper(), preferences, metricUtils, encryptionManager);
        hasher = new AllPickupCodeHasher(new SaltManager(saltStorageManager, metricUtils),
                new StringHasher(Hashing.sha256()));
    }

    @Test
    public void rotationReEncryptsTheSaltsUnderANewKeyAndKeepsThem() {
        saltStorageManager.storeAllSalt(ImmutableSet.of("salt-1", "salt-2"));
        // Keeps the stored text from before rotation, to compare it with the text after rotation.
        String before = preferences.getString(SaltStorageManager.SALT_KEY, "");

        saltStorageManager.rotateSaltKey();

        String after = preferences.getString(SaltStorageManager.SALT_KEY, "");
        // The stored value is ciphertext, so neither plain salt appears in it.
        assertFalse(after.contains("salt-1"));
        assertNotEquals(before, after);
        // Decrypting under the new key gives back the same two salts, so rotation keeps the
        // contents while changing the stored text.
        assertEquals(ImmutableSet.of("salt-1", "salt-2"), saltStorageManager.getAllSalt());
    }

    @Test
    public void aPickupCodeIsHashedOnceWithEachSaltAppended() {
        saltStorageManager.storeAllSalt(ImmutableSet.of("salt-1", "salt-2"));

        // Each salt is appended to the code before hashing: "123456" with two salts gives exactly
        // two hashes, of "123456salt-1" and "123456salt-2".
        assertEquals(ImmutableSet.of(sha256("123456salt-1"), sha256("123456salt-2")),
                hasher.getHashedValues("123456"));
    }

    @Test
    public void withoutSaltsRotationStoresAnEmptySetAndNothingIsHashed() {
        // Rotating with nothing stored still works, and leaves an empty set rather than failing.
        saltStorageManager.rotateSaltKey();

        assertTrue(saltStorageManager.getAllSalt().isEmpty());
        assertTrue(hasher.getHashedValues("123456").isEmpty());
    }

    @Test
    public void aStoredSaltThatNoLongerDecryptsIsClearedAndReported() {
        // A well-formed cipherText and iv pair that does not decrypt under the current key.
        preferences.edit().putString(SaltStorageManager.SALT_KEY, "{\"cipherText\":\"AAAA\",\"iv\":\"AAAAAAAAAAAAAAAA\"}").commit();

        try {
            saltStorageManager.getAllSalt();
            fail("a salt that does not decrypt must not be returned");
        } catch (SaltStorageException expected) {
            // The failed read removes the entry before throwing, so it does not fail again.
            assertFalse(preferences.contains(SaltStorageManager.SALT_KEY));
        }
        // With the entry gone, the next read returns an empty set instead of throwing.
        Set<String> none = saltStorageManager.getAllSalt();
        assertTrue(none.isEmpty());
    }

    private static String sha256(String value) {
        // Guava's HashCode.toString() gives lowercase hex, which the expected set uses to match
        // the hasher's output.
        return Hashing.sha256().hashString(value, StandardCharsets.UTF_8).toString();
    }
}
