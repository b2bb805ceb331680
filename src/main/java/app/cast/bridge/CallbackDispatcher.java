/*
 * Forwards remote media client callbacks to a single target object whose type is fixed by the kind
 * chosen at construction; each handler casts the target to that type. For kind 1, each queue event
 * is turned into a change to the manager's itemIds list and indexByItemId map: ids are resolved to
 * indexes first, any unknown id abandons the event for a full refreshItems, and otherwise the
 * handler calls beginUpdate, changes the list, recomputes indexes and calls notifyQueueChanged,
 * with some handlers also telling registered MediaQueue.Callback listeners while holding the
 * callbacks lock. Kind 2 reduces every status-like event to one notifyChanged call, and kind 0
 * only relays zza to the session's listener. For other kinds the zz-prefixed handlers defer to the
 * superclass.
 */
package app.cast.bridge;

import android.util.Log;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.zzs_2;

import app.cast.Logger;
import app.cast.QueueUtils;
import app.cast.ui.StatusCallback;
import app.support.QueueItemManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Routes remote media callbacks by {@code kind}: 0 to a session, 1 to a queue item manager,
 * 2 to a status callback.
 */
public final class CallbackDispatcher extends RemoteMediaClient.Callback {

    /**
     * Picks which handler branches run; the target is cast to match it when an event arrives, so a
     * target of the wrong type fails with ClassCastException at that point, not here.
     */
    public final int kind;

    public final Object target;

    /**
     * Nothing is checked; a kind other than 0, 1 or 2 makes the named handlers do nothing and
     * sends the zz-prefixed ones to the superclass.
     */
    public CallbackDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For ad break, metadata, preload and queue status events only kind 2 reacts; every other kind
     * ignores them and the superclass method is not called.
     */
    @Override
    public void onAdBreakStatusUpdated() {
        switch (this.kind) {
            case 2:
                ((StatusCallback) this.target).notifyChanged();
                break;
        }
    }

    @Override
    public void onMetadataUpdated() {
        switch (this.kind) {
            case 2:
                ((StatusCallback) this.target).notifyChanged();
                break;
        }
    }

    @Override
    public void onPreloadStatusUpdated() {
        switch (this.kind) {
            case 2:
                ((StatusCallback) this.target).notifyChanged();
                break;
        }
    }

    @Override
    public void onQueueStatusUpdated() {
        switch (this.kind) {
            case 2:
                ((StatusCallback) this.target).notifyChanged();
                break;
        }
    }

    /**
     * Both kind 1 and kind 2 react here, so a kind 2 target is notified on every status event.
     */
    @Override
    public void onStatusUpdated() {
        switch (this.kind) {
            case 1:
                final QueueItemManager manager = (QueueItemManager) this.target;
                final long time = manager.computeUpdateTime();
                // Only a changed time triggers work, so repeated status events with the same time
                // are ignored.
                if (time != manager.lastUpdateTime) {
                    manager.lastUpdateTime = time;
                    manager.onUpdateTimeChanged();
                    // A time of 0 is stored and reported but does not trigger a refresh; for
                    // example, going from 5 to 0 calls onUpdateTimeChanged and nothing else.
                    if (manager.lastUpdateTime != 0L) {
                        manager.refreshItems();
                    }
                }
                break;
            case 2:
                ((StatusCallback) this.target).notifyChanged();
                break;
        }
    }

    @Override
    public void zza(final String appName, final long uptimeMillis, final int statusCode,
                    final long requestId, final long xChromecastSocket) {
        switch (this.kind) {
            case 0:
                final zzs_2 zzs = ((CastRemoteSession) this.target).listener;
                // With no listener set the event is dropped silently; otherwise all five arguments
                // are passed on unchanged.
                if (zzs != null) {
                    zzs.b(appName, uptimeMillis, statusCode, requestId, xChromecastSocket);
                }
                break;
            default:
                super.zza(appName, uptimeMillis, statusCode, requestId, xChromecastSocket);
        }
    }

    /**
     * Replaces the whole id list when the new order differs.
     */
    @Override
    public void zzb(final int[] sortedItemIds) {
        switch (this.kind) {
            case 1:
                final QueueItemManager manager = (QueueItemManager) this.target;
                final ArrayList<Integer> newItemIds = QueueUtils.intArrayToList(sortedItemIds);
                // List equality compares elements in order, so the same ids in a new order still
                // count as a change.
                if (!manager.itemIds.equals(newItemIds)) {
                    manager.beginUpdate();
                    // Cached items and pending ids are cleared before the list is swapped, so
                    // nothing keyed to the old list survives.
                    manager.itemCache.evictAll();
                    manager.pendingIds.clear();
                    manager.itemIds = newItemIds;
                    QueueItemManager.updateItemIndexes(manager);
                    manager.rebuildIndex();
                    manager.notifyQueueChanged();
                }
                break;
            default:
                super.zzb(sortedItemIds);
        }
    }

    @Override
    public void zzc(final int[] insertedItemIds, final int beforeItemId) {
        switch (this.kind) {
            case 1:
                final int index;
                // An id of 0 means append after the last item.
                if (beforeItemId == 0) {
                    index = ((QueueItemManager) this.target).itemIds.size();
                } else {
                    index = ((QueueItemManager) this.target).indexByItemId.get(beforeItemId, -1);
                    // An unknown anchor id falls back to a full refresh; the break leaves the
                    // switch, so nothing is inserted and no listener hears of an insertion.
                    if (index == -1) {
                        ((QueueItemManager) this.target).refreshItems();
                        break;
                    }
                }
                final int insertedItemCount = insertedItemIds.length;
                ((QueueItemManager) this.target).beginUpdate();
                ((QueueItemManager) this.target).itemIds.addAll(index, QueueUtils.intArrayToList(insertedItemIds));
                QueueItemManager.updateItemIndexes((QueueItemManager) this.target);
                final QueueItemManager manager = (QueueItemManager) this.target;
                // Listeners are iterated under the callbacks lock so the set cannot change during
                // the loop.
                synchronized (manager.callbacks) {
                    final Iterator iterator = manager.callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((MediaQueue.Callback) iterator.next()).itemsInsertedInRange(index, insertedItemCount);
                    }
                }
                ((QueueItemManager) this.target).notifyQueueChanged();
                break;
            default:
                super.zzc(insertedItemIds, beforeItemId);
        }
    }

    /**
     * Stores fresh copies of the given items in the cache and marks their positions as changed.
     */
    @Override
    public void zzd(final MediaQueueItem[] updatedItems) {
        switch (this.kind) {
            case 1:
                final HashSet<Integer> updatedItemIndices = new HashSet<>();
                final SparseIntArray indexByItemId = ((QueueItemManager) this.target).indexByItemId;
                final ArrayList<Integer> pendingIds = ((QueueItemManager) this.target).pendingIds;
                pendingIds.clear();
                for (int i = 0; i < updatedItems.length; ++i) {
                    final MediaQueueItem item = updatedItems[i];
                    final int itemId = item.getItemId();
                    ((QueueItemManager) this.target).itemCache.put(itemId, item);
                    final int itemIndex = indexByItemId.get(itemId, -1);
                    if (itemIndex == -1) {
                        ((QueueItemManager) this.target).refreshItems();
                        return;
                    }
                    // The set merges repeated ids that share an index.
                    updatedItemIndices.add(itemIndex);
                }
                for (final int itemId2 : pendingIds) {
                    final int indexById = indexByItemId.get(itemId2, -1);
                    if (indexById != -1) {
                        updatedItemIndices.add(indexById);
                    }
                }
                pendingIds.clear();
                final List<Integer> modifiedIndices = new ArrayList<>(updatedItemIndices);
                // Indexes are passed on in ascending order; for example, updates at indexes 4, 1
                // and 4 become [1, 4].
                Collections.sort(modifiedIndices);
                ((QueueItemManager) this.target).beginUpdate();
                QueueUtils.applyIndexChanges(modifiedIndices);
                QueueItemManager.rebuildItemIndexes((QueueItemManager) this.target);
                ((QueueItemManager) this.target).notifyQueueChanged();
                break;
            default:
                super.zzd(updatedItems);
        }
    }

    /**
     * Removes the given ids from the cache, the index map and the id list, and reports their
     * former positions.
     */
    @Override
    public void zze(final int[] removedItemIds) {
        switch (this.kind) {
            case 1:
                final List<Integer> removedItemIndices = new ArrayList<>();
                for (int i = 0; i < removedItemIds.length; ++i) {
                    final int itemId = removedItemIds[i];
                    ((QueueItemManager) this.target).itemCache.remove(itemId);
                    final int index = ((QueueItemManager) this.target).indexByItemId.get(itemId, -1);
                    // If an id is unknown the method refreshes and returns, but ids earlier in the
                    // array have already lost their cache entries and index mappings.
                    if (index == -1) {
                        ((QueueItemManager) this.target).refreshItems();
                        return;
                    }
                    ((QueueItemManager) this.target).indexByItemId.delete(itemId);
                    // Indexes are read before itemIds changes, so they are positions in the old
                    // list.
                    removedItemIndices.add(index);
                }
                // An empty id array reaches here with nothing collected, so no update is begun and
                // no listener is called.
                if (!removedItemIndices.isEmpty()) {
                    Collections.sort(removedItemIndices);
                    ((QueueItemManager) this.target).beginUpdate();
                    ((QueueItemManager) this.target).itemIds.removeAll(QueueUtils.intArrayToList(removedItemIds));
                    QueueItemManager.updateItemIndexes((QueueItemManager) this.target);
                    final QueueItemManager manager = (QueueItemManager) this.target;
                    final int[] removedIndices = QueueUtils.applyIndexChanges(removedItemIndices);
                    synchronized (manager.callbacks) {
                        final Iterator iterator = manager.callbacks.iterator();
                        while (iterator.hasNext()) {
                            ((MediaQueue.Callback) iterator.next()).itemsRemovedAtIndexes(removedIndices);
                        }
                    }
                    ((QueueItemManager) this.target).notifyQueueChanged();
                }
                break;
            default:
                super.zze(removedItemIds);
        }
    }

    /**
     * Adopts sortedItemIds as the new order and reports the old positions of the moved items plus
     * the index they were placed before.
     */
    @Override
    public void zzf(final List sortedItemIds, final List reorderedItemIds, final int beforeItemId) {
        switch (this.kind) {
            case 1:
                final List<Integer> reorderedItemIndices = new ArrayList<>();
                int insertBeforeIndex = -1;
                // An anchor id of 0 means the end of the list; an empty move list is only logged
                // and leaves the index at -1.
                if (beforeItemId == 0) {
                    insertBeforeIndex = ((QueueItemManager) this.target).itemIds.size();
                } else if (reorderedItemIds.isEmpty()) {
                    final Logger logger = ((QueueItemManager) this.target).logger;
                    Log.w(logger.tag,
                            logger.formatMessage("Received a Queue Reordered message with an empty reordered items IDs list.", new Object[0]));
                } else if ((insertBeforeIndex = ((QueueItemManager) this.target).indexByItemId.get(beforeItemId, -1)) == -1) {
                    insertBeforeIndex = ((QueueItemManager) this.target).indexByItemId.get((Integer) reorderedItemIds.get(0), -1);
                }
                // With an empty move list this loop does nothing, and listeners still receive an
                // empty list with the index worked out above.
                for (final int itemId : (List<Integer>) reorderedItemIds) {
                    final int itemIndex = ((QueueItemManager) this.target).indexByItemId.get(itemId, -1);
                    if (itemIndex == -1) {
                        ((QueueItemManager) this.target).refreshItems();
                        return;
                    }
                    // Indexes are taken from the map before itemIds is replaced, so they describe
                    // the old order.
                    reorderedItemIndices.add(itemIndex);
                }
                ((QueueItemManager) this.target).beginUpdate();
                ((QueueItemManager) this.target).itemIds = sortedItemIds;
                QueueItemManager.updateItemIndexes((QueueItemManager) this.target);
                final QueueItemManager manager = (QueueItemManager) this.target;
                synchronized (manager.callbacks) {
                    final Iterator iterator = manager.callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((MediaQueue.Callback) iterator.next()).itemsReorderedAtIndexes(reorderedItemIndices, insertBeforeIndex);
                    }
                }
                ((QueueItemManager) this.target).notifyQueueChanged();
                break;
            default:
                super.zzf(sortedItemIds, reorderedItemIds, beforeItemId);
        }
    }

    /**
     * Unlike zzd, this handler discards the cached copy of each id instead of storing a new one,
     * then marks the positions as changed.
     */
    @Override
    public void zzg(final int[] updatedItemIds) {
        switch (this.kind) {
            case 1:
                final List<Integer> updatedItemIndices = new ArrayList<>();
                for (int i = 0; i < updatedItemIds.length; ++i) {
                    final int itemId = updatedItemIds[i];
                    ((QueueItemManager) this.target).itemCache.remove(itemId);
                    final int index = ((QueueItemManager) this.target).indexByItemId.get(itemId, -1);
                    if (index == -1) {
                        ((QueueItemManager) this.target).refreshItems();
                        return;
                    }
                    updatedItemIndices.add(index);
                }
                // Sorted ascending before being passed on, as in zzd.
                Collections.sort(updatedItemIndices);
                ((QueueItemManager) this.target).beginUpdate();
                QueueUtils.applyIndexChanges(updatedItemIndices);
                QueueItemManager.rebuildItemIndexes((QueueItemManager) this.target);
                ((QueueItemManager) this.target).notifyQueueChanged();
                break;
            default:
                super.zzg(updatedItemIds);
        }
    }

    @Override
    public void zzh() {
        switch (this.kind) {
            case 1:
                ((QueueItemManager) this.target).refreshItems();
                break;
            default:
                super.zzh();
        }
    }
}
