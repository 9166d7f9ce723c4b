/*
 * One popup list entry: id, display text and checkbox checked state, all public fields.
 */
package com.nortator.smartapartment.popmenu;

public class PopMenuItem {
     public String text;
    public boolean checked;
    public int id;

    public PopMenuItem(int id,String text,boolean checked) {
        this.id =id;
        this.text=text;
        this.checked=checked;
    }


}
