package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

/**
 * Callback whose success, error and failure handlers all ignore their input.
 */
final class NoOpApiCallback implements ResponseCallback
{
	final PreferencesActivity activity;

	NoOpApiCallback(PreferencesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response)
	{
	}

	@Override
	public final void onError(String errorMessage, int code)
	{
	}

	@Override
	public final void onError(String errorMessage, int code, String messageAuth)
	{
	}

}
