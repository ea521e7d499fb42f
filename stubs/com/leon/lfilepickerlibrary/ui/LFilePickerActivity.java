/* Stand-in for LFilePicker (com.leon.lfilepickerlibrary): only what the app calls. */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses folders from the start path and lets the user tick up to the maximum number of files
 * that match the filter and size; confirming returns their paths under Constant.RESULT_INFO.
 * Must be declared in the app manifest.
 */
public class LFilePickerActivity extends Activity {
    /**
     * These separate extras exist only in this stub and match what LFilePicker.start here writes;
     * the library instead hands its settings to the picker screen as one parameter object in the
     * intent's bundle.
     */
    public static final String START_PATH = "lfilepicker.start_path";
    public static final String FILE_FILTER = "lfilepicker.file_filter";
    public static final String MAX_NUM = "lfilepicker.max_num";
    public static final String IS_GREATER = "lfilepicker.is_greater";
    public static final String FILE_SIZE = "lfilepicker.file_size";

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private TextView pathView;
    private File current;
    private String[] filter;
    private int maxNum;
    private boolean isGreater;
    private long fileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String start = intent.getStringExtra(START_PATH);
        filter = intent.getStringArrayExtra(FILE_FILTER);
        maxNum = intent.getIntExtra(MAX_NUM, Integer.MAX_VALUE);
        isGreater = intent.getBooleanExtra(IS_GREATER, true);
        fileSize = intent.getLongExtra(FILE_SIZE, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        Button confirm = new Button(this);
        confirm.setText("确定");
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(pathView);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(confirm);
        setContentView(root);

        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file == null || file.isDirectory()) {
                open(file == null ? current.getParentFile() : file);
            } else if (list.getCheckedItemCount() > maxNum) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多可以选择" + maxNum + "个文件", Toast.LENGTH_SHORT).show();
            }
        });
        confirm.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < entries.size(); i++) {
                File file = entries.get(i);
                if (checked.get(i) && file != null && file.isFile()) paths.add(file.getAbsolutePath());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO, paths));
            finish();
        });
        File dir = start == null ? null : new File(start);
        open(dir != null && dir.isDirectory() ? dir : Environment.getExternalStorageDirectory());
    }

    /** Lists the folder: a parent entry (null), its folders, then the files that pass the filter. */
    private void open(File dir) {
        if (dir == null) return;
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        if (dir.getParentFile() != null) entries.add(null);
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) if (f.isDirectory()) entries.add(f);
            for (File f : files) if (f.isFile() && accepts(f)) entries.add(f);
        }
        list.clearChoices();
        adapter.clear();
        for (File f : entries) adapter.add(f == null ? ".." : f.isDirectory() ? f.getName() + "/" : f.getName());
    }

    private boolean accepts(File file) {
        if (fileSize > 0 && (isGreater ? file.length() <= fileSize : file.length() >= fileSize)) return false;
        if (filter == null || filter.length == 0) return true;
        for (String ending : filter) if (file.getName().toLowerCase().endsWith(ending.toLowerCase())) return true;
        return false;
    }
}
