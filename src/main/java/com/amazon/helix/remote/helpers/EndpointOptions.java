/*
 * Parses a list of pipe-delimited key/value strings into the endpoint's marketplace and base URL.
 * The entries are joined with "||" and split back into a map with Guava, so each entry must hold
 * exactly one '|' between its key and its value.
 */
package com.amazon.helix.remote.helpers;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NonNull;

public class EndpointOptions {

    private static final String BASE_URL = "baseUrl";
    private static final String MARKETPLACE = "marketPlace";

    @Getter
    final String marketPlace;

    @Getter
    final String baseUrl;

    /**
     * Constructor for EndpointOptions.
     *
     * @param options is the string list to used.
     */
    public EndpointOptions(@NonNull final List<String> options) {
        if (options == null) {
            throw new IllegalArgumentException("options is null");
        }
        // For example ["marketPlace|M1", "baseUrl|B1"] joins to "marketPlace|M1||baseUrl|B1" and
        // yields {marketPlace=M1, baseUrl=B1}; Guava throws IllegalArgumentException for a
        // duplicate key or for an entry without exactly one separator.
        Map<String, String> map = Splitter
                .on("||")
                .withKeyValueSeparator('|')
                .split(Joiner.on("||").join(options));
        // A key that is absent from the options leaves its field null.
        marketPlace = map.get(MARKETPLACE);
        baseUrl = map.get(BASE_URL);

    }

}
