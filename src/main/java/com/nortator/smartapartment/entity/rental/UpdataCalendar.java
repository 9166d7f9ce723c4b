/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.nortator.smartapartment.entity.rental;

public class UpdataCalendar {
}
