package com.amazon.helix.domain.converters;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.NonNull;

/**
 * A generic EnumConverter. Allows to Write the converter once and reuse the same for all enum attributes.
 * @param <T> enum type handled by this converter
 */
public abstract class EnumConverter<T extends Enum<T>> {
    /**
     * Converts a given string to the intended enum
     * @param databaseValue name of the enum constant
     * @return Enum instance to the corresponding string
     */
    @SuppressFBWarnings(
            value = "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS",
            justification = "If any exception happens, we want that to be an IllegalArgumentException.")
    public T convertToEntityProperty(final String databaseValue) {
        // A null or unknown name becomes IllegalArgumentException, so callers handle one exception
        // type for any bad stored value.
        try {
            return Enum.valueOf(getTClass(), databaseValue);
        } catch (final Exception e) {
            throw new IllegalArgumentException("Given argument: " + databaseValue
                    + " cannot be converted to an enum as it is not recognized.", e);
        }
    }

    /**
     * Converts Enum to string
     * @param enumClazz Enum to be converted to
     * @return string representation of an enum
     */
    public String convertToDatabaseValue(@NonNull final T enumClazz) {
       if (enumClazz == null) {
            throw new IllegalArgumentException("enumClazz is null");
        }
        // Reading goes by constant name, so the round trip holds only while the enum keeps its
        // default toString().
        return enumClazz.toString();
    }

    /**
     * Subclasses name the enum class because the type parameter is erased at runtime and
     * Enum.valueOf needs it.
     */
    abstract Class<T> getTClass();
}
