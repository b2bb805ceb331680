// Stand-in for the Cast framework's MediaQueue as the app's build held it: the queue's item ids,
// their index, the item cache, pending ids and the queue's MediaQueue.Callbacks. The queue-wide
// notifications and the fetches from the receiver belong to the framework and are left to a subclass.
package app.support;

import android.util.LruCache;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

import app.cast.Logger;

public abstract class QueueItemManager {
    public long lastUpdateTime;
    public List<Integer> itemIds = new ArrayList<>();
    public final SparseIntArray indexByItemId = new SparseIntArray();
    public final LruCache<Integer, MediaQueueItem> itemCache = new LruCache<>(20);
    public final ArrayList<Integer> pendingIds = new ArrayList<>();
    public final List<Object> callbacks = new ArrayList<>();
    public final Logger logger = new Logger("MediaQueue", null);

    /** The receiver queue's update time as the current media status gives it; 0 without one. */
    public abstract long computeUpdateTime();

    public abstract void onUpdateTimeChanged();

    /** Fetches the item ids again from the receiver. */
    public abstract void refreshItems();

    public abstract void beginUpdate();

    public abstract void rebuildIndex();

    public abstract void notifyQueueChanged();

    /** Maps each item id to its index in itemIds. */
    public static void updateItemIndexes(QueueItemManager manager) {
        manager.indexByItemId.clear();
        for (int i = 0; i < manager.itemIds.size(); i++) {
            manager.indexByItemId.put(manager.itemIds.get(i), i);
        }
    }

    /** Maps each item id to its index again, as updateItemIndexes. */
    public static void rebuildItemIndexes(QueueItemManager manager) {
        updateItemIndexes(manager);
    }
}
