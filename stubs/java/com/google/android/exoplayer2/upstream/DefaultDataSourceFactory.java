// Stand-in for ExoPlayer 2.x's DefaultDataSourceFactory: its data sources read a local file (a path or a
// file: URI) and hand any other URI to an HTTP data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private DataSource http;
            private InputStream file;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                String scheme = dataSpec.uri.getScheme();
                if (scheme == null || scheme.equals("file")) {
                    FileInputStream in = new FileInputStream(dataSpec.uri.getPath());
                    file = in;
                    return in.getChannel().size();
                }
                // Every scheme but file goes to HTTP here, asset and content too; ExoPlayer's
                // DefaultDataSource opens those through the context, which this stub ignores.
                http = new DefaultHttpDataSourceFactory.HttpDataSource(userAgent);
                return http.open(dataSpec);
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return file != null ? file.read(buffer, offset, readLength) : http.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                if (file != null) {
                    file.close();
                }
                if (http != null) {
                    http.close();
                }
            }
        };
    }
}
