/*
 * Maps between the stored keys and the display names of premise ownership categories. Each
 * category appears twice among the constants, once as a name and once as a key. The static block
 * pairs them into a forward map and a reverse map.
 */
package com.amazon.trans.storeapp.service;

import java.util.HashMap;
import java.util.Map;

/**
 *Ownership category
 */
public enum OwnershipCategoryType {
	
	OWNED_PREMISE_NAME("Owned Premise"),
	RENTED_PREMISE_NAME("Rented Premise"),
	BLOOD_RELATIONSHIP_PREMISE_NAME("Blood relationship with Owner"),
	OWNED_PREMISE_KEY("owned_premise"),
	RENTED_PREMISE_KEY("rented_premise"),
	BLOOD_RELATIONSHIP_PREMISE_KEY("blood_relationship_with_owner");
	
	String value; 

	OwnershipCategoryType(final String value){
		this.value = value;
	}

	/**
	 * Maps each display name to its key.
	 */
	private static final Map<String, String> cartegoryReverseMap = new HashMap<String, String>();
	/**
	 * Maps each key to its display name.
	 */
	private static final Map<String, String> categoryMap = new HashMap<String, String>();
	
	static{
		categoryMap.put(OWNED_PREMISE_KEY.value, OWNED_PREMISE_NAME.value);
		categoryMap.put(RENTED_PREMISE_KEY.value, RENTED_PREMISE_NAME.value);
		categoryMap.put(BLOOD_RELATIONSHIP_PREMISE_KEY.value, BLOOD_RELATIONSHIP_PREMISE_NAME.value);
		
		cartegoryReverseMap.put(OWNED_PREMISE_NAME.value, OWNED_PREMISE_KEY.value);
		cartegoryReverseMap.put(RENTED_PREMISE_NAME.value, RENTED_PREMISE_KEY.value);
		cartegoryReverseMap.put(BLOOD_RELATIONSHIP_PREMISE_NAME.value, BLOOD_RELATIONSHIP_PREMISE_KEY.value);
		
	}
	
	/**
	 * Returns the display name for a key, for example 'rented_premise' gives 'Rented Premise'. A
	 * null or unknown key returns null, and so does a display name passed in place of a key.
	 */
	public static String getStoreOwnershipTypeName(final String key) {
		
		if (key != null && categoryMap.containsKey(key)) {
			return categoryMap.get(key);
			}
		return null;
	}
	
	/**
	 * Inverse lookup, for example 'Owned Premise' gives 'owned_premise'. Matching is exact and
	 * case-sensitive; anything else returns null.
	 */
	public static String getStoreOwnershipType(final String key) {
		
		if (key != null && cartegoryReverseMap.containsKey(key)) {
			return cartegoryReverseMap.get(key);
			}
		return null;
	}
}
