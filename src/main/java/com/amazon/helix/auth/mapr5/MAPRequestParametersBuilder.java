/*
 * Fluent builder that writes auth portal request parameters into a Bundle under three fixed keys:
 * association handle, language and sign-in page id. Each setter overwrites its key and returns the
 * same builder, so calls chain in any order. build returns the Bundle passed in or created, not a
 * copy, so later setter calls still change it. The result fits
 * MAPRegistrationOptionsBuilder.withRequestParameters, which nests it under its own key.
 */
package com.amazon.helix.auth.mapr5;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class MAPRequestParametersBuilder {

  private static final String AUTH_PORTAL_ASSOC_HANDLE_KEY = "openid.assoc_handle";
  private static final String AUTH_PORTAL_LANGUAGE_KEY = "language";
  private static final String AUTH_PORTAL_PAGE_ID_KEY = "pageId";

  private final Bundle requestParameters;

  /**
   * Creates a new builder instance
   */
  public static MAPRequestParametersBuilder builder() {
    return builder(new Bundle());
  }

  /**
   * Creates a new builder instance with existing parameters
   *
   * @param requestParameters the current parameters to build on
   */
  public static MAPRequestParametersBuilder builder(@NonNull Bundle requestParameters) {
    // Wraps the caller's Bundle directly. Entries already in it are kept, and only the three keys
    // above get replaced when their setters are called.
    return new MAPRequestParametersBuilder(requestParameters);
  }

  public MAPRequestParametersBuilder withAssociationHandler(@NonNull String associationHandler) {
    requestParameters.putString(AUTH_PORTAL_ASSOC_HANDLE_KEY, associationHandler);
    return this;
  }

  public MAPRequestParametersBuilder withLanguage(@NonNull String language) {
    requestParameters.putString(AUTH_PORTAL_LANGUAGE_KEY, language);
    return this;
  }

  public MAPRequestParametersBuilder withSignInPageId(@NonNull String signInPageId) {
    requestParameters.putString(AUTH_PORTAL_PAGE_ID_KEY, signInPageId);
    return this;
  }

  /**
   * @return the request parameters bundle
   */
  public Bundle build() {
    return requestParameters;
  }

  private MAPRequestParametersBuilder(@NonNull Bundle requestParameters) {
    this.requestParameters = requestParameters;
  }
}
