/*
 * Names a group of CalendarDay cells and holds their list by reference, so changes to the list
 * passed to setChildren show up through getChildren.
 */
package calendar;

import java.util.List;

public class CalendarGroup {
	private String name;
	private List<CalendarDay> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CalendarDay> getChildren() {
		return children;
	}

	public void setChildren(List<CalendarDay> children) {
		this.children = children;
	}

}
