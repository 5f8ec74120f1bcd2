/*
 * Shows a settings screen with one labeled switch that turns push alerts on or off. The choice is
 * kept under the "alert" key in private shared preferences named after the package. onCreate reads
 * that value into the switch before attaching the listener. Each later toggle updates the
 * OneSignal subscription, stores the new value and shows a toast.
 */
package com.tv.five.news.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.Toast

import com.github.angads25.toggle.LabeledSwitch
import com.github.angads25.toggle.interfaces.OnToggledListener
import com.onesignal.OneSignal
import com.tv.five.news.R

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class SettingsActivity : AppCompatActivity() {

    /**
     * The context must be wrapped here, before onCreate inflates the layout, so Calligraphy can
     * act on the views this screen creates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settinngs)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        val typeface = Typeface.createFromAsset(assets, "fonts/mallanna.ttf")
        findViewById<LabeledSwitch>(R.id.labeledSwitch).typeface = typeface

        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // A missing key reads as true, so alerts count as on until the user first turns them off.
        val alertOn: Boolean = prefs.getBoolean("alert", true)

        findViewById<LabeledSwitch>(R.id.labeledSwitch).isOn = alertOn
        
        // The listener is attached only after the saved state is applied, so restoring isOn cannot
        // reach it.
        findViewById<LabeledSwitch>(R.id.labeledSwitch).setOnToggledListener(object : OnToggledListener {
            override fun onSwitched(labeledSwitch: LabeledSwitch, isOn: Boolean) {
                if (isOn) {
                    OneSignal.setSubscription(true);
                    prefs.edit().putBoolean("alert", true).apply()
                    Toast.makeText(this@SettingsActivity, "Alerts subscription ON", Toast.LENGTH_SHORT).show()
                } else {
                    OneSignal.setSubscription(false);
                    prefs.edit().putBoolean("alert", false).apply()
                    Toast.makeText(this@SettingsActivity, "Alerts subscription Off", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen, and the item is still passed on to the base
        // class.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
