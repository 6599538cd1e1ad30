/*
 * Supplies the injection graph with the remote layer's objects: two values read from
 * SharedPreferences, the push-event mappers, and the pushers and pullers that talk to REST
 * endpoints. Each pusher or puller is built from a client, an endpoint URL taken from a @Named
 * String binding, MetricUtils and an EventBus, plus a mapper for those that convert payloads. So
 * the named URL bindings, clients and mappers must all be resolvable before any of these can be
 * built. Providers check their object arguments for null before constructing anything. The two
 * preference readers carry no scope annotation and so read storage again on every injection, while
 * every other provider is marked RemoteScope.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;
import com.amazon.helix.remote.client.dto.push.PackageEventMapper;
import com.amazon.helix.remote.client.dto.push.ReturnItemDropEventMapper;
import com.amazon.helix.remote.client.dto.push.ReturnItemSortEventMapper;
import com.amazon.helix.remote.client.dto.push.TaskEventMapper;
import com.amazon.helix.remote.pull.AlertPuller;
import com.amazon.helix.remote.pull.AuthorizationPuller;
import com.amazon.helix.remote.pull.HwsAlertPuller;
import com.amazon.helix.remote.pull.RemoteFeatureUpdatePuller;
import com.amazon.helix.remote.pull.RemotePackageUpdatePuller;
import com.amazon.helix.remote.pull.RemoteReturnUpdatePuller;
import com.amazon.helix.remote.pull.RemoteTaskUpdatePuller;
import com.amazon.helix.remote.pull.RestAuthorizationPuller;
import com.amazon.helix.remote.pull.RestRemoteFeatureUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteReturnUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteTaskUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller;
import com.amazon.helix.remote.push.AlertPusher;
import com.amazon.helix.remote.push.HwsAlertPusher;
import com.amazon.helix.remote.push.HwsDismissSurveyPusher;
import com.amazon.helix.remote.push.OnboardUserPusher;
import com.amazon.helix.remote.push.PackageEventPusher;
import com.amazon.helix.remote.push.RemoteContactSupport;
import com.amazon.helix.remote.push.RemoteContactSupportOverCall;
import com.amazon.helix.remote.push.RestContainerCloseEventPusher;
import com.amazon.helix.remote.push.RestContainerMissingEventPusher;
import com.amazon.helix.remote.push.RestOnboardUserPusher;
import com.amazon.helix.remote.push.RestPackageEventPusher;
import com.amazon.helix.remote.push.RestReturnItemDropEventPusher;
import com.amazon.helix.remote.push.RestReturnItemSortEventPusher;
import com.amazon.helix.remote.push.RestTaskEventPusher;
import com.amazon.helix.remote.push.ReturnEventPusher;
import com.amazon.helix.remote.push.SurveyPusher;
import com.amazon.helix.remote.push.TaskEventPusher;

import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Named;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class MainModule {

    /**
     * Reports whether setup already finished, from a stored boolean flag; when the flag was never
     * written the injected remoteDataReadyDefault decides, so a fresh install with a default of
     * false reports false.
     */
    @Provides
    @Named("remoteDataReady")
    public boolean providesRemoteDataReady(
            @NonNull SharedPreferences sharedPreferences,
            @Named("remoteDataReadyDefault") boolean defaultRemoteDataReady) {

        if(sharedPreferences == null) throw new IllegalArgumentException("sharedPreferences is null");

        // The key string must match the one the setup flow writes; if it differs, this read always
        // falls back to the default and the flag never appears set.
        return sharedPreferences.getBoolean("APPLICATION_ALREADY_SETUP_BOOL", defaultRemoteDataReady);
    }

    /**
     * Returns the time of the last sync as a Date rebuilt from epoch milliseconds; being unscoped,
     * each injection gets a new Date reflecting the value stored at that moment.
     */
    @Provides
    @Named("lastTimeSync")
    public Date providesLastTimeSync(
            @NonNull SharedPreferences sharedPreferences) {

        if(sharedPreferences == null) throw new IllegalArgumentException("sharedPreferences is null");

        // When nothing is stored the fallback is the current clock, so before any sync the value
        // reads as just now rather than the epoch; a stored 1000 becomes one second past the
        // epoch.
        return new Date(sharedPreferences.getLong("helix.remoteModule.lastSync",
                System.currentTimeMillis()));
    }

    /**
     * Builds the mapper that turns package events into push payloads, with timestamps formatted by
     * the pushEventTimestampFormat binding.
     */
    @Provides
    @RemoteScope
    public PackageEventMapper packageEventMapper(
            @NonNull Context context,
            @Named("pushEventTimestampFormat") @NonNull SimpleDateFormat pushEventTimestampFormat) {

        if(context == null) throw new IllegalArgumentException("context is null");
        if(pushEventTimestampFormat == null) throw new IllegalArgumentException("pushEventTimestampFormat is null");

        // The same named format binding also feeds TaskEventMapper below, so changing that binding
        // changes timestamps in both package and task pushes.
        return PackageEventMapper.builder()
                .dateFormat(pushEventTimestampFormat)
                .build();
    }

    /**
     * Task-event counterpart of packageEventMapper, built the same way from the same named format
     * binding.
     */
    @Provides
    @RemoteScope
    public TaskEventMapper taskEventMapper(
            @NonNull Context context,
            @Named("pushEventTimestampFormat") @NonNull SimpleDateFormat pushEventTimestampFormat) {

        if(context == null) throw new IllegalArgumentException("context is null");
        if(pushEventTimestampFormat == null) throw new IllegalArgumentException("pushEventTimestampFormat is null");

        return TaskEventMapper.builder()
                .dateFormat(pushEventTimestampFormat)
                .build();
    }

    /**
     * Pushes package events to the pushRestUrl endpoint, using the PackageEventMapper above to
     * convert them and handing the pusher MetricUtils and the EventBus.
     */
    @Provides
    @RemoteScope
    public PackageEventPusher restPackageEventPusher(
            @NonNull PushClient pushClient,
            @NonNull MetricUtils metricUtils,
            @NonNull PackageEventMapper mapper,
            @Named("pushRestUrl") @NonNull String url,
            @NonNull EventBus eventBus) {

        // All five inputs are required; a null from any binding ends the call before the pusher is
        // created.
        if(pushClient == null) throw new IllegalArgumentException("client is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(mapper == null) throw new IllegalArgumentException("packageEventMapper is null");
        if(url == null) throw new IllegalArgumentException("pushRestUrl is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        // The constructor takes client, URL, mapper, metrics, bus, which is not this method's
        // parameter order, so keep the constructor's order when editing.
        return new RestPackageEventPusher(pushClient, url, mapper, metricUtils, eventBus);
    }

    /**
     * Same shape as the package pusher but wired to taskEventPushRestUrl and the TaskEventMapper;
     * callers receive the TaskEventPusher interface, not the Rest class.
     */
    @Provides
    @RemoteScope
    public TaskEventPusher restTaskEventPusher(
            @NonNull PushClient pushClient,
            @NonNull MetricUtils metricUtils,
            @NonNull TaskEventMapper mapper,
            @Named("taskEventPushRestUrl") @NonNull String url,
            @NonNull EventBus eventBus) {

        if(pushClient == null) throw new IllegalArgumentException("client is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(mapper == null) throw new IllegalArgumentException("taskEventMapper is null");
        if(url == null) throw new IllegalArgumentException("pushRestUrl is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        return new RestTaskEventPusher(pushClient, url, mapper, metricUtils, eventBus);
    }

    /**
     * Pulls package updates from pullRestUrl, converting JSON with JsonToRemotePackageMapper; the
     * concrete class is the general RestRemoteUpdatePuller rather than a package-specific one.
     */
    @Provides
    @RemoteScope
    public RemotePackageUpdatePuller remotePackageUpdatePuller(
            @NonNull PullClient client,
            @NonNull MetricUtils metricUtils,
            @NonNull JsonToRemotePackageMapper remotePackageMapper,
            @Named("pullRestUrl") @NonNull String pullRestUrl,
            @NonNull EventBus eventBus) {

            if(client == null) throw new IllegalArgumentException("client is null");
            if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
            if(remotePackageMapper == null) throw new IllegalArgumentException("remotePackageMapper is null");
            if(pullRestUrl == null) throw new IllegalArgumentException("pullRestUrl is null");
            if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        // Constructor order is client, URL, mapper, metrics, bus, the same order the task puller
        // below uses.
        return new RestRemoteUpdatePuller(
                client,
                pullRestUrl,
                remotePackageMapper,
                metricUtils,
                eventBus);
    }

    /**
     * Alert pushing needs no mapper: HwsAlertPusher gets only the client, the pushAlertRestUrl
     * endpoint, metrics and bus.
     */
    @Provides
    @RemoteScope
    public AlertPusher alertPusher(
            @NonNull PushClient client,
            @NonNull MetricUtils metricUtils,
            @Named("pushAlertRestUrl") @NonNull String pushRestUrl,
            @NonNull EventBus eventBus) {

        if(client == null) throw new IllegalArgumentException("client is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(pushRestUrl == null) throw new IllegalArgumentException("pushRestUrl is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        return new HwsAlertPusher(client, pushRestUrl, metricUtils, eventBus);
    }

    /**
     * Pulls alerts from pullAlertRestUrl and converts them with JsonToRemoteAlertsMapper;
     * MainModule_AlertPullerFactory calls this method with its arguments in this exact parameter
     * order.
     */
    @Provides
    @RemoteScope
    public AlertPuller alertPuller(
            @NonNull PullClient client,
            @NonNull MetricUtils metricUtils,
            @Named("pullAlertRestUrl") @NonNull String pullRestUrl,
            @NonNull JsonToRemoteAlertsMapper jsonToRemoteAlertsMapper,
            @NonNull EventBus eventBus) {

        if(client == null) throw new IllegalArgumentException("client is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(pullRestUrl == null) throw new IllegalArgumentException("pullRestUrl is null");
        if(jsonToRemoteAlertsMapper == null) throw new IllegalArgumentException("jsonToRemoteAlertsMapper is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        // The mapper goes before metrics in the constructor, unlike this method's parameter list.
        return new HwsAlertPuller(client, pullRestUrl, jsonToRemoteAlertsMapper, metricUtils, eventBus);
    }

    /**
     * Here the URL comes second in the parameter list, yet the constructor still takes client,
     * URL, mapper, metrics, bus like the other pullers.
     */
    @Provides
    @RemoteScope
    public RemoteTaskUpdatePuller remoteTaskUpdatePuller(
            @NonNull PullClient pullClient,
            @Named("pullTaskRestUrl") @NonNull String pullRestUrl,
            @NonNull MetricUtils metricUtils,
            @NonNull JsonToRemoteTaskMapper jsonToRemoteTaskMapper,
            @NonNull EventBus eventBus) {

        if(pullClient == null) throw new IllegalArgumentException("client is null");
        if(pullRestUrl == null) throw new IllegalArgumentException("pullRestUrl is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(jsonToRemoteTaskMapper == null) throw new IllegalArgumentException("jsonToRemoteTaskMapper is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        return new RestRemoteTaskUpdatePuller(
                pullClient,
                pullRestUrl,
                jsonToRemoteTaskMapper,
                metricUtils,
                eventBus);
    }

    /**
     * Pulls feature configuration from pullConfigurationRestUrl and is the only provider here that
     * passes the appBuildVersion binding to what it builds.
     */
    @Provides
    @RemoteScope
    public RemoteFeatureUpdatePuller remoteFeatureUpdatePuller(
            @NonNull PullClient pullClient,
            @NonNull MetricUtils metricUtils,
            @Named("pullConfigurationRestUrl") @NonNull String pullRestUrl,
            @NonNull EventBus eventBus,
            @Named("appBuildVersion") @NonNull String appBuildVersion) {

        if(pullClient == null) throw new IllegalArgumentException("client is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(pullRestUrl == null) throw new IllegalArgumentException("pullRestUrl is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");
        if(appBuildVersion == null) throw new IllegalArgumentException("buildVersion is null");

        // The build version is the last constructor argument, after the EventBus, and is also a
        // String, so it must not trade places with the URL.
        return new RestRemoteFeatureUpdatePuller(
                pullClient,
                pullRestUrl,
                metricUtils,
                eventBus,
                appBuildVersion);
    }

    /**
     * One puller serves three return endpoints: containers, packages, and a single package looked
     * up by RMA id.
     */
    @Provides
    @RemoteScope
    public RemoteReturnUpdatePuller remoteReturnUpdatePuller(
            @NonNull PullClient pullClient,
            @NonNull MetricUtils metricUtils,
            @Named("pullReturnContainersRestUrl") @NonNull String pullReturnContainersRestUrl,
            @Named("pullReturnPackagesRestUrl") @NonNull String pullReturnPackagesRestUrl,
            @Named("pullReturnPackageByRmaIdRestUrl") @NonNull String pullReturnPackageByRmaIdRestUrl,
            @NonNull EventBus eventBus) {

        if (pullClient == null) {
            throw new IllegalArgumentException("client is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (pullReturnContainersRestUrl == null) {
            throw new IllegalArgumentException("pullReturnContainerRestUrl is null");
        }

        if (pullReturnPackagesRestUrl == null) {
            throw new IllegalArgumentException("pullReturnPackageRestUrl is null");
        }

        if (pullReturnPackageByRmaIdRestUrl == null) {
            throw new IllegalArgumentException("pullReturnPackageByRmaIdUrl is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        // The constructor wants packages, then by-RMA-id, then containers, unlike the parameter
        // order; all three are Strings, so a swap would still compile and send requests to the
        // wrong endpoint.
        return new RestRemoteReturnUpdatePuller(
                pullClient,
                pullReturnPackagesRestUrl,
                pullReturnPackageByRmaIdRestUrl,
                pullReturnContainersRestUrl,
                metricUtils,
                eventBus);
    }

    /**
     * The return-item mappers take no inputs, so they need no checks, and each is built with
     * nothing set on its builder.
     */
    @Provides
    @RemoteScope
    public ReturnItemDropEventMapper returnItemDropEventMapper() {
        return ReturnItemDropEventMapper.builder()
                .build();
    }

    @Provides
    @RemoteScope
    public ReturnItemSortEventMapper returnItemSortEventMapper() {
        return ReturnItemSortEventMapper.builder()
                .build();
    }

    @Provides
    @RemoteScope
    @Named("returnItemDropEventPusher")
    public ReturnEventPusher returnItemDropEventPusher(
            @NonNull PushClient client,
            @NonNull MetricUtils metricUtils,
            @NonNull ReturnItemDropEventMapper mapper,
            @Named("returnItemDropEventPushRestUrl") @NonNull String pushRestUrl,
            @NonNull EventBus eventBus) {

        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (mapper == null) {
            throw new IllegalArgumentException("returnItemDropEventMapper is null");
        }

        if (pushRestUrl == null) {
            throw new IllegalArgumentException("pushRestUrl is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        // The drop and sort pushers take a mapper, while the container-close and container-missing
        // pushers below are built without one.
        return new RestReturnItemDropEventPusher(client, pushRestUrl, mapper, metricUtils, eventBus);
    }

    /**
     * Sort-event pusher with the same checks and constructor order as the drop pusher, swapping in
     * the sort mapper and its own URL.
     */
    @Provides
    @RemoteScope
    @Named("returnItemSortEventPusher")
    public ReturnEventPusher returnItemSortEventPusher(
            @NonNull PushClient client,
            @NonNull MetricUtils metricUtils,
            @NonNull ReturnItemSortEventMapper mapper,
            @Named("returnItemSortEventPushRestUrl") @NonNull String pushRestUrl,
            @NonNull EventBus eventBus) {

        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (mapper == null) {
            throw new IllegalArgumentException("returnItemSortEventMapper is null");
        }

        if (pushRestUrl == null) {
            throw new IllegalArgumentException("pushRestUrl is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        return new RestReturnItemSortEventPusher(client, pushRestUrl, mapper, metricUtils, eventBus);
    }

    /**
     * Pushes container-close events to returnContainerCloseEventPushRestUrl; its constructor takes
     * client, URL, metrics, bus.
     */
    @Provides
    @RemoteScope
    @Named("returnContainerCloseEventPusher")
    public ReturnEventPusher returnContainerCloseEventPusher(
            @NonNull PushClient client,
            @NonNull MetricUtils metricUtils,
            @Named("returnContainerCloseEventPushRestUrl") @NonNull String pushRestUrl,
            @NonNull EventBus eventBus) {

        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (pushRestUrl == null) {
            throw new IllegalArgumentException("pushRestUrl is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        return new RestContainerCloseEventPusher(client, pushRestUrl, metricUtils, eventBus);
    }

    /**
     * Container-missing counterpart of the close pusher, bound under its own name and URL.
     */
    @Provides
    @RemoteScope
    @Named("returnContainerMissingEventPusher")
    public ReturnEventPusher returnContainerMissingEventPusher(
            @NonNull PushClient client,
            @NonNull MetricUtils metricUtils,
            @Named("returnContainerMissingEventPushRestUrl") @NonNull String pushRestUrl,
            @NonNull EventBus eventBus) {

        if (client == null) {
            throw new IllegalArgumentException("client is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (pushRestUrl == null) {
            throw new IllegalArgumentException("pushRestUrl is null");
        }

        if (eventBus == null) {
            throw new IllegalArgumentException("eventBus is null");
        }

        return new RestContainerMissingEventPusher(client, pushRestUrl, metricUtils, eventBus);
    }

    /**
     * Contact-support requests are sent through the PushClient to contactSupportOverCallRestUrl.
     */
    @Provides
    @RemoteScope
    public RemoteContactSupport remoteContactSupportOverCall(
            @NonNull PushClient pushClient,
            @Named("contactSupportOverCallRestUrl") @NonNull String postRestUrl,
            @NonNull MetricUtils metricUtils,
            @NonNull EventBus eventBus) {

        if(pushClient == null) throw new IllegalArgumentException("client is null");
        if(postRestUrl == null) throw new IllegalArgumentException("postRestUrl is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        // Constructor order is client, URL, metrics, bus, matching the other four-argument pushers
        // in this module.
        return new RemoteContactSupportOverCall(pushClient, postRestUrl, metricUtils, eventBus);
    }

    /**
     * Posts survey dismissals to dismissSurveyRestUrl; the binding is exposed as the broader
     * SurveyPusher type, so injection sites ask for SurveyPusher.
     */
    @Provides
    @RemoteScope
    public SurveyPusher dismissSurveyEventPusher(
            @NonNull PushClient client,
            @Named("dismissSurveyRestUrl") @NonNull String postRestUrl,
            @NonNull MetricUtils metricUtils,
            @NonNull EventBus eventBus) {

        if(client == null) throw new IllegalArgumentException("client is null");
        if(postRestUrl == null) throw new IllegalArgumentException("postRestUrl is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");


        return new HwsDismissSurveyPusher(client, postRestUrl, metricUtils, eventBus);
    }

    /**
     * Authorization goes through the PullClient, while onboarding below uses the PushClient,
     * though both take a URL parameter named postRestUrl.
     */
    @Provides
    @RemoteScope
    public AuthorizationPuller authorizationPuller(
            @NonNull PullClient client,
            @Named("authorizeRestUrl") @NonNull String postRestUrl,
            @NonNull MetricUtils metricUtils,
            @NonNull EventBus eventBus) {

        if(client == null) throw new IllegalArgumentException("client is null");
        if(postRestUrl == null) throw new IllegalArgumentException("postRestUrl is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        return new RestAuthorizationPuller(client, postRestUrl, metricUtils, eventBus);
    }

    /**
     * Onboards a user by sending to onboardRestUrl through the PushClient, with the same
     * four-argument constructor shape as the contact and survey pushers.
     */
    @Provides
    @RemoteScope
    public OnboardUserPusher onboardsUserPusher(
            @NonNull PushClient client,
            @Named("onboardRestUrl") @NonNull String postRestUrl,
            @NonNull MetricUtils metricUtils,
            @NonNull EventBus eventBus) {

        if(client == null) throw new IllegalArgumentException("client is null");
        if(postRestUrl == null) throw new IllegalArgumentException("postRestUrl is null");
        if(metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if(eventBus == null) throw new IllegalArgumentException("eventBus is null");

        return new RestOnboardUserPusher(client, postRestUrl, metricUtils, eventBus);
    }
}
