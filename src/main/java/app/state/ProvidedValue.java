/*
 * Carries one composition-local entry: the key, the provided state, the override and explicit
 * flags, and an optional parent value, with valid starting as true.
 */
package app.state;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

public final class ProvidedValue
{
    public final CompositionLocal key;
    public final boolean explicitProvider;
    public final MutableState state;
    public final boolean override;
    public final Object parent;
    public boolean valid;

    public ProvidedValue(CompositionLocal key, Object parent, boolean explicitProvider, MutableState state, boolean override)
    {
        this.key = key;
        this.explicitProvider = explicitProvider;
        this.state = state;
        this.override = override;
        this.parent = parent;
        this.valid = true;
    }

    /**
     * An explicit provider yields null. Otherwise the parent must be present and is returned, and
     * a null parent raises a runtime error.
     */
    public final Object merge()
    {
        if (explicitProvider)
        {
            return null;
        }
        else
        {
            Object parent = this.parent;
            if (parent == null)
            {
                ComposerKt.composeRuntimeError("Unexpected form of a provided value");
                // composeRuntimeError is declared never to return, so this throw only ends the
                // branch for Java.
                throw new kotlin.KotlinNothingValueException();
            }
            else
            {
                return parent;
            }
        }
    }
}
