/*
 * Shows the list of tutorial workflow titles and passes the user's choice to the host activity.
 * newInstance stores the titles' string resource IDs in the arguments, onCreate maps them to
 * strings, and onCreateView binds the views and fills the ListView. onAttach requires the host to
 * implement InteractionListener, item and button clicks go straight to it, and onDetach clears it.
 */
package com.amazon.helix.ui.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amazon.helix.R;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OverviewCompleteScreenFragment extends Fragment {

    private static final String ARG_WORKFLOW_TITLE_STRING_IDS = "workflowTitleStringIds";

    @BindView(R.id.flowsList)
    ListView flowsListView;

    private List<String> workflowTitleStrings;
    private InteractionListener mListener;

    public static OverviewCompleteScreenFragment newInstance(@NonNull TutorialData data) {
        OverviewCompleteScreenFragment fragment = new OverviewCompleteScreenFragment();
        Bundle args = new Bundle();

        List<Integer> workflowTitleStringIds = Lists.transform(data.getWorkflowDataList(),
                TutorialData.SingleWorkflowData::getWorkflowNameStringId);
        // A Bundle takes an ArrayList of Integer, and Lists.transform returns a lazy view, so the
        // IDs are copied into a concrete list here.
        args.putIntegerArrayList(ARG_WORKFLOW_TITLE_STRING_IDS, new ArrayList<>(workflowTitleStringIds));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            List<Integer> workflowTitleStringIds = getArguments().getIntegerArrayList(ARG_WORKFLOW_TITLE_STRING_IDS);
            // Lists.transform is lazy, so getString runs each time the adapter reads an item, not
            // once here; the fragment must still have its context while the list is shown.
            workflowTitleStrings = Lists.transform(workflowTitleStringIds, this::getString);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_overview_complete_screen, container, false);
        // Binding has to come before the adapter setup because flowsListView is only assigned by
        // ButterKnife.
        ButterKnife.bind(this, view);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.tutorial_workflow_list_item,
                R.id.listTextView, workflowTitleStrings);
        flowsListView.setAdapter(arrayAdapter);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host without the listener is logged and rejected with a RuntimeException, so the
        // failure shows at attach rather than at the first click.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            String errorMessage = context.toString()
                    + " must implement OverviewCompleteScreenFragment.InteractionListener";
            Timber.e(errorMessage);
            throw new RuntimeException(errorMessage);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnItemClick(R.id.flowsList)
    void onItemSelected(int position) {
        // The position is passed unchanged as workflowIndex; it matches getWorkflowDataList order
        // because the titles were built from that list in order.
        mListener.onDetailedWorkflowSelected(position);
    }

    @OnClick(R.id.startUsingCounter)
    public void startUsingCounterButtonClicked() {
        mListener.onStartUsingCounterButtonClicked();
    }

    public interface InteractionListener {
        void onDetailedWorkflowSelected(int workflowIndex);

        void onStartUsingCounterButtonClicked();
    }
}
