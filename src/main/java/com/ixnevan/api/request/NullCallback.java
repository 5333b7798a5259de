/*
 * A ResponseCallback whose three methods all do nothing, for requests whose replies and errors are
 * to be dropped, as initDevice does.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class NullCallback implements ResponseCallback {
	@Override
	public final void onResponse(JsonResponse response) {
	}

	@Override
	public final void onError(String message, int statusCode) {
	}

	@Override
	public final void onError(String message, int statusCode, String messageContent) {
	}
}
