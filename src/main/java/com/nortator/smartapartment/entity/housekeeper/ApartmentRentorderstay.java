/*
 * An element of a rent order detail's apartmentrentorderstay list: a name, a number and a count.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class ApartmentRentorderstay {
    public String name;
    public String certificationnumber;
    public int intocount;
}
