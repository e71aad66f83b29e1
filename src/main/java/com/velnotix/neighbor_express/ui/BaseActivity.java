/*
 * Supplies the shared base for the app's screens: each subclass gets a preferences object and an
 * AQuery client created in onCreate, toolbar setup with an optional back arrow, progress-bar
 * toggling, and Baidu statistics reporting on resume and pause. The network helpers send JSON
 * requests through AQuery. The token variants add the stored login token, either as a POST
 * parameter or as a URL query parameter, and wrap the caller's callback before sending.
 * handleResponse opens the login screen when a response carries status 001 and otherwise passes
 * the response on. Because prefs and http are set in onCreate, none of the helpers work before it
 * has run.
 */
package com.velnotix.neighbor_express.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.mobstat.StatService;
import com.velnotix.neighbor_express.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.UserPrefs;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public UserPrefs prefs;
    protected AQuery http;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new UserPrefs(this);
        http = new AQuery(this);
    }

    // AndroidAnnotations' HasViews asks for this non-generic form.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    protected void setDefaultTitle() {
        setToolbarTitle("邻里互助");
    }

    /**
     * Does nothing when the layout has no view with id toolbar. The back arrow is added only when
     * a subclass overrides shouldShowBackButton to return true, and its clicks reach onClick
     * below, which acts as Back.
     */
    protected void setToolbarTitle(String title) {
        View view = findViewById(R.id.toolbar);
        if (view != null) {
            Toolbar toolbar = (Toolbar) view;
            toolbar.setTitle(title);//设置当前显示的标题
            setSupportActionBar(toolbar);
            if (shouldShowBackButton()) {
                toolbar.setNavigationIcon(R.drawable.back);
                toolbar.setNavigationOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    @Override
    public void finish() {
        super.finish();
        ActivityTracker.onFinish(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityTracker.onStartActivity(this);
    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission; without it ACTION_DIAL opens
     * the dialer with the number.
     */
    protected String callAction() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    }

    /**
     * Both progress helpers do nothing when the layout has no progressBar view. GONE rather than
     * INVISIBLE also frees the space the bar took.
     */
    public void showProgress() {
        View view = findViewById(R.id.progressBar);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        View view = findViewById(R.id.progressBar);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the token straight into the caller's map, overwriting any existing token key. Unlike
     * getWithToken, it sends the token even when it is blank.
     */
    public void postWithToken(String url, java.util.Map params, AjaxCallback handler) {
        params.put("token", getToken());
        postJson(url, params, new ForwardingResponseHandler(this, handler));
    }

    public void getWithToken(String url, AjaxCallback handler) {
        getJson(appendToken(url), new ResponseDelegateCallback(this, handler));
    }

    public void getJson(String url, AjaxCallback handler) {
        http.ajax(url, JSONObject.class, handler);
    }

    public void postJson(String url, java.util.Map params, AjaxCallback handler) {
        http.ajax(url, params, JSONObject.class, handler);
    }

    public void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public boolean isEditTextBlank(EditText editText) {
        String text = editText.getText().toString();
        return isBlank(text);
    }

    protected boolean isBlank(String s) {
        // Only null and empty count as blank, so whitespace-only text such as a single space is
        // not blank.
        return s == null || s.length() == 0 || s.equals("");
    }

    protected boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Joins the token with & when the URL already has a query and with ? otherwise, so
     * api/list?page=2 becomes api/list?page=2&token=abc. A blank token leaves the URL unchanged.
     */
    private String appendToken(String url) {
        String token = getToken();
        if (!isBlank(token)) {
            return url + (url.contains("?") ? "&" : "?") + "token=" + token;
        } else {
            return url;
        }
    }

    private String getToken() {
        return prefs.token().get();
    }

    // status 为 001 时打开登录页，其余情况交给 handler 处理
    void handleResponse(String requestUrl, JSONObject response, AjaxStatus status,
                                AjaxCallback handler) {
        // A null response goes straight to the handler. On status 001 the handler is not called at
        // all, so the caller gets no callback for that request.
        if (response == null) {
            handler.callback(requestUrl, response, status);
        } else {
            try {
                if (response.getString("status").equals("001")) {
                    LoginActivity_.createIntent(this).start();
                } else {
                    handler.callback(requestUrl, response, status);
                }
            } catch (JSONException e) {
                // A response without a status field makes getString throw, and that response is
                // still handed to the handler unchanged.
                handler.callback(requestUrl, response, status);
            }
        }
    }
}
