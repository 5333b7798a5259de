/*
 * Uncaught-exception handler that logs the stack trace through AppLog, asks the stored context to
 * start LoadingActivity with CLEAR_WHEN_TASK_RESET and CLEAR_TOP, and then ends the process.
 */
package com.ixnevan.us.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.utils.AppLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private Class restartClass = null;

    public CrashHandler(Context paramContext, Class restartClass) {
        this.context = paramContext;
        this.restartClass = restartClass;
    }

    @Override
    public final void uncaughtException(Thread paramThread,
                                        Throwable paramThrowable) {
        // The trace is printed into a string so that it can be logged as a single message.
        StringWriter localStringWriter = new StringWriter();
        paramThrowable.printStackTrace(new PrintWriter(localStringWriter));

        AppLog.logMessage("handler exception: " + localStringWriter.toString());

        // restart the app from the loading screen, then kill this process
        Intent intent = new Intent(this.context, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The start request is issued before the process is killed, so it has to be sent first.
        this.context.startActivity(intent);

        // killProcess ends this process; System.exit(10) only runs if the process is somehow still
        // alive after that.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
