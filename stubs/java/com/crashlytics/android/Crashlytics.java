/* Stand-in for Fabric's Crashlytics crash reporter (not served): a kit that reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
