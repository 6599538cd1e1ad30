/*
 * Hashes a string after appending a salt, using the injected hash function and the platform
 * default charset, and returns the hash's string form.
 */
package com.amazon.helix.config.secure.hashing;

import com.google.common.hash.HashFunction;

import java.nio.charset.Charset;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.NonNull;

@Singleton
public class StringHasher {
  private final HashFunction function;

  @Inject
  public StringHasher(@NonNull final HashFunction function) {
    if (function == null) {
      throw new IllegalArgumentException("function is null");
    }
    this.function = function;
  }

  /**
   * Hashes the value with the salt appended to it.
   */
  public String getHashedValue(final String salt, final String unhashedValue) {
    // The salt goes after the value, so value "abc" with salt "s1" hashes "abcs1". A null salt
    // appends the text "null".
    String rawValue = unhashedValue + salt;
    // With the default charset, the same text can hash differently wherever the default differs.
    return function.hashString(
        rawValue,
        Charset.defaultCharset()).toString();
  }
}
