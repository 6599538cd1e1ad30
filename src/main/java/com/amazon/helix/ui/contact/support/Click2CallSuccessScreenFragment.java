/*
 * Fragment for the confirmation screen shown after a call-back request succeeds. It displays the
 * dialing code and the phone number joined by a space, and tells the host when the user taps
 * got-it. Both strings go from newInstance into the argument Bundle and are read back in onCreate,
 * which runs before onCreateView formats them. The host must implement InteractionListener or
 * onAttach throws, and the listener is held only between onAttach and onDetach.
 */
package com.amazon.helix.ui.contact.support;

import android.content.Context;
import android.os.Bundle;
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

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Click2CallSuccessScreenFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Click2CallSuccessScreenFragment extends Fragment {
    private static final String ARG_NUMERIC_COUNTRY_CODE = "numericCountryCode";
    private static final String ARG_PHONE_NUMBER = "phoneNumber";
    /**
     * Both stay null when the fragment has no arguments, and the concatenation in onCreateView
     * then shows the text null for each.
     */
    private String numericCountryCode;
    private String phoneNumber;

    private InteractionListener mListener;

    @BindView(R.id.phoneNumber)
    TextView phoneNumberTextView;

    public Click2CallSuccessScreenFragment() {
        // Required empty public constructor
    }

    public static Click2CallSuccessScreenFragment newInstance(@NonNull ContactSupportData.Click2CallSuccessScreenFragmentData inputData) {
        Click2CallSuccessScreenFragment fragment = new Click2CallSuccessScreenFragment();
        Bundle args = new Bundle();
        // Plain strings are passed, so this fragment does no resource lookup or formatting of its
        // own.
        args.putString(ARG_NUMERIC_COUNTRY_CODE, inputData.getNumericCountryCode());
        args.putString(ARG_PHONE_NUMBER, inputData.getPhoneNumber());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            numericCountryCode = getArguments().getString(ARG_NUMERIC_COUNTRY_CODE);
            phoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_click2call_success_screen, container, false);
        ButterKnife.bind(this, view);
        // For example, code "44" and number "2071234567" give "44 2071234567". No other formatting
        // is applied.
        final String phoneNumberFormattedForUI = numericCountryCode + " " + phoneNumber;
        phoneNumberTextView.setText(phoneNumberFormattedForUI);
        return view;
    }

    @OnClick(R.id.gotItButton)
    public void onGotItButtonButtonClicked() {
        mListener.onGotItButtonButtonClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            // Fails at attach time, so a host without the listener is reported at once instead of
            // when got-it is tapped.
            final String message = context.toString() + " must implement Click2CallSuccessScreenFragment.InteractionListener";
            Timber.e(message);
            throw new RuntimeException(message);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     */
    public interface InteractionListener {
        /**
         * The host decides what finishing means. ContactSupportActivity ends itself here.
         */
        void onGotItButtonButtonClicked();
    }
}
