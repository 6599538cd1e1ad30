package com.amazon.trans.storeapp.auth;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

/**
 * A data class that encapsulates token data from MAP.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public final class TokenData {

  /**
   * The ATN token to be used by app to make service calls to ATN enabled service endpoints.
   */
  @NonNull private final String atnToken;

  /**
   * Cookies to be used by app for service calls.
   */
  @NonNull private final String cookies;

}
