/*
 * Runs one of several actions chosen by kind, each reading its inputs from two untyped fields.
 * Kind 0 opens a date picker that chains into a time picker, and kind 1 passes a draft id to a
 * callback. Kinds 2 and 3 start reminder coroutines in the view model's scope, and any other value
 * pops a navigation entry. Casts throw at run time if the fields do not match the kind.
 */
package app.inbox.ui;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import java.util.Calendar;

import androidx.compose.runtime.MutableState;

/**
 * Field roles depend on kind. In case 2, second holds the draft and first holds the view model.
 */
public final class DialogLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogLauncher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1 and stores the draft in first and the callback in second, the reverse of the
     * order in which they are passed.
     */
    public DialogLauncher(kotlin.jvm.functions.Function1 callback, domain.CaptureDraft draft) {
        this.kind = 1;
        this.second = callback;
        this.first = draft;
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
                kotlin.jvm.functions.Function1 onPicked = (kotlin.jvm.functions.Function1)this.second;
                // Kind 0 expects the Context in first and the timestamp callback in second.
                Context context = (Context)this.first;
                DateSetListener listener = new DateSetListener(context, calendar, onPicked);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // The date dialog opens on the day of the rounded time, so a start at 23:40 opens
                // on the next day.
                DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, dayOfMonth);
                // The lower limit is one second before now, so days before today cannot be chosen.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                dialog.show();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // The draft's id is boxed and passed on as it is.
                Long id = ((domain.CaptureDraft)this.first).getId();
                ((kotlin.jvm.functions.Function1)this.second).invoke(id);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                long id = ((domain.CaptureDraft)this.second).getId();
                DraftViewModel viewModel = (DraftViewModel)this.first;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetReminderTask(viewModel, id));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                DraftViewModel viewModel = (DraftViewModel)this.first;
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearReminderTask(viewModel));
                ((MutableState)this.second).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((androidx.navigation.NavigatorState)this.first).pop((androidx.navigation.NavBackStackEntry)this.second, false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
