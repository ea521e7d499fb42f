package com.welretra.wuhan.jade.aftersale;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.dialog.HeaderDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Picks one photo for a review screen the way a user does: the picture chooser, then the gallery. */
final class Picker {

    /** Opens the review screen's picture chooser (openId), takes "photo", then a gallery photo. */
    static void pickPhoto(Activity activity, int openId) throws IOException {
        grant();
        activity.findViewById(openId).performClick();
        HeaderDialog chooser = (HeaderDialog) ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.header_dialog_camera).performClick();
        returnPhoto(activity);
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Answers the gallery the screen opened with one photo file. */
    static void returnPhoto(Activity activity) throws IOException {
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private Picker() {
    }
}
