// Stand-in for ExoPlayer 2.x's ExtractorMediaSource: reads an MP4 file and takes its duration (moov/mvhd) and
// picture size (the first tkhd that has one) from the header boxes. Any other input is unrecognized.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Loads the whole file into memory and accepts only an MP4 that has an mvhd box. The library
 * streams through its DataSource and extracts many containers, such as MP3, WebM and MPEG-TS.
 */
public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }

    @Override
    public Info read() throws IOException {
        ByteBuffer data = ByteBuffer.wrap(MediaSource.load(dataSourceFactory, uri));
        long[] found = {-1, 0, 0}; // duration ms, width, height
        readBoxes(data, 0, data.limit(), found);
        if (found[0] < 0) {
            throw new IOException("Unrecognized input format (no MP4 header): " + uri);
        }
        return new Info(found[0], new Format((int) found[1], (int) found[2]));
    }

    private static void readBoxes(ByteBuffer data, int start, int end, long[] found) {
        int position = start;
        while (position + 8 <= end) {
            long size = data.getInt(position) & 0xffffffffL;
            String type = new String(data.array(), position + 4, 4, StandardCharsets.US_ASCII);
            int header = 8;
            if (size == 1 && position + 16 <= end) {
                size = data.getLong(position + 8);
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header || position + size > end) {
                return;
            }
            int body = position + header;
            int boxEnd = (int) (position + size);
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(data, body, boxEnd, found);
            } else if (type.equals("mvhd") && boxEnd - body >= 20) {
                boolean version1 = data.get(body) == 1;
                long timescale = data.getInt(body + (version1 ? 20 : 12)) & 0xffffffffL;
                long duration = version1 ? data.getLong(body + 24) : data.getInt(body + 16) & 0xffffffffL;
                if (timescale > 0) {
                    found[0] = duration * 1000 / timescale;
                }
            } else if (type.equals("tkhd") && found[1] == 0 && boxEnd - body >= 8) {
                found[1] = data.getInt(boxEnd - 8) >>> 16;
                found[2] = data.getInt(boxEnd - 4) >>> 16;
            }
            position = boxEnd;
        }
    }
}
