/*
 * Stand-in for the Crashlytics kit of the Fabric SDK, which no registry serves. It reports
 * nothing; it only lets Fabric.with(context, new Crashlytics()) run.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
