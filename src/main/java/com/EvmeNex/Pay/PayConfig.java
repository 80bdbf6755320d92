/*
 * Names the payment channel types and keeps the current one in a static field, which starts at
 * QPAY (4). getChargeType turns it into a label, and an unlisted value such as 3 gives an empty
 * string.
 */
package com.EvmeNex.Pay;

public class PayConfig {

    public static int PayType = 4;

    public static final int YD = 0;

    public static final int LT = 1;

    public static final int DX = 2;

    public static final int QPAY = 4;
    

    public static boolean isfree = false;

    public static String getChargeType(){
        String type = "";
        switch (PayType) {
            case YD:
                type = "YD";
                break;
            case LT:
                type = "LT";
                break;
            case DX:
                type = "DX";
                break;
            case QPAY:
            	type = "QPAY";
            	break;
        }
        return type;
    }
}
