package com.ixnevan.utils.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixnevan.utils.AppLog;

import java.io.File;

/**
 * Takes one photo with the device's camera app into a file of the app and returns its uri,
 * as the data and as extra "com.appdev.camera.CameraActivity.EXTRA_OUTPUT". Cancelled, or
 * no camera app: RESULT_CANCELED.
 */
public final class CameraCaptureActivity extends Activity {

    public static final String EXTRA_OUTPUT = "com.appdev.camera.CameraActivity.EXTRA_OUTPUT";
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_OUTPUT = "output";

    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            output = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        output = Uri.fromFile(new File(CaptureFileProvider.dir(this), "cam" + System.currentTimeMillis() + ".jpg"));
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, CaptureFileProvider.shareable(this, output));
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            AppLog.logError("CameraCaptureActivity", "No camera app", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, output);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.setData(output);
            result.putExtra(EXTRA_OUTPUT, output);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
