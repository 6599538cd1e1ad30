/*
 * Sends task history events to a remote path as one request per batch, routing the call through a
 * ResponseHandler. pushEvents wraps the batch in a PushEventsSupplier. When the handler calls
 * get(), the supplier converts the events with mapTaskHistoryEvents, attaches a random request id
 * and obtains a Retrofit call from PushClient. The five-argument constructor builds a handler tied
 * to TASK_HISTORY_PUSH_EVENTS_IO_ERR. The four-argument constructor, which is also public, accepts
 * any handler.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.TaskEventMapper;
import com.amazon.helix.remote.client.dto.push.TaskUpdateEventRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_HISTORY_PUSH_EVENTS_IO_ERR;

public class RestTaskEventPusher implements TaskEventPusher {

    private PushClient client;

    private TaskEventMapper taskEventMapper;

    private String sendTaskEventPath;

    private ResponseHandler responseHandler;


    public RestTaskEventPusher(
            final PushClient client,
            final String sendTaskEventPath,
            final TaskEventMapper taskEventMapper,
            final MetricUtils MetricUtils,
            final EventBus eventBus) {
        // The handler must be created inside the this(...) call, which only allows static helpers,
        // so getResponseHandler is static.
        this(client, sendTaskEventPath, taskEventMapper, getResponseHandler(MetricUtils, eventBus));
    }

    public RestTaskEventPusher(
            final PushClient client,
            final String sendTaskEventPath,
            final TaskEventMapper taskEventMapper,
            final ResponseHandler responseHandler) {
        this.client = client;
        this.sendTaskEventPath = sendTaskEventPath;
        this.taskEventMapper = taskEventMapper;
        this.responseHandler = responseHandler;
    }


    /**
     * @param taskEvents List of unprocessed task history events
     */
    @Override
    public void pushEvents(final List<TaskHistoryEvent> taskEvents) {
        // The supplier delays mapping and call creation until the handler invokes get(). Nothing
        // is caught here, so any exception from the handler propagates to the caller.
        responseHandler.getResponse(new PushEventsSupplier(taskEvents));
    }

    private static ResponseHandler getResponseHandler(MetricUtils MetricUtils, EventBus eventBus) {
        return new ResponseHandler(MetricUtils, TASK_HISTORY_PUSH_EVENTS_IO_ERR, eventBus);
    }

    @VisibleForTesting
    public class PushEventsSupplier implements Supplier<Call<ResponseBody>> {

        /**
         * Held by reference and read only when get() runs.
         */
        private List<TaskHistoryEvent> events;

        public PushEventsSupplier(List<TaskHistoryEvent> events) {
            this.events = events;
        }

        @Override
        public Call<ResponseBody> get() {
            // A fresh id on each get(); a second get() on the same supplier sends the same events
            // under another id.
            final String requestId = UUID.randomUUID().toString();
            final TaskUpdateEventRequest request = taskEventMapper.mapTaskHistoryEvents(events);
            return client.sendTaskEvents(sendTaskEventPath, requestId, request);
        }
    }
}
