/*
 * Orders LocationCityInfo items by their SortLetters string: "@" sorts first, "#" sorts last, and
 * any other value uses natural string order. compare casts both arguments, so an object of another
 * type throws ClassCastException.
 */
package com.nortator.smartapartment.custom;

import com.nortator.smartapartment.entity.housekeeper.LocationCityInfo;

import java.util.Comparator;

/**
 * 本类的作用：拼音比较器
 */
public class LetterComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        return this.compareLetters((LocationCityInfo) o1, (LocationCityInfo) o2);
    }

    /**
     * compare()具体实现方法
     *
     * @param ci
     * @param ci2
     * @return
     */
    public int compareLetters(LocationCityInfo ci, LocationCityInfo ci2) {

        // Equal keys return 0 first, so a pair of two "@" or two "#" never reaches the checks
        // below. For example, ("B", "#") returns -1 and ("#", "@") returns 1.
        if (ci.SortLetters.equals(ci2.SortLetters)) {
            return 0;
        } else if (ci.SortLetters.equals("@") || ci2.SortLetters.equals("#")) {
            return -1;
        } else if (ci.SortLetters.equals("#") || ci2.SortLetters.equals("@")) {
            return 1;
        } else {
            return ci.SortLetters.compareTo(ci2.SortLetters);
        }
    }
}
