package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays an encrypted chapter file. The file at filePath is a 16-byte IV followed by the media
 * encrypted with AES/CTR/NoPadding; the key is the licence key's UTF-8 bytes (16, 24 or 32 of
 * them). CTR lets any position be read directly. When the file is absent, the chapter is first
 * fetched whole, still encrypted, from its URI through the upstream source and stored at
 * filePath, so later plays read it from disk.
 */
@UnstableApi
public class AesFileDataSource extends BaseDataSource {

    public static class Factory implements DataSource.Factory {
        private String key;
        private String filePath;
        private DataSource.Factory upstreamFactory;

        public Factory setKey(String key) {
            this.key = key;
            return this;
        }

        public Factory setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Factory setUpstreamFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        @Override
        public AesFileDataSource createDataSource() {
            return new AesFileDataSource(key, filePath, upstreamFactory);
        }
    }

    private static final int IV_SIZE = 16;

    private final byte[] key;
    private final File file;
    private final DataSource.Factory upstreamFactory;
    @Nullable private Uri uri;
    @Nullable private RandomAccessFile in;
    private Cipher cipher;
    private long bytesRemaining;
    private boolean opened;

    public AesFileDataSource(String key, String filePath, DataSource.Factory upstreamFactory) {
        super(false);
        this.key = key.getBytes(StandardCharsets.UTF_8);
        this.file = new File(filePath);
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        if (!file.exists()) {
            download(dataSpec.uri);
        }
        in = new RandomAccessFile(file, "r");
        byte[] iv = new byte[IV_SIZE];
        in.readFully(iv);
        long position = dataSpec.position;
        // Start at the block holding position, then drop the bytes before it.
        cipher = cipher(iv, position / 16);
        in.seek(IV_SIZE + position - position % 16);
        byte[] skip = new byte[(int) (position % 16)];
        in.readFully(skip);
        cipher.update(skip);
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET
                ? dataSpec.length : in.length() - IV_SIZE - position;
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
        int n = in.read(buffer, offset, (int) Math.min(length, bytesRemaining));
        if (n == -1) return C.RESULT_END_OF_INPUT;
        try {
            cipher.update(buffer, offset, n, buffer, offset);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        bytesRemaining -= n;
        bytesTransferred(n);
        return n;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            if (in != null) in.close();
        } finally {
            in = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    /** AES/CTR positioned at the given 16-byte block: the IV plus the block number. */
    private Cipher cipher(byte[] iv, long block) throws IOException {
        byte[] counter = new byte[IV_SIZE];
        byte[] sum = new BigInteger(1, iv).add(BigInteger.valueOf(block)).toByteArray();
        int n = Math.min(sum.length, IV_SIZE);
        System.arraycopy(sum, sum.length - n, counter, IV_SIZE - n, n);
        try {
            Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(counter));
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Stores the encrypted chapter at filePath; a partial download never takes its place. */
    private void download(Uri source) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        DataSource upstream = upstreamFactory.createDataSource();
        try (OutputStream out = new FileOutputStream(tmp)) {
            upstream.open(new DataSpec(source));
            byte[] buf = new byte[8192];
            int n;
            while ((n = upstream.read(buf, 0, buf.length)) != C.RESULT_END_OF_INPUT) {
                out.write(buf, 0, n);
            }
        } finally {
            upstream.close();
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot store " + file);
    }
}
