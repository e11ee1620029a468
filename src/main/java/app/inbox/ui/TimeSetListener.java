/*
 * Handles the final step of a date-then-time pick. It joins the stored date with the picked hour
 * and minute into epoch milliseconds in the default time zone and passes them, boxed, to the
 * callback.
 */
package app.inbox.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * year, month and day hold the chosen date; the month is zero-based.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final int year;
    public final int month;
    public final int day;

    public TimeSetListener(kotlin.jvm.functions.Function1 callback, int year, int month, int day) {
        this.callback = callback;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month, this.day, hour, minute, 0);
        // The six-argument set leaves milliseconds untouched, so this line clears them. A pick of
        // 9:30 becomes exactly 09:30:00.000.
        calendar.set(Calendar.MILLISECOND, 0);
        Long timestamp = calendar.getTimeInMillis();
        this.callback.invoke(timestamp);
    }
}
