// Stand-in for Fabric, a crash-reporting service that cannot be had here: it logs the kits it starts.
package io.fabric.sdk.android

import android.content.Context
import android.util.Log

abstract class Kit

object Fabric {
    fun with(context: Context, vararg kits: Kit) {
        kits.forEach { Log.i("Fabric", "started ${it.javaClass.simpleName} for ${context.packageName}") }
    }
}
