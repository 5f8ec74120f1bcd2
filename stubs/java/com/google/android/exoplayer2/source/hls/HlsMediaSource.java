// Stand-in for ExoPlayer 2.x's HlsMediaSource: reads the playlist (a master playlist's first variant), takes
// the duration as the sum of its #EXTINF when it has #EXT-X-ENDLIST (else it is live) and the picture size from
// the variant's RESOLUTION. Segments are not read.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsMediaSource implements MediaSource {

    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }

    @Override
    public Info read() throws IOException {
        String[] lines = readPlaylist(uri);
        int width = 0;
        int height = 0;
        for (int i = 0; i < lines.length; i++) {
            // Only the first #EXT-X-STREAM-INF is followed here, while ExoPlayer's HLS source
            // keeps every variant and switches between them. A media playlist, or a variant
            // without RESOLUTION, leaves the format at 0x0.
            if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                Matcher resolution = RESOLUTION.matcher(lines[i]);
                if (resolution.find()) {
                    width = Integer.parseInt(resolution.group(1));
                    height = Integer.parseInt(resolution.group(2));
                }
                while (++i < lines.length && (lines[i].isEmpty() || lines[i].startsWith("#"))) {
                }
                if (i == lines.length) {
                    throw new IOException("Master playlist without a variant: " + uri);
                }
                lines = readPlaylist(Uri.parse(URI.create(uri.toString()).resolve(lines[i]).toString()));
                break;
            }
        }
        double seconds = 0;
        boolean ended = false;
        for (String line : lines) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",", 2)[0].trim());
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }
        return new Info(ended ? Math.round(seconds * 1000) : C.TIME_UNSET, new Format(width, height));
    }

    private String[] readPlaylist(Uri playlistUri) throws IOException {
        String text = new String(MediaSource.load(dataSourceFactory, playlistUri), StandardCharsets.UTF_8).trim();
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("Not an HLS playlist: " + playlistUri);
        }
        return text.split("\\s*\\r?\\n\\s*");
    }
}
