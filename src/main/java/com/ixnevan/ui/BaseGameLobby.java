/*
 * Runs the shared lobby screen: it shows the player's cash, name and round avatar on the profile
 * button, opens the profile panel, and handles the avatar change flow. The edit dialog from
 * createCustomDialog starts an image source. onActivityResult sends each result, by request code,
 * to cropSelectedImage. That method either crops in process and saves through
 * SaveImageToMemoryTask, or hands the file to an outside crop activity whose bitmap comes back
 * under 9002. avatarUri is shared state across these steps: takePhoto and getUploadAvatarUrl set
 * it, and the crop fallback and onUploadResult read it. Server replies arrive in handleResponse
 * and are posted to the UI thread through handler.
 */
package com.ixnevan.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevan.api.request.GameRequests;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.ButtonDialogBuilder;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.ShopItem;
import com.ixnevan.us.profile.GiftListCallback;
import com.ixnevan.us.profile.ProfileCallback;
import com.ixnevan.us.profile.ProfilePanelNew;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.MoneyFormat;
import com.ixnevan.utils.camera.CameraCaptureActivity;
import com.ixnevan.utils.camera.CaptureFileProvider;
import com.ixnevan.utils.camera.chooser.CameraChoiceAdapter;
import com.ixnevan.utils.camera.chooser.CameraChoiceItem;
import com.ixnevan.utils.network.ServiceEvent;
import com.ixnevan.utils.network.ServiceRequest;
import com.xocdia88.usdeveloper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must call bindViews before bindListeners, showProfilePanel or onStart. Those methods
 * dereference profileButton, quickPlayButton and rootLayout without null checks.
 */
public abstract class BaseGameLobby extends BaseActivity {
    private static final String TAG = "BaseGameLobby";

    /**
     * Registered in onCreate and unregistered in onDestroy. Replacing this field in between would
     * make unregisterReceiver fail on a receiver that was never registered.
     */
    protected BroadcastReceiver languageChangeReceiver = new LobbyBroadcastReceiver(this);
    /**
     * File uri of the image being captured or uploaded. It is cleared only by the default branch
     * of onActivityResult when a result is not OK.
     */
    Uri avatarUri;
    /**
     * Created lazily by showProfilePanel and null until then. requestArchiveInfo and
     * requestAssetsInfo hand this field to their callbacks, so calling them before the panel
     * exists passes null.
     */
    ProfilePanelNew profilePanel;
    /**
     * The open feedback dialog, dismissed when the feedback reply is "ok".
     */
    Dialog feedbackDialog;

    protected View profileButton;
    protected View quickPlayButton;

    protected RelativeLayout rootLayout;

    /**
     * Turns an image into a square avatar. The image is tmpDataUri, or avatarUri when that is
     * null. With no crop activity installed it crops and scales in process; with exactly one it
     * starts that activity for 9002; with several it lets the user choose. Any exception is
     * logged, toasted and answered with dialog -5.
     */
    private void cropSelectedImage(Uri tmpDataUri) {
        try {
            if (tmpDataUri == null) {
                showDebugToast("executeSelectImageAndDeliverToCrop: dataUri null");
                // Neither the result nor the stored capture uri names an image, so there is
                // nothing to crop.
                if (avatarUri == null) {
                    showDebugToast("Return because data null in executeSelectImageAndDeliverToCrop");
                    showDialogId(-5);
                    return;
                }
                tmpDataUri = avatarUri;
            }

            final Uri dataUri = tmpDataUri;

            ArrayList<CameraChoiceItem> cameraList = new ArrayList<CameraChoiceItem>();

            /*
             * Call CropImage
             */
            Intent tmpIntent = new Intent("com.android.camera.action.CROP");
            tmpIntent.setType("image/*");

            // Check if Crop Image activity exist.
            List<ResolveInfo> listCameraApps = getPackageManager()
                    .queryIntentActivities(tmpIntent, 0);
            // The number of matching crop activities (0, 1 or more) picks one of the three paths
            // below.
            int size = listCameraApps.size();

            // Custom crop if Crop Image does not exist
            if (size == 0) {
                // decodeFile reads a filesystem path, so this path expects a file uri. If decoding
                // fails, source is null and the next getWidth call throws into the catch below.
                Bitmap source = BitmapFactory.decodeFile(dataUri.getPath());

                // Crop area of bitmap
                int avatarSizeWidth = (int) getResources()
                        .getInteger(R.integer.avatar_size);
                int avatarSizeHeight = (int) getResources()
                        .getInteger(R.integer.avatar_size);
                // Takes the centred square of the image. A 1200x800 bitmap gives x offset
                // 600-400=200 and an 800x800 square covering x 200 to 1000. An 800x1200 bitmap
                // gives y offset 200 instead.
                if (avatarSizeWidth == avatarSizeHeight) {
                    int sourceWidth = source.getWidth();
                    int sourceHeight = source.getHeight();
                    if (sourceWidth > sourceHeight) {
                        source = Bitmap.createBitmap(source, sourceWidth / 2 - sourceHeight / 2, 0, sourceHeight, sourceHeight);
                    } else {
                        source = Bitmap.createBitmap(source, 0, sourceHeight / 2 - sourceWidth / 2, sourceWidth, sourceWidth);
                    }
                }

                int width = source.getWidth();
                int height = source.getHeight();
                float scaleWidth = 0, scaleHeight = 0;
                // Both sizes come from the same resource, so one factor scales both axes. If
                // avatar_size were 200, an 800x800 square would scale by 0.25 to 200x200.
                if (avatarSizeWidth == 0) {
                    scaleWidth = scaleHeight = (float) avatarSizeHeight / (float) height;
                } else {
                    scaleWidth = scaleHeight = (float) avatarSizeWidth / (float) width;
                }

                // Create a matrix for the manipulation
                Matrix matrix = new Matrix();

                // Resize bitmap
                matrix.postScale(scaleWidth, scaleHeight);

                // "RECREATE" THE NEW BITMAP
                Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, width, height,
                        matrix, true);


                // Saves the scaled square bitmap in mode 0, the same mode the 9002 crop result
                // uses.
                SaveImageToMemoryTask task = new SaveImageToMemoryTask(this);
                task.setMode(0);
                task.execute(rotatedBitmap);
            } else {
                // The file uri is wrapped by CaptureFileProvider.shareable, and read permission is
                // granted so the other app can open it.
                tmpIntent.setData(CaptureFileProvider.shareable(this, dataUri));
                tmpIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tmpIntent.putExtra("outputX",
                        getResources().getInteger(R.integer.avatar_size));
                tmpIntent.putExtra("outputY",
                        getResources().getInteger(R.integer.avatar_size));
                tmpIntent.putExtra("aspectX", 1);
                tmpIntent.putExtra("aspectY", 1);
                tmpIntent.putExtra("scale", true);
                // return-data asks the crop activity to put the bitmap in the "data" extra. The
                // 9002 branch of onActivityResult reads it from there.
                tmpIntent.putExtra("return-data", true);

                // With a single crop activity, an explicit component skips any system chooser.
                if (size == 1) {
                    Intent i = new Intent(tmpIntent);
                    ResolveInfo res = listCameraApps.get(0);

                    i.setComponent(new ComponentName(
                            res.activityInfo.packageName, res.activityInfo.name));

                    startActivityForResult(i, 9002);
                } else {
                    // Builds one copy of the crop intent per activity, each pinned to its
                    // component. Each entry carries its own label, icon and intent.
                    for (ResolveInfo res : listCameraApps) {
                        final CameraChoiceItem co = new CameraChoiceItem();
                        co.label = getPackageManager().getApplicationLabel(
                                res.activityInfo.applicationInfo);
                        co.icon = getPackageManager().getApplicationIcon(
                                res.activityInfo.applicationInfo);
                        co.intent = new Intent(tmpIntent);
                        co.intent.setComponent(new ComponentName(
                                res.activityInfo.packageName, res.activityInfo.name));
                        cameraList.add(co);
                    }

                    CameraChoiceAdapter adapter = new CameraChoiceAdapter(this.getApplicationContext(),
                            cameraList);

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            BaseGameLobby.this);
                    builder.setTitle(getString(R.string.update_avatar_choose_crop_title));
                    // The click listener gets the same cameraList the adapter shows, so a clicked
                    // position maps to the matching intent.
                    builder.setAdapter(adapter, new CropChoiceClickListener(this, cameraList));

                    builder.setOnCancelListener(new DeleteTempImageCancelListener(this, dataUri));

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
                AppLog.logWithoutException(TAG, "StartActivityForResult CROP");
            }
        } catch (Exception e) {
            AppLog.logError(TAG, "Error@executeSelectImageAndDeliverToCrop:"
                    + e.getMessage(), e);
            showDebugToast("executeSelectImageAndDeliverToCrop:"
                    + AppLog.stackTraceToString(e));
            showDialogId(-5);

        }
    }

    /**
     * Stores the new cash on the app object, then re-runs autoLogin so the profile button shows
     * the new amount.
     */
    static void updateMoney(BaseGameLobby lobby, long money) {
        lobby.app.updateCash(money);
        lobby.autoLogin();
    }

    /**
     * Loads the profile panel's achievements and gifts.
     */
    final void firstShowRoomInfoUpdate() {
        requestArchiveInfo(this);
        requestAssetsInfo(this);
    }

    /**
     * Asks for the current balance; UploadAvatarResponseListener stores it and redraws the header.
     */
    final void executeRefreshBalance() {
        GameRequests.sendEmptyArray(new UploadAvatarResponseListener(this));
    }

    static void selectImageAndCrop(BaseGameLobby lobby, Uri uri) {
        lobby.cropSelectedImage(uri);
    }

    /**
     * Shows the first string of the "ok" or "error" array as a toast on the UI thread. "ok" also
     * dismisses and forgets the feedback dialog. A reply with neither key does nothing. A failure,
     * such as an empty array, is only logged.
     */
    static void onSendFeedbackResult(BaseGameLobby lobby, JsonResponse jsonData) {
        try {
            JSONArray jsonArray;
            if (jsonData.hasKey("ok")) {
                jsonArray = jsonData.getJSONArray("ok");
                if (lobby.feedbackDialog != null) {
                    lobby.feedbackDialog.dismiss();
                    lobby.feedbackDialog = null;
                }
            } else {
                if (!jsonData.hasKey("error")) {
                    return;
                }
                jsonArray = jsonData.getJSONArray("error");
            }
            String message = jsonArray.getString(0);
            lobby.handler.post(new ShowLobbyToastRunnable(lobby, message));
        } catch (Exception e) {
            AppLog.logError(TAG, "Error@executeSendFeedbackResult:" + e.getMessage(), e);
        }
    }

    /**
     * Posts the preparing message, then stores imagePath as avatarUri so onUploadResult can later
     * read its path. Finally it sends the request with UploadAvatarUrlListener. If sending throws,
     * the error is shown as a debug toast and dialog -5.
     */
    static void getUploadAvatarUrl(BaseGameLobby lobby, String imagePath) {
        lobby.handler.post(new ShowPreparingUploadRunnable(lobby));
        lobby.avatarUri = Uri.fromFile(new File(imagePath));
        try {
            UserRequest.requestTopList(new UploadAvatarUrlListener(lobby));
        } catch (Exception e) {
            AppLog.logError(TAG, "Error@getUploadAvatarUrl:" + e.getMessage(), e);
            lobby.showDebugToast("getUploadAvatarUrl:" + AppLog.stackTraceToString(e));
            lobby.showDialogId(-5);
        }
    }

    /**
     * Needs app.getUserInfo() to be non-null. It also needs profilePanel already built by
     * showProfilePanel, since the callback writes into that panel.
     */
    static void requestArchiveInfo(BaseGameLobby lobby) {
        try {
            ServerRequests.sendGameProfile(lobby.app.getUserInfo().name,
                    new ProfileCallback(lobby.profilePanel, "XOCDIA"));
        } catch (JSONException e) {
            AppLog.logError(TAG, "Error@requestArchiveInfo:" + e.getMessage(), e);
        }
    }

    static void onUploadFinished(BaseGameLobby lobby, String result) {
        try {
            if (result == null) {
                lobby.handler.post(new UploadTimeoutRunnable(lobby));
            } else {
                JSONObject jsonObject = new JSONObject(result);
                switch (jsonObject.getInt("err_code")) {
                    case 0:
                        String uploadedUrl = jsonObject.getString("url");
                        String resolvedUrl = EncoderHelper.resolveCachedUrl(
                                lobby.getApplicationContext(), uploadedUrl);
                        AppLog.logWithoutException(TAG, "executeUploadResult: " + resolvedUrl);
                        String avatarLink = "link:///" + resolvedUrl;
                        AppLog.logWithoutException(TAG, "Upload url successfully: " + avatarLink);
                        UserRequest.sendAvatar(lobby.serverPushListener, avatarLink);
                        break;
                    default:
                        lobby.showDialogId(-5);
                        AppLog.logWithoutException(TAG, "executeGetUploadResult: failed");
                        break;
                }
            }
        } catch (JSONException e) {
            AppLog.logError(TAG, "Error@executeUploadResult#JSONException:" + e.getMessage(), e);
            lobby.showDebugToast("ExecuteUploadResult:" + AppLog.stackTraceToString(e));
            lobby.showDialogId(-5);
        }
    }

    /**
     * Shows raw diagnostic text, including whole stack traces, in a long toast.
     */
    private void showDebugToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Same preconditions as requestArchiveInfo. The gift list callback also gets the lobby itself.
     */
    static void requestAssetsInfo(BaseGameLobby lobby) {
        try {
            ServerRequests.sendAssetsRequest(lobby.app.getUserInfo().name,
                    new GiftListCallback(lobby.profilePanel, lobby));
        } catch (JSONException e) {
            AppLog.logError(TAG, "Error@requestAssetsInfo:" + e.getMessage(), e);
        }
    }

    /**
     * Starts the in-app camera screen. Its result returns under 9001, the same code takePhoto
     * uses.
     */
    static void openCameraCapture(BaseGameLobby lobby) {
        lobby.startActivityForResult(new Intent(lobby.getApplicationContext(), CameraCaptureActivity.class), 9001);
    }

    /**
     * The camera writes the full image to avatarUri, a file in external storage (from Android 7, in
     * the capture folder, through CaptureFileProvider) named with the current millis. The result
     * often has no data uri, so crop falls back to avatarUri.
     */
    static void takePhoto(BaseGameLobby lobby) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        lobby.avatarUri = Uri.fromFile(new File(Build.VERSION.SDK_INT >= 24 ? CaptureFileProvider.dir(lobby)
                : Environment.getExternalStorageDirectory(), "img" + System.currentTimeMillis() + ".jpg"));
        intent.putExtra("output", CaptureFileProvider.shareable(lobby, lobby.avatarUri));
        lobby.startActivityForResult(intent, 9001);
    }

    protected static void noop() {
        // No operation
    }

    @Override
    public void handleResponse(JsonResponse jsonData) throws JSONException {
        // Replies may arrive off the main thread, so handling is posted to handler, where the
        // runnable can touch views.
        handler.post(new ProcessLobbyResponseRunnable(this, jsonData));
    }

    @Override
    protected final Dialog createCustomDialog() {
        // Buttons appear in the order added: select from gallery, then take a photo unless
        // AppConfig.liteMode is set, then close.
        ButtonDialogBuilder builder = new ButtonDialogBuilder(this);
        builder.setFooter(getString(R.string.update_avatar_notice_message));
        builder.addWhiteButton(
                getString(R.string.dialog_editavatar_select_from_gallery),
                new PickImageClickListener(this));

        if (!AppConfig.liteMode) {
            builder.addWhiteButton(
                    getString(R.string.dialog_editavatar_take_a_photo),
                    new CameraChoiceClickListener(this));
        }
        builder.addRedButton(getString(R.string.general_close),
                new EditAvatarCloseListener(this));
        return builder.create();
    }

    /**
     * Reads element 0 and element 3 of the "ok" array and passes them to sendRequest. A missing
     * key or a short array throws JSONException, which is dropped, so nothing is sent.
     */
    protected final void onAvatarInfoResult(JsonResponse jsonData) {
        try {
            JSONArray jsonArray = jsonData.getJSONArray("ok");
            String avatarUrl = jsonArray.getString(3);
            sendRequest(jsonArray.getString(0), avatarUrl, -1, true, 2);
        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * Code 0 posts the success handling to the UI thread. Any other code shows the server's "msg"
     * with type -1. Parse errors are only logged.
     */
    protected final void onUpdateAvatarResult(JsonResponse jsonData) {
        try {
            switch (jsonData.getInt("code")) {
                case 0:
                    handler.post(new UpdateAvatarResultRunnable(this, jsonData));
                    break;
                default:
                    showMessage(jsonData.getString("msg"), -1);
                    break;
            }
        } catch (Exception e) {
            AppLog.logError(TAG, "Error@executeUpdateAvatarResult:" + e.getMessage(), e);
        }
    }

    /**
     * Does nothing while there is no user info; otherwise it fills cash, upper-cased name and
     * avatar on the profile button. It runs from onStart, so profileButton must already be bound.
     */
    protected void autoLogin() {
        if (app.getUserInfo() != null) {
            ((TextView) profileButton.findViewById(R.id.tv_cash)).setText(
                    MoneyFormat.formatCoinsAlt(app.getUserInfo().cash));
            ((TextView) profileButton.findViewById(R.id.tv_username)).setText(
                    app.getUserInfo().name.toUpperCase());

            ImageView avatarImage = (ImageView) profileButton
                    .findViewById(R.id.iv_avatar);

            AvatarImageObserver observer = new AvatarImageObserver(this, avatarImage);
            byte[] rawData = null;
            if (app.getUserInfo().avatarUri != null &&
                    !app.getUserInfo().avatarUri.equals("")) {
                // If the loader already returns bytes, they are decoded, rounded and shown, and
                // the method returns early. Otherwise the default avatar below is drawn, and the
                // observer stays registered with the loader for this uri.
                rawData = ImageLoader.getInstance().loadImage(observer, app.getUserInfo().avatarUri);
                if (rawData != null && avatarImage != null) {
                    avatarImage.setImageBitmap(AppHelper.toCircleBitmap(
                            BitmapFactory.decodeByteArray(rawData, 0,
                                    rawData.length)));
                    return;
                }
            }

            //Get default avatar
            Bitmap avatar = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.avatar_default);
            if (avatar != null) {
                if (avatarImage != null)
                    avatarImage.setImageBitmap(AppHelper.toCircleBitmap(avatar));
            }

        }
    }

    /**
     * For code 0, it reads data.url, resolves it, and uploads the file at avatarUri with
     * ServiceEvent, reporting to LobbyResultListener with tag 0. avatarUri must already be set, as
     * getUploadAvatarUrl does. A nonzero code is only logged, and JSON errors propagate to the
     * caller.
     */
    protected final void onUploadResult(JsonResponse jsonData) throws JSONException {
        int code = jsonData.getInt("code");
        switch (code) {
            case 0:
                JSONObject jsonObject = jsonData.getJSONObject("data");
                String urlS3String = jsonObject.getString("url");

                String urlToPostString = EncoderHelper.resolveCachedUrl(
                        getApplicationContext(), urlS3String);
                AppLog.logWithoutException(TAG, "executeGetUploadResult: "
                        + urlToPostString);

                final String url = urlToPostString;
                // Read before the upload starts, so a later change to avatarUri does not affect
                // this upload.
                final String imagePath = avatarUri.getPath();

                AppLog.logWithoutException(TAG, "UploadAvatar - start upload to "
                        + url);

                handler.post(new ShowUploadingRunnable(this));

                try {
                    ServiceRequest body = new ServiceRequest(url);

                    ServiceEvent s = new ServiceEvent();
                    s.setFilePath(imagePath);
                    s.setListener(new LobbyResultListener(this, (byte) 0));
                    s.prepare();
                    s.execute(body);
                } catch (Exception e) {
                    AppLog.logError(TAG, "Error@save:" + e.getMessage(), e);
                    showDebugToast("uploadAvatar:" + AppLog.stackTraceToString(e));
                    showDialogId(-5);
                }
                break;
            default:
                AppLog.logWithoutException(TAG, "executeGetUploadResult: error");
                break;
        }
    }

    /**
     * Resolves the views that the base lobby relies on. Layout ids must exist in every subclass
     * layout, or these fields stay null.
     */
    public void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_root);
        profileButton = findViewById(R.id.btn_profile);
        quickPlayButton = findViewById(R.id.btn_quick_play);
    }

    public void bindListeners() {
        profileButton
                .setOnClickListener(new OpenProfileClickListener(this));
        quickPlayButton.setOnClickListener(new QuickPlayClickListener(this));
    }

    /**
     * Marks loading and sends the game name with the current cash, then disables quick play. A
     * JSONException while building the request is swallowed, so the loading state is left on and
     * quick play is still disabled.
     */
    void loadUserInfo() {
        try {
            setLoading(true);
            UserRequest.sendNameAndLong(new GameLobbyResponseListener(this), "XOCDIA", app.getUserInfo().cash);
        } catch (JSONException e) {
            // noop: loading failed
        }
        quickPlayButton.setEnabled(false);
    }

    /**
     * Builds the panel once, then refreshes the user data on every call. It shows the panel with
     * an animation, attaches it full-size to rootLayout if it is not already a child, resets it,
     * and starts DelayedLobbyInitThread.
     */
    public final void showProfilePanel() {
        if (profilePanel == null) {
            profilePanel = new ProfilePanelNew(this, null, getApplication(), rootLayout);
            profilePanel
                    .setOnClickListener(new EmptyClickListener(this));

            profilePanel.setListener(new ShopNavigationListener(this));
            profilePanel.showUser(app.getUserInfo().name, app.getUserInfo().cash, app.getUserInfo().avatarUri);
        }
        profilePanel.showUser(app.getUserInfo().name, app.getUserInfo().cash, app.getUserInfo().avatarUri);
        profilePanel.setVisibility(View.VISIBLE);
        profilePanel.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.dialog_show));
        // indexOfChild returns -1 only when the panel is not yet in rootLayout, so the panel is
        // added once. The removeView just before addView has no effect in that case.
        if (rootLayout != null &&
                rootLayout.indexOfChild(profilePanel) == -1) {
            RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            wrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            rootLayout.removeView(profilePanel);
            rootLayout.addView(profilePanel, wrapperParams);
        }
        profilePanel.reset();
        new DelayedLobbyInitThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 700:
                try {
                    if (resultCode == RESULT_OK) {
                        // A shop result is acted on only when it names recipients. The item and
                        // recipient array are sent with MoneyResponseListener, and JSON errors are
                        // only printed.
                        if (data.hasExtra("com.ixnevan.us.ShopActivity.EXTRA_TO")) {
                            ShopItem si = data.getParcelableExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM");
                            String[] to = data.getStringArrayExtra("com.ixnevan.us.ShopActivity.EXTRA_TO");
                            UserRequest.sendShopItem(si, to, new MoneyResponseListener(this));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9000: {
                // A picker that returns only a thumbnail bitmap instead of a uri
                if (data != null && data.getData() == null && resultCode == RESULT_OK) {
                    AppLog.logWithoutException(TAG, AppLog.intentToString(data));
                    if (!data.hasExtra("data")) {
                        AppLog.logWithoutException(TAG, "onActivityResult: Data doesnt has extra data");
                        showDebugToast("onActivityResult: Data doesnt has extra data");
                        showDialogId(-5);
                        break;
                    }

                    Parcelable dataExtra = data.getParcelableExtra("data");
                    if (!(dataExtra instanceof Bitmap)) {
                        AppLog.logWithoutException(TAG, "onActivityResult: Data is not Bitmap");
                        showDebugToast("onActivityResult: Data is not Bitmap");
                        showDialogId(-5);
                        break;
                    }

                    Bitmap thumbnail = (Bitmap) dataExtra;
                    // Mode 1 with the result code handles a thumbnail that has no file behind it,
                    // unlike the mode 0 calls.
                    SaveImageToMemoryTask task = new SaveImageToMemoryTask(this);
                    task.setMode(1);
                    task.setResultCode(resultCode);
                    task.execute(thumbnail);
                    break;
                }
                // The usual case is a uri result, which goes to cropSelectedImage. A cancelled
                // pick does nothing.
                switch (resultCode) {
                    case RESULT_OK:
                        if (data == null) {
                            AppLog.logWithoutException(TAG, "onActivityResult: Data is null");
                            showDebugToast("onActivityResult: Data is null");
                            showDialogId(-5);
                            break;
                        }
                        cropSelectedImage(data.getData());
                        break;
                    default:
                        break;
                }
                break;
            }
            case 9002:

                Bitmap source = null;
                switch (resultCode) {
                    case RESULT_OK:
                        // Reads the bitmap the crop activity returned because of the return-data
                        // extra, then saves it in mode 0.
                        source = (Bitmap) data.getExtras().getParcelable("data");

                        SaveImageToMemoryTask task = new SaveImageToMemoryTask(this);
                        task.setMode(0);
                        task.execute(source);
                        AppLog.logWithoutException(TAG, "Start SaveImageToMemoryTask");
                        break;
                    default:
                        break;
                }
                break;
            case 9001:
                Uri cameraUri = null;
                switch (resultCode) {
                    case RESULT_OK:
                        // Prefers the uri that the in-app camera puts in its output extra. When
                        // the result carries no data uri, as with the system camera writing to the
                        // file from takePhoto, it falls back to avatarUri.
                        if (data != null && data.getData() != null
                                && resultCode == RESULT_OK) {
                            AppLog.logWithoutException(TAG, AppLog.intentToString(data));
                            cameraUri = (data.hasExtra("com.appdev.camera.CameraActivity.EXTRA_OUTPUT") ?
                                    (Uri) data.getParcelableExtra("com.appdev.camera.CameraActivity.EXTRA_OUTPUT")
                                    : null);
                        }
                        cropSelectedImage(cameraUri == null ? avatarUri : cameraUri);
                        break;
                    default:
                        break;
                }
                break;
            case 9003:
                switch (resultCode) {
                    case RESULT_OK:
                        // Logs out only when the preferences screen set the logout flag on an OK
                        // result.
                        if (data.getBooleanExtra("com.ixnevan.preferences.logout", false) == true) {
                            logout();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 10000:
                switch (resultCode) {
                    case RESULT_OK:
                        // The extra defaults to true, so an OK result without it still counts as
                        // success and triggers the same refresh as executeRefreshBalance.
                        if (data != null && data.getBooleanExtra("com.ixnevan.buychipselectmethod.result_ok", true)) {
                            GameRequests.sendEmptyArray(new UploadAvatarResponseListener(this));
                        }
                        break;
                }
                break;
            default:
                // A request code not listed above with a non-OK result forgets the pending avatar
                // file.
                if (resultCode != RESULT_OK) {
                    avatarUri = null;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app or the system.
        registerReceiver(languageChangeReceiver, new IntentFilter(
                "com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(languageChangeReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the profile button each time the screen becomes visible, which picks up cash or
        // avatar changes made elsewhere.
        autoLogin();
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        // Runs after every inflation, so each layout a subclass sets gets the background.
        setBackgroundImage();
    }
}
