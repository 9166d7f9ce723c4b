/*
 * A server response that JsonResponseParser fills through xUtils' HttpResponse annotation; its
 * data field carries one AuthorizeUserList.
 */
package com.nortator.smartapartment.entity.housekeeper;

import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AuthorizeUserBean extends BaseResponse {
    public AuthorizeUserList data;
}
