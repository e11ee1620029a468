/*
 * Holds an item's position and node count as plain writable fields for SegmentIndex.
 */
package app.state;

/** An item that SegmentIndex places: where it stands and how many nodes it holds. */
public final class KeyedItem
{
    public int position;
    public int nodeCount;
}
