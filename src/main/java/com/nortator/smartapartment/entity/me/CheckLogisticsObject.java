/*
 * Holds the three string fields CheckLogisticsBean reads under Obj.
 */
package com.nortator.smartapartment.entity.me;

public class CheckLogisticsObject {
	public String ExpressName;
	public String ExpressNumber;
	public String QueryCode100;
}
