/*
 * Holds one submenu entry: the workflow state opened when it is chosen, the label text, and an int
 * image value, all fixed at construction since no setters exist.
 */
package com.amazon.helix.ui.submenu;

import com.amazon.helix.ui.domain.WorkflowState;

public class SubmenuItem {
  private WorkflowState workflowState;
  private String choiceString;
  private int choiceImg;

  public SubmenuItem(WorkflowState workflowState, String choiceString, int choiceImg) {
    this.workflowState = workflowState;
    this.choiceString = choiceString;
    this.choiceImg = choiceImg;
  }

  public WorkflowState getWorkflowState() {
    return workflowState;
  }

  public String getChoiceString() {
    return choiceString;
  }

  public int getChoiceImg() {
    return choiceImg;
  }

}
