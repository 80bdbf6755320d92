/*
 * Holds the standard Base64 alphabet and padding character for package code.
 */
package com.elnovia.core.util;

/**
 * base64使用的常数
 * 
 */
public class Base64Constants {
    
    static String ALPHABET = 
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    static char PADDING_CHAR = '=';
}
