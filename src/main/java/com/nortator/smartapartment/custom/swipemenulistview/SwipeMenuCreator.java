package com.nortator.smartapartment.custom.swipemenulistview;

/**
<<<<<<< HEAD
 * Builds the menu that a row of a SwipeMenuListView shows when it is swiped to the left.
=======
 * Fills the swipe menu of a SwipeMenuListView row with its items.
>>>>>>> main
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
