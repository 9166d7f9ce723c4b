package com.nortator.smartapartment.entity.housekeeper;

/**
 * 一条开锁记录
 */
public class ApartmentLockRentorderstay {
    public String lockactionrecord;
}
