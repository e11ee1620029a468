package app.inbox.ui;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class LabelledAction implements kotlin.jvm.functions.Function2 {
    public final String tag;
    public final List items;
    public final String options;
    public final androidx.compose.ui.Modifier controller;
    public final kotlin.jvm.functions.Function2 state;
    public final int id;

    public LabelledAction(String tag, List items, String options, androidx.compose.ui.Modifier controller, kotlin.jvm.functions.Function2 state, int id) {
        this.tag = tag;
        this.items = items;
        this.options = options;
        this.controller = controller;
        this.state = state;
        this.id = id;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).getClass();
        // The stored id gets bit 0 set before use, so 6 becomes 7 while 1 stays 1. The incoming
        // Integer is only null-checked.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.id | 1);
        screens.ExtensionHelper.OptionSection(this.tag, this.items, this.options, this.controller, this.state, (Composer)object, changed);
        return kotlin.Unit.INSTANCE;
    }
}
