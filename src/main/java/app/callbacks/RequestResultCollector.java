/*
 * Runs once a group of controller requests has finished and turns their individual results into
 * one list for the single callback. The mode fixed at construction chooses between a per-request
 * flag list and a merged list of all results. Only getResult of each request is read; the request
 * array is used in the order it was given.
 */
package app.callbacks;

import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

import java.util.ArrayList;
import java.util.Collection;

public final class RequestResultCollector implements MultipleCoreRequests.MultipleCoreRequestsResponse {
    // Selects how the results are reported: 0-2 give one success flag per request, any other value merges all result collections
    public final int mode;
    /**
     * The requests whose results are read after all of them finish, kept in the order given to the
     * constructor.
     */
    public final MultipleCoreRequests.CtrlRequest[] requests;
    /**
     * Receives exactly one onSuccess call per onAllFinished. This class never calls its onError.
     */
    public final CoreController.ParsedResponse response;

    public RequestResultCollector(MultipleCoreRequests.CtrlRequest[] ctrlRequests, CoreController.ParsedResponse parsedResponse, int mode) {
        this.mode = mode;
        this.requests = ctrlRequests;
        this.response = parsedResponse;
    }

    @Override // it.qualebex.network.MultipleCoreRequests.MultipleCoreRequestsResponse
    public final void onAllFinished(boolean completed) {
        int i = this.mode;
        CoreController.ParsedResponse parsedResponse = this.response;
        MultipleCoreRequests.CtrlRequest[] ctrlRequests = this.requests;
        switch (i) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                // Builds one Boolean per request, in array order, true when getResult is non-null.
                // For example, results of a list, null and a list give [true, false, true]. Modes
                // 1 and 2 build the same list.
                for (MultipleCoreRequests.CtrlRequest ctrlRequest : ctrlRequests) {
                    arrayList.add(Boolean.valueOf(ctrlRequest.getResult() != null));
                }
                parsedResponse.onSuccess(arrayList);
                return;
            }
            case 1: {
                ArrayList arrayList = new ArrayList();
                for (MultipleCoreRequests.CtrlRequest ctrlRequest : ctrlRequests) {
                    arrayList.add(Boolean.valueOf(ctrlRequest.getResult() != null));
                }
                parsedResponse.onSuccess(arrayList);
                return;
            }
            case 2: {
                ArrayList arrayList = new ArrayList();
                for (MultipleCoreRequests.CtrlRequest ctrlRequest : ctrlRequests) {
                    arrayList.add(Boolean.valueOf(ctrlRequest.getResult() != null));
                }
                parsedResponse.onSuccess(arrayList);
                return;
            }
            default: {
                ArrayList arrayList = new ArrayList();
                for (MultipleCoreRequests.CtrlRequest ctrlRequest : ctrlRequests) {
                    // Null results are skipped, so failed requests add nothing. Each non-null
                    // result is cast to Collection, and a result of any other type throws
                    // ClassCastException. Results [a, b], null and [c] merge into [a, b, c].
                    if (ctrlRequest.getResult() != null) {
                        arrayList.addAll((Collection) ctrlRequest.getResult());
                    }
                }
                // An empty request array gives an empty list in every mode.
                parsedResponse.onSuccess(arrayList);
                return;
            }
        }
    }
}
