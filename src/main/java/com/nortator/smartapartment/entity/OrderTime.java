package com.nortator.smartapartment.entity;

/**
 * A time stamp the server sends as an object holding its text.
 */
public class OrderTime {
    public String DateTime;
}
