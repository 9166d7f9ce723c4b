/*
 * Merchant entry that Android can pass between components as a Parcelable. All seventeen fields
 * are strings, written by writeToParcel and read back by the Parcel constructor, which CREATOR
 * calls, in one shared order.
 */
package com.nortator.smartapartment.entity.me.become;

import android.os.Parcel;
import android.os.Parcelable;

public class AroundServiceList implements Parcelable {
    public String id;
    public String userid;
    public String merchantname;
    public String contact;
    public String phone;
    public String address;
    public String corporationname;
    public String corporationphone;
    public String corporationaddress;
    public String email;
    public String charter;
    public String status;
    public String reason;
    public String introduce;
    public String picture;
    public String shopname;
    public String dist;

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. Because every field is a string, a
        // mismatch with the constructor raises no error; values silently land in the wrong fields,
        // for example phone read into contact.
        dest.writeString(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.merchantname);
        dest.writeString(this.contact);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.corporationname);
        dest.writeString(this.corporationphone);
        dest.writeString(this.corporationaddress);
        dest.writeString(this.email);
        dest.writeString(this.charter);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.introduce);
        dest.writeString(this.picture);
        dest.writeString(this.shopname);
        dest.writeString(this.dist);
    }

    /**
     * Empty constructor for code that creates an instance and sets the public fields directly.
     */
    public AroundServiceList() {
    }

    /**
     * Reads strings back in exactly the order writeToParcel wrote them, from id through dist; any
     * field added there must be added here at the same position.
     */
    protected AroundServiceList(Parcel in) {
        this.id = in.readString();
        this.userid = in.readString();
        this.merchantname = in.readString();
        this.contact = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.corporationname = in.readString();
        this.corporationphone = in.readString();
        this.corporationaddress = in.readString();
        this.email = in.readString();
        this.charter = in.readString();
        this.status = in.readString();
        this.reason = in.readString();
        this.introduce = in.readString();
        this.picture = in.readString();
        this.shopname = in.readString();
        this.dist = in.readString();
    }

    /**
     * Static factory that Android looks up by name to rebuild instances and arrays of this type
     * from a Parcel.
     */
    public static final Creator<AroundServiceList> CREATOR = new Creator<AroundServiceList>() {
        @Override
        public AroundServiceList createFromParcel(Parcel source) {
            return new AroundServiceList(source);
        }

        @Override
        public AroundServiceList[] newArray(int size) {
            return new AroundServiceList[size];
        }
    };
}
