/*
 * Lease-order record that fastjson fills from JSON and that Android can pass between components as
 * a Parcelable. A Parcel carries no field names, so the Parcel constructor and writeToParcel must
 * handle the same fields in the same sequence. CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaseOrderInfo implements Parcelable {
    public double amount;
    public String createtime;
    public int orderstatus;
    public String apartmentownerid;
    public String title;
    public String paymenttime;
    public String roomid;
    public String phone;
    public String ordernumber;
    public String name;
    public String location;
    public String id;
    public String apartmentid;
    public String rentorderid;
    public int status;
    public int paystatus;
    public String starttime;
    public String endtime;
    public String ordertime;

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. If status and paystatus
     * were swapped on one side only, their values would silently trade places, because both are
     * ints.
     */
    protected LeaseOrderInfo(Parcel in) {
        amount = in.readDouble();
        createtime = in.readString();
        orderstatus = in.readInt();
        apartmentownerid = in.readString();
        title = in.readString();
        paymenttime = in.readString();
        roomid = in.readString();
        phone = in.readString();
        ordernumber = in.readString();
        name = in.readString();
        location = in.readString();
        id = in.readString();
        apartmentid = in.readString();
        rentorderid = in.readString();
        status = in.readInt();
        paystatus = in.readInt();
        starttime = in.readString();
        endtime = in.readString();
        ordertime = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it must stay public,
     * static and keep that name.
     */
    public static final Creator<LeaseOrderInfo> CREATOR = new Creator<LeaseOrderInfo>() {
        @Override
        public LeaseOrderInfo createFromParcel(Parcel in) {
            return new LeaseOrderInfo(in);
        }

        @Override
        public LeaseOrderInfo[] newArray(int size) {
            return new LeaseOrderInfo[size];
        }
    };

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the constructor at the matching position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(createtime);
        dest.writeInt(orderstatus);
        dest.writeString(apartmentownerid);
        dest.writeString(title);
        dest.writeString(paymenttime);
        dest.writeString(roomid);
        dest.writeString(phone);
        dest.writeString(ordernumber);
        dest.writeString(name);
        dest.writeString(location);
        dest.writeString(id);
        dest.writeString(apartmentid);
        dest.writeString(rentorderid);
        dest.writeInt(status);
        dest.writeInt(paystatus);
        dest.writeString(starttime);
        dest.writeString(endtime);
        dest.writeString(ordertime);
    }

    public LeaseOrderInfo(){}
}
