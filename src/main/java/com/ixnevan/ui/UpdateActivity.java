/*
 * Downloads and installs an app update. onCreate reads the force flag and download URL from the
 * intent extras, finishing if none were passed, and starts an UpdateDownloadThread. downloadUpdate
 * saves the file under external storage with an UpdateProgressListener attached. installApk
 * compares the downloaded archive's signatures with this app's own and opens the system installer
 * only on a match; otherwise it shows dialog 1. Returning from the installer or pressing back
 * reports the force flag as the result.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.network.download.FileDownloader;
import com.xocdia88.usdeveloper.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class UpdateActivity extends Activity
{
  private boolean forceUpdate = false;
  private Button cancelButton;
  String updateUrl = "";
  Handler handler = new Handler();
  ProgressBarChipSilver chipProgressBar;
  ProgressBar progressBar;
  FileDownloader downloader;
  
  // Downloads the update file into external storage.
  static void downloadUpdate(UpdateActivity activity)
    throws IOException
  {
    // updateUrl must be set before this runs; onCreate sets it before starting the download
    // thread.
    activity.downloader = new FileDownloader(activity.updateUrl, activity.updateUrl);
    activity.downloader.setListener(new UpdateProgressListener(activity, (byte) 0));
    File file = new File(Environment.getExternalStorageDirectory(), activity.downloader.getFileName());
    activity.downloader.startDownload(file);
  }
  
  protected final void returnToLoading()
  {
    Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
    intent.addFlags(67108864);
    startActivity(intent);
    finish();
  }
  
  protected final void installApk()
  {
    File apk = new File(downloader.getFilePath());
    // The mismatch dialog is posted with runOnUiThread, so this method can be called from a non-UI
    // thread.
    if (!hasOwnSignature(apk))
    {
      runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          showDialog(1);
        }
      });
      return;
    }
    Uri uri = Uri.fromFile(apk);
    // The VIEW intent with the package-archive MIME type asks the system to install the file.
    // Request code 0 is the one onActivityResult handles.
    Intent promptInstall = new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive");
    startActivityForResult(promptInstall, 0);
  }
  
  // Checks that the downloaded archive is signed with the same certificates as this app.
  private boolean hasOwnSignature(File apk)
  {
    try
    {
      PackageManager pm = getPackageManager();
      PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
      // A missing, unreadable or unsigned archive counts as a mismatch, so nothing is installed.
      if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
        return false;
      }
      PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      // Arrays.equals compares element by element in order, so the signer count and order must
      // match exactly as well as each signature.
      return Arrays.equals(archive.signatures, installed.signatures);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return false;
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    // Whatever the installer returns, the screen then behaves like a back press and reports the
    // force flag.
    case 0: 
      onBackPressed();
      break;
    }
  }
  
  @Override
  public void onBackPressed()
  {
    Intent intent = new Intent();
    intent.putExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", forceUpdate);
    // The result code is 0 in every case, so the caller learns the outcome only from the
    // ForceUpdate extra.
    setResult(0, intent);
    super.onBackPressed();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update);
    try
    {
      if (false) {
        throw (IOException) null;
      }
      cancelButton = ((Button)findViewById(R.id.cancel));
      progressBar = ((ProgressBar)findViewById(R.id.progress));
      chipProgressBar = ((ProgressBarChipSilver)findViewById(R.id.progressBarChipSilver));
      progressBar.setMax(100);
      progressBar.setProgress(0);
      
      Bundle extras = getIntent().getExtras();
      // With no extras, the activity finishes without downloading, but the cancel listener below
      // is still attached.
      if (extras == null)
      {
        finish();
      }
      else
      {
        forceUpdate = extras.getBoolean("com.ixnevan.UpdateActivity.Extras.ForceUpdate");
        updateUrl = extras.getString("com.ixnevan.UpdateActivity.Extras.URL");
        UpdateDownloadThread t = new UpdateDownloadThread(this);
        t.start();
      }
      cancelButton.setOnClickListener(new UpdateButtonListener(this));
    }
    catch (IOException e)
    {
      AppLog.logError("UpdateActivity_DUYNT", "Error@onCreate:" + e.getMessage(), e);
      // An IOException during setup shows dialog 1, which offers a retry.
      showDialog(1);
    }
  }
  
  @Override
  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog;
    
    DialogBuilder dialogBuilder;
    switch (id)
    {
    // Dialog 0 confirms a cancel. The legacy onCreateDialog builds each id only once and later
    // showDialog calls reuse it, so the message reflects forceUpdate as it was when the dialog was
    // first built.
    case 0: 
      dialogBuilder = new DialogBuilder(this);
      dialogBuilder.setTitle(getString(R.string.general_confirm));
      
      if (forceUpdate) {
        dialogBuilder.setMessage(getString(R.string.update_confirm_cancel_force_update));
      } else {
        dialogBuilder.setMessage(getString(R.string.update_confirm_cancel_not_force_update));
      }
      dialogBuilder.setPositiveButton(getString(R.string.general_accept), 
        new UpdateCancelListener(this));
      
      dialogBuilder.setNegativeButton(getString(R.string.general_decline), 
        new UpdateDismissListener(this));
      
      dialog = dialogBuilder.create();
      break;
    // Dialog 1 reports a failed update. Its positive button goes to UpdateConfirmListener and its
    // negative button to UpdateInstallListener.
    case 1: 
      dialogBuilder = new DialogBuilder(this);
      dialogBuilder.setTitle(getString(R.string.general_confirm));
      
      if (forceUpdate) {
        dialogBuilder.setMessage(getString(R.string.update_error_message_force_update));
      } else {
        dialogBuilder.setMessage(getString(R.string.update_error_message_not_force_update));
      }
      dialogBuilder.setPositiveButton(getString(R.string.general_retry), 
        new UpdateConfirmListener(this));
      
      dialogBuilder.setNegativeButton(getString(R.string.general_cancel), 
        new UpdateInstallListener(this));
      dialog = dialogBuilder.create();
      break;
    default: 
      // Any other id falls back to the platform implementation.
      dialog = super.onCreateDialog(id);
    }
    return dialog;
  }
}
