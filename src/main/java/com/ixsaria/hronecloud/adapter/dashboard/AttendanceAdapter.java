/*
 * Builds a month grid of day cells for a GridView-style calendar and marks leave days on it. At
 * construction, printMonth fills list with one "day-COLOR-MonthName-year" string per cell: gray
 * cells for the tail of the previous month, white or blue cells for the shown month, then gray
 * cells for the next month. getView splits a cell's string, styles it, and for cells in the shown
 * month looks up the attendance entry at index day - 1 to draw a half-leave or full-leave marker.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AttendanceDetailModel;
import com.ixsaria.hronecloud.util.WriteLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter {

    private final String TAG = this.getClass().getSimpleName();
    private final Fragment context;
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Indexed by zero-based month with February at 28; printMonth adds the leap day itself.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private final List<String> list;
    private final int REQUEST_RR = 3;
    private static final int DAY_OFFSET = 1;
    private final String COLOR_GRAY = "GRAY";
    private final String COLOR_WHITE = "WHITE";
    private final String COLOR_BLUE = "BLUE";

    private ArrayList<AttendanceDetailModel> arrListAttendanceDetails;
    protected String[] day_color;
    private final int currentDayOfMonth;

    /**
     * month is 1-based, so printMonth subtracts one before indexing the month tables. The
     * attendance list is copied into a new ArrayList, so structural changes to the caller's list
     * afterwards do not affect the grid.
     */
    public AttendanceAdapter(Fragment context, int month, int year, ArrayList<AttendanceDetailModel> attendanceModelList, int year1) {
        this.context = context;
        this.list = new ArrayList<>();
        this.arrListAttendanceDetails= new ArrayList<>();
        if(attendanceModelList != null)
            this.arrListAttendanceDetails.addAll(attendanceModelList);
        Calendar calendar = Calendar.getInstance();
        // Taken from the device's current date when the adapter is built, so the blue cell is
        // whichever day number equals today's day of the month, for any month shown.
        currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        printMonth(month, year);

    }

    private String getMonthAsString(int i) {
        return months[i];
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    private void printMonth(int mm, int yy) {
        int trailingSpaces = 0;
        int leadSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;

        // Zero-based month index, e.g. mm = 3 (March) gives currentMonth = 2.
        int currentMonth = mm - 1;
        int daysInMonth = getNumberOfDaysOfMonth(currentMonth);
      WriteLog.e(TAG, "daysInMonth : " + daysInMonth + " --> " + mm);
        GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

        // For December the previous month is November in the same year, and the next month is
        // January of the following year.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            nextYear = yy;
            prevYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            // Adds the leap day when the previous month is February in a leap year, e.g. showing
            // March 2024 gives a previous month of 29 days.
            if (prevMonth == 1 && cal.isLeapYear(prevYear)) {
                ++daysInPrevMonth;
            }
        }

        // DAY_OF_WEEK runs from Sunday = 1, so this is the number of leading cells before day 1,
        // with Sunday in the first column. For example, a month starting on Wednesday gives 4 - 1
        // = 3.
        int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        trailingSpaces = currentWeekDay;

        // Leap-year February gets 29 white or blue cells instead of 28.
        if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
            ++daysInMonth;
        }

        for (int i = 0; i < trailingSpaces; i++) {
            // Fills the leading cells with the last days of the previous month. With 3 leading
            // cells and a 30-day previous month, rr is 30 - 3 + 1 + i, giving 28, 29 and 30.
            int rr = daysInPrevMonth - trailingSpaces + DAY_OFFSET + i;
            list.add(String.valueOf(rr) + "-" + COLOR_GRAY + "-" + getMonthAsString(prevMonth) + "-" + prevYear);
        }
        for (int i = 1; i <= daysInMonth; i++) {
            // Only one day number is drawn blue; every other day of the shown month is white.
            if (i == getCurrentDayOfMonth()) {
                list.add(String.valueOf(i) + "-" + COLOR_BLUE + "-" + getMonthAsString(currentMonth) + "-" + yy);
            } else {
                list.add(String.valueOf(i) + "-" + COLOR_WHITE + "-" + getMonthAsString(currentMonth) + "-" + yy);
            }
        }
        for (int i = 0; i < list.size() % 7; i++) {
            list.add(String.valueOf(i + 1) + "-" + COLOR_GRAY + "-" + getMonthAsString(nextMonth) + "-" + nextYear);
        }
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    private int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.calendar_day_cell, parent, false);
            holder = new ViewHolder();
            holder.txtAttendanceDay = (TextView) convertView.findViewById(R.id.calendar_day_cell_day);
            holder.defaultTextColors = holder.txtAttendanceDay.getTextColors();
            holder.imgView = convertView.findViewById(R.id.calendar_day_cell_view);
            holder.shapeDrawable = new ShapeDrawable(new OvalShape());
            holder.shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            holder.shapeDrawable.getPaint().setAntiAlias(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every cell string comes from printMonth with four "-"-separated parts, so index 0 is the
        // day number and index 1 is the colour tag.
        day_color = list.get(position).split("-");
        String theDay = day_color[0];

        holder.txtAttendanceDay.setText(theDay);
        // Resetting here stops a recycled view from keeping the previous cell's leave marker or
        // white text.
        holder.imgView.setVisibility(View.GONE);
        holder.txtAttendanceDay.setTextColor(holder.defaultTextColors);

        String theColor = day_color[1];
        // Errors raised while styling the cell are caught and printed. This includes an attendance
        // list with fewer entries than the day number, where the cell keeps the defaults set
        // above.
        try {
            // Gray cells from the previous or next month get the Sunday text colour and no leave
            // marker, since they are not matched to attendance entries.
            if (theColor.equalsIgnoreCase(COLOR_GRAY)) {
                holder.shapeDrawable.getPaint().setColor(0);
                holder.txtAttendanceDay.setTextColor(context.getResources().getColor(R.color.sunday_days_text_color));
                holder.imgView.setVisibility(View.GONE);
            } else if (theColor.equalsIgnoreCase(COLOR_BLUE)) {
                int pos = Integer.valueOf(day_color[0]);
                pos = pos - 1;
                // Entry lookup here and in the white branch: the attendance list is assumed to
                // hold one entry per day in day order, so day 5 reads index 4.
                AttendanceDetailModel modelAttendanceDetails = arrListAttendanceDetails.get(pos);
                String alCount = modelAttendanceDetails.getAlCount();
                // Only exact strings count: "0.5" draws the half-leave background, "1.0" draws the
                // full-leave oval with white text, and any other value leaves no marker.
                if (alCount != null && !alCount.isEmpty() && alCount.equalsIgnoreCase("0.5")) {
                    holder.imgView.setVisibility(View.VISIBLE);
                    holder.imgView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.half_leave_background));
                } else if (alCount != null && !alCount.isEmpty() && alCount.equalsIgnoreCase("1.0")) {
                    holder.imgView.setVisibility(View.VISIBLE);
                    holder.imgView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calender_full_leave_oval));
                    holder.txtAttendanceDay.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else if (theColor.equalsIgnoreCase(COLOR_WHITE)) {
                int pos = Integer.valueOf(day_color[0]);
                --pos;
                AttendanceDetailModel modelAttendanceDetails = arrListAttendanceDetails.get(pos);
                String alCount = modelAttendanceDetails.getAlCount();
                if (alCount != null && !alCount.isEmpty() && alCount.equalsIgnoreCase("0.5")) {
                    holder.imgView.setVisibility(View.VISIBLE);
                    holder.imgView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.half_leave_background));
                } else if (alCount != null && !alCount.isEmpty() && alCount.equalsIgnoreCase("1.0")) {
                    holder.imgView.setVisibility(View.VISIBLE);
                    holder.imgView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calender_full_leave_oval));
                    holder.txtAttendanceDay.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;

    }

    private class ViewHolder {
        private TextView txtAttendanceDay;
        private View imgView;
        private ShapeDrawable shapeDrawable;
        private ColorStateList defaultTextColors;
    }

}
