/*
 * Handles the second step of a date-then-time pick. When a date is set, it opens a time picker and
 * hands the chosen date to a TimeSetListener, which later builds the timestamp and calls the
 * callback.
 */
package app.inbox.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Context context;
    public final Calendar calendar;
    public final kotlin.jvm.functions.Function1 callback;

    public DateSetListener(Context context, Calendar calendar, kotlin.jvm.functions.Function1 callback) {
        this.context = context;
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        TimeSetListener timePickerListener = new TimeSetListener(callback, year, month, day);
        Calendar calendar = this.calendar;
        // The time picker starts at the hour and minute held by the calendar passed in, not at the
        // current clock time.
        int initialHour = calendar.get(Calendar.HOUR_OF_DAY);
        int initialMinute = calendar.get(Calendar.MINUTE);
        Context context = this.context;
        // Follows the device's 24-hour setting.
        boolean is24Hour = DateFormat.is24HourFormat(context);
        TimePickerDialog dialog = new TimePickerDialog(context, timePickerListener, initialHour, initialMinute, is24Hour);
        dialog.show();
    }
}
