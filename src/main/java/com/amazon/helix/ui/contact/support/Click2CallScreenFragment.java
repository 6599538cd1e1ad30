/*
 * Fragment for the call-back request screen. It shows the country dialing code, takes the phone
 * number the user types, and passes button taps to the hosting activity. The code's string
 * resource id travels from newInstance through the argument Bundle into onCreate, and onCreateView
 * applies it once ButterKnife has bound the fields. The host must implement InteractionListener or
 * onAttach throws. The listener reference is held only from onAttach until onDetach.
 */
package com.amazon.helix.ui.contact.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Click2CallScreenFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Click2CallScreenFragment extends Fragment {
    private static final String ARG_COUNTRY_CODE_ID = "countryCodeId";
    /**
     * String resource id for the dialing code. It stays 0 if the fragment was created without
     * arguments.
     */
    private int countryCodeId;

    private InteractionListener mListener;

    @BindView(R.id.countryCodeOfPhoneNumber)
    TextView countryCodeTextView;

    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberInput;

    public Click2CallScreenFragment() {
        // Required empty public constructor
    }

    public static Click2CallScreenFragment newInstance(@NonNull ContactSupportData.Click2CallScreenFragmentData inputData) {
        Click2CallScreenFragment fragment = new Click2CallScreenFragment();
        Bundle args = new Bundle();
        // Stored in the arguments rather than passed to a constructor, so the value survives the
        // framework re-creating the fragment through the empty constructor.
        args.putInt(ARG_COUNTRY_CODE_ID, inputData.getCountryCodeId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            countryCodeId = getArguments().getInt(ARG_COUNTRY_CODE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_click2call_screen, container, false);
        ButterKnife.bind(this, view);
        // setText(int) looks the value up as a string resource, so countryCodeId must be a valid
        // string id. With 0 the lookup fails with Resources.NotFoundException.
        countryCodeTextView.setText(countryCodeId);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            // Fails at attach time, so a host without the listener is reported at once instead of
            // on the first button tap.
            final String message = context.toString() + " must implement Click2CallScreenFragment.InteractionListener";
            Timber.e(message);
            throw new RuntimeException(message);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.closeImageClick2Call)
    public void callSupportCloseImage() {
        mListener.onCloseButtonClicked();
    }

    @OnClick(R.id.callMeNowButton)
    public void onCallMeNowButtonClicked(){
        // The raw text is forwarded without checks, and the host validates the format. An empty
        // field is sent as "".
        final String phoneNumber = phoneNumberInput.getText().toString();
        mListener.onCallMeNowButtonClicked(phoneNumber);
    }

    /**
     * Both close controls, this button and the close image, lead to the same listener callback.
     */
    @OnClick(R.id.closeButton)
    public void onCloseButtonClick() {
        mListener.onCloseButtonClicked();
    }

    /**
     * This interface must be implemented by activities that contain this
     */
    public interface InteractionListener {
        /**
         * Receives the phone number field's text exactly as typed.
         */
        void onCallMeNowButtonClicked(String theUserInput);

        void onCloseButtonClicked();
    }
}
