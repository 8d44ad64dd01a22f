/*
 * Callers set the listener and add each file, then call start once; add or start after start
 * throws. The maps are only filled before start, so worker threads read them unchanged. After
 * start, finished, failed and the progress arrays are changed only inside runnables posted to the
 * main looper, so those listener calls arrive one at a time in the order they were posted.
 */
package com.myapp.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its downloads in parallel on background threads and reports to the listener on the main
 * thread: per-file progress, completion, errors and cancels, the whole queue's progress (bytes
 * over the sum of the known lengths), and, once every file is complete, the queue's end. The
 * first error cancels the downloads still running and the queue never reports its end.
 */
public class DownloadQueue {

    /**
     * Every method here is called on the main thread.
     */
    public interface DownloadQueueListener {
        void onDownloaded(String fileName, Downloader downloader);

        void onQueueDownloaded(DownloadQueue queue, ArrayList<String> downloads);

        void onQueueProgress(DownloadQueue queue, long progress, long max);

        void onDownloadProgress(String fileName, Downloader downloader, long progress, long max);

        void onDownloadCanceled(String fileName, Downloader downloader);

        void onDownloadError(String fileName, Downloader downloader, Throwable e);
    }

    /**
     * Keyed by file name, so adding a name twice replaces its downloader; the insertion order is
     * also the order in which start hands the downloads to the pool.
     */
    private final Map<String, Downloader> downloads = new LinkedHashMap<>();
    /**
     * Per file: bytes done and the larger of length and done, so an unknown length counts as the
     * bytes so far. For example, done 500 with max -1 gives {500, 500}.
     */
    private final Map<String, long[]> progress = new LinkedHashMap<>();
    /**
     * Names in the order their completions ran on the main thread; the end is reached when its
     * size equals the number of downloads.
     */
    private final ArrayList<String> finished = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadQueueListener listener;
    private boolean started;
    /**
     * Set by the first error; after it, further errors and progress are dropped.
     */
    private boolean failed;

    public void setListener(DownloadQueueListener listener) {
        this.listener = listener;
    }

    public void add(String fileName, Downloader downloader) {
        if (started) throw new IllegalStateException("Queue already started");
        downloads.put(fileName, downloader);
        progress.put(fileName, new long[]{0, 0});
    }

    /**
     * Starts every download once. An empty queue reports its end at once.
     */
    public void start() {
        if (started) throw new IllegalStateException("Queue already started");
        started = true;
        // Posted rather than called, so this report also reaches the listener on the main thread.
        if (downloads.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onQueueDownloaded(DownloadQueue.this, finished);
                }
            });
            return;
        }
        // At most three threads: with five files, three run at once and two wait for a free
        // thread.
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(downloads.size(), 3));
        for (final Map.Entry<String, Downloader> entry : downloads.entrySet()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(entry.getKey(), entry.getValue());
                }
            });
        }
        // Lets the queued downloads still run, then ends the threads.
        executor.shutdown();
    }

    private void download(final String fileName, final Downloader downloader) {
        try {
            downloader.run(new Downloader.Progress() {
                @Override
                public void onProgress(Downloader d, final long done, final long max) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onProgressMain(fileName, downloader, done, max);
                        }
                    });
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    // Downloader.run also returns normally when canceled, so a canceled file is
                    // reported as such and never enters finished.
                    if (downloader.isCanceled()) {
                        if (listener != null) listener.onDownloadCanceled(fileName, downloader);
                        return;
                    }
                    finished.add(fileName);
                    if (listener != null) listener.onDownloaded(fileName, downloader);
                    if (!failed && finished.size() == downloads.size() && listener != null) {
                        listener.onQueueDownloaded(DownloadQueue.this, finished);
                    }
                }
            });
        } catch (final Throwable e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failed) return;
                    failed = true;
                    // Cancels every downloader. A running one stops after its current block and is
                    // reported canceled, and so is one whose completion runnable is still waiting
                    // in the queue, since isCanceled is read when that runnable runs.
                    for (Downloader other : downloads.values()) other.cancel();
                    if (listener != null) listener.onDownloadError(fileName, downloader, e);
                }
            });
        }
    }

    private void onProgressMain(String fileName, Downloader downloader, long done, long max) {
        if (failed || listener == null) return;
        long[] values = progress.get(fileName);
        values[0] = done;
        values[1] = Math.max(max, done);
        listener.onDownloadProgress(fileName, downloader, done, max);
        long sum = 0, total = 0;
        for (long[] v : progress.values()) {
            sum += v[0];
            total += v[1];
        }
        // Files with no progress yet add 0 to both sums, so the total grows as lengths become
        // known.
        listener.onQueueProgress(this, sum, total);
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
