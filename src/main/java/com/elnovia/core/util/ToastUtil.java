package com.elnovia.core.util;

/**
 * The toast helpers under the name the screens use; they are ViewUtils' own.
 */
public class ToastUtil extends ViewUtils {
}
