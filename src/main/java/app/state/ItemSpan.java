/*
 * Records where one item sits in SegmentIndex: its list index is fixed once built, while its node
 * offset and node count stay writable.
 */
package app.state;

/** Where an item of SegmentIndex lies: its list index, its node offset and its node count. */
public final class ItemSpan
{
    public final int index;
    public int offset;
    public int count;

    public ItemSpan(int index, int offset, int count)
    {
        this.index = index;
        this.offset = offset;
        this.count = count;
    }
}
