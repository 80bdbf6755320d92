package com.elnovia.core.util;

/**
 * 错误提示
 * 
 */
public class ErrorMessages {

    /** 无可用网络错误提示 */
    public static final String NETWORK_UNAVAILABLE_MSG = "找不到可用网络，请设置网络后重试！";

    /** 网络请求失败错误提示 */
    public static final String REQUEST_FAILED_MSG = "请求失败，请稍后重试！";

    /** 请求超时错误提示 */
    public static final String REQUEST_TIMEOUT_MSG = "请求超时！";

    /** 解码错误提示 */
    public static final String IMAGE_DECODE_ERROR_MSG = "图片流数据解码错误！";
}
