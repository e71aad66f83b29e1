package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.AQuery;

import java.util.Map;

/**
 * AQuery: form posts, gets and images into views.
 */
public class AvatarLoader extends AQuery {
    public AvatarLoader(Activity activity) {
        super(activity);
    }

    public AvatarLoader(Context context) {
        super(context);
    }

    public AvatarLoader get(String url, Class type, BaseResponseHandler handler) {
        return (AvatarLoader) ajax(url, type, handler);
    }

    public AvatarLoader post(String url, Map params, Class type, BaseResponseHandler handler) {
        return (AvatarLoader) ajax(url, params, type, handler);
    }

    public AvatarLoader target(View view) {
        return (AvatarLoader) id(view);
    }

    public AvatarLoader forView(View view) {
        return target(view);
    }

    public AvatarLoader load(String url) {
        return (AvatarLoader) image(url);
    }

    public AvatarLoader loadImage(String url) {
        return load(url);
    }
}
