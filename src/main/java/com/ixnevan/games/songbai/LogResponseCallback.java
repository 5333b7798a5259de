/*
 * Callback that only logs. Each outcome is written under the "BCActivity" tag without an
 * exception: errors as "Error:" plus the message, and success as "OK:" plus the response's string
 * form.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class LogResponseCallback implements ResponseCallback
{

	LogResponseCallback(ChuongActivity chuongactivity)
	{
		activity = chuongactivity;
	}

	@Override
	public final void onError(String paramString, int paramInt)
	{
		AppLog.logWithoutException("BCActivity", new StringBuilder("Error:").append(paramString).toString());
	}

	@Override
	public final void onResponse(JsonResponse paramJsonResponse)
	{
		AppLog.logWithoutException("BCActivity", new StringBuilder("OK:").append(paramJsonResponse.toString())
				.toString());
	}

	@Override
	public final void onError(String paramString1, int paramInt, String paramString2)
	{
		// The room argument is not logged, so both error forms produce the same line.
		AppLog.logWithoutException("BCActivity", new StringBuilder("Error:").append(paramString1).toString());
	}

	final ChuongActivity activity;
}
