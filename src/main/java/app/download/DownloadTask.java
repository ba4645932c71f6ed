/*
 * Runs one HTTP download on the calling thread, writing into a temporary file and renaming it to
 * the target name once the body has been read. Each attempt resumes from the temporary file's
 * current length with a Range header, follows redirects by hand, and retries timeouts, server-busy
 * responses and transient gateway errors after delays. Registered listeners receive onStart,
 * throttled onProgress values and then onComplete or onError, after which the listener list is
 * emptied. DownloadManager creates tasks and calls execute from a background thread, using
 * isRunning and isFinished to prune idle tasks.
 */
package app.download;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.log.Logger;
import network.NetworkUtils;

public class DownloadTask {
    private final String url;
    private String redirectUrl;
    private final File tmpFile;
    private final File targetFile;

    /**
     * Full size in bytes once a 200 or 206 response arrives (offset plus Content-Length); -1 until
     * then, which the 403/406 branch uses to tell whether the server has served data in this run.
     */
    private long totalLength;

    /**
     * Milliseconds; raised from 30 s to 100 s after a socket error, so connections opened by later
     * attempts wait longer to connect.
     */
    private int connectTimeout;

    private int readTimeout;

    private HttpURLConnection connection;

    private int retryCount;
    private int redirectCount;

    /**
     * Set when the server rejects a ranged request while the temporary file is empty; later
     * attempts then send no Range header and start from byte 0.
     */
    private boolean rangeDisabled;
    private boolean finished;
    private boolean running;

    private boolean cancelled;

    private final ArrayList<DownloadListener> listeners = new ArrayList<>();
    /**
     * Reused for every callback; error_code 0 means no network, 1 a failed rename and 2 an
     * unfinished download.
     */
    private final Bundle result = new Bundle();

    /**
     * The tmpFile argument is the directory; the temporary and the final file are both placed
     * inside it under the given names.
     */
    DownloadTask(String url, File tmpFile, String tmpFilesName, String targetFilesName, DownloadListener downloadListener) {
        this.connectTimeout = 30000;
        this.readTimeout = 20000;

        this.url = url;
        this.tmpFile = new File(tmpFile, tmpFilesName);
        this.targetFile = new File(tmpFile, targetFilesName);
        this.addListener(downloadListener);
        this.resetState();
    }

    void addListener(DownloadListener listener) {
        if (listener != null) {
            // Duplicates by equals are ignored, so a listener attached twice to one URL is
            // notified once.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    void clearListeners() {
        this.listeners.clear();
    }

    void disconnect() {
        if (this.connection != null) {
            try {
                this.connection.disconnect();
            } catch (Exception e) {
                Logger.error(e);
            }
            // Nulled so the busy check at the start of execute no longer treats this task as in
            // progress.
            this.connection = null;
        }
    }

    void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Asks for an uncompressed body with Accept-Encoding identity and turns off automatic
     * redirects, so 3xx responses reach the redirect branch of execute.
     */
    void openConnection(String url) throws IOException {
        URL mURL = new URL(url);
        this.connection = (HttpURLConnection) mURL.openConnection();
        this.connection.setRequestProperty("Accept-Encoding", "identity");
        this.connection.setRequestMethod("GET");
        this.connection.setInstanceFollowRedirects(false);
        this.connection.setConnectTimeout(this.connectTimeout);
        this.connection.setReadTimeout(this.readTimeout);
    }

    boolean isFinished() {
        // A cancelled task counts as finished, so DownloadManager drops it.
        return this.finished || this.cancelled;
    }

    boolean isRunning() {
        return this.running;
    }

    private void resetState() {
        this.retryCount = 0;
        this.redirectCount = 0;
        this.totalLength = -1;
        this.redirectUrl = null;
        this.rangeDisabled = false;
        this.cancelled = false;
        this.finished = false;
    }

    /**
     * Counts the retry before waiting, so the first computed delay uses retryCount 1; a positive
     * argument, such as a Retry-After value, overrides the computed delay.
     */
    private void sleepBeforeRetry(long durationMillis) {
        this.retryCount++;
        try {
            Thread.sleep(durationMillis > 0 ? durationMillis : this.computeRetryDelay());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Delays in milliseconds by retry number: 1 gives 20 000, 2 gives 40 000, 3 and 4 give 100 000
     * × 10 = 1 000 000, and any other count gives 200 000.
     */
    private long computeRetryDelay() {
        if (this.retryCount == 1 || this.retryCount == 2) {
            return 20000L * this.retryCount;
        }
        long base;
        if (this.retryCount == 3 || this.retryCount == 4) {
            base = 100000L;
        } else {
            base = 20000L;
        }
        return base * 10L;
    }

    public void execute() {
        if (url == null && this.redirectUrl == null) {
            return;
        }
        // An open connection means another call is in progress, so this call returns without
        // notifying listeners.
        if (this.connection != null && !this.cancelled) {
            return;
        }
        // Without network the listeners get error_code 0 and are removed, and running stays false,
        // so the manager treats the task as idle.
        if (!NetworkUtils.isConnected()) {
            this.result.clear();
            this.result.putInt("error_code", 0);
            this.result.putString("error_msg", "network is not connected!");
            for (DownloadListener e : this.listeners) {
                e.onError(this.result);
            }
            this.listeners.clear();
            return;
        }
        // Clears retry, redirect and range state from any earlier run before the first attempt.
        this.resetState();
        this.running = true;
        for (DownloadListener e : this.listeners) {
            e.onStart();
        }

        // The body runs once and ends at the break below, so the listener cleanup after it runs on
        // every path out of the attempt loop.
        while (true) {

            long readLength = 0L;

            InputStream inputStream;
            FileOutputStream outputStream;

            // Each pass is one HTTP attempt; failures raise retryCount and redirects raise
            // redirectCount, so the loop stops after five counted failures or nine followed
            // redirects unless a branch breaks out first.
            while (this.retryCount < 5 && redirectCount <= 8) {
                try {
                    this.openConnection(this.redirectUrl != null ? this.redirectUrl : this.url);
                    if (!this.rangeDisabled) {
                        // Resumes from what the temporary file already holds, e.g. 1 000 bytes on
                        // disk sends "Range: bytes=1000-".
                        readLength = this.tmpFile.length();
                        this.connection.setRequestProperty("Range", "bytes=" + readLength + "-");
                    } else {
                        readLength = 0L;
                    }
                    // Retries carry the original URL as Referer.
                    if (this.retryCount >= 1) {
                        this.connection.addRequestProperty("Referer", this.url);
                    }
                    final int responseCode = this.connection.getResponseCode();
                    if (this.cancelled) {
                        break;
                    }
                    // successful download
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            // A 200 means the server ignored the Range header and sends the whole
                            // body, so the count restarts at zero and the file below is
                            // overwritten rather than appended to.
                            readLength = 0L;
                        }
                        // With 1 000 bytes on disk and a 206 whose Content-Length is 9 000,
                        // totalLength is 10 000 and the first progress report is 1 000 × 100 / 10
                        // 000 = 10.
                        this.totalLength = readLength + this.connection.getContentLength();
                        for (DownloadListener e : this.listeners) {
                            e.onProgress((int) (readLength * 100 / this.totalLength));
                        }
                        outputStream = null;
                        inputStream = null;
                        InputStream in = null;
                        try {
                            // retrieve the data from the body
                            inputStream = this.connection.getInputStream();
                            if (inputStream == null) {
                                break;
                            }
                            final String contentEncoding = this.connection.getContentEncoding();
                            // Decompresses when the server sets a gzip or deflate Content-Encoding
                            // despite the identity request; deflate is read as raw data without a
                            // zlib header.
                            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                                in = new GZIPInputStream(inputStream);
                            } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
                                in = new InflaterInputStream(inputStream, new Inflater(true));
                            } else {
                                in = inputStream;
                            }

                            // read bytes from the input stream and write them to the output stream
                            long lastTimeReport = System.currentTimeMillis();
                            byte[] buffer = new byte[8192];
                            int n;
                            if (!this.tmpFile.exists()) {
                                boolean res = this.tmpFile.createNewFile();
                                if (!res) {
                                    Logger.warn("create download tmp file failed.");
                                }
                            }
                            // Append mode, used when resuming from a nonzero offset, keeps the bytes
                            // from earlier attempts, which is what the Range offset above assumes.
                            outputStream = new FileOutputStream(this.tmpFile, readLength > 0);
                            // Reads 8 KB chunks until end of stream or cancellation, appending
                            // each to the file and to the byte count.
                            while (!this.cancelled && (n = in.read(buffer, 0, buffer.length)) > 0) {
                                outputStream.write(buffer, 0, n);
                                outputStream.flush();
                                readLength += n;
                                final long currentTime = System.currentTimeMillis();

                                //发送通知每两秒
                                if (currentTime - lastTimeReport > 2000) {
                                    lastTimeReport = currentTime;
                                    for (DownloadListener e : this.listeners) {
                                        e.onProgress((int) (readLength * 100 / this.totalLength));
                                    }
                                }
                                // Reaching exactly totalLength reports 100 at once instead of
                                // waiting for the two-second timer.
                                if (readLength == this.totalLength) {
                                    for (DownloadListener e : this.listeners) {
                                        e.onProgress(100);
                                    }
                                }
                            }
                            // End of stream without cancellation marks the download finished,
                            // which leads to the rename after the loop.
                            if (!this.cancelled) {
                                this.finished = true;
                                for (DownloadListener e : this.listeners) {
                                    e.onProgress(100);
                                }
                            }
                            break;
                        } catch (final IOException e) {
                            // Socket timeouts and resets retry at once without sleeping, using the
                            // longer connect timeout; other I/O errors wait the computed delay
                            // first.
                            if (e instanceof SocketTimeoutException || e instanceof SocketException) {
                                this.connectTimeout = 100000;
                                this.retryCount++;
                            } else {
                                this.sleepBeforeRetry(0);
                            }
                        } finally {
                            // Closes the file and both stream layers on every exit from the body
                            // read, including the break on success.
                            closeQuietly(outputStream);
                            closeQuietly(in);
                            closeQuietly(inputStream);
                        }
                    } else if (responseCode >= HttpURLConnection.HTTP_MULT_CHOICE && responseCode <= 307) { // redirect
                        final String location = this.connection.getHeaderField("Location");
                        if (TextUtils.isEmpty(location)) {
                            break;
                        }
                        // Resolves a relative Location against the URL that answered, and the next
                        // pass requests it; a 3xx without Location ends the attempts.
                        this.redirectUrl = new URL(this.connection.getURL(), location).toString();
                        this.redirectCount++;
                    } else if (responseCode == HttpURLConnection.HTTP_ACCEPTED) { // download in progress, wait again
                        // 202 means the server is still preparing the file, so wait and ask again.
                        this.sleepBeforeRetry(0);
                        if (this.cancelled) {
                            break;
                        }
                    } else {
                        if (responseCode == 416) { // requested range not satisfiable
                            // 416 means the offset lies beyond the server's data; the temporary
                            // file is deleted and the run ends unfinished, so the next download
                            // starts from zero.
                            this.tmpFile.delete();
                            break;
                        } else {
                            if ((responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE) && this.totalLength == -1) {
                                break; // fail directly, but keep partial
                            } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE && this.retryCount < 5) {
                                final String retryAfter = this.connection.getHeaderField("Retry-After");
                                // The header value is passed straight through as the sleep length;
                                // zero falls back to the computed delay, and a missing or
                                // non-numeric value makes parseLong throw, which the catch at the
                                // end of the loop turns into a computed-delay retry.
                                this.sleepBeforeRetry(Long.parseLong(retryAfter));
                                if (this.cancelled) {
                                    break;
                                }
                            } else if ((responseCode == 504 || responseCode == 502 || responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) && this.retryCount < 5) {
                                this.sleepBeforeRetry(0);
                                if (this.cancelled) {
                                    break;
                                }
                            } else if (this.tmpFile.length() <= 0 && !this.rangeDisabled && responseCode != HttpURLConnection.HTTP_GONE) {
                                // try again without a range request
                                this.rangeDisabled = true;
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any other failure, such as a malformed URL or a connection error, counts as
                    // a retry after the computed delay.
                    this.sleepBeforeRetry(0);
                    if (this.cancelled) {
                        break;
                    }
                }
            }

            if (this.finished) {
                // On failure listeners get error_code 1 and the temporary file keeps its name.
                boolean success = tmpFile.renameTo(targetFile);
                if (!success) {
                    this.result.clear();
                    this.result.putInt("error_code", 1);
                    this.result.putString("error_msg", "rename fail");
                }
                for (DownloadListener e : this.listeners) {
                    if (success) {
                        e.onComplete(this.targetFile.getAbsolutePath(), this.result);
                    } else {
                        e.onError(this.result);
                    }
                }
            } else {
                // Every path that leaves the attempt loop without finished set, such as exhausted
                // retries, a 403 or a 416, reports error_code 2.
                this.result.clear();
                this.result.putInt("error_code", 2);
                this.result.putString("error_msg", "not finish");
                for (DownloadListener e : this.listeners) {
                    e.onError(this.result);
                }
            }
            break;
        }

        // Clearing listeners, marking the task not running and dropping the connection lets the
        // manager prune this task and lets a later execute pass the busy check.
        this.listeners.clear();
        this.running = false;
        this.disconnect();
    }
}
