package app.list;

import u3.Result;

public interface ResultListener {
    /**
     * Called with the result requested through SelectionController.requestData.
     */
    void onResult(Result result);
}
