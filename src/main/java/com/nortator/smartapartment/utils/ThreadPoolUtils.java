/*
 * Runs background tasks on one lazily created shared thread pool. Every execute call first makes
 * sure the pool exists and then hands the Runnable to it, and the thread factory names each worker
 * thread.
 */
package com.nortator.smartapartment.utils;

import android.os.Handler;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程调用类
 */
public class ThreadPoolUtils {
    private static AbstractExecutorService threadPool;

    private static Handler handler;
    private static ScheduledThreadPoolExecutor scheduledExecutor;

    /**
     * 线程工厂，给线程池用的
     */
    private static ThreadFactory threadFactory = new ThreadFactory() {
        // Counts created threads so each gets its own name suffix, starting at 0.
        private final AtomicInteger threadCounter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "myThreadPool thread:" + threadCounter.getAndIncrement());
        }
    };

    /**
     * 从ThreadPool中获取一个Thread来执行任务
     *
     * @param runnable
     */
    public static void execute(Runnable runnable) {
        initThreadPool();
        threadPool.execute(runnable);
    }

    /**
     * 创建，实现初始化线程池
     */
    private static void initThreadPool() {
        // With 5 core threads, a queue of 10 and a maximum of 15, the first 5 tasks each start a
        // thread, the next 10 wait in the queue, and later ones add threads up to 15; once all are
        // busy and the queue is full, the oldest queued task is dropped to make room for the new
        // one.
        if (threadPool == null) {
            // 核心线程池大小, 等待,可回收.
            // 线程最大数量限制,不论阻塞队列是否有空余的位置.
            // 保持存活时间,适用于阻塞队列,当没有任务类execute(Runnable runnable)方法时，这个值生效，即如果60秒没有任务进来，那么开始回收线程
            // 队列满时丢弃队列里最旧的任务
            threadPool = new ThreadPoolExecutor(5, 15, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10),
                    threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }
}
