/*
 * Inclusive index range from a start and a count. Start 3 with count 4 gives end 6, and contains
 * accepts 3 to 6. Count 0 makes end start minus one, so it contains nothing.
 */
package com.nortator.smartapartment.custom.date;

public class IndexRange {
    private int start;
    private int count;

    public IndexRange() {
        this(0, 0);
    }

    public IndexRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return getStart() + getCount() - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= getStart() && index <= getEnd();
    }
}
