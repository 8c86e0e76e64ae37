package app.overlay.model;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * An item that has a key and a settable timestamp, with helpers for lists of such items.
 */
public abstract class TimedItem<T>
{
    // adds the item unless the last one in the list has the same key
    public static final <T, H extends TimedItem<T>> void appendIfDifferent(ArrayList<H> arrayList, H h)
    {
        if(arrayList == null)
        {
            Intrinsics.checkNotNullParameter(null, "list");
            throw null;
        }
        else if(arrayList.isEmpty() || !Intrinsics.areEqual(((TimedItem) CollectionsKt.last(arrayList)).getKey(), h.getKey()))
        {
            arrayList.add(h);
        }
    }

    // keeps only the last item, with the given timestamp set on it
    public static final <T, H extends TimedItem<T>> ArrayList<H> withTimestamp(ArrayList<H> arrayList, long j) {
        if(arrayList == null)
        {
            Intrinsics.checkNotNullParameter(null, "list");
            throw null;
        }
        else if(arrayList.isEmpty())
        {
            // An empty list is returned as the same instance, not a copy.
            return arrayList;
        }
        else
        {
            // The kept item is the same instance and its timestamp is changed in place. The input
            // list itself is left as it was.
            TimedItem cVar = (TimedItem) CollectionsKt.last(arrayList);
            cVar.setTimestamp(j);
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(cVar);
            return arrayList2;
        }
    }

    public abstract T getKey();

    public abstract void setTimestamp(long j);
}
