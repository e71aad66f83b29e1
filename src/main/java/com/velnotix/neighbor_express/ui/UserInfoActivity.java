/*
 * Profile form where the user enters name, ID number, address and company and attaches three ID
 * photos called hold, front and back. initViews requests the company list and the saved profile,
 * and their handlers fill the picker and the fields. Each photo button opens a dialog whose
 * listener sets the matching file field and starts an activity under request codes 1 to 6, and the
 * @OnActivityResult methods show the result in the button. Submit validates the form and opens
 * UserInfoConfirmDialog; submitUserInfo posts the text fields plus Base64 JPEGs of the shown
 * bitmaps.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.view.CompanyDialog;
import com.velnotix.neighbor_express.ui.view.UserInfoConfirmDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IdCardValidator;
import unnamed.ImageScaler;

@EActivity(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {

    @ViewById
    TextView companyNameView;

    @ViewById
    EditText nameView, identityNoView, addressView;

    @ViewById
    ImageButton holdImageButton, frontImageButton, backImageButton;

    @ViewById
    Button submitButton;

    @ViewById
    ScrollView scrollView;

    private AQuery imageLoader;
    /**
     * Created anew on each valid submit click; submitUserInfo and SubmitUserInfoHandler use its
     * contentView's ok and cancel buttons, so both need a submit click to have happened first.
     */
    UserInfoConfirmDialog loadingDialog;

    /**
     * Stays null until onCompanyListLoaded parses a list, so showCompanyPicker ignores clicks
     * before then or after a failed load.
     */
    private CompanyDialog companyListDialog;

    private JSONArray companyList;
    /**
     * Set from the loaded profile or through setCompanyId. validateForm treats both blank and "0"
     * as no company chosen.
     */
    private String companyId;
    /**
     * Non-null means a photo was taken or picked in this session; submitUserInfo uploads only the
     * images whose file is set, and validateForm checks them when the loaded profile lacked an
     * image.
     */
    File holdImageFile, frontImageFile, backImageFile;
    // 第一次载入时不需要检查是否有完整的身份证图片
    private boolean hasIdentityImages = true;

    @AfterViews
    void initViews() {
        imageLoader = new AQuery(this);
        setDefaultTitle();
        requestCompanyList();
        bindListeners();
    }

    @Click
    void showCompanyPicker() {
        if (companyListDialog != null)
            companyListDialog.show();
    }

    private void bindListeners() {
        Map<String, String> params = new HashMap<>();
        // An empty parameter map is posted; UserInfoLoadHandler hands the reply to fillUserInfo.
        postWithToken(ApiEndpoints.USER_INFO_URL, params, new UserInfoLoadHandler(this));

        holdImageButton.setOnClickListener(new HoldImageClickListener(this));
        frontImageButton.setOnClickListener(new FrontImageClickListener(this));
        backImageButton.setOnClickListener(new BackImageClickListener(this));
    }

    /**
     * Result of request code 1, the hold-image camera capture; the photo was written straight to
     * holdImageFile, so only a result code arrives.
     */
    @OnActivityResult(1)
    protected void onHoldCameraResult(int resultCode) {
        // A cancelled camera leaves only the empty file made for it, so no photo counts as taken.
        if (resultCode != RESULT_OK) holdImageFile = null;
        if (resultCode == RESULT_OK && holdImageFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // ImageScaler is given the arguments 640 and 100 * 1024 = 102400; submitUserInfo later
            // encodes this shown bitmap, not the file.
            Bitmap yourBitmap = ImageScaler.decodeScaled(holdImageFile.getPath(), 640, 100 * 1024);
            holdImageButton.setImageBitmap(yourBitmap);
        }
    }

    /**
     * Result of request code 2, a gallery pick; the returned content Uri is turned into a file
     * path through the MediaStore DATA column.
     */
    @OnActivityResult(2)
    protected void onHoldPickResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                String[] pathColumn = {MediaStore.Images.Media.DATA};
                Cursor mCursor = getContentResolver().query(uri, pathColumn, null, null, null);
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        // With a null or empty cursor, holdImageFile keeps its earlier value,
                        // which may be an earlier photo or null.
                        holdImageFile = new File(mCursor.getString(mCursor.getColumnIndex(pathColumn[0])));
                    }
                    mCursor.close();
                }

                if (holdImageFile != null && holdImageFile.exists()) {
                    Bitmap yourBitmap = ImageScaler.decodeScaled(holdImageFile.getPath(), 640, 100 * 1024);
                    holdImageButton.setImageBitmap(yourBitmap);
                }
            }
        }
    }

    /**
     * Same handling as onHoldCameraResult, for request code 3 and frontImageFile.
     */
    @OnActivityResult(3)
    protected void onFrontCameraResult(int resultCode) {
        if (resultCode != RESULT_OK) frontImageFile = null;
        if (resultCode == RESULT_OK && frontImageFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Bitmap yourBitmap = ImageScaler.decodeScaled(frontImageFile.getPath(), 640, 100 * 1024);
            frontImageButton.setImageBitmap(yourBitmap);
        }
    }

    /**
     * Same handling as onHoldPickResult, for request code 4 and frontImageFile.
     */
    @OnActivityResult(4)
    protected void onFrontPickResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                String[] pathColumn = {MediaStore.Images.Media.DATA};
                Cursor mCursor = getContentResolver().query(uri, pathColumn, null, null, null);
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        frontImageFile = new File(mCursor.getString(mCursor.getColumnIndex(pathColumn[0])));
                    }
                    mCursor.close();
                }

                if (frontImageFile != null && frontImageFile.exists()) {
                    Bitmap yourBitmap = ImageScaler.decodeScaled(frontImageFile.getPath(), 640, 100 * 1024);
                    frontImageButton.setImageBitmap(yourBitmap);
                }
            }
        }
    }

    /**
     * Same handling as onHoldCameraResult, for request code 5 and backImageFile.
     */
    @OnActivityResult(5)
    protected void onBackCameraResult(int resultCode) {
        if (resultCode != RESULT_OK) backImageFile = null;
        if (resultCode == RESULT_OK && backImageFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Bitmap yourBitmap = ImageScaler.decodeScaled(backImageFile.getPath(), 640, 100 * 1024);
            backImageButton.setImageBitmap(yourBitmap);
        }
    }

    /**
     * Same handling as onHoldPickResult, for request code 6 and backImageFile.
     */
    @OnActivityResult(6)
    protected void onBackPickResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                String[] pathColumn = {MediaStore.Images.Media.DATA};
                Cursor mCursor = getContentResolver().query(uri, pathColumn, null, null, null);
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        backImageFile = new File(mCursor.getString(mCursor.getColumnIndex(pathColumn[0])));
                    }
                    mCursor.close();
                }

                if (backImageFile != null && backImageFile.exists()) {
                    Bitmap yourBitmap = ImageScaler.decodeScaled(backImageFile.getPath(), 640, 100 * 1024);
                    backImageButton.setImageBitmap(yourBitmap);
                }
            }
        }
    }

    /**
     * Fills the form from the saved profile; a null reply shows a network prompt instead. Every
     * key is read with getString, so a reply missing any key stops at that key: the fields before
     * it stay filled, and the later ones and hasIdentityImages keep their old values.
     */
    void fillUserInfo(JSONObject json) {
        hideProgress();
        if (json == null) {
            showSnackbar(scrollView, "请打开网络");
        } else {
            try {
                json = json.getJSONObject("data");
                nameView.setText(json.getString("name"));
                identityNoView.setText(json.getString("identity_no"));
                addressView.setText(json.getString("address"));
                companyNameView.setText(json.getString("company_name"));
                companyNameView.setTag(json.getString("company_id"));
                companyId = json.getString("company_id");
                String picUri = json.getString("identity_hold");
                if (!isBlank(picUri)) {
                    imageLoader.id(holdImageButton).image(picUri);
                }
                picUri = json.getString("identity_front");
                if (!isBlank(picUri)) {
                    imageLoader.id(frontImageButton).image(picUri);
                }
                picUri = json.getString("identity_reverse");
                if (!isBlank(picUri)) {
                    imageLoader.id(backImageButton).image(picUri);
                }
                // If any of the three stored URLs is blank this becomes false, and validateForm
                // then requires a newly chosen file for all three images, not only the missing
                // one.
                hasIdentityImages = !isBlank(json.getString("identity_hold")) && !isBlank(json.getString("identity_front")) && !isBlank(json.getString("identity_reverse"));

            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    private void requestCompanyList() {
        getJson(ApiEndpoints.COMPANY_LIST_URL, new CompanyListLoadHandler(this));
    }

    /**
     * Builds the picker dialog from the data array; on a null reply or one without data,
     * companyListDialog stays null.
     */
    void onCompanyListLoaded(JSONObject json) {
        hideProgress();
        if (json == null) {
            showSnackbar(scrollView, "请打开网络");
        } else {
            try {
                companyList = json.getJSONArray("data");
                companyListDialog = new CompanyDialog(companyList, this, companyNameView);
            } catch (JSONException e) {
                ACRA.getErrorReporter().handleException(e);
            }
        }
    }

    @Click
    void onSubmitClicked() {
        Map<String, String> payload = new HashMap<>();
        // A non-blank result from validateForm is shown as the error; otherwise a new
        // UserInfoConfirmDialog replaces loadingDialog and the upload waits on it.
        String validationResult = validateForm();
        if (!isBlank(validationResult)) {
            showSnackbar(scrollView, validationResult);
        } else {
            loadingDialog = new UserInfoConfirmDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Disables ok, cancel and submit before posting so the form is not sent twice;
     * SubmitUserInfoHandler turns them back on. Needs loadingDialog from onSubmitClicked.
     */
    public void submitUserInfo() {
        loadingDialog.contentView.findViewById(R.id.ok).setEnabled(false);
        loadingDialog.contentView.findViewById(R.id.cancel).setEnabled(false);
        submitButton.setEnabled(false);
        Map<String, String> payload = new HashMap<>();
        payload.put("name", nameView.getText().toString());
        payload.put("company_id", companyId);
        payload.put("identity_no", identityNoView.getText().toString());
        payload.put("address", addressView.getText().toString());
        // An image is sent only when its file is set, so images already on the server and left
        // unchanged are not uploaded again; the bytes come from the bitmap shown in the button,
        // compressed again as JPEG.
        if (holdImageFile != null) {
            payload.put("identity_hold", encodeBitmapToBase64(null, ((BitmapDrawable) holdImageButton.getDrawable()).getBitmap(), "jpeg"));
        }
        if (frontImageFile != null) {
            payload.put("identity_front", encodeBitmapToBase64(null, ((BitmapDrawable) frontImageButton.getDrawable()).getBitmap(), "jpeg"));
        }
        if (backImageFile != null) {
            payload.put("identity_reverse", encodeBitmapToBase64(null, ((BitmapDrawable) backImageButton.getDrawable()).getBitmap(), "jpeg"));
        }
        postWithToken(ApiEndpoints.UPDATE_USER_INFO_URL, payload, new SubmitUserInfoHandler(this));
    }

    final void onSubmitSuccess() {
        finish();
        startActivity(new Intent(this, SearchActivity_.class));
    }

    /**
     * Returns the first problem as a message, or null when the form may be sent. Example: a loaded
     * profile with all three image URLs and company_id "12" passes the first check without new
     * photos, while company_id "0" fails it as incomplete. IdCardValidator runs only after every
     * field is present.
     */
    String validateForm() {
        if (isEditTextBlank(nameView) || isEditTextBlank(identityNoView) || isEditTextBlank(addressView) || isBlank(companyId) || "0".equals(companyId) ||
                (!hasIdentityImages && (holdImageFile == null || frontImageFile == null || backImageFile == null))
                ) {
            return "请添加完整的资料";
        }

        if (!IdCardValidator.isValid(identityNoView.getText().toString())) {
            return "身份证格式错误";
        }

        return null;
    }

    /**
     * Updates only companyId; the label text and its tag are left as they were.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    protected void setDefaultTitle() {
        setToolbarTitle("完善个人资料");
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Compresses b as JPEG at quality 80 and returns Base64.DEFAULT text, which includes line
     * breaks. A non-empty imagePath replaces b with the decoded file. Any exception during
     * compression leaves the result null.
     */
    public String encodeBitmapToBase64(String imagePath, Bitmap b, String type) {
        String result = null;
        if (imagePath == null || imagePath.length() <= 0) {
        } else {
            b = decodeBitmapFile(imagePath);
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            b.compress(format, 80, baos);
            baos.flush();
            baos.close();
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null when the file cannot be decoded, and also when decoding throws.
     */
    private Bitmap decodeBitmapFile(String path) {
        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
        }
        return result;
    }

}
