/*
 * Downloads one lesson over HTTP into its save path, resuming from the bytes already on disk, and
 * mirrors progress into the database and a Handler. run checks for stop states, records state 0,
 * probes the size with fetchContentLength, then either finishes at once or streams chunks through
 * a RandomAccessFile, rechecking the state before each write. Its DownLoadManager.tasks entry,
 * keyed by lesson URL, is removed on reaching state 3, 4, 5 or 6. State 4 is not posted directly:
 * notifyState starts DownLoadStartThread, which calls processFile and then starts
 * DownLoadNotifyThread, and that thread posts the message.
 */
package com.app.chuanghehui.download.task;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.app.chuanghehui.download.DownLoadManager;
import com.app.chuanghehui.download.db.DownLoadDbHelper;
import com.app.chuanghehui.download.cache.DownloadCache;
import com.app.chuanghehui.downLoad.bean.DownLoadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadTask implements Runnable {
    private DownLoadInfo info;
    /**
     * Package-private so the helper threads can post through it; when null, notifyState reports
     * nothing and post-processing of a finished file is not started either.
     */
    Handler handler;
    private DownLoadDbHelper dbHelper;
    private SQLiteDatabase database;

    public DownLoadTask(DownLoadInfo downLoadInfo, DownLoadDbHelper downLoadDbHelper, Handler handler) {
        this.info = downLoadInfo;
        this.dbHelper = downLoadDbHelper;
        this.database = downLoadDbHelper.getReadableDatabase();
        this.handler = handler;
    }

    /**
     * Sends a separate GET without a Range header to learn the size; only a 200 reply with a
     * positive length counts, and that length is saved as lesson size. Any other code, a missing
     * or zero length, or an exception returns false, and the connection is disconnected in every
     * case.
     */
    private final boolean fetchContentLength() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.info.getLesson_url()).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(3000);
            // getContentLength gives -1 when the header is absent, so an unknown size fails the
            // same way as a non-200 reply.
            int contentLength = httpURLConnection.getResponseCode() == 200 ? httpURLConnection.getContentLength() : -1;
            if (contentLength > 0) {
                File file = new File(DownLoadManager.savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                this.info.setLesson_size(contentLength);
                this.dbHelper.update(this.database, this.info);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void run() {
        // A task already in state 3 or 6 when it starts only drops its entry from
        // DownLoadManager.tasks; nothing is written or reported.
        if (getInfo().getDownLoad_state() == 3) {
            if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                DownLoadManager.tasks.remove(getInfo().getLesson_url());
            }
            return;
        }
        if (getInfo().getDownLoad_state() == 6) {
            if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                DownLoadManager.tasks.remove(getInfo().getLesson_url());
            }
            return;
        }
        // State 0 is saved and reported before the size probe, and the transfer loop later starts
        // only while the state is still 0.
        getInfo().setDownLoad_state(0);
        this.dbHelper.update(this.database, getInfo());
        notifyState(getInfo());
        if (fetchContentLength()) {
            long length;
            File file = new File(DownLoadManager.savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The size of an existing file is the resume offset; a missing file restarts from zero
            // with finished reset.
            File file2 = new File(this.info.getLesson_save_path());
            if (!file2.exists()) {
                this.info.setFinished(0);
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                length = 0;
            } else {
                length = file2.length();
                // Example: lesson size 1,048,576 and a file already holding 1,048,576 bytes gives
                // state 4 with no second request, and notifyState starts post-processing.
                if (length == this.info.getLesson_size()) {
                    this.info.setDownLoad_state(4);
                    this.dbHelper.update(this.database, this.info);
                    if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                        DownLoadManager.tasks.remove(getInfo().getLesson_url());
                    }
                    notifyState(this.info);
                    return;
                }
            }
            HttpURLConnection httpURLConnection = null;
            RandomAccessFile randomAccessFile = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(this.info.getLesson_url()).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setConnectTimeout(3000);
                // Resume from the bytes already on disk
                httpURLConnection.setRequestProperty("Range", "bytes=" + length + "-");
                // Mode rwd writes each content update synchronously to storage, so every written
                // chunk is on disk before the next read.
                randomAccessFile = new RandomAccessFile(file2, "rwd");
                randomAccessFile.seek(length);
                // Example: with 300,000 bytes on disk, a server ignoring Range answers 200 with
                // the full body, so the offset falls back to 0 and the first chunk goes through
                // saveHeader again.
                if (httpURLConnection.getResponseCode() == 200 && length > 0) {
                    // Server sent the whole body, so start the file over
                    length = 0;
                    randomAccessFile.setLength(0);
                    randomAccessFile.seek(0);
                }
                // Only a 200 or 206 reply while the state is still 0 starts the transfer.
                if ((httpURLConnection.getResponseCode() == 206 || httpURLConnection.getResponseCode() == 200)
                        && getInfo().getDownLoad_state() == 0) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    byte[] bArr = new byte[4096];
                    this.info.setDownLoad_state(2);
                    this.dbHelper.update(this.database, this.info);
                    notifyState(getInfo());
                    int i = 0;
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            // Example: size 5,000 and finished 5,000 gives state 4; finished 4,800
                            // gives state 5, resets finished and deletes the file so the next run
                            // starts from zero.
                            if (this.info.getLesson_size() == this.info.getFinished()) {
                                this.info.setDownLoad_state(4);
                                this.dbHelper.update(this.database, this.info);
                                if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                                    DownLoadManager.tasks.remove(getInfo().getLesson_url());
                                }
                                notifyState(this.info);
                            } else {
                                this.info.setDownLoad_state(5);
                                this.info.setFinished(0);
                                this.dbHelper.update(this.database, this.info);
                                if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                                    DownLoadManager.tasks.remove(getInfo().getLesson_url());
                                }
                                notifyState(this.info);
                                file2.delete();
                            }
                            break;
                        }
                        // States 3 and 6 are checked after a read but before its write, so that
                        // chunk is dropped and the file ends at the previous chunk, which a later
                        // run uses as its offset; no notification is sent.
                        if (getInfo().getDownLoad_state() == 3) {
                            if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                                DownLoadManager.tasks.remove(getInfo().getLesson_url());
                            }
                            break;
                        }
                        if (getInfo().getDownLoad_state() == 6) {
                            if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                                DownLoadManager.tasks.remove(getInfo().getLesson_url());
                            }
                            break;
                        }
                        DownLoadManager.activeInfo = this.info;
                        // True only for the first chunk of a download starting at byte 0; the
                        // whole 4096-byte buffer is passed, not just the bytes read.
                        if (length == 0) {
                            DownloadCache.getInstance().saveHeader(bArr);
                        }
                        randomAccessFile.write(bArr, 0, read);
                        length += (long) read;
                        // finished counts every byte in the file, resumed offset included, and the
                        // database row is saved after each chunk.
                        this.info.setFinished(length);
                        this.dbHelper.update(this.database, this.info);
                        // Notify listeners once every five written chunks
                        if (++i == 5) {
                            i = 0;
                            notifyState(this.info);
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                this.info.setDownLoad_state(5);
                this.dbHelper.update(this.database, this.info);
                if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                    DownLoadManager.tasks.remove(getInfo().getLesson_url());
                }
                notifyState(this.info);
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } else {
            // The size probe failed: state 5 with finished reset, and any partial file is deleted
            // so the next attempt starts from zero.
            this.info.setDownLoad_state(5);
            this.info.setFinished(0);
            this.dbHelper.update(this.database, this.info);
            if (DownLoadManager.tasks.containsKey(getInfo().getLesson_url())) {
                DownLoadManager.tasks.remove(getInfo().getLesson_url());
            }
            notifyState(this.info);
            File file3 = new File(this.info.getLesson_save_path());
            if (file3.exists()) {
                file3.delete();
            }
        }
    }

    public DownLoadInfo getInfo() {
        return this.info;
    }

    /**
     * Synchronized on the task. For state 4 nothing is posted here; if the save file exists,
     * post-processing starts and its last thread posts the message. The path comes from this
     * task's own info, which every caller passes.
     */
    private final synchronized void notifyState(DownLoadInfo downLoadInfo) {
        if (this.handler != null) {
            if (downLoadInfo.getDownLoad_state() == 4) {
                File file = new File(this.info.getLesson_save_path());
                if (file.exists()) {
                    startDownloadThread(downLoadInfo, file.getPath());
                }
            } else {
                Message obtainMessage = this.handler.obtainMessage();
                obtainMessage.obj = downLoadInfo;
                this.handler.sendMessage(obtainMessage);
            }
        }
    }

    /**
     * Starts DownLoadStartThread only when DownloadCache.isProcessing returns false for the path.
     */
    public void startDownloadThread(DownLoadInfo downLoadInfo, String path) {
        if (!DownloadCache.getInstance().isProcessing(path)) {
            new DownLoadStartThread(this, path, downLoadInfo).start();
        }
    }

    /**
     * Called by DownLoadStartThread after processFile, with the same isProcessing check before
     * starting DownLoadNotifyThread.
     */
    public void startNotifyThread(DownLoadInfo downLoadInfo, String path) {
        if (!DownloadCache.getInstance().isProcessing(path)) {
            new DownLoadNotifyThread(this, path, downLoadInfo).start();
        }
    }
}
