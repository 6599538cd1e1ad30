/*
 * Parses the sign-in settings sent from the web layer as "key|value" strings into four read-only
 * fields, which are used to build MAP SDK bundles.
 */
package com.amazon.solenoid.authplugin.helpers;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class RegistrationOptions {
    private static final String MARKETPLACE = "marketPlace";
    private static final String SIGN_IN_ENDPOINT = "signInEndpoint";
    private static final String ASSOCIATION_HANDLE = "associationHandle";
    private static final String PAGE_ID = "pageId";
    /**
     * The marketplace of the sign-in.
     */
    private final String marketPlace;

    /**
     * The Sign-in endpoint indicates the server domain to reference for accessing login page.
     */
    private final String signInEndpoint;

    /**
     * The association handle.
     */
    private final String assocHandle;

    /**
     * The page id corresponding to the marketPlace.
     */
    private final String pageId;

    /**
     * Instantiate a new instance of RegistrationOptions from a list of options
     *
     * @param options The PluginCall options
     */
    public RegistrationOptions(@NonNull List<String> options) {
        // The list is joined with "||", then split back on "||" into entries and on "|" into key
        // and value. ["marketPlace|US", "pageId|p1"] becomes {marketPlace=US, pageId=p1}. Guava
        // throws IllegalArgumentException for an entry without exactly one "|" or for a repeated
        // key. Lombok's @NonNull makes a null list throw NullPointerException.
        Map<String, String> optionsMap = Splitter.on("||").withKeyValueSeparator('|').split(Joiner.on("||").join(options));
        // A key missing from the input leaves its field null, and unknown keys are ignored.
        marketPlace = optionsMap.get(MARKETPLACE);
        signInEndpoint = optionsMap.get(SIGN_IN_ENDPOINT);
        assocHandle = optionsMap.get(ASSOCIATION_HANDLE);
        pageId = optionsMap.get(PAGE_ID);
    }

    /**
     * The marketplace of the sign-in.
     */
    public String getMarketPlace() {
        return marketPlace;
    }

    /**
     * The Sign-in endpoint indicates the server domain to reference for accessing login page.
     */
    public String getSignInEndpoint() {
        return signInEndpoint;
    }

    /**
     * The association handle.
     */
    public String getAssocHandle() {
        return assocHandle;
    }

    /**
     * The page id corresponding to the marketPlace.
     */
    public String getPageId() {
        return pageId;
    }
}
