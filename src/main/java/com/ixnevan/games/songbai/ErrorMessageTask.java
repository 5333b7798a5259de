/*
 * Shows one error message through the activity of its GameResponseHandler, which builds this task
 * and runs it on the UI thread.
 */
package com.ixnevan.games.songbai;

final class ErrorMessageTask implements Runnable
{

	ErrorMessageTask(GameResponseHandler gameresponsehandler, String message)
	{
		outer = gameresponsehandler;
		this.message = message;
	}

	@Override
	public final void run()
	{
		outer.activity.showError(message);
	}

	final String message;
	final GameResponseHandler outer;
}
