/*
 * Assembles the workflow object graph for tests by calling WorkflowModule's provider methods
 * directly, over one DAO session and one EventBus. The constructor wires everything in a fixed
 * order. Database, metrics and hashing come first, then the providers, then the delegate factory,
 * list adapter and engine. Last, the graph registers itself on the bus so that every posted event
 * lands in events. Tests seed data through the public providers, drive the engine with scan, and
 * read results from listAdapter, the providers or events(type).
 */
package com.amazon.helix.workflow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.WorkflowModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.AllPickupCodeHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.provider.ReturnHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffWithStowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ManualCarrierPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.PackageRestowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ScanExpiredPackageCompletionStrategy;
import com.google.common.hash.Hashing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The workflow part of the app's object graph, wired as WorkflowModule binds it, over the app's
 * database (Robolectric SQLite) and one EventBus whose events are collected.
 */
public class WorkflowTestGraph {
    /**
     * The only salt the pickup code hasher sees and the one that hash uses, so codes seeded with
     * hash match codes hashed by pickupCodeHasher.
     */
    public static final String SALT = "store-salt";

    public final Context context;
    /**
     * Used as a plain object: its provider methods are called directly instead of through
     * dependency injection.
     */
    public final WorkflowModule module = new WorkflowModule();
    public final DaoSession daoSession;
    public final MetricUtils metricUtils;
    public final HelixAnalyticsClient analyticsClient;
    /**
     * Turns off EventBus's log line for events that have no subscriber.
     */
    public final EventBus eventBus = EventBus.builder().logNoSubscriberMessages(false).build();
    public final EventEmitter eventEmitter = new EventEmitter(eventBus);
    /**
     * A SHA-256 hasher shared by the pickup code hasher and by hash.
     */
    public final StringHasher stringHasher = new StringHasher(Hashing.sha256());
    public final PickupCodeHasher pickupCodeHasher;
    public final HelixPackageProvider packages;
    public final PackageHistoryEventProvider history;
    public final PackageLocationHistoryEventProvider locationHistory;
    public final HelixReturnPackageProvider returnPackages;
    public final HelixReturnContainerProvider returnContainers;
    public final ReturnHistoryEventProvider returnHistory;
    public final HelixFeatureProvider features;
    public final WorkflowDelegateFactory delegateFactory;
    public final HelixPackageListAdapter listAdapter;
    public final WorkflowEngine engine;
    /**
     * Every event posted on eventBus after registration, in posting order, appended by onEvent.
     */
    public final List<Object> events = new ArrayList<>();

    public WorkflowTestGraph(final Context context) {
        this.context = context;
        // The DAO session gets the migration list that HelixModule provides for this context.
        daoSession = module.daoSession(context, new HelixModule(context).getMigrations());
        metricUtils = new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), "test-device");
        analyticsClient = new HelixAnalyticsClient(context);
        // The SaltManager's first constructor argument is null and getSalt is overridden to return
        // SALT alone, so AllPickupCodeHasher salts with exactly the value that hash uses.
        pickupCodeHasher = new AllPickupCodeHasher(new SaltManager(null, metricUtils) {
            @Override
            public Set<String> getSalt() {
                return Collections.singleton(SALT);
            }
        }, stringHasher);

        // Each provider gets its own DAO from the same session, so all of them read and write one
        // database.
        packages = module.helixPackageProvider(module.helixPackageDao(daoSession), metricUtils,
                module.packageIdentifierDao(daoSession), module.helixPackageMetadataDao(daoSession), analyticsClient);
        history = module.packageEventProvider(module.packageEventDao(daoSession), metricUtils, analyticsClient);
        returnPackages = module.helixReturnPackageProvider(module.helixReturnPackageDao(daoSession),
                module.helixReturnItemDao(daoSession), metricUtils);
        returnContainers = module.helixReturnContainerProvider(module.helixReturnContainerDao(daoSession), metricUtils);
        returnHistory = module.returnEventProvider(module.returnEventDao(daoSession), metricUtils);
        features = module.helixFeatureProvider(module.helixFeatureMetadataDao(daoSession), metricUtils);
        // One transformer instance is shared by all the package completion strategies below.
        final PackageHistoryEventTransformer transformer = module.packageHistoryEventTransformer();
        locationHistory = module.packageLocationHistoryEventProvider(module.packageLocationEventDao(daoSession), metricUtils);

        // Arguments are positional: eight data sources, then the completion and retrieval
        // strategies interleaved with the inspector data source, then emitter, metrics, analytics
        // and bus; if two parameters share a type, swapping them would still compile but wire the
        // wrong workflow.
        delegateFactory = new WorkflowDelegateFactory(
                module.workflowDataSourceCustomerPickup(packages, pickupCodeHasher),
                module.workflowDataSourceCarrierPickup(packages, pickupCodeHasher),
                module.workflowDataSourceCarrierDropOff(packages),
                module.workflowDataSourceScanExpiredPackages(packages),
                module.workflowDataSourceCustomerReturn(returnPackages),
                module.workflowDataSourceCustomerReturnContainer(returnContainers),
                module.workflowDataSourceCustomerReturnItem(returnPackages),
                module.workflowDataSourceFeature(new HelixReturnConfigAdapter(features, HelixModule.gson(), metricUtils)),
                new CarrierDropOffCompletionStrategy(packages, history, transformer, metricUtils, analyticsClient),
                new CustomerPickupCompletionStrategy(packages, history, transformer, metricUtils, analyticsClient),
                new ManualCarrierPickupCompletionStrategy(packages, history, transformer, metricUtils,
                        analyticsClient, returnContainers),
                new CustomerReturnCompletionStrategy(returnPackages, returnContainers, returnHistory, analyticsClient),
                module.historyEventRetrievalStrategy(history),
                new ScanExpiredPackageCompletionStrategy(packages, history, transformer, metricUtils, analyticsClient),
                module.workflowDataSourcePackageInspector(packages, history),
                new CarrierDropOffWithStowCompletionStrategy(packages, history, locationHistory, transformer, metricUtils,
                        analyticsClient),
                new PackageRestowCompletionStrategy(packages, history, locationHistory, transformer, metricUtils,
                        analyticsClient),
                eventEmitter, metricUtils, analyticsClient, eventBus);
        // Starts with an empty, mutable backing list that the scans fill and that tests read.
        listAdapter = new HelixPackageListAdapter(context, 0, new ArrayList<>(), false);
        // Registered before the engine is built, so the adapter is already in place when the first
        // scan creates a delegate.
        delegateFactory.registerListAdapter(listAdapter);
        // The engine gets its own identification strategy, built over the same providers and
        // factory as WorkflowRulesTest's finder.
        engine = module.mainWorkflowEngine(
                module.delegateIdentificationStrategy(packages, history, metricUtils, delegateFactory),
                metricUtils, eventBus);
        // onEvent takes Object, and with EventBus's default event inheritance it receives every
        // posted type; registering last means events posted during construction are not collected.
        eventBus.register(this);
    }

    @Subscribe
    public void onEvent(final Object event) {
        events.add(event);
    }

    /** Scans through the engine, then lets the list adapter apply what the scan queued. */
    public void scan(final String barcode) {
        // A barcode goes through the engine exactly as in the app, and the looper is drained right
        // after so callers can assert at once.
        engine.scan(barcode);
        idle();
    }

    public static void idle() {
        // Runs every task already queued on the main looper, and any that those tasks queue in
        // turn, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps posting order and includes subclasses of type, since isInstance matches them.
     */
    public <T> List<T> events(final Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Object event : events) {
            if (type.isInstance(event)) {
                found.add(type.cast(event));
            }
        }
        return found;
    }

    /**
     * Salts with SALT through the same stringHasher; for example, hash("PKG-L") gives the customer
     * pickup code that WorkflowRulesTest stores for PKG-L.
     */
    public String hash(final String code) {
        return stringHasher.getHashedValue(SALT, code);
    }

    /** Stores a package with its tracking id as its only identifier. */
    public HelixPackage addPackage(final String packageId, final String trackingId, final PackageState state,
                                   final boolean inStore) {
        // Only builds the entity; nothing reaches the database until a caller passes it to
        // packages.addPackage or addPackages.
        final HelixPackage helixPackage = new HelixPackage();
        helixPackage.setPackageId(packageId);
        helixPackage.setPackageState(state);
        helixPackage.setInStore(inStore);
        final PackageIdentifier identifier = new PackageIdentifier();
        identifier.setIdentifier(trackingId);
        identifier.setIdentifierType(IdentifierType.TRACKING_ID);
        // A mutable list, so more identifiers can be added to the package later.
        helixPackage.setIdentifiers(new ArrayList<>(Collections.singletonList(identifier)));
        return helixPackage;
    }
}
