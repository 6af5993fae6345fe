// Stand-in for Crashlytics, Fabric's crash-reporting kit: a kit that Fabric.with starts and logs.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

class Crashlytics : Kit()
