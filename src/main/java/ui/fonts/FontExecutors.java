/*
 * Runs font work on a single background thread. createExecutor makes the pool, execute hands a
 * result to a callback without blocking the caller, and submitAndWait blocks the caller up to a
 * time limit.
 */
package ui.fonts;

import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/**
 * Background threads for font fetches, and ways to run a fetch on them.
 */
public final class FontExecutors {

    /**
     * One thread at a time, named name and run at priority; it ends after keepAliveMillis idle.
     */
    public static ExecutorService createExecutor(String name, int priority, int keepAliveMillis) {
        // With core size 0 and an unbounded queue the pool never grows past one thread, so tasks
        // run one at a time in order. The thread ends after keepAliveMillis idle, and the next
        // task starts a new one.
        return new ThreadPoolExecutor(0, 1, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(),
                runnable -> new Thread(() -> {
                    // Set inside the new thread, because Process.setThreadPriority applies to the
                    // calling thread.
                    Process.setThreadPriority(priority);
                    runnable.run();
                }, name));
    }

    /**
     * Hands the callable's result, or null where it throws, to the consumer on the executor's thread.
     */
    public static <T> void execute(Executor executor, Callable<T> callable, Consumer<T> consumer) {
        executor.execute(() -> {
            T result;
            try {
                result = callable.call();
            } catch (Exception e) {
                // A thrown exception and a null result reach the consumer the same way, so the
                // consumer cannot tell them apart.
                result = null;
            }
            consumer.accept(result);
        });
    }

    /**
     * @throws InterruptedException where interrupted, or when no result comes within timeoutMillis
     */
    public static <T> T submitAndWait(ExecutorService executor, Callable<T> callable, int timeoutMillis)
            throws InterruptedException {
        try {
            return executor.submit(callable).get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        } catch (TimeoutException e) {
            // The task is not cancelled here and keeps running on the executor after the caller
            // stops waiting.
            throw new InterruptedException("timeout");
        }
    }
}
