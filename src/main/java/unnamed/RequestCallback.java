package unnamed;

import com.androidquery.callback.AjaxStatus;

/**
 * AQuery's AjaxStatus of a request, as the response handlers receive it.
 */
public class RequestCallback extends AjaxStatus {
    public RequestCallback(AjaxStatus status) {
        super(status.getCode(), status.getMessage());
    }
}
