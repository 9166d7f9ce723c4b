package com.nortator.smartapartment.adapter.date;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	// Values
	private int minValue;
	private int maxValue;
	/**
	 * No code here assigns step, so it stays 0 and values advance by one per index.
	 */
	private int step;
	// format
	private String suffix = "";
	private String formatString;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param formatString
	 *            the format string
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue,
                               String formatString) {
		super(context);

		this.minValue = minValue;
		this.maxValue = maxValue;
		this.formatString = formatString;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// With step 0 the value is minValue + index. For example, min 1 and index 4 gives 5.
			int value = step != 0 ? minValue + index * step : minValue + index;
			return formatString != null ? String.format(formatString, value)
					: Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive: min 1 and max 12 give 12 items. This count does not take step
		// into account.
		return maxValue - minValue + 1;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = inflateView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				// The shown text is the value followed by suffix. For example, value 5 with suffix
				// "h" shows "5h".
				textView.setText(String.valueOf(text) + suffix);
				textView.setPadding(0, 3, 0, 3);
				// -1 means the item itself is the text view
				if (itemResourceId == -1) {
					configureTextView(textView);
				}
			}
			return convertView;
		}
		return null;
	}
	public void setSuffix(String suffix) {
		this.suffix=suffix;
	}

}
