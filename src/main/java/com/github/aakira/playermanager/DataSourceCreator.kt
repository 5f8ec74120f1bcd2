package com.github.aakira.playermanager

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

/**
 * A media URL with the data source factory that reads it over HTTP, sending the user agent.
 */
class DataSourceCreator(val uri: Uri, val dataSourceFactory: DataSource.Factory) {

    class UrlBuilder(private val url: String, private val userAgent: String) {
        fun build() = DataSourceCreator(Uri.parse(url), DefaultHttpDataSourceFactory(userAgent))
    }
}
