/*
 * Checks that JsonResponseParser fills a response class from a JSON reply: the top-level ret, msg
 * and AuthTicket, and the nested data object as typed fields. For CommonResponse the data object
 * comes back as its JSON text instead, and a reply without data leaves that field null.
 */
package com.nortator.smartapartment.entity;

import com.nortator.smartapartment.entity.user.LoginBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JsonResponseParserTest {

    @Test
    public void parsesTheEnvelopeAndPayloadIntoTheEntity() throws Throwable {
        JsonResponseParser parser = new JsonResponseParser();
        LoginBean login = (LoginBean) parser.parse(LoginBean.class, LoginBean.class,
                "{\"ret\":0,\"msg\":\"ok\",\"AuthTicket\":\"t1\",\"data\":{\"userid\":\"42\",\"authToken\":\"abc\"}}");
        assertEquals(0, login.ret);
        assertEquals("ok", login.msg);
        assertEquals("t1", login.AuthTicket);
        assertEquals("42", login.data.userid);
        assertEquals("abc", login.data.authToken);

        // CommonResponse keeps its payload as JSON text; a failed call carries ret and msg only
        CommonResponse common = (CommonResponse) parser.parse(CommonResponse.class, CommonResponse.class,
                "{\"ret\":0,\"data\":{\"orderid\":\"7\"}}");
        // The nested object is compared as exact text, so its keys and spacing must come back just
        // as they were sent.
        assertEquals("{\"orderid\":\"7\"}", common.data);
        CommonResponse failed = (CommonResponse) parser.parse(CommonResponse.class, CommonResponse.class,
                "{\"ret\":1,\"msg\":\"用户不存在\"}");
        assertEquals(1, failed.ret);
        assertEquals("用户不存在", failed.msg);
        assertNull(failed.data);
    }
}
