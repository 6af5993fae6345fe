// Stands in for what the kotlin-android-extensions plugin would generate for fragment_main's views.
package kotlinx.android.synthetic.main.fragment_main.view

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.bralebex.halloween2018.R

val View.floating: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.floating)!!
