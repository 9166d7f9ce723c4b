/*
 * A single facility-type entry carrying one string, made Parcelable so it can be written to a
 * Parcel and rebuilt through CREATOR.
 */
package com.nortator.smartapartment.entity.rental;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源配套设施单条内容
 */
public class HouseEquipmentInfo implements Parcelable {
	public String SupportingType;

	public static final Creator<HouseEquipmentInfo> CREATOR = new Creator<HouseEquipmentInfo>() {
		@Override
		public HouseEquipmentInfo createFromParcel(Parcel source) {
			return new HouseEquipmentInfo(source);
		}

		@Override
		public HouseEquipmentInfo[] newArray(int size) {
			return new HouseEquipmentInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the only field; the Parcel constructor reads it back, so any added field must be
		// written and read at the same position.
		dest.writeString(this.SupportingType);
	}

	/**
	 * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
	 */
	public HouseEquipmentInfo() {
	}

	protected HouseEquipmentInfo(Parcel in) {
		this.SupportingType = in.readString();
	}
}
