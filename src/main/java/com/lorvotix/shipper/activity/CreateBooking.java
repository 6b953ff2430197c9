/*
 * Collects a freight booking on one screen and posts it to the server. Picking an origin, either
 * on the map screen or from place autocomplete, requests the vehicle types available there.
 * Tapping a type requests the matching vehicles, and the next button later reads the tick and
 * price held on each of those vehicle objects. Every server reply arrives in one Volley callback
 * that branches on the request type, so the steps run in order: origin, type, vehicles,
 * submission. A digit filter on the weight field is swapped whenever the unit spinner changes.
 */
package com.lorvotix.shipper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.adapter.PlaceArrayAdapter;
import com.lorvotix.shipper.adapter.RecyclerViewAdapter;
import com.lorvotix.shipper.adapter.VehicleTypeAdapter;
import com.lorvotix.shipper.model.User;
import com.lorvotix.shipper.model.VehcileType;
import com.lorvotix.shipper.model.Vehicle;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.RecyclerItemClickListener;
import com.lorvotix.shipper.utils.VehicleSelectedCount;
import com.lorvotix.shipper.utils.VolleyService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateBooking extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,VehicleSelectedCount {

    /**
     * Bias rectangle handed to PlaceArrayAdapter so autocomplete suggestions for both address
     * fields favour places inside it.
     */
    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(
            new com.google.android.gms.maps.model.LatLng(23.63936, 68.14712),
            new com.google.android.gms.maps.model.LatLng(28.20453, 97.34466));
    private static final String LOG_TAG = "MainActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * any other code there is ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private AutoCompleteTextView material_type;
    private AutoCompleteTextView from, to;
    private EditText weight;
    private Button next, map_drop, map_pick;
    private AppCompatSpinner  unit, payment, frieght;
    /**
     * Coordinates of origin and drop. Each is set either by the map picker result (codes 1 and 2)
     * or by resolving an autocomplete place id, and both are read when the booking request is
     * built.
     */
    private com.google.android.gms.maps.model.LatLng source, destination;
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private LinearLayout vehicleListLayout, vehicleTypesLayout;
    private RecyclerView vehicletype;
    private TextView vehicle_count;
    public static List<Vehicle> vehicles;
    private List<VehcileType> vehicleTypes;
    /**
     * The touch listener currently attached to the type row, kept so it can be detached when a new
     * type list arrives.
     */
    private RecyclerItemClickListener vehicleTypeListener;
    /**
     * vehicleIds and price are rebuilt from scratch on every next click from the ticked vehicles.
     */
    private List<Integer> vehicleIds;
    private List<String> price;
    /**
     * Type of the last tapped vehicle type card; it is sent as vehicle_type with the booking.
     */
    private String vehicle_type;

    /**
     * Filled from the bookingparameters reply and shown as suggestions in the material field;
     * entries are appended, not replaced.
     */
    private ArrayList<String> materialType = new ArrayList<>();
    /**
     * Input filter that accepts or rejects each edit to the weight field by building the text the
     * edit would produce. Returning null keeps the edit as typed, and returning "" swaps the
     * inserted text for nothing, which blocks it. The limits are the number of characters before a
     * dot, the digits after it, and a top value.
     */
    public class DigitsInputFilter  implements InputFilter {
        private final String DOT = ".";
        private int mMaxDigitsAfterLength;
        private int mMaxIntegerDigitsLength;
        private double mMax;

        DigitsInputFilter(int maxIntegerDigits, int maxDigitsAfterLength, double max) {
            mMaxIntegerDigitsLength = maxIntegerDigits;
            mMaxDigitsAfterLength = maxDigitsAfterLength;
            mMax = max;
        }

        /**
         * Rejects the edit when the resulting text cannot be parsed as a double, exceeds mMax or
         * breaks a digit-count rule. An empty result is always accepted, so deleting everything is
         * allowed. Example with limits 2 and 3: typing 5 after "12" gives "125", three integer
         * characters against a limit of two, so "" is returned and the field stays "12".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            String currentText = getAllText(source, dest, dstart, dend);
            String onlyDigitsText = getOnlyDigitsPart(currentText);
            if (currentText.isEmpty()) {
                return null;
            }

            double totalEnteredNumber;
            try {
                totalEnteredNumber = Double.parseDouble(onlyDigitsText);
            } catch (NumberFormatException ex) {
                return "";
            }

            return checkMaxValueRule(totalEnteredNumber, onlyDigitsText);
        }

        /**
         * Builds the text that would exist after the edit. An empty field returns "", which filter
         * treats as accept, so the first character typed is never checked. An empty replacement is
         * a deletion and removes one character at dstart; any other edit splices the new text into
         * dstart..dend.
         */
        private String getAllText(CharSequence newText, Spanned destCharSequence, int dstart, int dend) {
            if (destCharSequence.toString().isEmpty()) {
                return "";
            } else if (newText.toString().isEmpty()) {
                return deleteCharAtIndex(destCharSequence, dstart);
            }

            StringBuilder allText = new StringBuilder(destCharSequence);
            allText.replace(dstart, dend, newText.toString());
            return allText.toString();
        }

        private String deleteCharAtIndex(Spanned destCharSequence, int dstart) {
            StringBuilder allText = new StringBuilder(destCharSequence);
            allText.deleteCharAt(dstart);
            return allText.toString();
        }

        /**
         * Removes every character outside the class in the pattern. Text still unparseable
         * afterwards, such as "1.2.3", makes parseDouble throw and the edit is refused.
         */
        private String getOnlyDigitsPart(String text) {
            return text.replaceAll("[^0-9?!\\.]","");
        }

        /**
         * The top value is checked before the digit counts. The unit spinner passes
         * Integer.MAX_VALUE, so in practice the counts decide.
         */
        private CharSequence checkMaxValueRule(double totalEnteredNumber, String text) {
            if (totalEnteredNumber > mMax) {
                return "";
            }

            return handleInputRules(text);
        }

        /**
         * A dot switches the check from integer length to fractional length, so the integer limit
         * applies only while no dot is present.
         */
        private CharSequence handleInputRules(String text) {
            if (isDecimalDigit(text)) {
                return checkRuleForDecimalDigits(text);
            } else {
                return checkRuleForIntegerDigits(text.length());
            }
        }

        private boolean isDecimalDigit(String text) {
            return text.contains(DOT);
        }

        /**
         * The parameter is the length of the whole digits-only text. With a limit of 4, "1234"
         * passes and "12345" is refused.
         */
        private CharSequence checkRuleForIntegerDigits(int text) {
            if (text > mMaxIntegerDigitsLength) {
                return "";
            }

            return null;
        }

        /**
         * The substring starts at the dot and stops one short of the end, so its length equals the
         * number of characters after the dot. For "12.3456" that is ".345", length 4, which is
         * over a limit of 3 and refused; "12.345" gives ".34", length 3, and is accepted.
         */
        private CharSequence checkRuleForDecimalDigits(String currentText) {
            String textAfterDot = currentText.substring(currentText.indexOf(DOT),
                    currentText.length() - 1);

            if (textAfterDot.length() > mMaxDigitsAfterLength) {
                return "";
            }

            return null;
        }
    }

    /**
     * Assigns the volleyCallback used by the VolleyService built in onCreate. It must run before
     * that service is created. Replies are routed by the request type string they were posted
     * with.
     */
    private void initVolleyCallback(){
        volleyCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("RESULT", response.toString());
                Gson gson;
                JSONArray materials;
                try {
                    switch (requestType) {
                        case "shipper/bookingparameters":
                            response.getJSONObject("data").getJSONArray("vehicles");
                            // Each material object contributes its "material" string to the
                            // suggestion list, which is then bound to the material field.
                            materials = response.getJSONObject("data").getJSONArray("materials");
                            for(int i=0;i<materials.length();i++) {
                                JSONObject object = materials.getJSONObject(i);
                                materialType.add(object.getString("material"));
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CreateBooking.this,R.layout.arrayadapter_textview, materialType);
                            material_type.setAdapter(adapter);
                            break;
                        case "shipper/getavailablevehicletypes":
                            // The server flag is compared as the string "true", so any other
                            // value, missing or not, takes the no-vehicles branch.
                            if (response.getString("success").equals("true")) {
                                System.out.println("d:" + response.getJSONArray("data"));
                                gson = new Gson();
                                vehicleTypes = new ArrayList<>();
                                vehicleTypes = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), VehcileType[].class));
                                System.out.println("array:" + vehicleTypes.size());
                                VehicleTypeAdapter vehicleTypeAdapter = new VehicleTypeAdapter(vehicleTypes);
                                vehicletype.setAdapter(vehicleTypeAdapter);
                                vehicleTypesLayout.setVisibility(View.VISIBLE);
                                // A new origin replaces the listener of the previous one.
                                if (vehicleTypeListener != null) vehicletype.removeOnItemTouchListener(vehicleTypeListener);
                                // Tapping a type card clears the shown count and requests the
                                // vehicles of that type at the origin. source is non-null here
                                // because this list only loads after an origin was resolved.
                                vehicletype.addOnItemTouchListener(
                                        vehicleTypeListener = new RecyclerItemClickListener(getApplicationContext(), vehicletype ,new RecyclerItemClickListener.OnItemClickListener() {
                                            @Override public void onItemClick(View view, int position) {
                                                vehicle_count.setText("");
                                                JSONObject request = PrefUtils.getRequest();
                                                try {
                                                    request.put("lat",source.latitude);
                                                    request.put("lng",source.longitude);
                                                    request.put("type",vehicleTypes.get(position).getType());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                vehicle_type= vehicleTypes.get(position).getType();
                                                volleyService.postDataVolley("shipper/getvehicles","shipper/getvehicles",request);
                                            }

                                            @Override public void onItemLongClick(View view, int position) {

                                            }
                                        })
                                );
                            }
                            else {
                                // Reply for an origin with no vehicle types; pressing OK clears
                                // the origin text so another place can be chosen.
                                AlertDialog alertDialog = new AlertDialog.Builder(CreateBooking.this).create();
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage("Sorry No Vehicles found For this Location..");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        from.setText(null);
                                    }
                                });
                                alertDialog.show();
                            }
                            break;
                        case "shipper/getvehicles":
                            // An unsuccessful reply leaves any previously shown vehicle list in
                            // place.
                            if(response.getString("success").equals("true")) {
                                vehicleListLayout.setVisibility(View.VISIBLE);
                                gson = new Gson();
                                // vehicles is static, so RecyclerViewAdapter reaches it; onCreate clears it.
                                // Arrays.asList returns a fixed-size list, so entries can be
                                // changed but not added or removed. The next button reads checkbox
                                // state and price from these same objects.
                                vehicles =new ArrayList<>();
                                vehicles = Arrays.asList(gson.fromJson(response.getJSONArray("data").toString(), Vehicle[].class));
                                RecyclerView recyclerView = findViewById(R.id.vehiclelist);
                                recyclerView.setHasFixedSize(true);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                recyclerView.setLayoutManager(layoutManager);
                                // The adapter receives this activity as its VehicleSelectedCount,
                                // so its count updates come back through Trigger.
                                RecyclerView.Adapter vehicleListAdapter = new RecyclerViewAdapter(getApplicationContext(),vehicles,CreateBooking.this);
                                recyclerView.setAdapter(vehicleListAdapter);
                            }
                            break;
                        // Every other request type is the booking submission: on success the
                        // screen closes and a toast confirms it, otherwise the server's message shows.
                        default:
                            if (!response.getString("success").equals("true")) {
                                Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_LONG).show();
                                break;
                            }
                            finish();
                            Toast.makeText(getApplicationContext(),"Booking success",Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                FancyToast.makeText(getApplicationContext(), "Server not reachable", FancyToast.ERROR).show();
            }
        };
    }

    /**
     * Opens the map screen only if fine location is already granted; otherwise it asks for it and
     * nothing opens until the user taps again. The code comes back as requestCode: 1 fills the
     * origin, 2 the drop.
     */
    private void mapPicker(int code) {
        if (checkLocationPermission()) {
            startActivityForResult(new Intent(getApplicationContext(), MapsActivity.class), code);
        }
    }

    /**
     * Called with a count of selected vehicles and shows it in vehicle_count; a tap on a type card
     * resets the text to empty.
     */
    @Override
    public void Trigger(int value) {
        vehicle_count.setText(String.format("%d", value));
    }
    /**
     * Returns true only when fine location is already granted. When it is not, both branches issue
     * the same permission request and false is returned, so callers do nothing this time.
     */
    public boolean checkLocationPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Map results carry the address under "returnkey" and the coordinates under "lat" and "lng".
     * Bundle.getDouble yields 0.0 for a missing key, so an extra that is absent gives a point at
     * 0,0 rather than an error.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data!=null) {
            if(data.getExtras()!=null) {
                switch (requestCode) {
                    // Origin picked on the map: store it and request the vehicle types available
                    // there, the same request the origin autocomplete makes.
                    case 1:
                        from.setText(data.getExtras().getString("returnkey"));
                        source = new com.google.android.gms.maps.model.LatLng(data.getExtras().getDouble("lat"), data.getExtras().getDouble("lng"));
                        JSONObject request = PrefUtils.getRequest();
                        try {
                            request.put("lat", source.latitude);
                            request.put("lng", source.longitude);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("req:"+request.toString());
                        volleyService.postDataVolley("shipper/getavailablevehicletypes","shipper/getavailablevehicletypes",request);
                        break;
                    // A drop point needs no server call; it is only stored for the booking
                    // request.
                    case 2:
                        to.setText(data.getExtras().getString("returnkey"));
                        destination = new com.google.android.gms.maps.model.LatLng(data.getExtras().getDouble("lat"), data.getExtras().getDouble("lng"));
                        break;
                }
            }
        } else {
            // Also reached when the map screen is cancelled or returns no data, with the fields
            // left as they were.
            Log.e(LOG_TAG, "Failed to pick contact");
        }
    }

    /**
     * Autocomplete can query places only while the adapter holds a connected client, so the client
     * is passed in here and removed on suspension.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(LOG_TAG, "Google Places API connection failed with error code: "+result.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    /**
     * Order matters: the callback is created before VolleyService, which receives it, and the
     * place adapter is created before the API client whose connection hands it over.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_booking);
        // The static list still holds an earlier screen's vehicles, ticks and prices.
        vehicles = null;
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initVolleyCallback();
        volleyService = new VolleyService(volleyCallback, this);
        material_type = findViewById(R.id.material_type);
        unit = findViewById(R.id.unit);
        payment = findViewById(R.id.payment);
        vehicleListLayout = findViewById(R.id.vlist);
        vehicleTypesLayout = findViewById(R.id.vtypes);
        weight = findViewById(R.id.weight);
        vehicle_count = findViewById(R.id.vehicle_count);

        // Every unit change clears the weight and installs a new filter, so a value typed under
        // one unit is never kept under another. Position 1 allows 2 integer characters, position 2
        // allows 5, any other position 4, each with 3 after the dot.
        unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                weight.setText(null);
                if(position==1) {
                    weight.setFilters(new InputFilter[] {new DigitsInputFilter(2, 3, Integer.MAX_VALUE)});
                }
                else if (position==2) {
                    weight.setFilters(new InputFilter[] {new DigitsInputFilter(5, 3, Integer.MAX_VALUE)});
                }
                else {
                    weight.setFilters(new InputFilter[] {new DigitsInputFilter(4, 3, Integer.MAX_VALUE)});
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        next = findViewById(R.id.next);
        map_drop = findViewById(R.id.map_drop);
        map_pick = findViewById(R.id.map_pick);
        frieght = findViewById(R.id.frieght);
        vehicletype = findViewById(R.id.vehicletype);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        vehicletype.setLayoutManager(horizontalLayoutManager);
        from = findViewById(R.id.from);
        to = findViewById(R.id.to);
        from.setOnClickListener(v -> mapPicker(1));

        to.setOnClickListener(v -> mapPicker(2));
        map_pick.setOnClickListener(v -> mapPicker(1));
        map_drop.setOnClickListener(v -> mapPicker(2));

        // Reads every field, collects the ticked vehicles, then checks the fields in a fixed
        // order; the first failure shows its message and stops, and only a fully valid form posts
        // the booking.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String origin = from.getText().toString();
                String destination = to.getText().toString();
                String material = material_type.getText().toString();
                String measurement_unit = unit.getSelectedItem().toString();
                String weightCapacity = weight.getText().toString();
                String pay_mode = payment.getSelectedItem().toString();
                vehicleIds  = new ArrayList<>();
                price  = new ArrayList<>();
                // vehicles is null until a vehicle list has loaded, which leaves vehicleIds empty
                // and triggers the select-vehicles message.
                if(vehicles!=null) {
                    for(int i=0;i<vehicles.size();i++) {
                        if(vehicles.get(i).isCheckboxChecked())  {
                            vehicleIds.add(vehicles.get(i).getVehicleId());
                            if(vehicles.get(i).getPrice()!=null)
                                price.add(vehicles.get(i).getPrice());
                        }
                    }
                }

                if(origin.length()==0) {
                    from.setError("Select Origin");
                    from.requestFocus();
                }
                else if(destination.length()==0 || CreateBooking.this.destination==null) {
                    to.setError("Select Destination");
                    to.requestFocus();
                }
                else if(material.length()==0) {
                    material_type.setError("Enter material Type");
                    material_type.requestFocus();
                }

                else if(measurement_unit.equals("Select Unit")) {
                    FancyToast.makeText(getApplicationContext(),"Select Unit", FancyToast.ERROR).show();
                }
                else if(weightCapacity.length()==0) {
                    weight.setError("Enter Weight");
                    weight.requestFocus();
                }
                else if(pay_mode.equals("Select Payment Mode")) {
                    FancyToast.makeText(getApplicationContext(),"Select Payment Mode", FancyToast.ERROR).show();
                    payment.requestFocus();
                }
                else if(frieght.getSelectedItemPosition()==0) {
                    FancyToast.makeText(getApplicationContext(),"Select freight Cost", FancyToast.ERROR).show();
                }
                else if(vehicleIds.size()==0) {
                    FancyToast.makeText(getApplicationContext(),"Please Select Vehicles", FancyToast.ERROR).show();
                }
                else if(price.size()==0 || vehicleIds.size()!=price.size()) {
                    FancyToast.makeText(getApplicationContext(),"Please Enter Price", FancyToast.ERROR).show();
                }
                else {
                    Gson gson = new Gson();
                    // The logged-in user is read back from preferences as JSON to supply the user
                    // id and role.
                    String json = PrefUtils.getString("user", null);
                    User user = gson.fromJson(json, User.class);
                    JSONObject request = PrefUtils.getRequest();
                    try
                    {
                        request.put("source_address", origin);
                        // source and destination come from either the map picker or the
                        // autocomplete lists. The destination check and the vehicles, which load
                        // only for a picked origin, make sure both are set.
                        request.put("source_latlng", source.latitude+","+source.longitude);
                        request.put("destination_address",destination);
                        request.put("dest_latlng", CreateBooking.this.destination.latitude+","+CreateBooking.this.destination.longitude);
                        request.put("material_type", material);
                        request.put("capacity", weightCapacity);
                        request.put("unit", measurement_unit);
                        request.put("payment_term", pay_mode);
                        request.put("userid", user.getId());
                        // The id and price lists become JSON arrays with matching order, so each
                        // quoted price stays with its vehicle.
                        request.put("vehicles", new JSONArray(vehicleIds));
                        request.put("quote_price", new JSONArray(price));
                        request.put("vehicle_type", vehicle_type);
                        request.put("role", user.getRole());
                        request.put("cost_option",frieght.getSelectedItem().toString());
                        request.put("consignor_email","");
                        request.put("consignee_email","");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Its reply has no case of its own in the callback and is handled by the
                    // default branch, which closes the screen on success.
                    volleyService.postDataVolley("shipper/createbooking","shipper/createbooking",request);
                }
            }
        });

        // One adapter serves both address fields, limited to the bounds above with no extra
        // filter.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                BOUNDS_INDIA, null);

        from.setAdapter(mPlaceArrayAdapter);
        to.setAdapter(mPlaceArrayAdapter);
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and sends
        // unresolved failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .build();
        // Loads the material suggestions at start; its reply also carries a vehicles array that
        // the callback reads.
        volleyService.getDataVolley("shipper/bookingparameters","shipper/bookingparameters");
        // Resolves a chosen origin suggestion to coordinates by place id, then asks for vehicle
        // types as a map pick does. The buffer is released on both paths.
        from.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(i).placeId);
                System.out.println(""+view.getId());
                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(@NonNull PlaceBuffer places) {
                        if (places.getStatus().isSuccess()) {
                            final com.google.android.gms.location.places.Place myPlace = places.get(0);
                            System.out.println("src:"+myPlace.getName());
                            System.out.println("place:"+myPlace.getAddress());
                            source = myPlace.getLatLng();
                            JSONObject request = PrefUtils.getRequest();
                            try {
                                request.put("lat", source.latitude);
                                request.put("lng", source.longitude);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            System.out.println("req:"+request.toString());
                            volleyService.postDataVolley("shipper/getavailablevehicletypes","shipper/getavailablevehicletypes",request);
                            places.release();
                        }
                        else {
                            Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                            places.release();
                            return;
                        }
                    }
                });

            }
        });

        // A drop suggestion is resolved the same way but only stores the coordinates. Until the
        // lookup returns, destination keeps its previous value, so a quick next click can still
        // fail the drop check.
        to.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(i);
                final String placeId = String.valueOf(item.placeId);
                Log.i(LOG_TAG, "Selected: " + item.description);
                System.out.println(""+view.getId());
                    PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                            .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(@NonNull PlaceBuffer places) {
                        if (places.getStatus().isSuccess()) {
                            final com.google.android.gms.location.places.Place myPlace = places.get(0);
                            destination = myPlace.getLatLng();
                            System.out.println("src:"+myPlace.getName());
                            System.out.println("place:"+myPlace.getAddress());
                            places.release();
                        }
                        else {
                            Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                            places.release();
                            return;
                        }
                    }
                });

                Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
            }
        });
    }
    /**
     * Granting the permission does not open the map; the user taps the field or button again. A
     * refusal or an empty result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                    }

                }
                else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Returning true marks the up action as handled after the screen closes.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


}
