/*
 * Holds RecommendClassify entries that fastjson reads from the JSON key GetPersonal, not from the
 * field name CategoryList.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendClassify;

import java.util.List;

public class PersonClassList {
	
	@JSONField(name = "GetPersonal")
	public List<RecommendClassify> CategoryList;
}
