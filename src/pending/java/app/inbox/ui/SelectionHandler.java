package app.inbox.ui;

import androidx.lifecycle.ViewModelKt;

import app.state.DisposableEffectScope;

/**
 * Field use depends on platform. Case 0 holds the view model, the draft and a follow-up action;
 * other values hold the entry list, a back stack entry and the navigator state.
 */
public final class SelectionHandler implements functions.Function1 {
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
                model.CaptureDraft draft = (model.CaptureDraft)this.id;
                DraftViewModel state = (DraftViewModel)this.data;
                // A chosen time not after the value from draftStore is rejected with TimePassed.
                // Only a later time schedules the reminder and runs the follow-up.
                if (time <= ((Number)state.draftStore.invoke()).longValue()) {
                    state.eventChannel.trySend(ScreenEvent.TimePassed);
                } else {
                    async.Coroutines.launch(ViewModelKt.getViewModelScope(state), null, new ScheduleReminderSuspend(state, draft.time, time, null), 3);
                    ((functions.ZeroArgAction)this.inner).invoke();
                }
                return lang.Unit.INSTANCE;
            }
            default: {
                DisposableEffectScope e = (DisposableEffectScope)object;
                navigation.NavBackStackEntry node = (navigation.NavBackStackEntry)this.id;
                snapshots.SnapshotStateList entries = (snapshots.SnapshotStateList)this.data;
                // The entry is added before the disposer is built, and the disposer receives the
                // same entry and list.
                entries.add(node);
                return new navhost.EntryDisposer((navigator.NavigatorState)this.inner, node, entries, 2);
            }
        }
    }
}
