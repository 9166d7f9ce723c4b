/*
 * Mutable holder for one catalogue record: id, names, sort letters, initial, logo, notes, hot
 * flag, status.
 */
package com.nortator.smartapartment.entity.user;

public class CarModels {
    public boolean IsNull;
    public int Id;
    public String SortLetters;
    public String Name;
    public String Initial;
    public boolean IsHot;
    public String Logo;
    public String Description;
    public String Remark;
    public int Status;
}
