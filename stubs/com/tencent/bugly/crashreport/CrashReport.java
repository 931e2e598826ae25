/*
 * Stand-in for the Bugly crash-report SDK, which is not served by Maven Central. MyApplication
 * only initialises it; this stand-in keeps that call and sends nothing anywhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
