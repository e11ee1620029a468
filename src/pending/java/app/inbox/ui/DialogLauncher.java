package app.inbox.ui;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Calendar;

import app.state.MutableState;

/**
 * Field roles depend on kind. In case 2, callback holds the draft and context holds the view
 * model.
 */
public final class DialogLauncher implements functions.ZeroArgAction {
    public final int kind;
    public final Object context;
    public final Object callback;

    public DialogLauncher(int kind, Object context, Object callback) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    public DialogLauncher(functions.Function1 callback, model.CaptureDraft draft) {
        this.kind = 1;
        this.callback = callback;
        this.context = draft;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 11 to 14 are hour of day, minute, second and millisecond. So
                // 14:37:12 becomes 15:00:00.000, and a start at 23:xx moves to midnight of the
                // next day.
                calendar.add(11, 1);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                functions.Function1 function1 = (functions.Function1)this.callback;
                Context context = (Context)this.context;
                DateSetListener listener = new DateSetListener(context, calendar, function1);
                int year = calendar.get(1);
                int month = calendar.get(2);
                int dayOfMonth = calendar.get(5);
                DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);
                // One second of slack keeps today selectable.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                dialog.show();
                return lang.Unit.INSTANCE;
            }
            case 1: {
                // The draft's time is boxed and is passed on as it is, including null.
                Long time = ((model.CaptureDraft)this.context).time;
                ((functions.Function1)this.callback).invoke((Object)time);
                return lang.Unit.INSTANCE;
            }
            case 2: {
                long time = ((model.CaptureDraft)this.callback).time;
                DraftViewModel state = (DraftViewModel)this.context;
                async.Coroutines.launch(ViewModelKt.getViewModelScope(state), null, new SetReminderTask(state, time, null), 3);
                return lang.Unit.INSTANCE;
            }
            case 3: {
                DraftViewModel state = (DraftViewModel)this.context;
                async.Coroutines.launch(ViewModelKt.getViewModelScope(state), null, new ClearReminderTask(state, null), 3);
                ((MutableState)this.callback).setValue(Boolean.FALSE);
                return lang.Unit.INSTANCE;
            }
            default: {
                ((navigator.NavigatorState)this.context).pop((navigation.NavBackStackEntry)this.callback, false);
                return lang.Unit.INSTANCE;
            }
        }
    }
}
