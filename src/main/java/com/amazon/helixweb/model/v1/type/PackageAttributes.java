/*
 * Package attributes, read from JSON by Jackson through the Lombok builder.
 */
package com.amazon.helixweb.model.v1.type;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor
@JsonDeserialize(builder = PackageAttributes.PackageAttributesBuilder.class)
public class PackageAttributes {
    private @NonNull PackageSize size;

    /**
     * The empty prefix maps the JSON key size to builder method size(); build() then throws if it
     * was absent.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static final class PackageAttributesBuilder {}
}
