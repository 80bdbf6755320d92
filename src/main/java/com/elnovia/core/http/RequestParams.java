/*
 * Keeps request parameters as an ordered list of name/value pairs and renders them as a
 * URL-encoded query string, in insertion order or sorted by name and then value. Parameters can
 * come from put, from a copy of another set, or from a map whose nested maps are flattened into
 * bracketed names.
 */
package com.elnovia.core.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	/**
	 * Names may repeat. put always appends, and the lookups below act on the first pair with a
	 * matching name.
	 */
	ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
  
	public RequestParams() {
		
	}
		
	public NameValuePair removeParam(String name) {
		NameValuePair value = null;
		for (NameValuePair pair : pairs) {
			if(pair.getName().equals(name)) {
				// Leaving the loop right after the removal keeps the for-each from going on over
				// the changed list, which could throw ConcurrentModificationException.
				pairs.remove(pair);
				value = pair;
				break;
			}
		}
		return value;
	}   	

	public RequestParams(Map<String, Object> source) {
		putMap(source, null);
	}

	public RequestParams(RequestParams source) {
		// Copies the pair references into a new list, so a later put or remove on either set does
		// not affect the other.
		pairs.addAll(source.getPairs());
	}

	/**
	 * Returns the live list that createHttpRequest encodes, not a copy.
	 */
	public List<NameValuePair> getPairs() {
		return pairs;
	}

	public String getValue(String key) {
		if (pairs != null && !TextUtils.isEmpty(key)) {
			String value =  null ;
			for (NameValuePair param : pairs) {
				if (key.equals(param.getName())) {
					value = param.getValue();
					break;
				}
			}
			return value;
		}
		return null;
	}
	
	public boolean containsKey(String key) {
		if (pairs != null && !TextUtils.isEmpty(key)) {
			boolean contains =  false ;
			for (NameValuePair pair : pairs) {
				if (key.equals(pair.getName())) {
					contains = true;
					break;
				}
			}
			return contains;
		}
		return false;
	}
    
 
	public List<NameValuePair> getSortedPairs(){
		List<NameValuePair> sorted_pairs = new ArrayList<NameValuePair>();
		sorted_pairs.addAll(pairs);
		// Sorting a copy leaves the insertion order of pairs unchanged.
		Collections.sort(sorted_pairs, new NameValuePairComparator());
		return sorted_pairs;
	}


	
	public void put(String key, String value) {
		pairs.add(new BasicNameValuePair(key, value));
	}
		
	/**
	 * Adds each entry as a pair; a nested map's entries are named paramName[key].
	 */
	private void putMap(Map<String, Object> source, String paramName) {
		for (Map.Entry<String, Object> entry : source.entrySet()) {
			// Example: {"user": {"id": 7}} gives the pair user[id]=7, and a null value becomes an
			// empty string.
			String name = paramName == null ? entry.getKey() : paramName + "[" + entry.getKey() + "]";
			if (entry.getValue() instanceof Map) {
				putMap(asMap(entry.getValue()), name);
			} else {
				put(name, entry.getValue() == null ? "" : entry.getValue().toString());
			}
		}
	}
	
	/**
	 * URL-encoded name=value pairs joined by "&".
	 */
	private static String joinPairs(List<NameValuePair> pairs) {
		StringBuilder query = new StringBuilder();
		try {
			for (NameValuePair pair : pairs) {
				if (query.length() > 0) {
					query.append('&');
				}
				// URLEncoder turns a space into '+', so the pairs (q, "a b") and (n, null) give
				// "q=a+b&n=".
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
	
	public String toQueryString() {		
		return joinPairs(getPairs());
	} 
	
	public String toSortedQueryString() {
		return joinPairs(getSortedPairs());
	}
	
	private final Map<String, Object> asMap(Object o) {
		return (Map<String, Object>)o;
	}
}
