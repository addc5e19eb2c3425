/*
 * Floating window for picking a time range with two hour wheels plus three type options. After
 * show binds the views, resetHours seeds the start wheel with hours from five minutes ahead
 * through the same hour the next day, and each start change rebuilds the end list to begin one
 * hour after the chosen start. Wheel positions are offsets: a start row is added to currentHour
 * and an end row to endHour, and a sum past 23 moves to the next day. Confirm posts the type, days
 * and hours as an event only once an option was tapped, and always closes the window.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.ui.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeFilterController extends FloatController implements View.OnClickListener {
	private ImageView firstOptionIcon;
	private View firstOptionButton;
	/**
	 * 0 for today, 1 for the next day; set from the start wheel and posted as from_day.
	 */
	private int startDay = 0;
	private int endDay = 0;
	/**
	 * Start hour on its own day, 0 to 23, posted as from_hour.
	 */
	private int startHour;
	/**
	 * Hour shown by row 0 of the end wheel, one after startHour; it can be 24, and end-wheel
	 * offsets are added to it.
	 */
	private int endHour;
	/**
	 * Hour five minutes from now, captured by resetHours; both hour lists and the start-wheel
	 * offsets are built from it.
	 */
	private int currentHour;
	WheelView startWheel;
	WheelView endWheel;
	List<String> startHours;
	List<String> endHours;
	private ImageView anyTimeIcon;
	private View anyTimeButton;
	private ImageView secondOptionIcon;
	private View secondOptionButton;
	private TextView startDayLabel;
	private TextView endDayLabel;
	private View confirmButton;
	/**
	 * Field initialisers run after the superclass constructor returns, so this takes whatever
	 * rootView that constructor left.
	 */
	private View contentView = this.rootView;
	/**
	 * -1 until an option is tapped, then 0, 1 or 2 for any time, first option and second option.
	 */
	private int selectedType;
	/**
	 * End hour posted as end_hour, paired with endDay.
	 */
	private int selectedEndHour;
	/**
	 * The adapters read startHours and endHours on every call, so refilling a list and setting the
	 * adapter again updates the wheel.
	 */
	WheelDataAdapter startAdapter = new StartHourAdapter(this);
	WheelDataAdapter endAdapter = new EndHourAdapter(this);

	public TimeFilterController(ViewGroup container, ViewGroup parentView) {
		super(container, parentView);
	}

	@Override
	public void show() {
		super.show();
		initLists();
		bindConfirm();
		bindWheels();
		resetType();
		resetHours(0);
	}

	@Override
	protected View createRootView() {
		return LayoutInflater.from(this.context).inflate(R.layout.vt_time_wheel_window, null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.anytime_button:
				this.selectedType = 0;
				this.anyTimeIcon.setBackgroundResource(R.drawable.talent_selected);
				this.firstOptionIcon.setBackgroundResource(R.drawable.talent);
				this.secondOptionIcon.setBackgroundResource(R.drawable.talent);
				return;
			case R.id.first_option_button:
				this.selectedType = 1;
				this.anyTimeIcon.setBackgroundResource(R.drawable.talent);
				this.firstOptionIcon.setBackgroundResource(R.drawable.talent_selected);
				this.secondOptionIcon.setBackgroundResource(R.drawable.talent);
				return;
			case R.id.second_option_button:
				this.selectedType = 2;
				this.anyTimeIcon.setBackgroundResource(R.drawable.talent);
				this.firstOptionIcon.setBackgroundResource(R.drawable.talent);
				this.secondOptionIcon.setBackgroundResource(R.drawable.talent_selected);
				return;
			case R.id.ok_button:
				// With no option chosen nothing is posted, but the window still closes.
				if (this.selectedType != -1) {
					ArrayMap arrayMap = new ArrayMap();
					arrayMap.put("type", Integer.valueOf(this.selectedType));
					arrayMap.put("from_day", Integer.valueOf(this.startDay));
					arrayMap.put("from_hour", Integer.valueOf(this.startHour));
					arrayMap.put("end_day", Integer.valueOf(this.endDay));
					arrayMap.put("end_hour", Integer.valueOf(this.selectedEndHour));
					EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_FILTER_VT_SELECT_TIME", new IndexedValue(0, arrayMap));
				}
				FloatViewManager.getInstance().close();
				return;
			default:
				return;
		}
	}

	private void initLists() {
		this.startHours = new ArrayList();
		this.endHours = new ArrayList();
	}

	private void bindConfirm() {
		this.confirmButton = this.contentView.findViewById(R.id.ok_button);
		this.confirmButton.setOnClickListener(this);
	}

	private void bindWheels() {
		this.startWheel = (WheelView) this.contentView.findViewById(R.id.wheel_hour1);
		this.startWheel.setWheelBackground(R.drawable.ic_wheel_overlay);
		this.startWheel.setViewAdapter(this.startAdapter);
		this.startWheel.addItemSelectedListener(new StartHourChangeListener(this));
		this.startWheel.addScrollListener(new StartHourScrollListener(this));
		this.endWheel = (WheelView) this.contentView.findViewById(R.id.wheel_hour2);
		this.endWheel.setWheelBackground(R.drawable.ic_wheel_overlay);
		this.endWheel.setViewAdapter(this.endAdapter);
		this.endWheel.addItemSelectedListener(new EndHourChangeListener(this));
		this.endWheel.addScrollListener(new EndHourScrollListener(this));
		this.startDayLabel = (TextView) this.contentView.findViewById(R.id.start_day_label);
		this.endDayLabel = (TextView) this.contentView.findViewById(R.id.end_day_label);
		this.anyTimeButton = this.contentView.findViewById(R.id.anytime_button);
		this.anyTimeButton.setOnClickListener(this);
		this.firstOptionButton = this.contentView.findViewById(R.id.first_option_button);
		this.firstOptionButton.setOnClickListener(this);
		this.secondOptionButton = this.contentView.findViewById(R.id.second_option_button);
		this.secondOptionButton.setOnClickListener(this);
		this.anyTimeIcon = (ImageView) this.contentView.findViewById(R.id.anytime_indicator);
		this.firstOptionIcon = (ImageView) this.contentView.findViewById(R.id.first_option_indicator);
		this.secondOptionIcon = (ImageView) this.contentView.findViewById(R.id.second_option_indicator);
	}

	private void resetType() {
		this.selectedType = -1;
	}

	/**
	 * Turns an end-wheel row into selectedEndHour and endDay. For a start today the hour is
	 * endHour plus the offset, wrapping past 23 to the next day: with endHour 22, row 3 gives 25,
	 * so endDay 1 and hour 1. For a start on the next day the end is always the next day, and no
	 * wrap is applied.
	 */
	final void updateUnreadCount(int offset) {
		if (this.startDay == 0) {
			offset = this.endHour + offset;
			if (offset >= 24) {
				this.endDayLabel.setText(R.string.vt_day2);
				this.endDay = 1;
				offset -= 24;
				this.selectedEndHour = offset;
				return;
			}
			this.endDayLabel.setText(R.string.vt_day1);
			this.endDay = 0;
			this.selectedEndHour = offset;
			return;
		}
		this.endDay = 1;
		this.endDayLabel.setText(R.string.vt_day2);
		this.selectedEndHour = (this.endHour + offset);
	}

	/**
	 * Maps a start-wheel row to startHour and startDay, then puts the end one hour later and
	 * rebuilds the end wheel from there. With currentHour 20, row 2 gives 22 today and an end of
	 * 23; row 5 gives 25, so the start is 01 the next day and the end is 02.
	 */
	final void updateStartHour(int offset) {
		int i = this.currentHour + offset;
		if (i >= 24) {
			this.startDay = 1;
			this.endDay = 1;
			this.startDayLabel.setText(R.string.vt_day2);
			this.endDayLabel.setText(R.string.vt_day2);
			this.startHour = (i - 24);
			this.endHour = (this.startHour + 1);
			// Caps the next-day end at 24; a next-day start of 23 would otherwise give 25.
			if (this.endHour >= 25) {
				this.endHour = 24;
			}
			this.selectedEndHour = this.endHour;
			fillEndHours(this.selectedEndHour);
			return;
		}
		this.startDay = 0;
		this.endDay = 0;
		this.startDayLabel.setText(R.string.vt_day1);
		this.endDayLabel.setText(R.string.vt_day1);
		this.startHour = (this.currentHour + offset);
		this.endHour = (this.startHour + 1);
		// A start of 23 today puts the end at 24, the next day's 00. The modulo below stores hour
		// 0, while endHour stays 24 as the base for end-wheel rows.
		if (this.endHour >= 24) {
			this.endDay = 1;
			this.endDayLabel.setText(R.string.vt_day2);
		}
		this.selectedEndHour = this.endHour % 24;
		fillEndHours(this.endHour);
	}

	/**
	 * Rebuilds endHours and resets the end wheel to its first row. For a start today it lists
	 * fromHour through 23 and then 00 through currentHour+1; for a start on the next day it lists
	 * fromHour through currentHour+1 only, so the end never goes past one hour after now on the
	 * next day. For example, currentHour 20 and fromHour 22 today give 22, 23, 00 to 21.
	 */
	private void fillEndHours(int fromHour) {
		this.endHours.clear();
		int i;
		if (this.startDay == 0) {
			for (i = fromHour; i <= 23; i++) {
				String hourText = String.format("%02d", new Object[]{Integer.valueOf(i)}) + ":00";
				this.endHours.add(hourText);
			}
			for (i = 0; i <= this.currentHour + 1; i++) {
				String hourText = String.format("%02d", new Object[]{Integer.valueOf(i)}) + ":00";
				this.endHours.add(hourText);
			}
		} else {
			for (i = fromHour; i <= this.currentHour + 1; i++) {
				String hourText = String.format("%02d", new Object[]{Integer.valueOf(i)}) + ":00";
				this.endHours.add(hourText);
			}
		}
		// Setting the adapter again and invalidating the wheel makes it redraw from the new list,
		// since the adapter ignores observers.
		this.endWheel.setViewAdapter(this.endAdapter);
		this.endWheel.invalidateWheel(true);
		// Row 0 is the hour the caller already stored in selectedEndHour, so the wheel and the
		// stored end agree.
		this.endWheel.setCurrentItem(0);
	}

	/**
	 * Starts both wheels from the hour five minutes ahead: start row 0 is currentHour today, and
	 * end row 0 is one hour later, moving to the next day when currentHour is 23.
	 */
	private void resetHours(int unused) {
		this.startHours.clear();
		this.endHours.clear();
		// the hour five minutes from now
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		// At 10:57 this gives 11:02, so the base hour is 11.
		date.setTime(date.getTime() + 300000);
		calendar.setTime(date);
		this.startDay = 0;
		this.endDay = 0;
		// The hour runs from 0 to 23.
		this.currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		this.endHour = (this.currentHour + 1);
		if (this.endHour >= 24) {
			this.endDay = 1;
			this.endDayLabel.setText(R.string.vt_day2);
		} else {
			this.endDay = 0;
			this.endDayLabel.setText(R.string.vt_day1);
		}
		this.startHour = this.currentHour;
		this.selectedEndHour = this.endHour % 24;
		fillStartHours(this.startHour);
		fillEndHours(this.endHour);
		this.startWheel.setViewAdapter(this.startAdapter);
		this.startWheel.invalidateWheel(true);
		this.startWheel.setCurrentItem(0);
	}

	/**
	 * Lists start hours from fromHour through 23, then, for a start today, 00 through currentHour,
	 * so a start can be picked up to a full day ahead. With currentHour 20 the list is 20 to 23,
	 * then 00 to 20, 25 rows.
	 */
	private void fillStartHours(int fromHour) {
		this.startHours.clear();
		for (int i = fromHour; i <= 23; i++) {
			this.startHours.add(String.format("%02d", new Object[]{Integer.valueOf(i)}) + ":00");
		}
		if (this.startDay == 0) {
			for (int i = 0; i <= this.currentHour; i++) {
				this.startHours.add(String.format("%02d", new Object[]{Integer.valueOf(i)}) + ":00");
			}
		}
	}
}
