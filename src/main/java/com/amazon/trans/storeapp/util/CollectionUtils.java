package com.amazon.trans.storeapp.util;

import java.util.Collection;

/**
 * A set of helper objects for {@link Collection}s.
 *
 */
public class CollectionUtils {

	/**
	 * Returns {@code true} if the provided {@link Collection} is either {@code null} itself or is empty; otherwise,
	 * {@code false}.
	 * 
	 * @param collection
	 *            the object to test; may be {@code null}
	 * @return {@code true} if the collection is {@code null} or empty; otherwise, {@code false}
	 */
	public static boolean isEmpty(final Collection<?> collection) {
		// The null check runs first, so a null collection returns true and isEmpty is never called
		// on it.
		return collection == null || collection.isEmpty();
	}
}
