// Stand-in for the Google Mobile Ads SDK, an ad service that cannot be had here: it serves no ads.
// initialize logs the id it was given, and an AdView shows a plain "Ad" banner once it loads a request.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView

object MobileAds {
    fun initialize(context: Context, appId: String) {
        Log.i("MobileAds", "initialized with $appId")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun loadAd(request: AdRequest) {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }
}
