/*
 * Callback told when a wheel's value changes, with the old and new values.
 */
package com.nortator.smartapartment.custom.date;

public interface OnWheelChangedListener {
   void onChanged(WheelView wheel, int oldValue, int newValue);
}
