/*
 * Edits thirteen whole-number settings in the quick_params preferences, one text field each,
 * grouped under three tabs. onCreate fills each field from FloatingWindowService.quickParam, so a
 * key that was never saved shows its default. save writes the values back under the same keys that
 * the service's perform* methods read. The fields map links each key to its field and keeps
 * insertion order, so loading and saving walk the settings in the order listed. A recordingId only
 * changes the title: the values are the shared quick_params either way.
 */
package com.auto.clicker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.auto.clicker.databinding.ActivityQuickParamsBinding;
import com.auto.clicker.databinding.DialogTimeToExecuteBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import app.history.HistoryAdapter;
import data.HistoryItem;

/**
 * The parameter screen (activity_quick_params): the click, double click and swipe values that
 * FloatingWindowService's perform* methods read from the "quick_params" preferences. Opened from
 * the home tab's set_params button, or from a history row with its "recordingId".
 */
public class CoordinateEditorActivity extends AppCompatActivity {
    private ActivityQuickParamsBinding binding;
    /**
     * The keys must match the ones FloatingWindowService.quickParam is asked for, or a saved value
     * is never read back.
     */
    private final Map<String, EditText> fields = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickParamsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fields.put("click_delay", binding.etClickDelay);
        fields.put("click_duration", binding.etClickDuration);
        fields.put("click_interval", binding.etClickInterval);
        fields.put("click_loop", binding.etClickLoop);
        fields.put("click_offset", binding.etClickOffset);
        fields.put("double_click_delay", binding.etDoubleClickDelay);
        fields.put("double_click_interval", binding.etDoubleClickInterval);
        fields.put("double_click_loop", binding.etDoubleClickLoop);
        fields.put("double_click_offset", binding.etDoubleClickOffset);
        fields.put("swipe_duration", binding.etSwipeDuration);
        fields.put("swipe_interval", binding.etSwipeInterval);
        fields.put("swipe_loop", binding.etSwipeLoop);
        fields.put("swipe_offset", binding.etSwipeOffset);
        // Fetched once; the save listener below captures this same instance.
        SharedPreferences prefs = getSharedPreferences("quick_params", MODE_PRIVATE);
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            // For example, click_duration shows 50 when nothing has been saved.
            field.getValue().setText(String.valueOf(FloatingWindowService.quickParam(prefs, field.getKey())));
        }

        binding.back.setOnClickListener(v -> finish());
        binding.tabClick.setOnClickListener(v -> showTab(binding.tabClick, binding.contentClick));
        binding.tabDoubleClick.setOnClickListener(v -> showTab(binding.tabDoubleClick, binding.contentDoubleClick));
        binding.tabSwipe.setOnClickListener(v -> showTab(binding.tabSwipe, binding.contentSwipe));
        // The click tab is shown first.
        showTab(binding.tabClick, binding.contentClick);
        binding.saveBtn.setOnClickListener(v -> save(prefs));
        // The time units explain delay, duration and interval in the time-to-execute dialog.
        for (TextView unit : new TextView[]{binding.tvClickDelayUnit, binding.tvClickUnit, binding.tvClickIntervalUnit,
                binding.tvDoubleClickDelayUnit, binding.tvDoubleClickIntervalUnit, binding.tvSwipeDurationUnit,
                binding.tvSwipeIntervalUnit}) {
            unit.setOnClickListener(v -> showTimeToExecuteDialog());
        }

        String recordingId = getIntent().getStringExtra("recordingId");
        if (recordingId != null) {
            // If several entries share the id, the last match's title stays; with no match the
            // layout's own title remains.
            for (HistoryItem item : HistoryAdapter.loadHistory(getSharedPreferences("click_history", MODE_PRIVATE))) {
                if (recordingId.equals(item.id)) {
                    binding.tvTitle.setText(item.title);
                }
            }
        }
    }

    private void showTab(TextView tab, LinearLayout content) {
        for (TextView t : new TextView[]{binding.tabClick, binding.tabDoubleClick, binding.tabSwipe}) {
            // The chosen tab takes the app's primary colour and the others turn grey.
            t.setTextColor(t == tab ? getResources().getColor(com.freeclick.yangfan.R.color.app_primary, null) : Color.GRAY);
        }
        for (LinearLayout c : new LinearLayout[]{binding.contentClick, binding.contentDoubleClick, binding.contentSwipe}) {
            // GONE rather than INVISIBLE, so the hidden tabs' content takes no space.
            c.setVisibility(c == content ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All or nothing. A field that is empty, isn't a whole number, or is outside Long's range
     * makes parseLong throw. The method then returns before apply, so nothing is written, not even
     * the fields already put. Negative numbers are accepted as they are.
     */
    private void save(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            try {
                editor.putLong(field.getKey(), Long.parseLong(field.getValue().getText().toString().trim()));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请填写完整的参数", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The screen closes only after a save that succeeded.
        finish();
    }

    /**
     * Builds a new dialog on every tap; its close button and its confirm button both just dismiss
     * it.
     */
    private void showTimeToExecuteDialog() {
        Dialog dialog = new Dialog(this);
        DialogTimeToExecuteBinding dialogBinding = DialogTimeToExecuteBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.contentCloseBtn.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.tvSure.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
