package com.amazon.helix.config.secure.salt;

/**
 * Extends runtime exception for any issue that happens when getting or setting the salt.
 * This may consist of encryption issues, shared prefs being down, key store not working/or unable to generate a masterKey.
 */
public class SaltStorageException extends RuntimeException  {
    /**
     * Unchecked, so it goes through the RuntimeException handlers in SaltManager and is rethrown
     * there unchanged.
     */
    public SaltStorageException(String message) {
        super(message);
    }
}
