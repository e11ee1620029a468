package app.state;

public final class ProvidedValue
{
    public final LocalKey key;
    public final boolean explicitProvider;
    public final ValueState state;
    public final boolean override;
    public final Object parent;
    /**
     * Set true at construction, and nothing here clears it.
     */
    public boolean valid;

    public ProvidedValue(LocalKey key, Object parent, boolean explicitProvider, ValueState state, boolean override)
    {
        this.key = key;
        this.explicitProvider = explicitProvider;
        this.state = state;
        this.override = override;
        this.parent = parent;
        this.valid = true;
    }

    /**
     * Explicit providers merge to null. Otherwise parent is returned and must be non-null, or an
     * error is reported and an exception thrown.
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
                ComposerErrors.report("Unexpected form of a provided value");
                throw new errors.UnreachableStateException();
            }
            else
            {
                return parent;
            }
        }
    }
}
