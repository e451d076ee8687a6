/*
 * Counts elapsed seconds and shows them as hours, minutes and seconds with smaller, coloured unit
 * labels. startTime sends message 0, which renders through message 1 and posts timeRunnable one
 * second later. The runnable increments time and sends 0 again, giving a one-second tick on the
 * handler's thread. Rendering sets the text only while flag is true, so until setIsShowTime(true)
 * the zero text from init stays on screen.
 */
package cn.lanbefen.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeView extends TextView{

	private Context context;
	private int time = 0;//时间 秒
	private String[] unit = new String[] { "时", "分", "秒" };//单位
	private int unitColor = Color.BLACK;//单位颜色
	private boolean flag = false;//是否显示时间
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				handler.sendEmptyMessage(1);
				handler.postDelayed(timeRunnable, 1000);
				break;
			case 1:
				int hour, minute, second;
				// Splits the seconds, e.g. time 3725 gives second 5, minute 62 % 60 = 2 and hour
				// 1, shown as 01, 02 and 05 with a unit after each.
				second = time % 60;
				minute = time / 60 % 60;
				hour = time / 60 / 60 % 60;
				SpannableString spannable = new SpannableString(
						getFormatValue(hour) + unit[0] + getFormatValue(minute)
								+ unit[1] + getFormatValue(second) + unit[2]);
				// The fixed span offsets assume two-digit values and one-character units. Digits
				// at 0-2, 3-5 and 6-8 keep full size, while units at 2, 5 and 8 are shrunk to 0.6
				// and tinted. A unit array with other lengths shifts the text away from these
				// offsets.
				spannable.setSpan(new RelativeSizeSpan(1.0f), 0, 2,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new RelativeSizeSpan(1.0f), 3, 5,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new RelativeSizeSpan(1.0f), 6, 8,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new RelativeSizeSpan(0.6f), 2, 3,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new RelativeSizeSpan(0.6f), 5, 6,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new RelativeSizeSpan(0.6f), 8, 9,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new ForegroundColorSpan(unitColor), 2, 3,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannable.setSpan(new ForegroundColorSpan(unitColor), 5, 6,
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Only this last colour span is guarded, so an out-of-range end here is swallowed
				// and the text is still set.
				try {
					spannable.setSpan(new ForegroundColorSpan(unitColor), 8, 9,
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
				}
				if (flag) {
					setText(spannable);
				}
				break;
			default:
				break;
			}
		}
	};

	private Runnable timeRunnable=new Runnable() {

		@Override
		public void run() {
			time++;
			handler.sendEmptyMessage(0);
		}
	};
	public TimeView(Context context) {
		super(context);
		init(context);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * 
	 * @param context Context
	 */
	private void init(Context context) {
		this.context=context;
		// Builds the all-zero display directly rather than through the handler, so it appears even
		// while flag is false. Units are black here whatever unitColor later becomes.
		SpannableString spannable = new SpannableString(
				getFormatValue(0) + unit[0] + getFormatValue(0)
						+ unit[1] + getFormatValue(0) + unit[2]);
		spannable.setSpan(new RelativeSizeSpan(1.0f), 0, 2,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new RelativeSizeSpan(1.0f), 3, 5,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new RelativeSizeSpan(1.0f), 6, 8,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new RelativeSizeSpan(0.6f), 2, 3,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new RelativeSizeSpan(0.6f), 5, 6,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new RelativeSizeSpan(0.6f), 8, 9,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 5, 6,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 9,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		setText(spannable);
	}
	
	/**
	 * 重置为0
	 */
	public void resetTime(){
		// Only the counter changes; the shown text keeps its old value until the next tick or a
		// setUnitText or setUnitColor call renders again.
		time=0;
	}
	
	/**
	 * 暂停时间显示
	 */
	public void pauseTime(){
		handler.removeMessages(0);
	}
	
	/**
	 * 开始时间显示
	 */
	public void startTime(){
		handler.sendEmptyMessage(0);
	}
	/**
	 * 获得当前时间 秒数
	 * @return int 秒数
	 */
	public int getTime(){
		return time;
	}
	
	/*
	 * 设置是否显示时间
	 * @param flag boolean
	 */
	public void setIsShowTime(boolean flag){
		this.flag=flag;		
	}
	/**
	 * 得到格式化整数值
	 * @param value int 值
	 * @return String 按2位格式化的字符串
	 */
	private String getFormatValue(int value) {
		// Zero-pads to at least two digits, e.g. 7 becomes 07. The split keeps every value at 59
		// or below, so the result is two characters.
		return String.format("%02d", value);
	}
	
	/**
	 * 设置三个单位的名称 默认是：时，分，秒
	 * @param unit String[]
	 */
	public void setUnitText(String[] unit) {
		this.unit = unit;
		// Re-renders with the current time so the new labels show at once, though only if flag is
		// set.
		handler.sendEmptyMessage(1);
	}

	/**
	 * 设置单位颜色
	 * @param unitColor int
	 */
	public void setUnitColor(int unitColor) {
		this.unitColor = unitColor;
		// Same immediate re-render as setUnitText, so the new colour applies without waiting for a
		// tick.
		handler.sendEmptyMessage(1);
	}
}
