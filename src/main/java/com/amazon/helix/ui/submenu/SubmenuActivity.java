/*
 * Base screen for a submenu of workflow choices. On creation it inflates the shared layout, binds
 * views, and fills a list with the items a subclass returns from getWorkflowItemList. A tap on an
 * item goes back through the adapter callback to onItemSelected, which finds the matching item and
 * switches to its workflow activity. Subclasses may swap the list view and the item layout type.
 */
package com.amazon.helix.ui.submenu;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;

import java.util.List;

import javax.inject.Inject;

public abstract class SubmenuActivity extends HelixActivity {

  @BindView(R.id.choiceList)
  ListView choiceList;

  @BindView(R.id.gridView)
  GridView gridView;

  @BindView(R.id.submenuTitle)
  TextView submenuTitleTextView;

  @Inject
  InContextHelpHandler inContextHelpHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HelixApplication.getApplicationComponent().inject(this);

    setContentView(R.layout.submenu_activity);
    // Binding must follow setContentView; before it, choiceList is null and getOptionListView
    // would have nothing to show.
    ButterKnife.bind(this);

    AbsListView absListView = getOptionListView();
    absListView.setVisibility(View.VISIBLE);
    SubmenuChoiceAdapter workflowItems = new SubmenuChoiceAdapter(
        this,
        R.layout.image_and_text_item,
        this.getWorkflowItemList(),
        index -> {
          onItemSelected(index);
          return null;
        },
        getOptionListLayoutType());

    absListView.setAdapter(workflowItems);
  }


  @OnClick(R.id.mainHelpIcon)
  @Optional
  public void handleHelpClick(View view) {
    inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
  }

  abstract List<SubmenuItem> getWorkflowItemList();

  void onItemSelected(int index) {
    // Items are matched by choice string rather than by index, so the choice is resolved against a
    // fresh call to getWorkflowItemList.
    SubmenuItem selectedItem = (SubmenuItem) getOptionListView().getItemAtPosition(index);
    for (SubmenuItem item: getWorkflowItemList()) {
      if (item.getChoiceString().equals(selectedItem.getChoiceString())) {
        WorkflowState workflowState = item.getWorkflowState();
        switchToCorrespondingActivity(workflowState);
        finish();
      }
    }
  }

  @OnClick(R.id.closeFullScreen)
  public void headOnMainToMain() {
    // Opens the home screen through its intent action and closes this submenu.
    startHelixActivity()
        .withAction("com.amazon.helix.activity.home")
        .start();
    finish();
  }

  protected AbsListView getOptionListView(){
    //This can be changed in subclasses to use different views for list
    return this.choiceList;
  }

  protected SubmenuChoiceAdapter.SubmenuType getOptionListLayoutType(){
    return SubmenuChoiceAdapter.SubmenuType.IMAGE_AND_TEXT_ITEM;
  }

  public void setSubmenuTitle(int stringResourceId) {
    submenuTitleTextView.setText(stringResourceId);
    submenuTitleTextView.setVisibility(View.VISIBLE);
  }
}
