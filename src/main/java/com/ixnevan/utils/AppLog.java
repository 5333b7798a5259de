/*
 * Logging helpers gated by AppConfig.debugMode and two public switches. consoleLogEnabled controls
 * logcat output in logDebug and logError; fileLogEnabled controls logError's appends to a text
 * file at the external storage root. logMessage and logWithoutException forward to logError with
 * no exception. intentToString and stackTraceToString turn objects into text, and logHeapUsage
 * prints memory figures and then requests garbage collection.
 */
package com.ixnevan.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppLog {

    /**
     * Public mutable flags read on each call, so changes take effect at once; neither has any
     * effect while debugMode is false.
     */
    public static boolean consoleLogEnabled = true, fileLogEnabled = true;

    /**
     * Builds a multi-line dump of the intent's data URI, category names and extras as key:value
     * lines. The "Categories:" heading is written before the data line, so the category names
     * appear below it. intent must be non-null.
     */
    public static String intentToString(Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("================================================").append(System.getProperty("line.separator"));
        sb.append("INTENT:").append(System.getProperty("line.separator"));

        sb.append("Categories:").append(System.getProperty("line.separator"));

        sb.append("Data:");
        if (intent.getData() != null) {
            sb.append("Data:" + intent.getData()).append(System.getProperty("line.separator"));
        }
        if (intent.getCategories() != null) {
            Object[] cates = intent.getCategories().toArray();

            for (int i = 0; i < cates.length; i++) {
                sb.append((String) cates[i]).append(System.getProperty("line.separator"));
            }
        } else {
            sb.append("no cates").append(System.getProperty("line.separator"));
        }

        sb.append(System.getProperty("line.separator"));
        sb.append("Extras:").append(System.getProperty("line.separator"));
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] keys = bundle.keySet().toArray();

            for (int i = 0; i < keys.length; i++) {
                sb.append(keys[i]).append(":");
                // StringBuilder.append(Object) prints "null" for null extra values, so null extras
                // do not throw here.
                sb.append(bundle.get((String) keys[i])).append(System.getProperty("line.separator"));
            }
        } else {
            sb.append("no extras").append(System.getProperty("line.separator"));
        }

        return sb.toString();
    }

    /**
     * A null exception gives an empty string, which lets logError pass its optional exception
     * straight through. Otherwise the output is the message, a line break and the full printed
     * trace, framed by asterisk lines.
     */
    public static String stackTraceToString(Exception e) {

        if (e == null)
            return "";

        StringBuilder buffer = new StringBuilder();
        buffer.append(e.getMessage());
        buffer.append(System.getProperty("line.separator"));

        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        e.printStackTrace(out);
        buffer.append(writer.toString());
        return "************************" + System.getProperty("line.separator") + buffer.toString() + System.getProperty("line.separator") + "************************";
    }

    public static void logMessage(String message) {
        logError("dev_user", message, null);
    }

    /**
     * Byte counts are divided by 1048576 (2^20) to get MB; for example, 52428800 bytes shows as
     * 50.00MB. The native heap figures come from Debug and the Java heap figures from Runtime.
     * subClassNameToDisplay must be non-null.
     */
    public static void logHeapUsage(String tag, Class<?> subClassNameToDisplay) {
        if (tag == null)
            tag = "HEAPLOG:";

        Double allocated = Double.valueOf(Debug.getNativeHeapAllocatedSize()) / Double.valueOf((1048576.0));

        Double available = Double.valueOf(Debug.getNativeHeapSize()) / 1048576.0;

        Double free = Double.valueOf(Debug.getNativeHeapFreeSize()) / 1048576.0;

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        Log.e(tag, "");
        Log.e(tag, "");
        Log.e(tag, "");
        Log.e(tag, "debug. =================================");
        // replaceAll takes a regular expression, so each dot in the pattern matches any character.
        Log.e(tag, "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free) in [" + subClassNameToDisplay.getName().replaceAll("com.myTAG.android.", "") + "]");
        // These divisions are integer divisions done before formatting, so the Java heap figures
        // are whole megabytes shown with .00.
        Log.e(tag, "debug.memory: allocated: " + df.format(Double.valueOf((Runtime.getRuntime().totalMemory() / 1048576))) + "MB of " + df.format(Double.valueOf((Runtime.getRuntime().maxMemory() / 1048576))) + "MB (" + df.format(Double.valueOf((Runtime.getRuntime().freeMemory() / 1048576))) + "MB free)");
        Log.e(tag, "");
        Log.e(tag, "");
        Log.e(tag, "");

        // Only a request; the VM may ignore it.
        System.gc();
        System.gc();
    }

    public static void logWithoutException(String tag, String message) {
        logError(tag, message, null);
    }

    /**
     * A null message is logged as the text "null". Both outputs need debugMode, and each also
     * needs its own switch.
     */
    public static void logError(String tag, String message, Exception ex) {
        if (message == null)
            message = "null";

        if (AppConfig.debugMode && consoleLogEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(message).append("\n");
            sb.append(stackTraceToString(ex));
            Log.e(tag, sb.toString());
        }

        if (AppConfig.debugMode && fileLogEnabled) {
            // A single file at the external storage root. Entries are appended across calls, and
            // nothing here trims it.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "iblog.txt");
            try {
                if (!file.exists())
                    file.createNewFile();

                // true opens the file in append mode.
                FileWriter writer = new FileWriter(file, true);
                try {
                    writer.append(System.getProperty("line.separator"));
                    writer.append(System.getProperty("line.separator"));
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    writer.append("**************** "+ new StringBuilder(sdf.format(date)).toString() + " *******************");
                    writer.append(System.getProperty("line.separator"));
                    writer.append("TAG:" + tag);
                    writer.append(System.getProperty("line.separator"));
                    writer.append(message);
                    writer.append(System.getProperty("line.separator"));
                    if (ex != null) {
                        StringWriter errorWriter = new StringWriter();
                        PrintWriter out = new PrintWriter(errorWriter);
                        ex.printStackTrace(out);
                        writer.append(errorWriter.toString());
                    }
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                // Write failures go to logcat only and are not rethrown, so logging never breaks
                // the caller.
                Log.e(tag, "Error@logToSdcard:" + e.getMessage());
            }
        }
    }

    /**
     * Writes to logcat only, never to the file.
     */
    public static void logDebug(String tag, String message) {
        if (AppConfig.debugMode && consoleLogEnabled)
            Log.d(tag, message);
    }
}
