/*
 * Runs download tasks one at a time on a lazily built single-thread pool that can be cancelled per
 * task, or shut down and rebuilt.
 */
package com.app.chuanghehui.download.task;

import com.orhanobut.logger.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadExecutor {
    private static ThreadPoolExecutor pool;

    public static synchronized boolean cancel(Runnable runnable) {
        if (pool != null && (!pool.isShutdown() || pool.isTerminating())) {
            Logger.d("取消执行的线程", new Object[0]);
            // Only removes a task that is still queued; a task already running is not stopped.
            return pool.getQueue().remove(runnable);
        }
        return false;
    }

    public static synchronized void submit(Runnable runnable) {
        if (runnable != null) {
            if (pool == null || pool.isShutdown()) {
                // One core and one maximum thread with an unbounded queue, so tasks run in
                // submission order.
                pool = new ThreadPoolExecutor(1, 1, 5, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            pool.execute(runnable);
        }
    }

    public static void shutdown() {
        ThreadPoolExecutor threadPoolExecutor = pool;
        if (threadPoolExecutor != null && (!threadPoolExecutor.isShutdown() || pool.isTerminating())) {
            // Tries to interrupt the running task and drops queued ones; the next submit builds a
            // new pool.
            pool.shutdownNow();
        }
    }
}
