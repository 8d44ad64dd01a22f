package com.myapp.utils.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url over HTTP into a FileStorage. run() blocks, so DownloadQueue calls it off
 * the main thread.
 */
public class Downloader {

    interface Progress {
        void onProgress(Downloader downloader, long progress, long max);
    }

    private final String url;
    private final FileStorage storage;
    /**
     * volatile because cancel is called on the main thread while the download thread reads the
     * flag.
     */
    private volatile boolean canceled;

    public Downloader(String url, FileStorage storage) {
        this.url = url;
        this.storage = storage;
    }

    void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    /**
     * Returns normally when the file is complete or the download was canceled; throws on any
     * network or file error. max is -1 while the server gives no length.
     */
    void run(Progress progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any 2xx code is accepted.
            if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + url);
            long max = connection.getContentLength();
            long done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = storage.openOutput();
            try {
                byte[] buffer = new byte[16 * 1024];
                int read;
                // The cancel flag is checked before each read, so it takes effect within one 16 KB
                // chunk or one read timeout.
                while (!canceled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    progress.onProgress(this, done, max);
                }
            } finally {
                // Both streams close on every path, before commit or discard.
                out.close();
                in.close();
            }
            // A cancel discards the partial file and returns without error; DownloadQueue then
            // reports the file as canceled.
            if (canceled) {
                storage.discard();
                return;
            }
            // With a known length, a short body fails: 900 of 1000 bytes throws. Without one (-1),
            // whatever arrived is kept.
            if (max >= 0 && done != max) {
                storage.discard();
                throw new IOException("Incomplete download of " + url);
            }
            storage.commit();
        } catch (IOException e) {
            // Any IOException discards the partial file before it is rethrown.
            storage.discard();
            throw e;
        } finally {
            connection.disconnect();
        }
    }
}
