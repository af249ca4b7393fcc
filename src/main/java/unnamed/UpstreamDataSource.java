package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Where an encrypted chapter comes from when it is not on disk yet: the chapter's URL, read over
 * HTTP with media3's DefaultHttpDataSource.
 */
@UnstableApi
public class UpstreamDataSource implements DataSource {

    public static class Factory implements DataSource.Factory {
        @Override
        public UpstreamDataSource createDataSource() {
            return new UpstreamDataSource(new DefaultHttpDataSource.Factory().createDataSource());
        }
    }

    private final DataSource http;

    public UpstreamDataSource(DataSource http) {
        this.http = http;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        http.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return http.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return http.read(buffer, offset, length);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return http.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return http.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        http.close();
    }
}
