/*
 * Shows history rows in a list view and keeps them in step with preferences. loadHistory builds
 * the list from the indexed keys, and the popup actions change items and then call saveHistory.
 * Every row lookup goes through rows(), so the count, the item and the view all agree for the
 * current recentOnly setting. The list view must be told to refresh after recentOnly or items
 * changes, because nothing here observes them.
 */
package app.history;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.auto.clicker.databinding.ItemMainListBinding;
import com.freeclick.yangfan.R;

import java.util.ArrayList;
import java.util.List;

import data.HistoryItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import util.StringFormat;

/**
 * The rows of the click history (item_main_list). A tap hands the row's recording id to onClick;
 * the "more" icon opens a popup with rename and delete. items is the caller's own list of the whole
 * saved history, stored in the "click_history" preferences as history_count and history_{i}_id /
 * _title / _time; rename and delete write it all back.
 */
public final class HistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Stored by reference rather than copied, so the caller and this adapter work on the same
     * list.
     */
    public final List<HistoryItem> items;
    private final Function1<? super String, Unit> onClick;
    /** Runs after a delete has been saved. */
    public Function1<? super HistoryItem, ?> onDelete = item -> Unit.INSTANCE;
    /** Shows only the five newest of items, newest first. */
    public boolean recentOnly;

    public HistoryAdapter(Context context, List<HistoryItem> items, Function1<? super String, Unit> onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public HistoryItem getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when recentOnly flips or an entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound instead of inflated again, and both listeners are replaced, so
        // the row never keeps the previous item's click targets.
        ItemMainListBinding binding = convertView == null
                ? ItemMainListBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemMainListBinding.bind(convertView);
        HistoryItem item = rows().get(position);
        binding.title.setText(item.title);
        binding.time.setText(item.time);
        binding.getRoot().setOnClickListener(v -> onClick.invoke(item.id));
        binding.more.setOnClickListener(v -> showMore(item));
        return binding.getRoot();
    }

    private List<HistoryItem> rows() {
        // Example: with items A to G stored oldest first, the recent view is G, F, E, D, C, and
        // with three items it shows all three reversed. take builds a new list, so each getCount,
        // getItem and getView call computes it again.
        return recentOnly ? CollectionsKt.take(CollectionsKt.asReversed(items), 5) : items;
    }

    private void showMore(HistoryItem item) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_history_more, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // Both listeners share this adapter, the item and the dialog. Code 0 is wired to the
        // rename view and code 1 to the delete view.
        view.findViewById(R.id.action_rename).setOnClickListener(new HistoryItemClickListener(this, item, dialog, 0));
        view.findViewById(R.id.action_delete).setOnClickListener(new HistoryItemClickListener(this, item, dialog, 1));
        dialog.show();
    }

    /**
     * Reads the saved history. History is stored as indexed keys. Example: a count of 3 reads
     * history_0_id through history_2_id, together with the matching _title and _time keys.
     */
    public static List<HistoryItem> loadHistory(SharedPreferences prefs) {
        List<HistoryItem> saved = new ArrayList<>();
        // A missing count reads as 0, which yields an empty list.
        int historyCount = prefs.getInt("history_count", 0);
        for (int i = 0; i < historyCount; i++) {
            String id = prefs.getString(StringFormat.format(i, "history_", "_id"), "");
            String title = prefs.getString(StringFormat.format(i, "history_", "_title"), "");
            String time = prefs.getString(StringFormat.format(i, "history_", "_time"), "");
            // Entries without an id or a title are skipped; a missing time becomes an empty
            // string.
            if (id != null && id.length() > 0 && title != null && title.length() > 0) {
                saved.add(new HistoryItem(id, title, time != null ? time : ""));
            }
        }
        // Skipped entries make the returned indexes lower than the stored ones. Example: if entry
        // 1 of 3 has no title, stored entry 2 becomes index 1, and the next save renumbers it that
        // way.
        return saved;
    }

    /** Writes items back as entries 0..n-1 and history_count. */
    public void saveHistory() {
        SharedPreferences.Editor editor = context.getSharedPreferences("click_history", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < items.size(); i++) {
            HistoryItem item = items.get(i);
            editor.putString(StringFormat.format(i, "history_", "_id"), item.id);
            editor.putString(StringFormat.format(i, "history_", "_title"), item.title);
            editor.putString(StringFormat.format(i, "history_", "_time"), item.time);
        }
        // Keys above the new count stay in the file. Example: shrinking from 4 entries to 3 leaves
        // the history_3 keys in place, and loadHistory ignores them because history_count is now
        // 3.
        editor.putInt("history_count", items.size());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadHistory already sees the new values.
        editor.apply();
    }
}
