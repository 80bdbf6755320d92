package com.EvmeNex.Pay;

/**
 * PayType starts at 4, and SetPayChannelID keeps it there.
 */
public class PayConfig {

    public static int PayType = 4;

    public static final int YD = 0;

    public static final int LT = 1;

    public static final int DX = 2;

    public static final int QPAY = 4;
    

    public static boolean isfree = false;

    /**
     * Returns "" for a type with no case, such as 3.
     */
    public static String getChargeType(){
        String rt = "";
        switch (PayType) {
            case YD:
                rt = "YD";
                break;
            case LT:
                rt = "LT";
                break;
            case DX:
                rt = "DX";
                break;
            case QPAY:
            	rt = "QPAY";
            	break;
        }
        return rt;
    }
}
