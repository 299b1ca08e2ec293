/*
 * Fan-out helper for controller calls. Each CtrlRequest appends its own ParsedResponse to its
 * arguments, finds a public method that fits them, and calls it. Every callback reports to the
 * synchronized completed method, which counts answers and fires the batch callback once all
 * requests have answered. The CallbackListener variant wraps this to collect the stored results
 * keyed by request.
 */
package it.qualebex.network;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a batch of controller calls, each named by method and called by reflection with its
 * params plus a trailing ParsedResponse, and reports once when every call has called back. Each
 * request's result is kept in its CtrlRequest (null on error).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultipleCoreRequests {

    // Fixed-size list backed by the constructor's array; its size is the number of answers to wait
    // for.
    public final List<CtrlRequest> requests;
    // Both counters are shared by every request of a run and reset by start, so a batch must not
    // run two starts at once.
    public int completedCount;
    public boolean failed;

    public MultipleCoreRequests(CtrlRequest... requests) {
        this.requests = Arrays.asList(requests);
    }

    /**
     * Starts every request. callback.onAllFinished(true) comes when all have succeeded, false
     * when at least one failed; with no requests at once with true. The counters are set before
     * the first call, since a controller may call back before returning.
     */
    public void start(MultipleCoreRequestsResponse callback) {
        completedCount = 0;
        failed = false;
        if (requests.isEmpty()) {
            callback.onAllFinished(true);
            return;
        }
        for (CtrlRequest request : requests) {
            request.start(this, callback);
        }
    }

    /**
     * Like start(MultipleCoreRequestsResponse), but on success hands over each CtrlRequest with
     * its result; otherwise callback.onError() is called.
     */
    public void start(CallbackListener callback) {
        // Results are read only after every request has answered, so none is still pending. An
        // errored run never reads them, because onError is called instead.
        start(success -> {
            if (!success) {
                callback.onError();
                return;
            }
            // The keys are the CtrlRequest objects themselves, which use identity equality, so two
            // requests with equal arguments stay separate entries.
            HashMap<CtrlRequest, Object> responses = new HashMap<>();
            for (CtrlRequest request : requests) {
                responses.put(request, request.getResult());
            }
            callback.onResponsesSuccess(responses);
        });
    }

    private synchronized void completed(boolean success, MultipleCoreRequestsResponse callback) {
        // The count is taken inside the lock, so exactly one completion sees n equal to the size
        // and fires the callback. With three requests where the second fails, n goes 1, 2, 3, and
        // onAllFinished(false) fires at 3.
        int n = ++completedCount;
        if (!success) {
            failed = true;
        }
        if (n == requests.size()) {
            callback.onAllFinished(!failed);
        }
    }

    /**
     * Called once all requests have called back; success means all succeeded.
     */
    public interface MultipleCoreRequestsResponse {

        void onAllFinished(boolean success);
    }

    /**
     * Batch callback that receives every result keyed by its request, or onError when any
     * request failed.
     */
    public interface CallbackListener {

        void onResponsesSuccess(HashMap<CtrlRequest, Object> responses);

        void onError();
    }

    /**
     * One call of the batch: controller.methodName(params..., ParsedResponse). T is the type of
     * the result; getResult() is null until the call succeeds, and stays null on error.
     */
    public static class CtrlRequest<T> {

        private final CoreController<?> controller;
        private final String methodName;
        private final Object[] params;
        /**
         * Volatile because the callback may set the result on a different thread from the one
         * calling getResult.
         */
        private volatile T result;

        public CtrlRequest(CoreController<?> controller, String methodName, Object... params) {
            this.controller = controller;
            this.methodName = methodName;
            this.params = params;
        }

        public T getResult() {
            return result;
        }

        /**
         * Calls the public method (inherited ones included) whose name matches, that takes
         * params.length + 1 arguments and accepts these. Only the first callback counts, and a
         * call that cannot be made counts as failed.
         */
        void start(MultipleCoreRequests batch, MultipleCoreRequestsResponse callback) {
            // Cleared so that a rerun does not expose the previous run's value.
            result = null;
            // A new flag for each run means a second callback from the controller counts nothing,
            // nor does an onError after it has already called back.
            AtomicBoolean done = new AtomicBoolean();
            CoreController.ParsedResponse<T> response = new CoreController.ParsedResponse<T>() {
                @Override
                public void onSuccess(T value) {
                    if (done.compareAndSet(false, true)) {
                        result = value;
                        batch.completed(true, callback);
                    }
                }

                @Override
                public void onError(String error) {
                    if (done.compareAndSet(false, true)) {
                        batch.completed(false, callback);
                    }
                }
            };
            // copyOf leaves a trailing null slot, which then takes the callback; params itself
            // stays unchanged for later runs.
            Object[] args = Arrays.copyOf(params, params.length + 1);
            args[params.length] = response;
            try {
                findMethod(args).invoke(controller, args);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // InvocationTargetException covers exceptions thrown inside the called method. If
                // that method had already called back, the done flag stops this error from being
                // counted a second time.
                Log.e("MultipleCoreRequests", "Cannot run " + methodName, e);
                response.onError(String.valueOf(e));
            }
        }

        private Method findMethod(Object[] args) throws NoSuchMethodException {
            // When several overloads fit, the first one in getMethods() order wins, and that order
            // is not specified.
            for (Method method : controller.getClass().getMethods()) {
                if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
            throw new NoSuchMethodException(controller.getClass().getName() + "." + methodName);
        }

        private static boolean accepts(Class<?>[] types, Object[] args) {
            if (types.length != args.length) {
                return false;
            }
            // Example: an int parameter is compared as Integer, so a boxed 5 is accepted. A null
            // argument fits any reference type but never a primitive.
            for (int i = 0; i < types.length; i++) {
                // A primitive type is matched by its wrapper, taken from its default value.
                Class<?> type = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
                if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
