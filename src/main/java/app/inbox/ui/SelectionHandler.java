package app.inbox.ui;

import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.DisposableEffectScope;

/**
 * Field use depends on platform. Case 0 holds the view model, the draft and a follow-up action;
 * other values hold the entry list, a back stack entry and the navigator state.
 */
public final class SelectionHandler implements kotlin.jvm.functions.Function1 {
    public final int platform;
    public final Object data;
    public final Object id;
    public final Object inner;

    public SelectionHandler(Object data, Object id, Object inner, int platform) {
        this.platform = platform;
        this.data = data;
        this.id = id;
        this.inner = inner;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.platform) {
            case 0: {
                long time = ((Long)object).longValue();
                domain.CaptureDraft draft = (domain.CaptureDraft)this.id;
                DraftViewModel state = (DraftViewModel)this.data;
                // A chosen time not after the value from draftStore is rejected with TimePassed.
                // Only a later time schedules the reminder and runs the follow-up.
                if (time <= ((Number)state.getNow().invoke()).longValue()) {
                    state.getEvents().tryEmit(ScreenEvent.TimePassed);
                } else {
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(state), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScheduleReminderSuspend(state, draft.getId(), time));
                    ((kotlin.jvm.functions.Function0)this.inner).invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                DisposableEffectScope e = (DisposableEffectScope)object;
                androidx.navigation.NavBackStackEntry node = (androidx.navigation.NavBackStackEntry)this.id;
                androidx.compose.runtime.snapshots.SnapshotStateList entries = (androidx.compose.runtime.snapshots.SnapshotStateList)this.data;
                // The entry is added before the disposer is built, and the disposer receives the
                // same entry and list.
                entries.add(node);
                return e.onDispose(() -> { ((androidx.navigation.NavigatorState)this.inner).markTransitionComplete(node); entries.remove(node); return kotlin.Unit.INSTANCE; });
            }
        }
    }
}
