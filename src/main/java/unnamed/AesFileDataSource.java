/*
 * A media3 DataSource that serves a chapter from a local plain file and creates that file on the
 * first open. open downloads the whole encrypted chapter into memory through a new upstream
 * source. It then decrypts it with the IV from its first bytes, writes it beside the target and
 * renames it into place. After that, open, read and close work only on a RandomAccessFile. Byte
 * counts and transfer events go through BaseDataSource, so listeners see every open and close.
 */
package unnamed;

import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays an encrypted chapter and keeps its plain copy. At its URI (read through the upstream
 * source) a chapter is a 16-byte IV followed by the media encrypted with AES/CTR/NoPadding; the key
 * is the licence key's UTF-8 bytes (16, 24 or 32 of them). The first open fetches the chapter,
 * decrypts it and stores the plain media at filePath; every open reads that file.
 */
@UnstableApi
public class AesFileDataSource extends BaseDataSource {

    /**
     * Builder for the player: key, filePath and upstreamFactory must all be set first, since the
     * constructor calls getBytes on the key and new File on the path.
     */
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
    private long bytesRemaining;
    private boolean opened;

    public AesFileDataSource(String key, String filePath, DataSource.Factory upstreamFactory) {
        // false tells BaseDataSource that reads here are not network reads.
        super(false);
        this.key = key.getBytes(StandardCharsets.UTF_8);
        this.file = new File(filePath);
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        // A stored file means a finished copy, because download renames it into place only after
        // all bytes are written.
        if (!file.exists()) {
            download(dataSpec.uri);
        }
        in = new RandomAccessFile(file, "r");
        in.seek(dataSpec.position);
        // An unset length reads to the end of the file: position 100 in a 1000-byte file leaves
        // 900 bytes.
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET
                ? dataSpec.length : in.length() - dataSpec.position;
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
        // Reads at most what is left, so a bounded DataSpec stops at its length even with more
        // file after it; the cast holds because the minimum never exceeds length.
        int n = in.read(buffer, offset, (int) Math.min(length, bytesRemaining));
        if (n == -1) return C.RESULT_END_OF_INPUT;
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
            // transferEnded only pairs with a transferStarted: if open failed before opened was
            // set, close just drops the file handle.
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    /** Fetches and decrypts the chapter into filePath; a partial copy never takes its place. */
    private void download(Uri source) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        DataSource upstream = upstreamFactory.createDataSource();
        try {
            upstream.open(new DataSpec(source));
            byte[] buf = new byte[8192];
            int n;
            while ((n = upstream.read(buf, 0, buf.length)) != C.RESULT_END_OF_INPUT) {
                data.write(buf, 0, n);
            }
        } finally {
            upstream.close();
        }
        byte[] encrypted = data.toByteArray();
        // Fewer than 16 bytes cannot even hold the IV.
        if (encrypted.length < IV_SIZE) throw new IOException("not an encrypted chapter: " + source);
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(encrypted, 0, IV_SIZE));
            // CTR has no padding, so the plain media is exactly the input minus the IV: 1,000,016
            // bytes decrypt to 1,000,000.
            plain = cipher.doFinal(encrypted, IV_SIZE, encrypted.length - IV_SIZE);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        // Writing to a .tmp file and then renaming means a half-written copy never sits at
        // filePath; a leftover .tmp is overwritten next time, since FileOutputStream truncates.
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(plain);
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot store " + file);
    }
}
