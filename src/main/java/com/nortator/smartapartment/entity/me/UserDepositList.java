/*
 * Holds a count, the entries from the JSON key list, and a double totaldeposit.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserDepositList {
	
	public int count;
	@JSONField(name = "list")
	public List<UserDepositInfo> list;
	public double totaldeposit;
}
