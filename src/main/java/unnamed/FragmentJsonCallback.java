package unnamed;

import org.json.JSONObject;

class FragmentJsonCallback extends BaseResponseHandler<JSONObject> {
    final SearchFragment owner;

    FragmentJsonCallback(final SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String method, JSONObject response, RequestCallback callback) {
        // Ignores method and callback and passes the whole response to the owning fragment.
        SearchFragment.dispatchResponse(owner, response);
    }
}
