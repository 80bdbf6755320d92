package com.elnovia.core.http;

import java.util.Comparator;

import org.apache.http.NameValuePair;

class NameValuePairComparator implements Comparator{

	public int compare(Object p1, Object p2) {
		return compareEntries((NameValuePair) p1, (NameValuePair) p2);
	}

	/**
	 * Orders by name, then by value, so pairs with the same name still sort in a fixed order. A
	 * null value sorts as the empty one that the query string writes for it.
	 */
	public int compareEntries(NameValuePair param1, NameValuePair param2) {
		int result = param1.getName().compareTo(param2.getName());
		if (result == 0) {
			result = (param1.getValue() == null ? "" : param1.getValue())
					.compareTo(param2.getValue() == null ? "" : param2.getValue());
		}
		return result;
	}
}
