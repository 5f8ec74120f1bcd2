// Stand-in for ExoPlayer 2.x's MediaSource: a media the player reads when it is prepared. Nothing is
// decoded; reading yields what the media states about itself.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface MediaSource {

    /** Stand-in only: reads the media (off the main thread); an unreadable media throws. */
    Info read() throws IOException;

    /** Stand-in only: what a media states. */
    final class Info {
        /** The duration in ms, C.TIME_UNSET for a live stream. */
        public final long durationMs;
        public final Format format;

        public Info(long durationMs, Format format) {
            this.durationMs = durationMs;
            this.format = format;
        }
    }

    /** Stand-in only: all bytes of uri. */
    static byte[] load(DataSource.Factory factory, Uri uri) throws IOException {
        DataSource dataSource = factory.createDataSource();
        try {
            dataSource.open(new DataSpec(uri));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            dataSource.close();
        }
    }
}
