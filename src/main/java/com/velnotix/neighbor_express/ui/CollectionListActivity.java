/*
 * Shows the collection-point detail for one owner telephone and building, with every input
 * arriving as an intent extra. After the views are bound, initViews fills in the phone and name,
 * sets up the position button and level icon, and then takes one of two paths. If the owner list
 * is empty it shows a contact-only hint; otherwise it requests the phone status and hands the
 * owner list JSON to a RecyclerView adapter. The click handlers dial the number or open the
 * position, comment and fetcher screens with these same extras.
 */
package com.velnotix.neighbor_express.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.common.ApiEndpoints;

import org.acra.ACRA;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.CollectionListAdapter;
import unnamed.UserIconResolver;

@EActivity(R.layout.activity_collection_list)
public class CollectionListActivity extends BaseActivity {
    /**
     * JSON array text of owners; blank text or "[]" selects the contact-only layout, and any other
     * text goes unparsed to the adapter.
     */
    @Extra
    String ownerListJson;
    @Extra
    String telephone;
    @Extra
    String buildingName;
    @Extra
    String unitName;
    @Extra
    boolean hideAction;
    @Extra
    boolean buildingReposition;
    /**
     * Zero leaves the level icon as the layout has it; any other value makes it visible with the
     * matching icon.
     */
    @Extra
    int levelCode = 0;
    @Extra
    int addressId = 0;

    @ViewById
    RecyclerView recyclerView;
    @ViewById(R.id.phone)
    TextView phoneView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView hintView;
    @ViewById
    TextView detailView;
    @ViewById
    Button callButton;
    @ViewById
    ImageView positionButton;
    @ViewById(R.id.acceptLevel)
    ImageView levelIcon;
    @ViewById
    ImageView photoView;


    @AfterViews
    void initViews() {
        setToolbarTitle("代收点明细");

        if (hideAction) {
            positionButton.setVisibility(View.GONE);
        } else {
            positionButton.setVisibility(View.VISIBLE);
        }

        if (levelCode != 0) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(UserIconResolver.getLevelIcon(levelCode));
        }
        // Phone and name are set first, so they still show when the owner list is not a JSON
        // array; isEmptyList then throws, the exception goes to ACRA, and neither the hint nor the
        // list appears.
        try {
            phoneView.setText(telephone);
            nameView.setText(buildingName);
            if (isEmptyList(ownerListJson)) {
                showContactOnly();
            } else {
                loadPhoneStatus();
                loadCollectionList();
            }
        } catch (JSONException e) {
            ACRA.getErrorReporter().handleException(e);
        }

    }

    @Click(R.id.positionButton)
    void openPosition() {
        // withBuildingReGps(true) tells the position screen it was opened from this list.
        PositionActivity_.createIntent(this).withPhone(telephone).withBuildingReGps(true).withAcceptLevel(levelCode).start();
    }

    private void loadPhoneStatus() {
        getJson(ApiEndpoints.PHONE_STATUS + "?telephone=" + telephone, new PhoneStatusCallback(this));
    }

    // True when the owner list is blank or an empty JSON array
    protected boolean isEmptyList(String data) throws JSONException {
        boolean empty = true;
        // "[]" parses to length 0, so the result stays true; "[{\"a\":1}]" has length 1 and gives
        // false; text that is not a JSON array, such as an object, throws JSONException up to
        // initViews.
        if (!super.isBlank(data)) {
            JSONArray array = new JSONArray(data);
            if (array != null && array.length() != 0) {
                empty = false;
            }
        }
        return empty;
    }

    private void showContactOnly() {
        detailView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        callButton.setText("电话联系" + telephone);
        callButton.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        hintView.setText("此楼层暂无可帮忙代收的好心人，您可直接联系用户" + telephone + "，妥善处理包裹。");
    }

    private void loadCollectionList() throws JSONException {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // loadCollectionList declares JSONException, so a failure while building the adapter lands
        // in the catch in initViews.
        recyclerView.setAdapter(new CollectionListAdapter(this, ownerListJson, telephone, buildingName, unitName, buildingReposition));
    }

    /**
     * Bound to the call button and to the phone and name text views, so tapping any of them dials.
     */
    @Click({R.id.callButton, R.id.phone, R.id.nameView})
    void callPhone() {
        // ACTION_CALL dials at once without opening the dialer, and needs the CALL_PHONE
        // permission; without it the dialer opens with the number.
        startActivity(new Intent(callAction(), Uri.parse("tel:" + this.telephone)));
    }

    @Click(R.id.commentButton)
    void openComment() {
        // The address is the building name plus the unit name, with the unit dropped when it is
        // null or the text "null" in any case; "Block A" with "NULL" gives "Block A".
        ReceiverCommentListActivity_.createIntent(this)
                .withPhone(telephone).withAddress(buildingName + ("null".equalsIgnoreCase(unitName)||unitName == null? "" : unitName))
                .withAcceptLevel(levelCode).start();
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Click
    void openFetcher() {
        String buildingName = this.buildingName;

        if (unitName != null) {
            // Cuts the building name just before the unit name: "Tower 5 Unit 2" with unit "Unit
            // 2" gives index 8 and "Tower 5 ", keeping the trailing space. An index of 0 or -1
            // leaves the name whole, and the local copy keeps the field unchanged.
            int index = this.buildingName.indexOf(unitName);
            if (index > 0) {
                buildingName = this.buildingName.substring(0, index);
            }
        }
        FetcherAddActivity_
                .intent(this)
                .ownerAddressId(addressId)
                .ownerAddress(buildingName)
                .ownerTelephone(telephone)
                .start();
    }

}
