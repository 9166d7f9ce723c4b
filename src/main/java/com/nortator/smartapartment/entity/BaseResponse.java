package com.nortator.smartapartment.entity;

/**
 * The envelope of every server answer: ret is 0 on success, msg carries the server's message and
 * AuthTicket the login ticket that LoginHelper checks.
 */
public class BaseResponse {
    public int ret;
    public String msg;
    public String AuthTicket;
}
