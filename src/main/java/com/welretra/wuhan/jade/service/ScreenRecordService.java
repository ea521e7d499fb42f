/*
 * Records the device screen to a video file in the public Movies directory. onStartCommand reads
 * the screen-capture grant from its Intent, measures the screen, and creates in order the
 * MediaProjection, a prepared MediaRecorder, and a VirtualDisplay that mirrors the screen onto the
 * recorder's surface, then starts recording. If preparing the recorder fails, the service stops
 * itself. onDestroy stops recording and releases the display, recorder and projection, so stopping
 * the service ends and finalises the recording.
 */
package com.welretra.wuhan.jade.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.welretra.wuhan.jade.utils.ScreenUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenRecordService extends Service {

    /**
     * mResultCode and mResultData are the result code and Intent handed to
     * MediaProjectionManager.getMediaProjection; the starter must supply them as the extras
     * "resultCode" and "data".
     */
    private int mResultCode;
    private Intent mResultData;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mScreenDensity;

    private MediaRecorder mMediaRecorder;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;

    private final String TAG = "ScreenRecordService";
    /**
     * Selects the SD branch (bit rate of width×height, 30 fps) or the HD branch (five times that,
     * 60 fps), and sets the "SD"/"HD" file-name prefix.
     */
    private boolean isVideoSd = false;//是否为标清视频

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        mResultCode = intent.getIntExtra("resultCode", 1);
        mResultData = intent.getParcelableExtra("data");

        getScreenBaseInfo();
        mMediaProjection = createMediaProjection();
        mMediaRecorder = createMediaRecorder();
        // Returning here skips createVirtualDisplay, which would otherwise call getSurface on a
        // null recorder.
        if (mMediaRecorder == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The display is created after prepare() because the recorder's input surface is only
        // available once prepared; recording starts afterwards so the first frames are captured.
        mVirtualDisplay = createVirtualDisplay();
        mMediaRecorder.start();

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // The display is released first so frames stop flowing into the recorder's surface before
        // it is stopped.
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            // stop() finalises the output file; reset() then returns the recorder to its idle
            // state.
            mMediaRecorder.stop();
            mMediaRecorder.reset();
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void getScreenBaseInfo() {
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mScreenHeight = ScreenUtils.getScreenHeight(this);
        mScreenDensity = ScreenUtils.getScreenDensityDpi(this);
    }

    private MediaProjection createMediaProjection() {
        Log.i(TAG, "Create MediaProjection");
        return ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).getMediaProjection(mResultCode, mResultData);
    }

    private MediaRecorder createMediaRecorder() {
        // The file name is the quality prefix plus a yyyy-MM-dd-HH-mm-ss timestamp and ".mp4", so
        // recordings made in the same second share a name.
        String timeName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(System.currentTimeMillis())).replace(" ", "");
        String screenSize = isVideoSd ? "SD" : "HD";
        Log.i(TAG, "Create MediaRecorder");
        MediaRecorder mediaRecorder = new MediaRecorder();
        // The surface source must be set before the output format, and the format before the
        // output file, size and encoder, as MediaRecorder requires.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + screenSize + timeName + ".mp4");
        mediaRecorder.setVideoSize(mScreenWidth, mScreenHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (isVideoSd) {
            // For a 1080×1920 screen this gives 2,073,600 bps.
            mediaRecorder.setVideoEncodingBitRate(mScreenWidth * mScreenHeight / 1);
            mediaRecorder.setVideoFrameRate(30);
        } else {
            // For a 1080×1920 screen this gives 10,368,000 bps.
            mediaRecorder.setVideoEncodingBitRate(mScreenWidth * 5 * mScreenHeight / 1);
            mediaRecorder.setVideoFrameRate(60); //after setVideoSource(), setOutFormat()
        }
        // On failure the stack trace is printed, the recorder is released and null is returned.
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            return null;
        }

        return mediaRecorder;
    }

    private VirtualDisplay createVirtualDisplay() {
        Log.i(TAG, "Create VirtualDisplay");
        return mMediaProjection.createVirtualDisplay(TAG, mScreenWidth, mScreenHeight, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mMediaRecorder.getSurface(), null, null);
    }

}
