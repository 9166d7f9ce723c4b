package com.nortator.smartapartment.custom.moblielist;

import com.nortator.smartapartment.entity.user.ContactBean;

import java.util.Comparator;

/** Orders contacts by their sort letter: "@" first, "#" (not a letter) last, then A to Z. */
public class PinyinComparator implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        if (o1.SortLetters.equals(o2.SortLetters)) {
            return 0;
        }
        if (o1.SortLetters.equals("@") || o2.SortLetters.equals("#")) {
            return -1;
        } else if (o1.SortLetters.equals("#") || o2.SortLetters.equals("@")) {
            return 1;
        }
        return o1.SortLetters.compareTo(o2.SortLetters);
    }
}
