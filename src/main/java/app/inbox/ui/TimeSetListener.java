package app.inbox.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * inner, data and id hold the year, the zero-based month and the day.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final int inner;
    public final int data;
    public final int id;

    public TimeSetListener(kotlin.jvm.functions.Function1 callback, int inner, int data, int id) {
        this.callback = callback;
        this.inner = inner;
        this.data = data;
        this.id = id;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.inner, this.data, this.id, hour, minute, 0);
        // Seconds and milliseconds are zeroed, so picking 9:05 yields 09:05:00.000 in the default
        // time zone.
        calendar.set(Calendar.MILLISECOND, 0);
        Long timestamp = calendar.getTimeInMillis();
        this.callback.invoke((Object)timestamp);
    }
}
