/*
 * Shop record that is decoded from JSON and can also be passed between Android components as a
 * Parcelable. writeToParcel writes all thirteen fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order, so both must change together when a field is
 * added, removed or moved. CREATOR rebuilds instances through that constructor.
 */
package com.nortator.smartapartment.entity.me.become;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopInfo implements Parcelable {

    public String id;
    public String merchantid;
    public String shopname;
    public String shopaddress;
    public String picture;
    public String introduce;
    public String createtime;
    public String modifytime;
    public String phone;
    public double dist;

    public String region;
    public String longitude; // 经度
    public String latitude; // 纬度

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.merchantid);
        dest.writeString(this.shopname);
        dest.writeString(this.shopaddress);
        dest.writeString(this.picture);
        dest.writeString(this.introduce);
        dest.writeString(this.createtime);
        dest.writeString(this.modifytime);
        dest.writeString(this.phone);
        // dist is the only double, so the matching read must call readDouble at this same position
        // or later strings shift.
        dest.writeDouble(this.dist);
        dest.writeString(this.region);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }

    /**
     * Public no-argument constructor lets fastjson and other callers create an empty instance
     * before fields are set.
     */
    public ShopInfo() {
    }

    protected ShopInfo(Parcel in) {
        this.id = in.readString();
        this.merchantid = in.readString();
        this.shopname = in.readString();
        this.shopaddress = in.readString();
        this.picture = in.readString();
        this.introduce = in.readString();
        this.createtime = in.readString();
        this.modifytime = in.readString();
        this.phone = in.readString();
        this.dist = in.readDouble();
        this.region = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    public static final Parcelable.Creator<ShopInfo> CREATOR = new Parcelable.Creator<ShopInfo>() {
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
