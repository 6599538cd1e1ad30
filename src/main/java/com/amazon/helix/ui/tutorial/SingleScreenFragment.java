/*
 * Renders one tutorial page: a title, an optional close button, page indicator dots, an image, a
 * header and a message. Close, previous and next clicks are forwarded to the host. newInstance
 * packs a SingleScreenData into an arguments bundle of resource IDs, a flag and dot counts.
 * onCreate unpacks them into fields, and onCreateView binds the views and applies them. The host
 * activity must implement InteractionListener, which is checked in onAttach and cleared in
 * onDetach.
 */
package com.amazon.helix.ui.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;

import timber.log.Timber;

public class SingleScreenFragment extends Fragment {

    /**
     * Bundle keys: each put in newInstance must match a get in onCreate, or that value silently
     * reads back as 0 or false.
     */
    private static final String ARG_TITLE_STRING_ID = "titleStringId";
    private static final String ARG_CLOSE_BUTTON_ENABLED_BOOLEAN = "closeButtonEnabledBoolean";
    private static final String ARG_TOTAL_NO_OF_DOTS = "totalNoOfDots";
    private static final String ARG_SELECTED_DOT_INDEX = "selectedDotIndex";
    private static final String ARG_IMAGE_RESOURCE_ID = "imageResourceId";
    private static final String ARG_MESSAGE_HEADER_STRING_ID = "messageHeaderStringId";
    private static final String ARG_MESSAGE_TEXT_STRING_ID = "messageTextStringId";

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.closeButton)
    ImageView closeButtonImageView;

    @BindView(R.id.indicatorDots)
    LinearLayout indicatorDotsLayout;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.messageHeader)
    TextView messageHeaderTextView;

    @BindView(R.id.messageText)
    TextView messageTextView;

    /**
     * Copied from the arguments in onCreate and applied to the views in onCreateView.
     */
    private int titleStringId;
    private boolean isCloseButtonEnabled;
    private int messageHeaderStringId;
    private int messageTextStringId;
    private int totalNoOfDots;
    private int selectedDotIndex;
    private int imageResourceId;

    private InteractionListener mListener;

    public static SingleScreenFragment newInstance(@NonNull TutorialData.SingleScreenData data) {
        SingleScreenFragment fragment = new SingleScreenFragment();
        Bundle args = new Bundle();

        // Only primitives go into the arguments, which the fragment keeps, so the page can be
        // rebuilt from them alone.
        args.putInt(ARG_TITLE_STRING_ID, data.getTitleStringId());
        args.putBoolean(ARG_CLOSE_BUTTON_ENABLED_BOOLEAN, data.isCloseButtonEnabled());
        args.putInt(ARG_TOTAL_NO_OF_DOTS, data.getTotalDots());
        args.putInt(ARG_SELECTED_DOT_INDEX, data.getSelectedDotIndex());
        args.putInt(ARG_IMAGE_RESOURCE_ID, data.getImageResourceId());
        args.putInt(ARG_MESSAGE_HEADER_STRING_ID, data.getMessageHeaderStringId());
        args.putInt(ARG_MESSAGE_TEXT_STRING_ID, data.getMessageTextStringId());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays 0 or false, so no dots are drawn and the close
        // button is hidden.
        if (getArguments() != null) {
            titleStringId = getArguments().getInt(ARG_TITLE_STRING_ID);
            isCloseButtonEnabled = getArguments().getBoolean(ARG_CLOSE_BUTTON_ENABLED_BOOLEAN);
            totalNoOfDots = getArguments().getInt(ARG_TOTAL_NO_OF_DOTS);
            selectedDotIndex = getArguments().getInt(ARG_SELECTED_DOT_INDEX);
            imageResourceId = getArguments().getInt(ARG_IMAGE_RESOURCE_ID);
            messageHeaderStringId = getArguments().getInt(ARG_MESSAGE_HEADER_STRING_ID);
            messageTextStringId = getArguments().getInt(ARG_MESSAGE_TEXT_STRING_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_single_screen, container, false);
        ButterKnife.bind(this, view);
        // These setText and setImageResource calls take resource IDs, not literal text or bitmaps.
        titleTextView.setText(titleStringId);

        // GONE also frees the button's space in the layout rather than just hiding it.
        closeButtonImageView.setVisibility(isCloseButtonEnabled ? View.VISIBLE : View.GONE);
        setIndicatorDots();

        imageView.setImageResource(imageResourceId);
        messageHeaderTextView.setText(messageHeaderStringId);
        messageTextView.setText(messageTextStringId);
        return view;
    }

    private void setIndicatorDots() {
        // The dp values are converted to pixels for the current screen and truncated by the int
        // cast: at a density of 2.0, 10 dp gives a 20-pixel dot and 8 dp gives a 16-pixel margin.
        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        int dotMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        // One LayoutParams object serves every dot, since all dots share the same size and
        // margins.
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        dotLayoutParams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);

        // One ImageView per dot, with only the one at selectedDotIndex marked: 3 dots with index 1
        // give default, selected, default. An index outside 0 to totalNoOfDots - 1 leaves every
        // dot in the default image.
        for (int i = 0; i < totalNoOfDots; i++) {
            ImageView dotImageView = new ImageView(getContext());
            if (i == selectedDotIndex) {
                dotImageView.setImageResource(R.drawable.dot_selected);
            } else {
                dotImageView.setImageResource(R.drawable.dot_default);
            }
            indicatorDotsLayout.addView(dotImageView, dotLayoutParams);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host without the listener is logged and rejected with a RuntimeException at attach
        // time.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            String errorMessage = context.toString() + " must implement SingleScreenFragment.InteractionListener";
            Timber.e(errorMessage);
            throw new RuntimeException(errorMessage);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClick() {
        // Each click handler forwards straight to the host; mListener is null between onDetach and
        // the next onAttach.
        mListener.onCloseButtonClicked();
    }

    @OnClick(R.id.previousButton)
    public void onPreviousButtonClicked() {
        mListener.onPreviousButtonClicked();
    }

    @OnClick(R.id.nextButton)
    public void onNextButtonClicked() {
        mListener.onNextButtonClicked();
    }

    public interface InteractionListener {
        void onCloseButtonClicked();

        void onPreviousButtonClicked();

        void onNextButtonClicked();
    }
}
