/*
 * Parses a list of strings of the form key|value into four option fields, each exposed by a
 * getter. Keys other than marketPlace, signInEndpoint, associationHandle and pageId are ignored.
 */
package com.amazon.helix.auth.helpers;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class RegistrationOptions {
  final String marketPlace;

  final String signInEndpoint;

  final String assocHandle;

  final String pageId;

  private static final String MARKETPLACE = "marketPlace";
  private static final String SIGN_IN_ENDPOINT = "signInEndpoint";
  private static final String ASSOCIATION_HANDLE = "associationHandle";
  private static final String PAGE_ID = "pageId";

  public String getMarketPlace() {
    return marketPlace;
  }

  public String getSignInEndpoint() {
    return signInEndpoint;
  }

  public String getAssocHandle() {
    return assocHandle;
  }

  public String getPageId() {
    return pageId;
  }

  public RegistrationOptions(@NonNull List<String> options) {
    if (options == null) {
      throw new IllegalArgumentException("options is null");
    }

    // For ["pageId|x", "marketPlace|y"] the joined text is pageId|x||marketPlace|y, which splits
    // into a two-entry map, and absent keys leave their fields null. An entry without '|', a
    // second '|' in one entry, or a repeated key makes split throw IllegalArgumentException.
    final String inputOptions =
        Joiner.on("||").join(options);
    Map<String, String> optionsMap =
        Splitter.on("||")
            .withKeyValueSeparator('|')
            .split(inputOptions);

    // Set the options
    marketPlace = optionsMap.get(MARKETPLACE);
    signInEndpoint = optionsMap.get(SIGN_IN_ENDPOINT);
    assocHandle = optionsMap.get(ASSOCIATION_HANDLE);
    pageId = optionsMap.get(PAGE_ID);
  }
}
