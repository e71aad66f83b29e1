/*
 * Finds addresses near the device, shows the buildings of one address as a five-column grid and
 * can show a second grid of sub-areas. It then submits the chosen area with a telephone number and
 * opens the collection list. The flow starts in initViews, which shows progress and requests a
 * network-only location. onLocationChanged posts the coordinates to NEARBY_ADDRESSES, and
 * PositionAddressResponseHandler returns the reply to onAddressesLoaded. That method draws the
 * first address's buildings and builds the address dialog; selectAddress redraws the grid for
 * another address. submitRoom posts the selected address, and PositionRoomResponseHandler hands
 * the reply to onCollectionLoaded, which starts CollectionListActivity_. The fields
 * selectedAddressId and selectedBuildingName tie the grid choice to the submit.
 */
package com.velnotix.neighbor_express.ui;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;
import com.velnotix.neighbor_express.ui.view.AutofitTextView;
import com.velnotix.neighbor_express.ui.view.BuildingDialog;

import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionRes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_position)
public class BuildingSelectActivity extends BaseActivity implements AMapLocationListener {

    @DimensionRes(R.dimen.building_width)
    float buildingWidth;
    @DimensionRes(R.dimen.building_radio_button_width)
    float radioButtonWidth;

    @ViewById
    RecyclerView recyclerView;

    @ViewById
    TableLayout buildingTable, subAreaTable;

    @ViewById
    LinearLayout subAreaContainer, roomFormContainer;

    @ViewById
    ScrollView scrollView;

    @ViewById
    TextView addressText;

    @ViewById
    Button submitButton;

    @Extra
    String telephone;

    /**
     * buildingReGps and acceptLevel are passed on to CollectionListActivity_ as hideAction and
     * levelCode.
     */
    @Extra
    boolean buildingReGps = false;

    @Extra
    int acceptLevel = 0;

    /**
     * Read by submitRoom and onCollectionLoaded. submitRoom refuses to post while
     * selectedAddressId is blank. onCollectionLoaded parses it with Integer.valueOf, so it must
     * hold a decimal integer string.
     */
    String selectedAddressId, selectedBuildingName;
    /**
     * The "results" array from the last NEARBY_ADDRESSES reply. It stays null until
     * onAddressesLoaded succeeds, and selectAddress iterates it, so it must be loaded first.
     */
    private JSONArray addresses;
    /**
     * Built only after addresses load, so togglePopup does nothing before then.
     */
    private BuildingDialog addressPopup;
    static View selectedBuildingView, selectedSubAreaView;

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @AfterViews
    void initViews() {
        setToolbarTitle("哪一栋");
        showProgress();
        // The progress shown here stays up until the location fails or onAddressesLoaded runs.
        startLocation();
    }

    @Click
    void togglePopup() {
        if (addressPopup != null) {
            addressPopup.show();
        }
    }

    @Click
    void submitRoom() {
        // The room field is looked up inside roomFormContainer rather than bound with ViewById.
        EditText textInput = (EditText) roomFormContainer.findViewById(R.id.room);
        // The area is checked before the room, so with neither filled in only the area message
        // appears.
        if (isBlank(selectedAddressId)) {
            showSnackbar(scrollView, "请选择一个区域");
        } else if (isEditTextBlank(textInput)) {
            showSnackbar(scrollView, "请填写房号");
        } else {
            showProgress();
            // Only address_id and telephone are sent. The room text is read again in
            // onCollectionLoaded to build the displayed label.
            Map<String, Object> params = new HashMap<>();
            params.put("address_id", selectedAddressId);
            params.put("telephone", telephone);
            postWithToken(ApiEndpoints.SUBMIT_ROOM, params, new PositionRoomResponseHandler(this));
        }
    }

    void onCollectionLoaded(JSONObject data) {
        try {
            // Progress is hidden before the null check, so every reply, including a failed one,
            // clears it.
            hideProgress();
            if (data == null) {
                showSnackbar(scrollView, "网络异常");
                return;
            }

            EditText room = (EditText) roomFormContainer.findViewById(R.id.room);
            // The label joins three parts with single spaces. For example, address text "A",
            // building "B" and room "101" give "A B 101".
            String address = addressText.getText() + " " + selectedBuildingName + " " + room.getText().toString();
            // The owner list is passed to the next screen as a JSON string, not as a parsed array.
            JSONArray ownerList = data.getJSONObject("data").getJSONArray("results");
            CollectionListActivity_.create(this)
                    .telephone(telephone)
                    .buildingName(address)
                    .levelCode(acceptLevel)
                    .ownerListJson(ownerList.toString())
                    .buildingReposition(true)
                    .unitName(room.getText().toString())
                    .hideAction(buildingReGps)
                    .addressId(Integer.valueOf(selectedAddressId))
                    .start();
        } catch (JSONException e) {
            showSnackbar(scrollView, "未知错误，请重试");
            ACRA.getErrorReporter().handleException(e);
        }
    }

    ///////////////////////// Map stuff /////////////////////////////////////////////////

    private LocationManagerProxy locationManager;

    private void startLocation() {
        locationManager = LocationManagerProxy.getInstance(this);
        // Uses the AMap network provider; results arrive in onLocationChanged(AMapLocation).
        locationManager.requestLocationData(
                LocationProviderProxy.AMapNetwork, -1, 15, this);
        locationManager.setGpsEnable(false);
    }

    /**
     * The four android.location callbacks stay empty; only the AMapLocation overload below acts on
     * a fix.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 counts as a usable fix. A null location or any other code hides the
        // progress and asks the user to turn on the network.
        if (amapLocation != null &&
                amapLocation.getAMapException().getErrorCode() == 0) {
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            Map<String, Object> params = new HashMap<>();
            params.put("lat", geoLat);
            params.put("lng", geoLng);
            // Progress stays visible until onAddressesLoaded handles this reply.
            postWithToken(ApiEndpoints.NEARBY_ADDRESSES,
                    params, new PositionAddressResponseHandler(this));
        } else {
            hideProgress();
            showSnackbar(scrollView, "请打开网络");
        }
    }

    void onAddressesLoaded(JSONObject data) {
        hideProgress();
        if (data == null) {
            showSnackbar(scrollView, "请打开网络");
            return;
        }
        try {
            // An empty results array makes getJSONObject(0) throw JSONException. That exception is
            // caught below, so the grid is not drawn.
            addresses = data.getJSONObject("data").getJSONArray("results");
            addressText.setText(addresses.getJSONObject(0).getString("address"));

            // The dialog receives the whole list and addressText, so it can show every nearby
            // address and update the displayed name.
            addressPopup = new BuildingDialog(addresses, this, addressText);
            showBuildings(addresses.getJSONObject(0));
        } catch (JSONException e) {
            showSnackbar(scrollView, "未知错误，请重试");
            ACRA.getErrorReporter().handleException(e);
        }
    }

    /**
     * Stops at the first address whose id matches. If none matches, the screen stays unchanged and
     * the submit button keeps its state.
     */
    public void selectAddress(String addressId) throws JSONException {
        // Shows the buildings of the address with the given id
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject thisAddress = addresses.getJSONObject(i);
            if (thisAddress.getString("address_id").equals(addressId)) {
                // Submit is disabled because the previous choice belongs to the old grid.
                submitButton.setEnabled(false);
                showBuildings(thisAddress);
                return;
            }
        }
    }

    private void showBuildings(JSONObject thisAddress) {
        hideProgress();
        // Reached only if a null address is passed; selectAddress and onAddressesLoaded pass
        // objects taken from the array.
        if (thisAddress == null) {
            showSnackbar(scrollView, "请打开网络");
            return;
        }

        try {
            JSONArray buildings = thisAddress.getJSONArray("children");
            // An address with no children leaves the previous grids on screen.
            if (buildings.length() > 0) {
                buildingTable.removeAllViews();
                // A new building grid also clears and hides any sub-area grid from the previous
                // building.
                subAreaContainer.setVisibility(View.GONE);
                subAreaTable.removeAllViews();

                int columns = 5;
                // Each pass fills one row with up to five cells. For example, 12 buildings give
                // rows starting at 0, 5 and 10 holding 5, 5 and 2 cells.
                for (int i = 0; i < buildings.length(); i += columns) {
                    TableRow row = new TableRow(this);
                    for (int j = i; j < Math.min(buildings.length(), i + columns); j++) {
                        CardView buildingAndContent = (CardView) LayoutInflater.from(getApplicationContext())
                                .inflate(R.layout.sub_view_building, row, false);
                        AutofitTextView buildingName = (AutofitTextView) buildingAndContent.findViewById(R.id.position);
                        buildingName.setText(buildings.getJSONObject(j).getString("name"));
                        // The tag packs id and leaf flag as "id-is_leaf", so an id of 42 with
                        // is_leaf 1 becomes "42-1".
                        buildingName.setTag(buildings.getJSONObject(j).getString("id")
                                + "-" + buildings.getJSONObject(j).getInt("is_leaf"));
                        buildingAndContent.setOnClickListener(new PositionItemClickListener(this));
                        row.addView(buildingAndContent);
                    }
                    buildingTable.addView(row);
                }
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }

    /**
     * Submit stays disabled and progress stays visible while sub-areas load. This call uses
     * postJson, whereas the other requests here use postWithToken.
     */
    void loadSubAreas(String addressId) {
        submitButton.setEnabled(false);
        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("parent_id", addressId);
        postJson(ApiEndpoints.SUB_AREAS, params, new PositionCallback(this));
    }

    void showSubAreas(JSONObject data) {
        hideProgress();
        try {
            JSONArray subAreas = data.getJSONObject("data").getJSONArray("results");
            // An empty result leaves the sub-area container as it was; setBuildings has already
            // hidden it.
            if (subAreas.length() > 0) {
                subAreaContainer.setVisibility(View.VISIBLE);
                subAreaTable.removeAllViews();

                int columns = 5;
                for (int i = 0; i < subAreas.length(); i += columns) {
                    TableRow row = new TableRow(this);
                    for (int j = i; j < Math.min(subAreas.length(), i + columns); j++) {
                        CardView buildingAndContent = (CardView) LayoutInflater.from(getApplicationContext())
                                .inflate(R.layout.sub_view_building, row, false);
                        AutofitTextView buildingName = (AutofitTextView) buildingAndContent.findViewById(R.id.position);
                        buildingName.setText(subAreas.getJSONObject(j).getString("name"));
                        // Unlike building cells, sub-area tags carry only the address_id with no
                        // leaf flag.
                        buildingName.setTag(subAreas.getJSONObject(j).getString("address_id"));
                        buildingAndContent.setOnClickListener(new SelectionClickListener(this));
                        row.addView(buildingAndContent);
                    }
                    subAreaTable.addView(row);
                }
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }
    }
}
