/*
 * Supplies a TaskEventPusher by reading a push client, metric helper, task event mapper, push URL
 * and event bus from providers and forwarding them to MainModule.restTaskEventPusher. Every get()
 * call repeats the provider reads and the module call, since the factory stores only the module
 * and the providers. The result is null-checked, and a null from the module becomes a
 * NullPointerException with a fixed message. create() and the static proxy method are thin entry
 * points over the constructor and the module method respectively.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.TaskEventMapper;
import com.amazon.helix.remote.push.TaskEventPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RestTaskEventPusherFactory implements Factory<TaskEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * The task event mapper comes from its own binding, which MainModule_TaskEventMapperFactory can
   * fill using a Context and a timestamp format.
   */
  private final Provider<TaskEventMapper> taskEventMapperProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_RestTaskEventPusherFactory(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<TaskEventMapper> taskEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.taskEventMapperProvider = taskEventMapperProvider;
    this.pushRestUrlProvider = pushRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TaskEventPusher get() {
    // Argument order follows the module method: client, metrics, mapper, URL, then event bus.
    return Preconditions.checkNotNull(
        module.restTaskEventPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            taskEventMapperProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RestTaskEventPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<TaskEventMapper> taskEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_RestTaskEventPusherFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        taskEventMapperProvider,
        pushRestUrlProvider,
        eventBusProvider);
  }

  /**
   * Lets a caller build the pusher from values it already holds, with the same null check as
   * get().
   */
  public static TaskEventPusher proxyRestTaskEventPusher(MainModule instance, PushClient client,
      MetricUtils metricUtils, TaskEventMapper taskEventMapper, String pushRestUrl,
      EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.restTaskEventPusher(client, metricUtils, taskEventMapper, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
