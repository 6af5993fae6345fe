// Stands in for what the kotlin-android-extensions plugin would generate for activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v4.view.ViewPager
import com.bralebex.halloween2018.R

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
