package com.pelnemex.dlnasender.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named thread pools of the DLNA sender (device refresh, position polling). Their threads are
 * daemons named after the pool, so they never keep the process alive.
 */
public final class ThreadManager {
    private static final Map<String, ExecutorService> POOLS = new HashMap<>();

    private ThreadManager() {
    }

    /**
     * The pool of this name, made on first use.
     */
    public static synchronized ExecutorService get(String name) {
        ExecutorService pool = POOLS.get(name);
        if (pool == null) {
            pool = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "dlna-" + name);
                thread.setDaemon(true);
                return thread;
            });
            POOLS.put(name, pool);
        }
        return pool;
    }
}
