// Stand-in for Crashlytics (not served): the kit Fabric.with starts; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
