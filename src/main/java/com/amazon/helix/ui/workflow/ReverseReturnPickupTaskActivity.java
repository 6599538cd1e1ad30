/*
 * Shows the unassigned reverse-return pick tasks, sorted by locker row and then by aisle, and
 * hands the operator's choice back to the activity that started it. onCreate injects dependencies,
 * binds views and loads the list synchronously. Picking a row sets result 6 with the task's locker
 * details, while the scan button sets result 7; each of these then finishes the activity. The
 * back, close and back-to-main controls finish and open the home action instead. If the launching
 * intent asked for it, a completion view fades in and then the customer return action opens.
 */
package com.amazon.helix.ui.workflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.ReverseReturnTaskItem;
import com.amazon.helix.ui.domain.TaskListAdapter;
import com.amazon.helix.ui.help.InContextHelpHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import lombok.NonNull;

import timber.log.Timber;

public class ReverseReturnPickupTaskActivity extends HelixActivity {

  @Inject
  HelixReturnPackageProvider helixReturnPackageProvider;

  @BindView(R.id.taskListViewFullScreen)
  ListView taskListViewFullScreen;

  @BindView(R.id.taskCompletion)
  View taskCompletion;

  @BindView(R.id.noMoreTask)
  View noMoreTask;

  @Inject
  TaskProvider taskProvider;

  @BindView(R.id.backToMainScreen)
  Button backToMainScreen;

  @Inject InContextHelpHandler inContextHelpHandler;

  /**
   * The setter posts each visibility change to the UI thread, so it can be used from any thread;
   * its index argument is ignored.
   */
  protected final Setter<View, Integer> VISIBILITY = (view, visibility, index) -> runOnUiThread(() -> view.setVisibility(visibility));
  public static final int DURATION = 2000;
  public static final int ALPHA_VALUE = 255;

  private TaskListAdapter taskListAdapter;

  /**
   * Read from the "showSuccessMessage" extra in onCreate; it defaults to false when the extra is
   * absent.
   */
  private Boolean showSuccessMessage = false;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    Timber.d("onCreate of ReverseReturnPickupTaskActivity called");
    super.onCreate(savedInstanceState);

    // Injection must come before the list is fetched, since fetchEligibleTaskList uses the task
    // provider and the help handler is set just after.
    HelixApplication.getApplicationComponent().inject(this);
    setContentView(R.layout.reverse_return_pickup_locker_list);
    ButterKnife.bind(this);

    inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.PFLF_RETURN_TASK_LIST);

    // The adapter starts empty and is filled once by fetchEligibleTaskList.
    taskListAdapter = new TaskListAdapter(this, R.layout.reverse_return_task_item, new ArrayList<>());

    showSuccessMessage = getIntent().getBooleanExtra("showSuccessMessage", Boolean.FALSE);

    fetchEligibleTaskList();
  }

  private void fetchEligibleTaskList() {
    // On an empty result the no-more-tasks view is shown and the list hidden, but the method still
    // attaches the empty adapter and may run the success message.
    List<Task> eligibleTaskList = taskProvider.getAllUnassignedTasksByTaskType(TaskType.REVERSE_RETURN_PICK);
    Timber.d("Task list found with %s eligible tasks", eligibleTaskList.size());
    if(eligibleTaskList.isEmpty()) {
      ViewCollections.set(this.noMoreTask, VISIBILITY, View.VISIBLE);
      ViewCollections.set(this.taskListViewFullScreen, VISIBILITY, View.GONE);
    }

    List<ReverseReturnTaskItem> taskAdapterList = new ArrayList<>();

    for (Task eligibleTask : eligibleTaskList) {
      ReverseReturnTaskItem eligibleTaskItem = new ReverseReturnTaskItem(eligibleTask);
      taskAdapterList.add(eligibleTaskItem);
      taskListViewFullScreen.smoothScrollToPosition(0);
    }

    // Sorting happens before addAll, so the adapter's order is the row-then-aisle order from
    // comparator().
    Collections.sort(taskAdapterList, comparator());
    Timber.i(" eligible task currently available is %s", taskAdapterList.size());
    taskListAdapter.addAll(taskAdapterList);

    addAdapterToListView(taskListViewFullScreen);
    // The success animation does not depend on the task count and runs even when the list is
    // empty.
    if (showSuccessMessage) {
      showSuccessMessage();
    }
  }

  private void addAdapterToListView(@NonNull ListView listView) {

    if(null == listView) {
      throw new IllegalArgumentException("listView is null");
    }
    // The adapter is attached through runOnUiThread, so this method can also be called from other
    // threads.
    runOnUiThread(() -> listView.setAdapter(taskListAdapter));
  }

  @OnClick(R.id.questionMark)
  void handleHelpClick() {
    inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
  }

  @OnClick({R.id.backToMainScreen, R.id.closeFullScreen })
  void headOnMainToMain() {
    finish();
    startHelixActivity()
        .withAction("com.amazon.helix.activity.home")
        .start();
  }

  /**
   * On click of scan code button
   */
  @OnClick(R.id.scanReturnCodeButton)
  void initiateReturnCodeScan() {
    // Result code 7, with isNonPFLFReturns set to false, tells the caller to start a return code
    // scan instead of using a task from this list.
    Intent pfcsmIntent = new Intent();
    pfcsmIntent.putExtra("isNonPFLFReturns",false);
    setResult(7, pfcsmIntent);
    finish();
  }

  /**
   * Show success message
   */
  void showSuccessMessage() {
    // Over DURATION (2000 ms) the completion view is made visible when the animation starts, and
    // when it ends this activity finishes and the customer return action opens.
    taskCompletion.animate().alpha(ALPHA_VALUE).setDuration(DURATION).setListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            ViewCollections.set(taskCompletion, VISIBILITY, View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            finish();

            startHelixActivity()
                .withAction("com.amazon.helix.activity.customer_return")
                .start();
          }
        }).start();
  }

  @Override
  public void onBackPressed() {
    // Back therefore leaves through the same home-screen path as the close buttons.
    headOnMainToMain();
    super.onBackPressed();
  }

  /**
   * On clicking a task in the list perform the required operations
   */
  @SuppressWarnings("unused")
  @OnItemClick(R.id.taskListViewFullScreen)
  void onItemSelected(AdapterView<?> parent, int position) {
    // The cast holds because the list's adapter is built only from ReverseReturnTaskItem rows.
    ReverseReturnTaskItem selectedItem = (ReverseReturnTaskItem) parent.getItemAtPosition(position);
    Timber.d("task with taskID %s selected from the list", selectedItem.getTaskID());

    // Send result back to the calling activity
    sendResultBackToCallerActivity(selectedItem);
    // setResult is called before finish, so the caller receives code 6 with the selected task's
    // extras.
    finish();
  }

  private void sendResultBackToCallerActivity(ReverseReturnTaskItem selectedItem){

    Intent intent = new Intent();
    // "rmaId" and "taskExtId" carry the same value, the task's external identifier, so callers can
    // read either key.
    intent.putExtra("rmaId", selectedItem.getTaskExtIdentifier());
    intent.putExtra("sourceLocation", selectedItem.getSourceLocation());
    intent.putExtra("sourceReadable", selectedItem.getSourceReadable());
    intent.putExtra("taskID", selectedItem.getTaskID());

    // The locker row, aisle and color block come from the item's locker attributes, letting the
    // caller show where the package sits.
    intent.putExtra("lockerRowMarker" , selectedItem.getLockerAttributes().getRowMarkers());
    intent.putExtra("lockerAisleMarker", selectedItem.getLockerAttributes().getAisleMarkers());
    intent.putExtra("lockerColorBlock", selectedItem.getLockerAttributes().getColorBlock());
    intent.putExtra("taskExtId", selectedItem.getTaskExtIdentifier());
    setResult(6, intent);
  }

  /**
   * Make comparator to sort the list
   */
  private java.util.Comparator<ReverseReturnTaskItem> comparator() {
    // Rows are compared as strings, but aisles are parsed as numbers, so within row "A" aisle "9"
    // sorts before "10" (9 < 10), while a plain string compare would put "10" first. An aisle
    // marker that is not a whole number makes parseLong throw during the sort.
    return (lhs, rhs) -> {
      int res = lhs.getLockerAttributes().getRowMarkers().compareTo(rhs.getLockerAttributes().getRowMarkers());
      if (res == 0) {
        // if rows are equal compare on the bases of aisle
        long lhsAisle = Long.parseLong(lhs.getLockerAttributes().getAisleMarkers());
        long rhsAisle = Long.parseLong(rhs.getLockerAttributes().getAisleMarkers());
        res = Long.compare(lhsAisle, rhsAisle);
      }
      return res;
    };
  }
}
