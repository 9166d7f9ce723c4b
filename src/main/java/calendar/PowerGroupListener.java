/*
 * Callback supplying a name and view for each group id.
 */
package calendar;

import android.view.View;

public interface PowerGroupListener {
	public String getGroupName(int groupId);
	public View getGroupView(int groupId);
}
