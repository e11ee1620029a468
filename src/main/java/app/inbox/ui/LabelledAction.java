/*
 * Holds the arguments for OptionSection and renders it when called with a Composer. The title,
 * items, note, modifier and nested content are passed through unchanged.
 */
package app.inbox.ui;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class LabelledAction implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final List items;
    public final String note;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The nested composable is handed to OptionSection as its content.
     */
    public final kotlin.jvm.functions.Function2 content;
    /**
     * These flags are captured at construction and reused on every call, so each recomposition
     * through this lambda starts from the same value.
     */
    public final int changed;

    public LabelledAction(String title, List items, String note, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 content, int changed) {
        this.title = title;
        this.items = items;
        this.note = note;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer)object2).getClass();
        // The stored changed flags get bit 0 set before use, so 6 becomes 7 while 1 stays 1. The
        // incoming Integer is only null-checked.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The Composer cast happens inline, so a first argument that is not a Composer throws.
        screens.ExtensionHelper.OptionSection(this.title, this.items, this.note, this.modifier, this.content, (Composer)object, changed);
        return kotlin.Unit.INSTANCE;
    }
}
