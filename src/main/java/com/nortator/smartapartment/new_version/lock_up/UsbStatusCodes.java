/*
 * Integer codes for USB operations: STATUS_SUCCESS is 0, the value openDevice treats as a
 * successful open, and ERROR_CODE_1 through ERROR_CODE_19 hold -1 through -19. The fields are
 * public static but not final, so any code can reassign them.
 */
package com.nortator.smartapartment.new_version.lock_up;

public class UsbStatusCodes {
    public static int STATUS_SUCCESS = 0;
    public static int ERROR_CODE_1 = -1;
    public static int ERROR_CODE_2 = -2;
    public static int ERROR_CODE_3 = -3;
    public static int ERROR_CODE_4 = -4;
    public static int ERROR_CODE_5 = -5;
    public static int ERROR_CODE_6 = -6;
    public static int ERROR_CODE_7 = -7;
    public static int ERROR_CODE_8 = -8;
    public static int ERROR_CODE_9 = -9;
    public static int ERROR_CODE_10 = -10;
    public static int ERROR_CODE_11 = -11;
    public static int ERROR_CODE_12 = -12;
    public static int ERROR_CODE_13 = -13;
    public static int ERROR_CODE_14 = -14;
    public static int ERROR_CODE_15 = -15;
    public static int ERROR_CODE_16 = -16;
    public static int ERROR_CODE_17 = -17;
    public static int ERROR_CODE_18 = -18;
    public static int ERROR_CODE_19 = -19;

}
