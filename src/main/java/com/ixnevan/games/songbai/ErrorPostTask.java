/*
 * Shows the captured error message on the Phom activity, reached through PhomResponseCallback and
 * its PhomActionListener.
 */
package com.ixnevan.games.songbai;

final class ErrorPostTask implements Runnable
{

	ErrorPostTask(PhomResponseCallback phomresponsecallback, String s)
	{
		owner = phomresponsecallback;
		message = s;
	}

	@Override
	public final void run()
	{
		owner.owner.activity.showError(message);
	}

	final PhomResponseCallback owner;
	final String message;
}
