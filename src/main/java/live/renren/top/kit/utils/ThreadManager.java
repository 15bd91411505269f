package live.renren.top.kit.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for short background jobs (cache sizes, odds polling, file copies).
 */
public class ThreadManager {

    private static ThreadPoolProxy threadPool;

    public static synchronized ThreadPoolProxy getThreadPool() {
        if (threadPool == null) {
            int cpu = Runtime.getRuntime().availableProcessors();
            threadPool = new ThreadPoolProxy(cpu + 1, cpu * 2 + 1, 5000L);
        }
        return threadPool;
    }

    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor executor;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveMillis) {
            final AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = r -> {
                Thread thread = new Thread(r, "ThreadManager-" + count.incrementAndGet());
                // Pool threads must not keep the process alive on their own.
                thread.setDaemon(true);
                return thread;
            };
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveMillis,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory);
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable runnable) {
            if (runnable != null) {
                executor.execute(runnable);
            }
        }

        /**
         * Removes the job if it is still waiting in the queue. A job that already runs is not
         * interrupted, so a looping job must also check its own stop flag.
         */
        public void cancel(Runnable runnable) {
            if (runnable != null) {
                executor.remove(runnable);
            }
        }
    }
}
