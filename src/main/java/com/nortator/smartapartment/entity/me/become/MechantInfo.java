/*
 * Has no fields, so fastjson keeps nothing from the matching JSON object.
 */
package com.nortator.smartapartment.entity.me.become;

public class MechantInfo {
}
