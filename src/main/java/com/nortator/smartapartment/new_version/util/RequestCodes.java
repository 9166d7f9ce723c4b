/*
 * Two mutable static request codes, 1009 and 1002, shared across classes.
 */
package com.nortator.smartapartment.new_version.util;

public class RequestCodes {
    public static int requestCodeFirst = 1009;
    public static int requestCodeSecond = 1002;
}
