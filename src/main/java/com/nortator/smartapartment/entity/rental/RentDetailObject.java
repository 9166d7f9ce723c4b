/*
 * Full detail of one rental listing, bound by field name from the "data" object of RentDetailBean
 * and made Parcelable so the whole record can be written to a Parcel and rebuilt. writeToParcel
 * and the Parcel constructor walk every field in one fixed order, mixing ints, doubles, strings
 * and string lists. A Parcel carries no field tags, so the reader depends on that order and on
 * each type matching exactly. CREATOR is the hook Android calls to rebuild instances from a
 * Parcel.
 */
package com.nortator.smartapartment.entity.rental;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 租房详情
 */

public class RentDetailObject implements Parcelable {
    public String id;
    public String apartmentownerid;
    public String buildingname;
    public String defaultpicurl;

    public String logo;//房东logo

    public double favourableprice; //特价金额

    public String title;//title
    public String description;
    public double deposit;

    public String location;//地址

    public String villagename;//小区名称
    public int roomnum;
    public int renttimetype;
    public int hallnum;
    public int toiletnum;

    public int bednum;

    public String beddescription;//床类型
    public int renttype;//出租类型

    public int apartmentcertificate;//房源认证状态

    public String checkouttime;//退房时间
    public String buildingnumber;

    public String openimuserid;//openimid

    public String longitude; //经度
    public String latitude; //纬度

    public String region; //所属区域

    public String promotionof;//优惠文案

    public int impower;//授权状态

    public int smartlockstatus;//智能锁状态

    public String smartlockrecordid;//智能锁记录ID

    public String smartlockreason;//智能锁申请原因

    public double price; // 长租价格
    public int status;
    public String ustatus; //当前登录用户的角色状态

    public int maxrentnum;

    public String ownername;//房东昵称
    public String depositmos;
    public String roomid;

    public String name; //真实房东
    public List<String> picurl; //图片
    public List<String> certificatepic; //证件
    public List<String> supportingtype; //设施类型
    public double proportion; //折扣比

    /**
     * Explicit no-arg constructor, required because declaring the Parcel constructor removes
     * Java's implicit one.
     */
    public RentDetailObject() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes, starting with smartlockstatus and ending
     * with status, and every declared field is covered once; each read consumes the next slot, so
     * skipping one or using the wrong reader shifts every later field.
     */
    protected RentDetailObject(Parcel in) {
        smartlockstatus = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // certificatepic comes back as null rather than an empty list.
        certificatepic = in.createStringArrayList();
        buildingname = in.readString();
        defaultpicurl = in.readString();
        // proportion is a double on both sides, readDouble here and writeDouble there; each read
        // and write pair must agree in type.
        proportion = in.readDouble();
        supportingtype = in.createStringArrayList();
        latitude = in.readString();
        description = in.readString();
        apartmentownerid = in.readString();
        title = in.readString();
        openimuserid = in.readString();
        price = in.readDouble();
        logo = in.readString();
        renttype = in.readInt();
        id = in.readString();
        bednum = in.readInt();
        apartmentcertificate = in.readInt();
        villagename = in.readString();
        hallnum = in.readInt();
        longitude = in.readString();
        ustatus = in.readString();
        buildingnumber = in.readString();
        renttimetype = in.readInt();
        ownername = in.readString();
        smartlockreason = in.readString();
        favourableprice = in.readDouble();
        beddescription = in.readString();
        promotionof = in.readString();
        impower = in.readInt();
        maxrentnum = in.readInt();
        roomid = in.readString();
        checkouttime = in.readString();
        picurl = in.createStringArrayList();
        depositmos = in.readString();
        roomnum = in.readInt();
        name = in.readString();
        deposit = in.readDouble();
        location = in.readString();
        region = in
                .readString();
        smartlockrecordid = in.readString();
        toiletnum = in.readInt();
        status = in.readInt();
    }

    /**
     * Delegates to the Parcel constructor; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<RentDetailObject> CREATOR = new Creator<RentDetailObject>() {
        @Override
        public RentDetailObject createFromParcel(Parcel in) {
            return new RentDetailObject(in);
        }

        @Override
        public RentDetailObject[] newArray(int size) {
            return new RentDetailObject[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Parcel constructor, from smartlockstatus through status;
        // inserting or reordering a write here without the same change there makes every later
        // field read from the wrong slot.
        dest.writeInt(smartlockstatus);
        dest.writeStringList(certificatepic);
        dest.writeString(buildingname);
        dest.writeString(defaultpicurl);
        dest.writeDouble(proportion);
        dest.writeStringList(supportingtype);
        dest.writeString(latitude);
        dest.writeString(description);
        dest.writeString(apartmentownerid);
        dest.writeString(title);
        dest.writeString(openimuserid);
        dest.writeDouble(price);
        dest.writeString(logo);
        dest.writeInt(renttype);
        dest.writeString(id);
        dest.writeInt(bednum);
        dest.writeInt(apartmentcertificate);
        dest.writeString(villagename);
        dest.writeInt(hallnum);
        dest.writeString(longitude);
        dest.writeString(ustatus);
        dest.writeString(buildingnumber);
        dest.writeInt(renttimetype);
        dest.writeString(ownername);
        dest.writeString(smartlockreason);
        dest.writeDouble(favourableprice);
        dest.writeString(beddescription);
        dest.writeString(promotionof);
        dest.writeInt(impower);
        dest.writeInt(maxrentnum);
        dest.writeString(roomid);
        dest.writeString(checkouttime);
        dest.writeStringList(picurl);
        dest.writeString(depositmos);
        dest.writeInt(roomnum);
        dest.writeString(name);
        dest.writeDouble(deposit);
        dest.writeString(location);
        dest.writeString(region);
        dest.writeString(smartlockrecordid);
        dest.writeInt(toiletnum);
        dest.writeInt(status);
    }
}
