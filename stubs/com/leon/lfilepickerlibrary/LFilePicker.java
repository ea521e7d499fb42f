/* Stand-in for LFilePicker (com.leon.lfilepickerlibrary): only what the app calls. */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

/** Starts LFilePickerActivity for result; it returns the paths under Constant.RESULT_INFO. */
public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private String startPath;
    private String[] fileFilter;
    private int maxNum = Integer.MAX_VALUE;
    private boolean isGreater = true;
    private long fileSize;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    /** File name endings to list, e.g. ".pdf". */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** With withFileSize: list only files larger (true) or smaller (false) than that many bytes. */
    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.START_PATH, startPath)
                .putExtra(LFilePickerActivity.FILE_FILTER, fileFilter)
                .putExtra(LFilePickerActivity.MAX_NUM, maxNum)
                .putExtra(LFilePickerActivity.IS_GREATER, isGreater)
                .putExtra(LFilePickerActivity.FILE_SIZE, fileSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
