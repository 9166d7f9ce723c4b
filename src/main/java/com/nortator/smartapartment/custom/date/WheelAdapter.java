/*
 * Supplies a wheel's item strings by index, their count and a maximum length.
 */
package com.nortator.smartapartment.custom.date;

public interface WheelAdapter {
	
    String getItem(int index);
    
    int getItemsCount();
    
    int getMaximumLength();
}
