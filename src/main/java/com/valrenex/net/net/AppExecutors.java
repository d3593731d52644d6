/*
 * Hands network work to one shared cached pool, which starts threads as needed and reuses idle
 * ones.
 */
package com.valrenex.net.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background threads for network calls.
 */
public class AppExecutors {
    private static final Executor NETWORK_IO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
