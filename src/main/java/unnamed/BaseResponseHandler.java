package unnamed;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * AQuery's AjaxCallback: each reply reaches the handler's onResponse.
 */
public abstract class BaseResponseHandler<T> extends AjaxCallback<T> {
    @Override
    public void callback(String url, T object, AjaxStatus status) {
        onResponse(url, object, new RequestCallback(status));
    }

    public abstract void onResponse(String url, T object, RequestCallback status);
}
