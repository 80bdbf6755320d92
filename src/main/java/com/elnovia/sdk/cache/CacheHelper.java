/*
 * Declares an empty public class in the cache package, with no members.
 */
package com.elnovia.sdk.cache;

public class CacheHelper {
}
