/*
 * Builds the Bundle of sign-in page request parameters by the same chaining pattern, with one
 * string key per setter. Each with method writes its key and returns this, and build returns that
 * very Bundle. builder(Bundle) adds to a caller-supplied Bundle instead of a new one.
 */
package com.amazon.solenoid.authplugin.mapr5;

import android.os.Bundle;

public final class MAPRequestParametersBuilder {

    private static final String AUTH_PORTAL_ASSOC_HANDLE_KEY = "openid.assoc_handle";

    private static final String AUTH_PORTAL_LANGUAGE_KEY = "language";

    private static final String AUTH_PORTAL_PAGE_ID_KEY = "pageId";

    private final Bundle requestParameters;

    public static MAPRequestParametersBuilder builder() {
        return builder(new Bundle());
    }

    public static MAPRequestParametersBuilder builder(final Bundle requestParameters) {
        return new MAPRequestParametersBuilder(requestParameters);
    }

    public MAPRequestParametersBuilder withAssociationHandler(final String associationHandler) {
        // A later call replaces the earlier value, and passing null stores a null string under the
        // key.
        requestParameters.putString(AUTH_PORTAL_ASSOC_HANDLE_KEY, associationHandler);
        return this;
    }

    public MAPRequestParametersBuilder withLanguage(final String language) {
        requestParameters.putString(AUTH_PORTAL_LANGUAGE_KEY, language);
        return this;
    }

    public MAPRequestParametersBuilder withSignInPageId(final String pageId) {
        requestParameters.putString(AUTH_PORTAL_PAGE_ID_KEY, pageId);
        return this;
    }

    public Bundle build() {
        return requestParameters;
    }

    private MAPRequestParametersBuilder(final Bundle requestParameters) {
        this.requestParameters = requestParameters;
    }

}
