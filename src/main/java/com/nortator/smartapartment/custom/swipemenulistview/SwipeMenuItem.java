package com.nortator.smartapartment.custom.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
<<<<<<< HEAD
 * One button of a swipe menu: its title, icon, background and width.
 */
public class SwipeMenuItem {
    private Context mContext;
    String title;
    int icon;
    Drawable background;
    int titleColor;
    int titleSize;
    int width;
=======
 * One button of a swipe menu: a title and/or an icon on a background, of a given width in pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;
>>>>>>> main

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

<<<<<<< HEAD
    public void setIcon(int icon) {
        this.icon = icon;
=======
    public String getTitle() {
        return title;
    }

    public void setIcon(int resId) {
        this.icon = mContext.getResources().getDrawable(resId);
    }

    public Drawable getIcon() {
        return icon;
>>>>>>> main
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

<<<<<<< HEAD
=======
    public Drawable getBackground() {
        return background;
    }

>>>>>>> main
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

<<<<<<< HEAD
=======
    public int getTitleColor() {
        return titleColor;
    }

>>>>>>> main
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

<<<<<<< HEAD
    public void setWidth(int width) {
        this.width = width;
    }
=======
    public int getTitleSize() {
        return titleSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
>>>>>>> main
}
