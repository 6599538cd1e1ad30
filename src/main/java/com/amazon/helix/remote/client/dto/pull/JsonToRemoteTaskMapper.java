/*
 * Turns a JSON task-pull response into RemoteTaskUpdate objects and reads its pagination key.
 * Every JSON location comes from an Android string resource resolved through the injected Context,
 * so the paths can change without code changes. Each task node yields one update, added in
 * response order.
 */
package com.amazon.helix.remote.client.dto.pull;

import android.content.Context;

import com.amazon.helix.R;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.util.StdDateFormat;
import com.google.common.collect.Lists;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.ToString;

import timber.log.Timber;

@RemoteScope
@ToString
@AllArgsConstructor(onConstructor = @__(@Inject))
public class JsonToRemoteTaskMapper {

  /**
   * Used only to look up the JSON pointer paths from string resources on each call.
   */
  @NonNull
  private Context context;

  public List<RemoteTaskUpdate> getRemoteTask(@NonNull JsonNode responseJsonNode) {
    List<RemoteTaskUpdate> remoteTaskUpdateList = new ArrayList<>();
    // The nodes at the root task path are copied into a list; for an array, each element becomes
    // one update, and a missing path gives an empty result.
    for (JsonNode taskJsonNode : Lists.newArrayList(responseJsonNode.at(context.getString(R.string.root_task_path)))) {

      // asText(null) turns an absent field into null rather than empty text.
      String metadata = taskJsonNode.at(context.getString(R.string.root_task_metadata_path)).asText(null);
      Timber.d("Task metadata received in response: %s", metadata);

      String taskIdentifier =  taskJsonNode.at(context.getString(R.string.root_task_taskIdentifier_path)).asText(null);
      String identifier =  taskJsonNode.at(context.getString(R.string.root_task_identifier_path)).asText(null);
      String taskType = taskJsonNode.at(context.getString(R.string.root_task_taskType_path)).asText(null);
      // Unlike its neighbours, the state is read with asText() and no default, so a missing state
      // arrives as empty text, not null.
      String taskState = taskJsonNode.at(context.getString(R.string.root_task_taskState_path)).asText();
      String taskPriority = taskJsonNode.at(context.getString(R.string.root_task_taskPriority_path)).asText(null);
      String timeout = taskJsonNode.at(context.getString(R.string.root_task_timeout_path)).asText(null);
      // Creation date text may be absent (null), ISO-8601, or parse with java.util.Date's string
      // constructor; any other text throws and no list returns.
      Date creationDate = parseCreationDate(taskJsonNode.at(context.getString(R.string.root_task_creationDate_path)).asText(null));
      RemoteTaskUpdate remoteTaskUpdate = RemoteTaskUpdate.builder()
          .taskIdentifier(taskIdentifier)
          .taskPriority(taskPriority)
          .taskState(taskState)
          .taskType(taskType)
          .creationTime(creationDate)
          .identifier(identifier)
          .timeout(timeout)
          .metadata(metadata)
          .build();
      Timber.d("RemoteTaskUpdate: %s", remoteTaskUpdate.toString());
      remoteTaskUpdateList.add(remoteTaskUpdate);
    }

    return remoteTaskUpdateList;

  }

  public String getEncodedPaginationKey(@NonNull JsonNode responseJsonNode) {
    // An absent page key gives empty text instead of null.
    return responseJsonNode.at(context.getString(R.string.root_task_pageKey)).asText("");
  }

  /**
   * Tries the lenient Date(String) parse first, then Jackson's StdDateFormat; if both fail, the
   * first IllegalArgumentException is rethrown, so callers see only that unchecked type.
   */
  private static Date parseCreationDate(String text) {
    if (text == null) {
      return null;
    }
    try {
      return new Date(text);
    } catch (IllegalArgumentException e) {
      try {
        return new StdDateFormat().parse(text);
      } catch (ParseException pe) {
        throw e;
      }
    }
  }
}
