package app.state;

/**
 * Kind 0 adjusts a Composer's depth and any other kind a StateObserver's. The target must match
 * its kind, or the cast throws.
 */
public final class CounterHandle
{
    public final int kind;
    public final Object target;

    public CounterHandle(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    public final void decrement()
    {
        switch (this.kind)
        {
            case 0:
                ((Composer)target).depth--;
                break;
            default:
                ((snapshots.StateObserver)target).depth--;
                break;
        }
    }

    public final void increment()
    {
        switch (this.kind)
        {
            case 0:
                ((Composer)target).depth++;
                break;
            default:
                ((snapshots.StateObserver)target).depth++;
                break;
        }
    }
}
