/*
 * Standalone response holding one string that fastjson copies from the JSON "result" key, parsed
 * through JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AliPayBean {
	@JSONField(name = "result")
	public String result;
}
