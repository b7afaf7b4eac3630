/*
 * Hands out two shared thread pools, one of 8 threads and one of 3, from a single ThreadManager
 * created when the class loads. Each getter creates its ThreadPoolProxy on its first call, and
 * each proxy creates its ThreadPoolExecutor only on its first execute, so no threads start until a
 * task is submitted.
 */
package ahd.com.aqb.utils2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理器，这里维护着两个线程池：大线程池与小线程池
 */
public class ThreadManager {
    public static final int SMALL_POOL_SIZE = 3;//小线程最大为3
    public static final int LARGE_POOL_SIZE = 8;//大线程最大为8
    /**
     * Created at class load; the private constructor prevents any other instance.
     */
    private static ThreadManager INSTANCE = new ThreadManager();
    private ThreadPoolProxy largePool;
    private ThreadPoolProxy smallPool;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    private ThreadManager() {
    }

    /**
     * 获取大的线程池
     */
    public synchronized ThreadPoolProxy getLargePool() {
        if (largePool == null) {
            // Core and maximum size are equal, so this pool never grows past 8 threads; 5000 is
            // the keep-alive time in milliseconds.
            largePool = new ThreadPoolProxy(LARGE_POOL_SIZE, LARGE_POOL_SIZE, 5000);
        }
        return largePool;
    }

    /**
     * 获取小的线程池
     */
    public synchronized ThreadPoolProxy getSmallPool() {
        if (smallPool == null) {
            smallPool = new ThreadPoolProxy(SMALL_POOL_SIZE, SMALL_POOL_SIZE, 5000);
        }
        return smallPool;
    }

    /**
     * 线程池代理类
     */
    public class ThreadPoolProxy {

        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;

        public synchronized void execute(Runnable r) {
            if (executor == null) {
                // With every thread busy and 10 tasks already waiting, a further execute is
                // refused by the executor's default policy with RejectedExecutionException.
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(10);
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, queue);
            }
            executor.execute(r);
        }

        public void remove(Runnable r) {
            if (executor != null) {
                // Only takes out a task that is still waiting in the queue.
                executor.remove(r);
            }
        }

        public int getQueueSize() {
            return executor.getQueue().size();
        }

        private long keepAliveTime;

        private ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }
    }
}
