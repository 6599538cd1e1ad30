/*
 * Makes Gson reject objects whose fields marked with JsonRequired are null or, for strings, empty.
 * For each requested type, create gathers the marked fields across the class and its superclasses,
 * and leaves types without any to other factories. Otherwise the returned adapter wraps the
 * adapter Gson would have used next. It checks the fields after reading and before writing, so
 * both directions raise JsonMissingFieldException on a gap.
 */
package com.amazon.helix.serializers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;

/**
 * Type factory for validating required JSON fields on an object.
 */
@SuppressWarnings("rawtypes")
public final class JsonRequiredTypeFactory implements TypeAdapterFactory {
    /**
     * The single shared instance; the factory holds no state, so one suffices.
     */
    private static final TypeAdapterFactory TYPE_ADAPTER_FACTORY = new JsonRequiredTypeFactory();

    private JsonRequiredTypeFactory() {
    }

    public static TypeAdapterFactory jsonRequiredTypeFactory() {
        return TYPE_ADAPTER_FACTORY;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // Collect the required fields. If there aren't any, the factory can't handle the object.
        final Collection<Field> requiredFields = getRequiredFields(type.getRawType());
        if (requiredFields.isEmpty()) {
            return null;
        }

        // getDelegateAdapter skips this factory; asking gson.getAdapter here would return this
        // same wrapper and recurse.
        final TypeAdapter<T> delegateTypeAdapter = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(final JsonWriter out, final T value) throws IOException {
                try {
                    validateFields(value);
                } catch (final IllegalAccessException e) {
                    throw new IOException(e);
                }
                delegateTypeAdapter.write(out, value);
            }

            @Override
            public T read(final JsonReader in) throws IOException {
                // Validation runs on the fully built object, so a missing field fails the whole
                // read instead of returning a partial result.
                final T result = delegateTypeAdapter.read(in);
                try {
                    validateFields(result);
                } catch (final IllegalAccessException e) {
                    throw new IOException(e);
                }
                return result;
            }

            private void validateFields(final T object) throws IllegalAccessException {
                // A JSON null read in, or a null value being written, has nothing to check and
                // passes.
                if (object == null) {
                    return;
                }
                for (final Field field : requiredFields) {
                    if (isNull(field.get(object))) {
                        // Example: a class Foo with an empty required String bar gives "Missing
                        // field in JSON for class: Foo, field: bar."
                        throw new JsonMissingFieldException(String.format("Missing field in JSON for class: %s, field: %s.", type.getRawType().getSimpleName(), field.getName()));
                    }
                }
            }

            // Primitive fields come back boxed and so never count as null; only an exact String
            // instance is tested for emptiness.
            private boolean isNull(final Object obj) {
                if (obj == null) {
                    return true;
                } else if (obj.getClass().equals(String.class)) {
                    return StringUtils.isEmpty((String) obj);
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * Walks from the given class up to, but excluding, Object, so inherited annotated fields are
     * included; each one is made accessible so private fields can be read.
     */
    private static Collection<Field> getRequiredFields(Class<?> type) {
        if (!type.isPrimitive() && !type.equals(Object.class)) {
            final Collection<Field> requiredFields = new ArrayList<>();
            while (type != null && !type.equals(Object.class)) {
                for (final Field field : type.getDeclaredFields()) {
                    if (field.isAnnotationPresent(JsonRequired.class)) {
                        field.setAccessible(true);
                        requiredFields.add(field);
                    }
                }
                type = type.getSuperclass();
            }
            return requiredFields;
        }
        return Collections.emptyList();
    }
}
