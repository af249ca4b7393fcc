/*
 * Each createDataSource builds a new DefaultHttpDataSource.Factory with default settings and takes
 * one source from it, so no HTTP state carries over between downloads.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

/**
 * Where an encrypted chapter comes from when it is not on disk yet: the chapter's URL, read over
 * HTTP with media3's DefaultHttpDataSource.
 */
@UnstableApi
public class UpstreamDataSource {

    public static class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new DefaultHttpDataSource.Factory().createDataSource();
        }
    }
}
