/*
 * About screen opened from the drawer: a toolbar with an up button over a short text about the app.
 */
package com.tv.five.news.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.tv.five.news.R

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class AboutUsActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Calligraphy applies its configured fonts only to views inflated through a context it has
        // wrapped, so the wrap has to happen here, before onCreate inflates the layout.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // supportActionBar stays null when the layout gives no toolbar, so the up arrow and the
        // hidden title are set only after one was installed.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home; finishing closes this screen and shows the one
        // below it.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
