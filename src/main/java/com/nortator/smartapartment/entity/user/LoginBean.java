/*
 * Login response parsed by JsonResponseParser; besides the BaseResponse fields, the JSON "data"
 * object fills a non-static inner class holding userid, authToken and the openim user id and
 * password.
 */
package com.nortator.smartapartment.entity.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LoginBean extends BaseResponse{

    @JSONField(name = "data")
    public data data;
    public class data{
        public String userid;
        public String authToken;

        public String openimuserid;
        public String openimpassword;
    }
}
