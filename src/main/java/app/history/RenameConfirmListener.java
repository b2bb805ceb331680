/*
 * Saves a new title for a history entry from the rename dialog. The input is trimmed; an empty
 * result keeps the dialog open and shows a toast. Otherwise the entry at the item's index is
 * replaced by a new HistoryItem with the same id and time, the list refreshes and
 * adapter.saveHistory stores it. Any exception shows a failure toast and leaves the dialog open.
 */
package app.history;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import data.HistoryItem;
import kotlin.text.StringsKt;

public final class RenameConfirmListener implements View.OnClickListener {
  public final EditText input;
  public final HistoryAdapter adapter;
  public final HistoryItem item;
  public final Dialog dialog;

  public RenameConfirmListener(
          EditText input,
          HistoryAdapter adapter,
          HistoryItem item,
          Dialog dialog) {
    this.input = input;
    this.adapter = adapter;
    this.item = item;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    try {
      String newTitle = StringsKt.trim((CharSequence) input.getText()
              .toString()).toString();
      if (newTitle.length() > 0) {
        int index = adapter.items.indexOf(item);
        // indexOf uses equality; if the item is no longer in the list, nothing changes but the
        // dialog still closes.
        if (index != -1) {
          String id = item.id;
          String timestamp = item.time;
          adapter.items.set(
                  index,
                  new HistoryItem(id, newTitle, timestamp));
          adapter.notifyDataSetChanged();
          adapter.saveHistory();
          Toast.makeText(adapter.getContext(), "重命名成功", Toast.LENGTH_SHORT)
                  .show();
        }
        dialog.dismiss();
      } else {
        Toast.makeText(adapter.getContext(), "标题不能为空", Toast.LENGTH_SHORT)
                .show();
      }
    } catch (Exception e) {
      Toast.makeText(adapter.getContext(), "重命名失败，请重试", Toast.LENGTH_SHORT)
              .show();
    }
  }
}
