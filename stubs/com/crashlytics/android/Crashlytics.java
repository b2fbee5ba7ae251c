/*
 * Stand-in for the Crashlytics kit (not served by any registry here): crash reports go nowhere.
 */
package com.crashlytics.android;

public class Crashlytics {
}
