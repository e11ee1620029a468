/*
 * Indexes a list of keyed items by position, so each item's node count and running offset can be
 * looked up and changed. The constructor fills a map from position to a span holding the list
 * index, start offset and count. updateCount resizes one span and shifts the offsets of the spans
 * that follow it.
 */
package app.state;

import java.util.ArrayList;

import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.runtime.PreconditionsKt;

public final class SegmentIndex
{
    public final ArrayList items;
    public final int startIndex;
    public int count;
    public final ArrayList offsets;
    public final MutableIntObjectMap index;

    public SegmentIndex(int startIndex, ArrayList items)
    {
        this.items = items;
        this.startIndex = startIndex;
        if (startIndex < 0)
        {
            PreconditionsKt.throwIllegalArgumentException("Invalid start index");
        }
        this.offsets = new ArrayList();
        MutableIntObjectMap map = new MutableIntObjectMap();
        int offset = 0;
        int elementCount = items.size();
        // Offsets are running sums of node counts, so counts 2, 3 and 1 give offsets 0, 2 and 5. A
        // repeated position overwrites the earlier span.
        for (int i = 0; i < elementCount; ++i)
        {
            KeyedItem item = (KeyedItem)this.items.get(i);
            map.put(item.position, new ItemSpan(i, offset, item.nodeCount));
            offset += item.nodeCount;
        }
        this.index = map;
    }

    public final boolean updateCount(int itemPos, int newCount)
    {
        IntObjectMap map = this.index;
        ItemSpan item = (ItemSpan)map.get(itemPos);
        if (item == null)
        {
            return false;
        }
        else {
            int start = item.offset;
            // For example, resizing the span at offset 2 from 3 to 5 gives a diff of 2, so the
            // span at 5 moves to 7 and the span at 0 stays where it is.
            int offsetDiff = newCount - item.count;
            item.count = newCount;
            if (offsetDiff != 0)
            {
                Object[] values = map.values;
                long[] metadata = map.metadata;
                int lastIndex = metadata.length - 2;
                // walk the occupied slots of each metadata group and shift the offsets that follow
                if (lastIndex >= 0)
                    for (int i = 0; ; ++i)
                    {
                        long word = metadata[i];
                        if ((word & ~(word << 7) & -9187201950435737472L) != -9187201950435737472L)
                        {
                            int done = 8;
                            // Every group except the last scans 8 bytes. When i equals lastIndex
                            // the expression gives 8 - 1 = 7, and the loop stops after that group.
                            int pos = 8 - (~(i - lastIndex) >>> 31);
                            for (int j = 0; j < pos; ++j)
                            {
                                // A byte below 128 marks an occupied slot, whose value sits at
                                // index i * 8 + j.
                                if ((255L & word) < 128L)
                                {
                                    int pos2 = (i << 3) + j;
                                    ItemSpan item2 = (ItemSpan)values[pos2];
                                    // Spans that start at or after the changed span move, except
                                    // the changed span itself. A shift that would go below zero is
                                    // skipped.
                                    if (item2.offset >= start && !item2.equals(item))
                                    {
                                        int newOffset = item2.offset + offsetDiff;
                                        if (newOffset >= 0)
                                        {
                                            item2.offset = newOffset;
                                        }
                                    }
                                }
                                word >>= 8;
                            }
                            if (pos != done)
                            {
                                break;
                            }
                        }

                        if (i == lastIndex)
                        {
                            break;
                        }
                    }
            }
            return true;
        }
    }
}
