package com.amazon.helix.ui.orchestrator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.remote.client.dto.authorization.StoreDetails;
import com.amazon.helix.ui.help.InContextHelpHandler;

/**
 * This Fragment handles the UI for the Location Details Verification Screen.
 */
public class LocationVerificationScreenFragment extends Fragment {

    /**
     * These are the keys into the arguments Bundle. newInstance writes them and onCreate reads
     * them, so both must use the same names.
     */
    private static final String ARG_STORE_DETAILS = "storeDetails";
    private static final String ARG_PARTNER_CONTACT_NUMBER = "partnerContactNumber";

    @BindView(R.id.storeName)
    TextView storeNameTextView;

    @BindView(R.id.addressLine1)
    TextView addressLine1TextView;

    @BindView(R.id.addressLine2)
    TextView addressLine2TextView;

    @BindView(R.id.addressLine3)
    TextView addressLine3TextView;

    @BindView(R.id.restAddressDetails)
    TextView restAddressDetailsTextView;

    // The store details to display on screen
    private StoreDetails storeDetails;

    // Notified on user interactions.
    private InteractionListener mListener;

    // The partner contact number passed on when the location is reported incorrect
    private String partnerContactNumber;

    /**
     * Use this factory method to create a new instance of this fragment with the given parameters.
     *
     * @param storeDetails the StoreDetails to display on screen
     * @return A new instance of fragment LocationVerificationScreenFragment.
     */
    public static LocationVerificationScreenFragment newInstance(@NonNull StoreDetails
                                                                     storeDetails,
                                                             @Nullable String partnerContactNumber) {
        LocationVerificationScreenFragment fragment = new LocationVerificationScreenFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_STORE_DETAILS, storeDetails);
        // The contact number is stored only when given. When the key is absent, getString returns
        // null in onCreate, and that null is what onLocationIncorrectButtonClick receives.
        if (partnerContactNumber != null) {
            args.putString(ARG_PARTNER_CONTACT_NUMBER, partnerContactNumber);
        }
        // Arguments are restored when the system recreates the fragment, which is why the state
        // goes through the Bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances are expected to come from newInstance. Without arguments, storeDetails stays
        // null and onCreateView dereferences it.
        if (getArguments() != null) {
            storeDetails = getArguments().getParcelable(ARG_STORE_DETAILS);
            partnerContactNumber = getArguments().getString(ARG_PARTNER_CONTACT_NUMBER);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_location_verification_screen, container, false);
        ButterKnife.bind(this, view);

        // Populate the Store details information
        storeNameTextView.setText(storeDetails.getName());
        addressLine1TextView.setText(storeDetails.getAddressLine1());
        if (!TextUtils.isEmpty(storeDetails.getAddressLine2())) {
            addressLine2TextView.setText(storeDetails.getAddressLine2());
            addressLine2TextView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(storeDetails.getAddressLine3())) {
            addressLine3TextView.setText(storeDetails.getAddressLine3());
            addressLine3TextView.setVisibility(View.VISIBLE);
        }
        // For example, city "Springfield", country "US" and postal code "12345" give "Springfield,
        // US 12345". A null part is written as "null".
        String addressDetilas = storeDetails.getCity() + ", " + storeDetails.getCountryCode() +
                " " + storeDetails.getZipOrPostalCode();
        restAddressDetailsTextView.setText(addressDetilas);

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement InteractionListener, so a wrong host fails at attach time rather
        // than on the first click.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement LocationVerificationScreenFragment.InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The click handlers assume the fragment is attached, because mListener is null once it is
        // detached.
        mListener = null;
    }

    @OnClick(R.id.helpIcon)
    public void handleHelpClick(View view) {
        mListener.onHelpIconClick(InContextHelpHandler.HelpContext.LOCATION_DETAILS_VERIFICATION_SCREEN);
    }

    @OnClick(R.id.locationCorrectButton)
    public void onLocationCorrectButtonClick() {
        mListener.onLocationCorrectButtonClick();
    }

    @OnClick(R.id.locationIncorrectButton)
    public void onLocationIncorrectButtonClick() {
        mListener.onLocationIncorrectButtonClick(partnerContactNumber);
    }

    /**
     * This interface must be implemented by activities that contain this
     * Fragment to allow an interaction in this Fragment to be communicated
     * to the activity and potentially other Fragments contained in that
     * activity.
     */
    public interface InteractionListener {
        void onHelpIconClick(InContextHelpHandler.HelpContext helpContext);
        void onLocationCorrectButtonClick();
        void onLocationIncorrectButtonClick(@Nullable String partnerContactNumber);
    }
}
