package app.inbox.ui;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Calendar;

import androidx.compose.runtime.MutableState;

/**
 * Field roles depend on kind. In case 2, callback holds the draft and context holds the view
 * model.
 */
public final class DialogLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object context;
    public final Object callback;

    public DialogLauncher(int kind, Object context, Object callback) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    public DialogLauncher(kotlin.jvm.functions.Function1 callback, domain.CaptureDraft draft) {
        this.kind = 1;
        this.callback = callback;
        this.context = draft;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Calendar calendar = Calendar.getInstance();
                // The next full hour: 14:37:12 becomes 15:00:00.000, and a start at 23:xx moves to
                // midnight of the next day.
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1)this.callback;
                Context context = (Context)this.context;
                DateSetListener listener = new DateSetListener(context, calendar, function1);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);
                // One second of slack keeps today selectable.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                dialog.show();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // The draft's time is boxed and is passed on as it is, including null.
                Long time = ((domain.CaptureDraft)this.context).getId();
                ((kotlin.jvm.functions.Function1)this.callback).invoke((Object)time);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                long time = ((domain.CaptureDraft)this.callback).getId();
                DraftViewModel state = (DraftViewModel)this.context;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(state), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetReminderTask(state, time));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                DraftViewModel state = (DraftViewModel)this.context;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(state), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearReminderTask(state));
                ((MutableState)this.callback).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((androidx.navigation.NavigatorState)this.context).pop((androidx.navigation.NavBackStackEntry)this.callback, false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
