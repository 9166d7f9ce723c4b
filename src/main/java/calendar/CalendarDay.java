/*
 * Mutable holder for one calendar cell: a display label, a date string, today, selected and marked
 * flags, and an integer type. Every field is set and read only through its own setter and getter,
 * and boolean getters use a get prefix.
 */
package calendar;

public class CalendarDay {
	private String label;      // Label displayed for the day
	private String date;
	private boolean today;
	private boolean selected;
	private boolean marked;
	/**
	 * Starts at 0 until setType assigns another value.
	 */
	private int type = 0;

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean getToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

	public boolean getMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}


}
