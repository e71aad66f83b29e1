package unnamed;

import org.json.JSONObject;

class UnpaidJsonCallback extends BaseResponseHandler<JSONObject> {

    final UnpaidFragment owner;

    UnpaidJsonCallback(UnpaidFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String method, JSONObject response, RequestCallback callback) {
        // Every response is forwarded; showSummary alone checks its status.
        owner.showSummary(response);
    }

}
