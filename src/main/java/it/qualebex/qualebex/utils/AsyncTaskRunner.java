/*
 * Batch runner whose addTask and execute are called on the main thread. execute snapshots and
 * clears the queue, then submits each task to a shared cached pool. Each finished task posts its
 * result back to the main thread, where a counter shared by the batch decides when onPostExecute
 * runs. Results keep their add order because each task writes into its own slot of an array.
 */
package it.qualebex.qualebex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a batch of tasks off the main thread and delivers all their results together, on the main
 * thread, once the last one has finished. Tasks are queued with addTask and started together by
 * execute; a task that fails counts with a null result.
 */
public abstract class AsyncTaskRunner<T> {

    /**
     * The pool is shared by all runners; a cached pool starts a thread when none is idle, so all
     * tasks of a batch can run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Callable<T>> tasks = new ArrayList<>();

    /**
     * Receives the results of a finished batch, in the order the tasks were added.
     */
    public abstract void onPostExecute(List<T> result);

    /**
     * Queues the task for the next execute.
     */
    public void addTask(Callable<T> task) {
        tasks.add(task);
    }

    /**
     * Starts every queued task. Call it on the main thread. An empty batch delivers an empty list.
     */
    public void execute() {
        final List<Callable<T>> batch = new ArrayList<>(tasks);
        // Clearing the queue lets new tasks be queued for a later batch while this one runs.
        tasks.clear();
        if (batch.isEmpty()) {
            // The empty list is delivered at once, before execute returns, since no task would
            // ever count down.
            onPostExecute(new ArrayList<>());
            return;
        }

        final Object[] results = new Object[batch.size()];
        // A one-element array lets the lambdas change the count, and only the main thread touches
        // it.
        final int[] pending = {batch.size()};
        for (int i = 0; i < batch.size(); i++) {
            final int index = i;
            final Callable<T> task = batch.get(i);
            EXECUTOR.execute(() -> {
                T result;
                try {
                    result = task.call();
                } catch (Exception e) {
                    // Any Exception, checked or unchecked, leaves a null in that task's slot, and
                    // the batch still completes.
                    result = null;
                }
                final T value = result;
                // Counted on the main thread, so only the last task of the batch delivers.
                mainHandler.post(() -> {
                    results[index] = value;
                    pending[0]--;
                    // Example: three tasks finishing in the order 2, 0, 1 bring the count from 3
                    // to 0 on the third post, and onPostExecute then gets [r0, r1, r2].
                    if (pending[0] == 0)
                        onPostExecute(castAll(results));
                });
            });
        }
    }

    @SuppressWarnings("unchecked")
    private List<T> castAll(Object[] results) {
        // The results are copied into an ArrayList, so the receiver gets a list that can change in
        // size.
        return new ArrayList<>((List<T>) Arrays.asList(results));
    }
}
