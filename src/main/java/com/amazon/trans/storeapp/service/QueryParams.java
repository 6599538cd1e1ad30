/*
 * Collects key/value pairs and joins them into a URL query string.
 */
package com.amazon.trans.storeapp.service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Query parameters
 *
 */
public class QueryParams {
	
	/**
	 * Because this is a HashMap, output order is not insertion order, and adding a key again
	 * replaces its value.
	 */
	Map<String, String> queryParamMap = new HashMap<String, String>();
	
	public void addParameter(final String key, final String value){
		queryParamMap.put(key, value);
	}
	
	@Override
	public String toString(){
		final StringBuffer buffer = new StringBuffer();
		for(Iterator<String> it = queryParamMap.keySet().iterator(); it.hasNext();){
			String key = it.next();
			// Each pair is followed by '&', so a=1 gives 'a=1&'. Keys and values are not
			// URL-encoded, and an empty map gives ''.
			buffer.append(key + "=" + queryParamMap.get(key)  + "&");
		}
		return buffer.toString();
	}

}
