package com.amazon.helix.event;

/**
 * The attribute enum defines the various attributes associated with an Event. Each attribute has a name
 * (key in the KV pair) and a documentation string.
 */
public enum Attribute {
  /* Common event attributes. Please do not use these to record an event manually. These are added to the
   * event record automatically.*/
  SESSION_ID("session_id",
      "ADDED BY DEFAULT. DO NOT ADD EXPLICITLY. The unique session id per instance of application."),
  /**
   * The three common attributes are attached automatically, per the enum's own note.
   */
  STORE_ID("store_id", "ADDED BY DEFAULT. DO NOT ADD EXPLICITLY. Store/Access point id."),
  DEVICE_ID("device_id", "ADDED BY DEFAULT. DO NOT ADD EXPLICITLY. Unique Device Id."),

  /* Custom event attributes. Please add all attributes for an Event here. */
  ALERT_TYPE("alert_type", "Type of the in-app alert"),
  ACTIVITY_NAME("activity_name", "Name of the activity/screen user is on."),
  PACKAGE_ID("package_id", "The Storm Package Id for this Package or Container."),
  /**
   * The constant name and the key differ. getName() gives "tracking_id", while name() gives
   * "PACKAGE_TRACKING_ID".
   */
  PACKAGE_TRACKING_ID("tracking_id", "Tracking id associated with the package or container."),
  PACKAGES_PROCESSED("packages_processed", "The number of packages processed in a workflow."),
  ITEM_TRACKING_ID("item_tracking_id", "Tracking id on a return item label."),
  PACKAGE_STATE("package_state", "Package state at the time of logging this event"),
  PKG_EVENT_TYPE("package_event_type", "The type of transition which lead to current package state. Corresponds to PackageEventType enum"),
  IS_SUCCESSFUL("is_successful", "Generic attribute which can be used by events to denote whether they succeeded or failed. Can be true/false"),
  ERROR_TYPE("error_type", "exception which leads to error"),
  CONTAINER_HAZMAT_LABELS("container_hazmat_labels", "The list of Hazmat labels that were displayed at the time of closing the container"),
  TASK_ID("task_id", "The DynamoDB ID of task"),
  TASK_STATE("task_state", "The state of the task"),
  NOTIFICATION_STATE("notification_state", "The timer state of the notification"),
  /**
   * The value is in milliseconds.
   */
  NOTIFICATION_TIME_LIMIT("notification_time_limit", "The time limit of blocking notification in millis"),
  SURVEY_ID("survey_id", "ID if the survey"),
  SURVEY_FEATURE("survey_feature", "Feature for which the survey is used"),
  /**
   * The documentation is joined from two literals into one string.
   */
  SURVEY_AUTOINCREMENT_ID("survey_autoincrement_id", "Auto increment id of survey stored in sqlite database. " +
      "All EVERY_TIME surveys have same survey id but distinct survey_autoincrement_id."),
  /**
   * The semicolon ends the constant list, so new attributes go before it. Nothing here checks that
   * keys are unique.
   */
  CALL_CONTEXT_ID("call_context_id", "Unique Call Context id when SDS support agent is called. ");

  /** The human readable name of the dimension. */
  private String name;

  /** The documentation string of the dimension. */
  private String documentation;

  /**
   * This returns the record key, such as "session_id", not the enum constant name.
   */
  public String getName() {
    return name;
  }

  public String getDocumentation() {
    return documentation;
  }
  
  /**
   * Enum constructors are implicitly private, so attributes exist only as the constants declared
   * above.
   */
  Attribute(String name, String documentation) {
    this.name = name;
    this.documentation = documentation;
  }
}
