/*
 * Summary of one rental listing, an element of RentList, bound by field name from JSON and made
 * Parcelable for transfer inside a Parcel. The Parcel constructor and writeToParcel visit the same
 * fields in the same order, and each pair uses the reader and writer that fit the Java type. Many
 * counts and amounts are held as String and travel through the Parcel as strings, while status
 * values are ints and price and deposit are doubles.
 */
package com.nortator.smartapartment.entity.rental;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源信息
 */

public class RentInfo implements Parcelable {
    public String createtime;

    public int renttimetype;

    public String defaultpicurl; //默认图片地址

    public String proportion;

    public String modifytime;

    public String favourableprice; //优惠金额

    public String beddescription; //房间描述

    public String remark;

    public String apartmentownerid;//房老板ID

    public String title;

    public String maxrentnum;

    public String roomid;

    public String roomnum; //房间编号

    public double price; //租金

    public String logo; //头像

    public String location;

    public String renttype;

    public String id; //租房ID

    public String bednum;

    public String toiletnum; //厕所数量

    public String hallnum; //厅数

    public String description; //描述

    public String longitude; //经度

    public String latitude; //纬度

    //房源状态
    public int status;

    public int cleaningstatus;

    //认证状态
    public int apartmentcertificate;

    public String villagename;

    public String promotionof;

    public String buildingname;

    public String buildingnumber;

    public String ownername;

    public String region; //区域

    public int impower;

    public double deposit;

    public String checkouttime;

    public int depositmos;

    public int smartlockstatus; //智能锁状态

    public String smartlockreason;

    /**
     * Explicit no-arg constructor; the Parcel constructor would otherwise leave the class without
     * one.
     */
    public RentInfo() {
        super();
    }

    /**
     * Rebuilds from a Parcel in exactly writeToParcel's order, reading each declared field once;
     * one mismatch, such as reading maxrentnum with readInt though it is written with writeString,
     * shifts all later reads.
     */
    protected RentInfo(Parcel in) {
        createtime = in.readString();
        renttimetype = in.readInt();
        defaultpicurl = in.readString();
        proportion = in.readString();
        modifytime = in.readString();
        favourableprice = in.readString();
        beddescription = in.readString();
        remark = in.readString();
        apartmentownerid = in.readString();
        title = in.readString();
        maxrentnum = in.readString();
        roomid = in.readString();
        roomnum = in.readString();
        // price is a double, unlike most neighbouring amounts, so readDouble here matches
        // writeDouble.
        price = in.readDouble();
        logo = in.readString();
        location = in.readString();
        renttype = in.readString();
        id = in.readString();
        bednum = in.readString();
        toiletnum = in.readString();
        hallnum = in.readString();
        description = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        // region is declared after ownername but travels right after latitude; these two methods
        // set the stream order, not the declaration order.
        region = in.readString();
        status = in.readInt();
        cleaningstatus = in.readInt();
        apartmentcertificate = in.readInt();
        villagename = in.readString();
        promotionof = in.readString();
        buildingname = in.readString();
        buildingnumber = in.readString();
        ownername = in.readString();
        impower = in.readInt();
        deposit = in.readDouble();
        checkouttime = in.readString();
        depositmos = in.readInt();
        smartlockstatus = in.readInt();
        smartlockreason = in.readString();
    }

    /**
     * Passes each Parcel to the protected constructor; newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<RentInfo> CREATOR = new Creator<RentInfo>() {
        @Override
        public RentInfo createFromParcel(Parcel in) {
            return new RentInfo(in);
        }

        @Override
        public RentInfo[] newArray(int size) {
            return new RentInfo[size];
        }
    };

    /**
     * 0, since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; a new field must be added at the same
        // position in both methods with matching types, or every later field is read from the
        // wrong slot.
        dest.writeString(createtime);
        dest.writeInt(renttimetype);
        dest.writeString(defaultpicurl);
        dest.writeString(proportion);
        dest.writeString(modifytime);
        dest.writeString(favourableprice);
        dest.writeString(beddescription);
        dest.writeString(remark);
        dest.writeString(apartmentownerid);
        dest.writeString(title);
        dest.writeString(maxrentnum);
        dest.writeString(roomid);
        dest.writeString(roomnum);
        dest.writeDouble(price);
        dest.writeString(logo);
        dest.writeString(location);
        dest.writeString(renttype);
        dest.writeString(id);
        dest.writeString(bednum);
        dest.writeString(toiletnum);
        dest.writeString(hallnum);
        dest.writeString(description);
        dest.writeString(longitude);
        dest.writeString(latitude);
        // Placed between latitude and status to match the read side, not its declared position.
        dest.writeString(region);
        dest.writeInt(status);
        dest.writeInt(cleaningstatus);
        dest.writeInt(apartmentcertificate);
        dest.writeString(villagename);
        dest.writeString(promotionof);
        dest.writeString(buildingname);
        dest.writeString(buildingnumber);
        dest.writeString(ownername);
        dest.writeInt(impower);
        dest.writeDouble(deposit);
        dest.writeString(checkouttime);
        dest.writeInt(depositmos);
        dest.writeInt(smartlockstatus);
        dest.writeString(smartlockreason);
    }
}
