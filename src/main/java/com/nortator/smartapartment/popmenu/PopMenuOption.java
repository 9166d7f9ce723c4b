/*
 * Pairs a position with a text label; the constructor leaves the id field at zero.
 */
package com.nortator.smartapartment.popmenu;

public class PopMenuOption {
    public int position;
    public String label;
    public int id;

    public PopMenuOption(int position,String label) {
        this .position=position;
        this.label=label;
    }

    public String getLabel() {
        return label;
    }



}
