/*
 * Bank card record that Android can pass between components as a Parcelable. writeToParcel
 * flattens all twelve fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Both lists must change together whenever a field is
 * added, removed or moved.
 */
package com.nortator.smartapartment.entity.me.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class BankListInfo implements Parcelable {
    /**
     * 名称
     */
    public String name;

    /**
     * id
     */
    public String id;

    /**
     * remark
     */
    public String remark;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 修改时间
     */
    public long modifyTime;

    /**
     * 账户id
     */
    public String accountId;

    /**
     * 银行
     */
    public String bank;

    /**
     * 开户行
     */
    public String bankOfDeposit;

    /**
     * 卡号
     */
    public String cardNumber;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 类型
     */
    public String type;
    public String logo;

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is the parcel layout: three strings, two longs, then seven strings.
        // Reordering it without matching the constructor shifts every later value into the wrong
        // field, or reads a long where a string was written.
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.remark);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.accountId);
        dest.writeString(this.bank);
        dest.writeString(this.bankOfDeposit);
        dest.writeString(this.cardNumber);
        dest.writeString(this.phone);
        dest.writeString(this.type);
        dest.writeString(this.logo);
    }

    /**
     * Empty constructor for code that creates an instance and sets the public fields itself.
     */
    public BankListInfo() {
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it; the two long reads must stay
     * in the fourth and fifth positions.
     */
    protected BankListInfo(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.remark = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.accountId = in.readString();
        this.bank = in.readString();
        this.bankOfDeposit = in.readString();
        this.cardNumber = in.readString();
        this.phone = in.readString();
        this.type = in.readString();
        this.logo = in.readString();
    }

    /**
     * Static factory that Android looks up by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<BankListInfo> CREATOR = new Creator<BankListInfo>() {
        @Override
        public BankListInfo createFromParcel(Parcel source) {
            return new BankListInfo(source);
        }

        @Override
        public BankListInfo[] newArray(int size) {
            return new BankListInfo[size];
        }
    };
}
