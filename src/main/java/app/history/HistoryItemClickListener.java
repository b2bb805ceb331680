/*
 * Carries out the actions on a history entry, chosen by action code. Code 0 opens a rename dialog
 * that RenameConfirmListener handles, and code 1 opens a delete confirmation whose confirm button
 * is this class with code 2. Any other code deletes the entry. Deletion updates the adapter's
 * list, rewrites the indexed history in the private preferences file, calls the adapter's onDelete
 * callback and shows a toast. Each branch dismisses the dialog passed in as its last step.
 */
package app.history;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.freeclick.yangfan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import data.HistoryItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import util.StringFormat;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final int action;
    public final HistoryItem item;
    public final HistoryAdapter adapter;
    public final Dialog dialog;

    public HistoryItemClickListener(HistoryAdapter adapter, HistoryItem item, Dialog dialog, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                View dialogView = LayoutInflater.from(adapter.getContext())
                        .inflate(R.layout.dialog_rename, null);
                Dialog dialog = new Dialog(adapter.getContext());
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                Window layoutWindow = dialog.getWindow();
                if (layoutWindow != null) {
                    // The width is 80 percent of the screen width, truncated to an int, so 1080 px
                    // gives 864 px; the height follows the content.
                    layoutWindow.setLayout((int) (adapter.getContext()
                            .getResources()
                            .getDisplayMetrics()
                            .widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                EditText editText = dialogView.findViewById(R.id.et_input);

                Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
                Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);
                editText.setText(this.item.title);
                btnCancel.setOnClickListener(new DialogDismissListener(dialog, 0));
                // RenameConfirmListener checks the edited text and saves it.
                btnConfirm.setOnClickListener(new RenameConfirmListener(editText, adapter, item,
                        dialog));
                dialog.show();
                this.dialog.dismiss();
                return;

            case 1:
                View dialogView1 = LayoutInflater.from(adapter.getContext())
                        .inflate(R.layout.dialog_delete_confirm, null);
                Dialog dialog1 = new Dialog(adapter.getContext());
                dialog1.setContentView(dialogView1);
                Window window1 = dialog1.getWindow();
                if (window1 != null) {
                    window1.setBackgroundDrawableResource(android.R.color.transparent);
                }
                Window layoutWindow1 = dialog1.getWindow();
                if (layoutWindow1 != null) {
                    // The delete dialog is narrower at 70 percent of the width, so 1080 px gives
                    // 756 px.
                    layoutWindow1.setLayout((int) (adapter.getContext()
                            .getResources()
                            .getDisplayMetrics()
                            .widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                Button cancel = dialogView1.findViewById(R.id.btn_cancel);
                Button confirm = dialogView1.findViewById(R.id.btn_confirm);
                cancel.setOnClickListener(new DialogDismissListener(dialog1, 1));
                // Passes the confirmation dialog as the dialog to close, so the deletion branch
                // dismisses that dialog rather than the one that opened it.
                confirm.setOnClickListener(new HistoryItemClickListener(adapter, item, dialog1,2));
                dialog1.show();
                this.dialog.dismiss();
                return;
            default:
                // Removal relies on HistoryItem equality and takes out only the first match.
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();


                String id = item.id;
                SharedPreferences.Editor editor = adapter.getContext()
                        .getSharedPreferences("click_history", Context.MODE_PRIVATE)
                        .edit();

                // The saved copy drops every entry whose id equals the deleted one;
                // Intrinsics.areEqual treats two null ids as equal.
                List<HistoryItem> list = adapter.items;
                Collection collection = new ArrayList();
                for (Object element : list) {
                    if (!Intrinsics.areEqual(((HistoryItem) element).id, id)) {
                        collection.add(element);
                    }
                }
                List<HistoryItem> list1 = (List) collection;
                // Clearing first wipes every key in the file, so no entries remain beyond the new
                // count; going from 3 entries to 2 leaves no index-2 keys.
                editor.clear();
                int j = 0;
                for (Object element : list1) {
                    // This index overflow guard can only trip after more than Integer.MAX_VALUE
                    // elements.
                    if (j < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    HistoryItem item1 = (HistoryItem) element;
                    // Keys are numbered per index from 0 in list order; StringFormat.format builds
                    // the id key from the index and the two affixes.
                    editor.putString(StringFormat.format(j, "history_", "_id"), item1.id);
                    String sb2 = "history_" + j + "_time";
                    editor.putString("history_" + j + "_title", item1.title);
                    editor.putString(sb2, item1.time);
                    j++;
                }
                editor.putInt("history_count", list1.size());
                // apply updates the in-memory preferences at once, writes to disk in the
                // background and reports no failure.
                editor.apply();

                // The callback runs after the list and the storage are updated, and it receives
                // the removed item.
                adapter.onDelete.invoke(item);

                Toast.makeText(adapter.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
                return;
        }
    }
}
