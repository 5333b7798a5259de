package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.ixnevan.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the first bitmap to a JPEG on external storage, then crops or requests an upload URL,
 * depending on mode.
 */
final class SaveImageToMemoryTask extends AsyncTask {
	SaveImageToMemoryTask(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;
	private int mode = 1; // 1: do crop, 0: get upload url
	private int resultCode = 0;

	private String saveBitmapToFile(Bitmap... arg) {
		File file = null;
		String absoluteFilePath = null;
		try {
			AppLog.logWithoutException("BaseGameLobby",
					"onDoInBackground@SaveImageToMemoryTask");

			// The file name is "img", the current millis and ".jpg"; a file already at that name
			// is deleted and recreated.
			file = new File(Environment.getExternalStorageDirectory(), "img"
					+ (System.currentTimeMillis()) + ".jpg");

			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();

			FileOutputStream fos;

			fos = new FileOutputStream(file);

			// Quality 100 keeps JPEG loss as low as the format allows.
			arg[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			
			AppLog.logWithoutException("BaseGameLobby",
					"onDoInBackground@SaveImageToMemoryTask: file path:" + file.getAbsolutePath());
			absoluteFilePath = file.getAbsolutePath();

		} catch (IOException e1) {
			AppLog.logError(
					"BaseGameLobby",
					"Error@SaveImageToMemoryTask:" + e1.getMessage(), e1);
			// On any IO failure the lobby is given -5 and null is returned as the path.
			lobby.showDialogId(-5);
			absoluteFilePath = null;
		}
		
		return absoluteFilePath;
	}

	/**
	 * Must be called before execute, since onPostExecute reads mode to choose the next step.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// execute(bitmap) hands an Object array holding the bitmap; only its first element is written.
		return saveBitmapToFile((Bitmap) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String path = (String) result;
		super.onPostExecute(path);
		
		switch (mode) {
		case 1:
			// Crop mode needs the saved path; nothing is cropped when the save failed and it is null.
			if (path == null) {
				break;
			}
			Uri imageUri = Uri.fromFile(new File(path));
			BaseGameLobby.selectImageAndCrop(lobby, imageUri);
			AppLog.logWithoutException("BaseGameLobby",
					"onPostExecute@SaveImageToMemoryTask: code do crop");
			break;
		case 0:
			// Upload mode needs the saved path too; nothing is uploaded when the save failed.
			if (path == null) {
				break;
			}
			BaseGameLobby.getUploadAvatarUrl(lobby, path);
			AppLog.logWithoutException("BaseGameLobby",
					"onPostExecute@SaveImageToMemoryTask: code get upload url");
			break;
		default:
			AppLog.logWithoutException("BaseGameLobby",
					"onPostExecute@SaveImageToMemoryTask: code unknown");
		}
		
	}
}
