/*
 * Month calendar widget that fills a fixed grid of 42 day cells, 6 rows of 7, for the month held
 * in currentCalendar. XML attributes set the time zone and how many months the arrows may move
 * back or forward from today's month, and currentMonthIndex tracks that offset. Each arrow click
 * rebuilds the calendar from the current time plus the offset, then redraws the title, the arrows
 * and every cell. Days before today, and days whose weekday is in the disabled set, are drawn
 * grey, and clicks on them are not reported. Clicks on enabled dates and month changes go to the
 * listener with 1-based months, and selectDay/unSelectDay colour a cell only when its month is the
 * one shown.
 */
package com.amazon.trans.storeapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Custom view for drawing the month calender view.
 * This view easily gets customized from xml itself, if needed.
 * This can also select the specific date easily and relaunch the desired year/month view
 */
public class CustomCalendarView extends LinearLayout {

    /**
     * Integer.MAX_VALUE serves as an unlimited peek; the negated bound 0 - 2147483647 =
     * -2147483647 still fits in an int, so the limit checks cannot overflow.
     */
    public static final int INF_PREV_MONTHS_PEEK = Integer.MAX_VALUE;
    public static final int INF_NEXT_MONTHS_PEEK = Integer.MAX_VALUE;
    /**
     * Every month the arrows reach is anchored on the 15th, a day that exists in every month,
     * before the month offset is added.
     */
    private static final int MID_DAY_OF_MONTH = 15;

    private View completeView;
    private String timeZone;
    private Calendar currentCalendar;
    private Set<Integer> disabledDaysOfWeek;
    /**
     * currentMonthIndex is the offset in months from today's month: 0 is this month and -1 the
     * previous one.
     */
    private int maxAllowablePrevMonthsPeek, maxAllowableNextMonthsPeek, currentMonthIndex;
    /**
     * Holds the 42 cells in row-major order, so index = row * 7 + column.
     */
    private List<View> indexedDayViews;
    private CustomCalendarListener customCalendarListener;

    /**
     * todayMonth is 0-based, as Calendar.MONTH is.
     */
    private int todayYear, todayMonth, todayDay;

    /**
     * Reports a tap only when the cell holds a date and that date is not disabled.
     */
    private OnClickListener onDayOfMonthClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final TextView dayTextView = (TextView) v.findViewById(R.id.day_text);
            // Padding cells outside the month are given empty text and carry no date.
            if ("".equals(dayTextView.getText())) {
                return;
            }
            // A clone is used so that currentCalendar, which drives the title and the grid, is not
            // changed by the click.
            Calendar tempCalendar = (Calendar) currentCalendar.clone();
            tempCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayTextView.getText().toString()));

            if (!isDayDisabled(tempCalendar.get(Calendar.DAY_OF_WEEK),
                    tempCalendar.get(Calendar.DAY_OF_MONTH), tempCalendar.get(Calendar.MONTH),
                    tempCalendar.get(Calendar.YEAR))) {
                if (customCalendarListener != null) {
                    customCalendarListener.onDateClicked(tempCalendar.get(Calendar.DAY_OF_MONTH), (tempCalendar.get(
                            Calendar.MONTH) + 1), tempCalendar.get(Calendar.YEAR));
                }
            }
        }
    };

    private OnClickListener onPreviousMonthButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With a limit of 2, the index can go 0 to -1 to -2; at -2 the test -2 > -2 fails, and
            // refreshPreviousMonthButton has already hidden the arrow.
            if (currentMonthIndex > 0 - maxAllowablePrevMonthsPeek) {
                currentMonthIndex--;

                // The calendar is rebuilt from the current time on every click, so the month shown
                // is always today's month plus the index.
                currentCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));

                currentCalendar.set(Calendar.DAY_OF_MONTH, MID_DAY_OF_MONTH);
                currentCalendar.add(Calendar.MONTH, currentMonthIndex);
                refreshCalendar(currentCalendar);

                if (customCalendarListener != null) {
                    customCalendarListener.onMonthChanged(currentCalendar.get(Calendar.MONTH) + 1,
                            currentCalendar.get(Calendar.YEAR));
                }
            }
        }
    };

    /**
     * Mirrors the previous-month listener, bounded above by maxAllowableNextMonthsPeek.
     */
    private OnClickListener onNextMonthButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentMonthIndex < maxAllowableNextMonthsPeek) {
                currentMonthIndex++;

                currentCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));

                currentCalendar.set(Calendar.DAY_OF_MONTH, MID_DAY_OF_MONTH);
                currentCalendar.add(Calendar.MONTH, currentMonthIndex);
                refreshCalendar(currentCalendar);

                if (customCalendarListener != null) {
                    customCalendarListener.onMonthChanged(currentCalendar.get(Calendar.MONTH) + 1,
                            currentCalendar.get(Calendar.YEAR));
                }
            }
        }
    };

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    /**
     * Attributes have to be read before init(), because init() draws the grid with timeZone and
     * the peek limits.
     */
    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(attrs);
        init();
    }

    /**
     * A missing or empty timeZone attribute falls back to the device's default zone, and missing
     * peek attributes mean no limit.
     */
    private void getAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCalendarView, 0, 0);
        timeZone = typedArray.getString(R.styleable.CustomCalendarView_timeZone);
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = Calendar.getInstance().getTimeZone().getID();
        }
        maxAllowablePrevMonthsPeek = typedArray.getInt(R.styleable.CustomCalendarView_maxAllowablePrevMonthsPeek,
                INF_PREV_MONTHS_PEEK);
        maxAllowableNextMonthsPeek = typedArray.getInt(R.styleable.CustomCalendarView_maxAllowableNextMonthsPeek,
                INF_NEXT_MONTHS_PEEK);

        typedArray.recycle();
    }

    /**
     * The layout is attached to this view, and the disabled set must exist before the first draw,
     * because drawing calls isDayDisabled.
     */
    private void init() {
        completeView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.custom_calendar_layout, this, true);
        disabledDaysOfWeek = new HashSet<Integer>();
        buildDayViewCache();
        notifyDataSetChanged();
    }

    /**
     * Builds calender view cache from which it is easy to get day view just from a day/month/year
     */
    private void buildDayViewCache() {
        indexedDayViews = new ArrayList<View>();
        ViewGroup daysGrid = (ViewGroup) completeView.findViewById(R.id.month_days_container);
        // The layout has to supply at least 6 rows with at least 7 children each; otherwise
        // getChildAt returns null.
        for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
            ViewGroup row = (ViewGroup) daysGrid.getChildAt(rowIndex);
            for (int col = 0; col < 7; col++) {
                View dayView = row.getChildAt(col);
                indexedDayViews.add(dayView);
            }
        }
    }

    /**
     * To load the fresh calendar view from scratch
     */
    public void notifyDataSetChanged() {
        // Resets to today's month and re-captures today's date in the configured zone. The setters
        // only store values, so call this to apply them.
        currentMonthIndex = 0;

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));

        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayMonth = calendar.get(Calendar.MONTH);
        todayYear = calendar.get(Calendar.YEAR);

        refreshCalendar(calendar);
    }

    /**
     * Completely refreshes the calendar with currently selected month
     */
    private void refreshCalendar(Calendar calendar) {
        this.currentCalendar = calendar;
        refreshMonthYearTitle();
        refreshDaysInCalendar();
    }

    /**
     * Refreshes the month title with currently selected month and year
     */
    private void refreshMonthYearTitle() {
        refreshPreviousMonthButton();
        refreshNextMonthButton();

        // Month names follow the device locale and are indexed by the 0-based Calendar.MONTH.
        String[] months = new DateFormatSymbols(getResources().getConfiguration().locale).getMonths();
        String monthName = months[currentCalendar.get(Calendar.MONTH)];
        int year = currentCalendar.get(Calendar.YEAR);

        TextView monthYearTitleTextView = (TextView) completeView.findViewById(R.id.month_year_title);
        monthYearTitleTextView.setText(monthName + " " + year);
    }

    /**
     * Based on the max previous months peek option, previous month button options to either disable or enable
     */
    private void refreshPreviousMonthButton() {
        final ImageView prevArrowImageView = (ImageView) completeView.findViewById(R.id.prev_arrow);
        // At the limit the arrow is hidden and its listener removed, so no further step back is
        // possible.
        if (currentMonthIndex <= 0 - maxAllowablePrevMonthsPeek) {
            prevArrowImageView.setVisibility(View.GONE);
            prevArrowImageView.setOnClickListener(null);
        } else {
            prevArrowImageView.setVisibility(View.VISIBLE);
            prevArrowImageView.setOnClickListener(onPreviousMonthButtonClickListener);
        }
    }

    /**
     * Based on the max next months peek option, next month button options to either disable or enable
     */
    private void refreshNextMonthButton() {
        final ImageView nextArrowImageView = (ImageView) completeView.findViewById(R.id.next_arrow);
        if (currentMonthIndex >= maxAllowableNextMonthsPeek) {
            nextArrowImageView.setVisibility(View.GONE);
            nextArrowImageView.setOnClickListener(null);
        } else {
            nextArrowImageView.setVisibility(View.VISIBLE);
            nextArrowImageView.setOnClickListener(onNextMonthButtonClickListener);
        }
    }

    /**
     * Refresh days in calendar one by one for each date
     */
    private void refreshDaysInCalendar() {
        // Columns follow Calendar.DAY_OF_WEEK, with Sunday = 1 in column 0. Example: a 31-day
        // month that starts on Wednesday (4) leaves cells 0-2 blank, puts days 1-31 in cells 3-33
        // and blanks cells 34-41.
        Calendar monthStartCalendar = getCurrentMonthStart();
        int currentMonthMaxDate = monthStartCalendar.getActualMaximum(Calendar.DATE);
        int currentMonth = monthStartCalendar.get(Calendar.MONTH);
        int currentYear = monthStartCalendar.get(Calendar.YEAR);

        int monthStartDay = monthStartCalendar.get(Calendar.DAY_OF_WEEK);

        // Blanks the cells before the first of the month.
        for (int i = 1; i < monthStartDay; i++) {
            refreshDayView(i - 1, "", false, false);
        }

        for (int day = monthStartDay, i = 1;
             day < monthStartDay + currentMonthMaxDate; day++, i++) {
            // The weekday is taken from the grid column: cell index 3 gives 3 % 7 + 1 = 4, which
            // is Wednesday.
            refreshDayView(day - 1, i + "", isDayDisabled((day - 1) % 7 + 1,
                    i, currentMonth, currentYear), isItToday(i, currentMonth, currentYear));
        }

        // Blanks the remaining cells through index 41, so nothing from a previously shown month is
        // left.
        for (int i = monthStartDay + currentMonthMaxDate; i <= 42; i++) {
            refreshDayView(i - 1, "", false, false);
        }
    }

    /**
     * Clones the calendar so that moving to the 1st leaves currentCalendar unchanged.
     */
    private Calendar getCurrentMonthStart() {
        Calendar tempCalendar = (Calendar) currentCalendar.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        return tempCalendar;
    }

    private boolean isItToday(int day, int currentMonth, int currentYear) {
        return todayDay == day && todayMonth == currentMonth && todayYear == currentYear;
    }

    private boolean isDayDisabled(int dayOfWeek, int day, int month, int year) {
        return disabledDaysOfWeek.contains(dayOfWeek) || isItBeforeToday(day, month, year);
    }

    /**
     * Compares year, then month, then day; today itself counts as not before today.
     */
    private boolean isItBeforeToday(int day, int month, int year) {
        if (year < todayYear) {
            return true;
        } else if (year > todayYear) {
            return false;
        }

        if (month < todayMonth) {
            return true;
        } else if (month > todayMonth) {
            return false;
        }

        if (day < todayDay) {
            return true;
        }

        return false;
    }

    /**
     * The today colour overrides the enabled and disabled colours. Every redraw also clears the
     * background, which removes selection highlights when the month changes.
     */
    private void refreshDayView(int index, String text, boolean isDisabled, boolean isToday) {
        View dayView = indexedDayViews.get(index);

        TextView dayTextView = (TextView) dayView.findViewById(R.id.day_text);
        if (isDisabled) {
            dayTextView.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            dayTextView.setTextColor(getResources().getColor(R.color.black));
        }
        if (isToday) {
            dayTextView.setTextColor(getResources().getColor(R.color.today_color));
        }
        dayTextView.setText(text);
        // The listener goes on blank cells too; onDayOfMonthClickListener ignores them through its
        // empty-text check.
        dayTextView.setOnClickListener(onDayOfMonthClickListener);
        dayView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void setCustomCalendarListener(CustomCalendarListener customCalendarListener) {
        this.customCalendarListener = customCalendarListener;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setMaxAllowablePrevMonthsPeek(int maxAllowablePrevMonthsPeek) {
        this.maxAllowablePrevMonthsPeek = maxAllowablePrevMonthsPeek;
    }

    public void setMaxAllowableNextMonthsPeek(int maxAllowableNextMonthsPeek) {
        this.maxAllowableNextMonthsPeek = maxAllowableNextMonthsPeek;
    }

    /**
     * Adds to the current set rather than replacing it, and ignores null. Values are
     * Calendar.DAY_OF_WEEK numbers (Sunday = 1), and they take effect at the next redraw.
     */
    public void setDisabledDaysOfWeek(Set<Integer> disabledDaysOfWeek) {
        if (disabledDaysOfWeek != null) {
            for (Integer dayOfWeek : disabledDaysOfWeek) {
                this.disabledDaysOfWeek.add(dayOfWeek);
            }
        }
    }

    /**
     * month is 1-based here; a day outside the month shown is ignored.
     */
    public void selectDay(int day, int month, int year) {
        setDayBackgroundColor(day, month, year, getResources().getColor(R.color.selected_day_color));
    }

    public void unSelectDay(int day, int month, int year) {
        setDayBackgroundColor(day, month, year, getResources().getColor(R.color.transparent));
    }

    /**
     * Returns the month shown, 1-based, so January is 1.
     */
    public int getSelectedMonth() {
        return currentCalendar.get(Calendar.MONTH) + 1;
    }

    public int getSelectedYear() {
        return currentCalendar.get(Calendar.YEAR);
    }

    private void setDayBackgroundColor(int day, int month, int year, int color) {
        // Converts the caller's 1-based month to Calendar's 0-based month before comparing.
        if (currentCalendar.get(Calendar.MONTH) == month - 1 && currentCalendar.get(Calendar.YEAR) == year) {
            getDayViewFromDay(day).setBackgroundColor(color);
        }
    }

    /**
     * Example: in a month that starts on Wednesday (4), day 10 maps to index 3 + 9 = 12, which is
     * row 1, column 5. day must lie within the month shown.
     */
    private View getDayViewFromDay(int day) {
        int firstDayOfWeekInMonth = getCurrentMonthStart().get(Calendar.DAY_OF_WEEK);
        return indexedDayViews.get(firstDayOfWeekInMonth - 1 + (day - 1));
    }

    /**
     * Both callbacks use 1-based months.
     */
    public interface CustomCalendarListener {
        void onMonthChanged(int month, int year);

        void onDateClicked(int date, int month, int year);
    }
}
