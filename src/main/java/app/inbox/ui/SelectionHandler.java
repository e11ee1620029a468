package app.inbox.ui;

import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.DisposableEffectScope;

/**
 * Field use depends on kind. Case 0 holds the view model, the draft and a follow-up action;
 * other values hold the entry list, a back stack entry and the navigator state.
 */
public final class SelectionHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SelectionHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                long time = ((Long)object).longValue();
                domain.CaptureDraft draft = (domain.CaptureDraft)this.second;
                DraftViewModel viewModel = (DraftViewModel)this.first;
                // A chosen time not after the view model's clock is rejected with TimePassed.
                // Only a later time schedules the reminder and runs the follow-up.
                if (time <= ((Number)viewModel.getNow().invoke()).longValue()) {
                    viewModel.getEvents().tryEmit(ScreenEvent.TimePassed);
                } else {
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScheduleReminderSuspend(viewModel, draft.getId(), time));
                    ((kotlin.jvm.functions.Function0)this.third).invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                DisposableEffectScope e = (DisposableEffectScope)object;
                androidx.navigation.NavBackStackEntry node = (androidx.navigation.NavBackStackEntry)this.second;
                androidx.compose.runtime.snapshots.SnapshotStateList entries = (androidx.compose.runtime.snapshots.SnapshotStateList)this.first;
                // The entry is added before the disposer is built, and the disposer receives the
                // same entry and list.
                entries.add(node);
                return e.onDispose(() -> { ((androidx.navigation.NavigatorState)this.third).markTransitionComplete(node); entries.remove(node); return kotlin.Unit.INSTANCE; });
            }
        }
    }
}
