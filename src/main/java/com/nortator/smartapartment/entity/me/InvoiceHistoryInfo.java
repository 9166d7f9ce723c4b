/*
 * Holds one invoice history record. fastjson fills it from the list inside InvoiceHistoryList, and
 * Android components can pass it along as a Parcelable. writeToParcel writes nineteen strings,
 * then createTime and modifyTime as longs, then remark. The Parcel constructor reads them back in
 * exactly that order, and CREATOR hands that constructor to the framework.
 */
package com.nortator.smartapartment.entity.me;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceHistoryInfo implements Parcelable{

	public String id;
	public String userid;
	public String rentorderid;
	public String invoicetype;
	public String titletype;
	public String title;
	public String taxpayerid;
	public String content;
	public String amount;
	public String email;
	public String receivername;
	public String receiverphone;
	public String receiveraddress;
	public String expresspaystatus;
	public String expresspaytype;
	public String expressamount;
	public String expresspaytradenum;
	public String expresspaycorp;
	public String status;
	public long createTime;
	public long modifyTime;
	public String remark;


	/**
	 * The Parcelable framework finds this Creator by the field name CREATOR to rebuild instances.
	 * newArray only allocates an array of the given size whose slots are all null.
	 */
	public static final Creator<InvoiceHistoryInfo> CREATOR = new Creator<InvoiceHistoryInfo>() {
		@Override
		public InvoiceHistoryInfo createFromParcel(Parcel in) {
			return new InvoiceHistoryInfo(in);
		}

		@Override
		public InvoiceHistoryInfo[] newArray(int size) {
			return new InvoiceHistoryInfo[size];
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor field by field. A new
	 * field must be inserted at the same position in both methods, or every later value is read
	 * into the wrong field. writeString accepts null, so strings missing from the JSON arrive back
	 * as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.userid);
		dest.writeString(this.rentorderid);
		dest.writeString(this.invoicetype);
		dest.writeString(this.titletype);
		dest.writeString(this.title);
		dest.writeString(this.taxpayerid);
		dest.writeString(this.content);
		dest.writeString(this.amount);
		dest.writeString(this.email);
		dest.writeString(this.receivername);
		dest.writeString(this.receiverphone);
		dest.writeString(this.receiveraddress);
		dest.writeString(this.expresspaystatus);
		dest.writeString(this.expresspaytype);
		dest.writeString(this.expressamount);
		dest.writeString(this.expresspaytradenum);
		dest.writeString(this.expresspaycorp);
		dest.writeString(this.status);
		dest.writeLong(this.createTime);
		dest.writeLong(this.modifyTime);
		dest.writeString(this.remark);
	}

	/**
	 * Declaring the Parcel constructor removes the implicit default one, so this no-argument
	 * constructor is kept for code that creates an empty record and then sets the public fields.
	 */
	public InvoiceHistoryInfo() {
	}

	/**
	 * Reads the nineteen strings, then the two longs, then remark, mirroring writeToParcel. It is
	 * protected, so code outside the package and its subclasses rebuilds records through CREATOR.
	 */
	protected InvoiceHistoryInfo(Parcel in) {
		this.id = in.readString();
		this.userid = in.readString();
		this.rentorderid = in.readString();
		this.invoicetype = in.readString();
		this.titletype = in.readString();
		this.title = in.readString();
		this.taxpayerid = in.readString();
		this.content = in.readString();
		this.amount = in.readString();
		this.email = in.readString();
		this.receivername = in.readString();
		this.receiverphone = in.readString();
		this.receiveraddress = in.readString();
		this.expresspaystatus = in.readString();
		this.expresspaytype = in.readString();
		this.expressamount = in.readString();
		this.expresspaytradenum = in.readString();
		this.expresspaycorp = in.readString();
		this.status = in.readString();
		this.createTime = in.readLong();
		this.modifyTime = in.readLong();
		this.remark = in.readString();
	}
}
