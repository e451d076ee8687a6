package cn.lanbefen.riding.widget.wheelview;

import java.util.Calendar;

import android.view.View;

import cn.lanbefen.riding.R;

/**
 * The year/month/day picker of the old plan and profile screens (written from its callers): three
 * WheelViews (ids year, month, day) of the inflated timepicker layout. getTime() gives the picked
 * date as "yyyy-MM-dd".
 */
public class WheelMain {
	private static final int DEFAULT_START_YEAR = 1900;
	private static final int DEFAULT_END_YEAR = 2100;

	private final View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	/** Set by the callers from ScreenInfo; the wheels size themselves from their text. */
	public int screenheight;
	private int START_YEAR = DEFAULT_START_YEAR;
	private int END_YEAR = DEFAULT_END_YEAR;

	public WheelMain(View view) {
		this.view = view;
	}

	public void setSTART_YEAR(int startYear) {
		START_YEAR = startYear;
	}

	public void setEND_YEAR(int endYear) {
		END_YEAR = endYear;
	}

	/** Shows the date; month is zero-based as Calendar gives it. */
	public void initDateTimePicker(int year, int month, int day) {
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_year.setAdapter(new NumberAdapter(START_YEAR, END_YEAR));
		wv_year.setLabel("年");
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setAdapter(new NumberAdapter(1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month);
		wv_day.setCyclic(true);
		wv_day.setLabel("日");
		updateDays();
		wv_day.setCurrentItem(day - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wv_year.addChangingListener(listener);
		wv_month.addChangingListener(listener);
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		wv_day.setAdapter(new NumberAdapter(1, max));
		if (wv_day.getCurrentItem() > max - 1) {
			wv_day.setCurrentItem(max - 1);
		}
	}

	private Calendar picked() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), wv_day.getCurrentItem() + 1);
		return calendar;
	}

	private static String format(Calendar calendar) {
		return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/** The picked date, "yyyy-MM-dd". */
	public String getTime() {
		return format(picked());
	}

	/** Seven days after the picked date, "yyyy-MM-dd". */
	public String getNextWeekTime() {
		Calendar calendar = picked();
		calendar.add(Calendar.DATE, 7);
		return format(calendar);
	}

	private static class NumberAdapter implements WheelAdapter {
		private final int min;
		private final int max;

		NumberAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			return index >= 0 && index < getItemsCount() ? String.valueOf(min + index) : null;
		}

		@Override
		public int getMaximumLength() {
			return String.valueOf(max).length();
		}
	}
}
