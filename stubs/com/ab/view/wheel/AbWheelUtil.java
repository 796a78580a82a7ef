// A small working replacement of AndBase's AbWheelUtil, written from the app's callers (OrderViewPagerAdapter):
// sets up month and day wheels as a date picker whose OK button reports the date picked.
package com.ab.view.wheel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;

import java.util.Calendar;
import java.util.Locale;

public class AbWheelUtil {

	public interface OnWheelDateChangeListener {
		/** date is "yyyy-MM-dd". */
		void onDateChange(String date);
	}

	/**
	 * Month and day wheels start at the default date of the default year; the day wheel follows the
	 * month's length. OK writes the date into mText, calls the listener and closes the dialog shown by
	 * AbDialogUtil; Cancel only closes it. startYear and yearCount bound the year: the default year
	 * is kept inside startYear..startYear+yearCount. With initStart the default date is written into
	 * mText at once.
	 */
	public static void initWheelDatePicker(final OnWheelDateChangeListener listener, final TextView mText,
			final AbWheelView mWheelViewM, final AbWheelView mWheelViewD, Button okBtn, Button cancelBtn,
			int defaultYear, int defaultMonth, int defaultDay, int startYear, int yearCount, boolean initStart) {
		final int year = Math.max(startYear, Math.min(defaultYear, startYear + yearCount));
		mWheelViewM.setRange(1, 12);
		mWheelViewM.setLabel("月");
		mWheelViewM.setCurrentItem(defaultMonth - 1);
		mWheelViewD.setRange(1, daysOfMonth(year, defaultMonth));
		mWheelViewD.setLabel("日");
		mWheelViewD.setCurrentItem(defaultDay - 1);
		mWheelViewM.setOnWheelChangedListener(new AbWheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(AbWheelView wheel, int oldItem, int newItem) {
				mWheelViewD.setRange(1, daysOfMonth(year, wheel.getValue(newItem)));
			}
		});
		if (initStart) {
			mText.setText(date(year, mWheelViewM, mWheelViewD));
		}
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String date = date(year, mWheelViewM, mWheelViewD);
				mText.setText(date);
				AbDialogUtil.removeDialog(v);
				listener.onDateChange(date);
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v);
			}
		});
	}

	private static int daysOfMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static String date(int year, AbWheelView month, AbWheelView day) {
		return String.format(Locale.US, "%d-%02d-%02d", year, month.getValue(month.getCurrentItem()),
				day.getValue(day.getCurrentItem()));
	}
}
