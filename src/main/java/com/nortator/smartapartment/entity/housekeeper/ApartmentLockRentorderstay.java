/*
 * An element of a rent order detail's lockactionrecordlist, holding one string.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class ApartmentLockRentorderstay {
    public String lockactionrecord;
}
