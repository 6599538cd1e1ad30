/*
 * Declares the root Dagger graph, which Dagger implements by wiring together the bindings of the
 * five listed modules. The inject methods fill the @Inject members of objects created outside the
 * graph. The plus methods open child graphs that add their own module to everything bound here.
 * HelixModule takes a Context in its constructor, so the component's builder cannot create it on
 * its own and needs that module instance before build() succeeds.
 */
package com.amazon.helix.config;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.ui.activity.DebugC2CSurvey;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.activity.SurveyWebViewActivity;
import com.amazon.helix.ui.contact.support.ContactSupportActivity;
import com.amazon.helix.ui.detail.ContainerDetailsDialog;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.notification.NotificationActivity;
import com.amazon.helix.ui.notification.NotificationFragment;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.helix.ui.settings.SettingsActivity;
import com.amazon.helix.ui.store.status.LocationInventoryComponent;
import com.amazon.helix.ui.submenu.CarrierSelectionSubmenuActivity;
import com.amazon.helix.ui.submenu.CloseContainerSubmenuActivity;
import com.amazon.helix.ui.submenu.CustomerReturnSubmenuActivity;
import com.amazon.helix.ui.submenu.DriverPickupSubmenuActivity;
import com.amazon.helix.ui.submenu.SubmenuActivity;
import com.amazon.helix.ui.tutorial.TutorialActivity;
import com.amazon.helix.ui.workflow.AutoCarrierPickupActivity;
import com.amazon.helix.ui.workflow.CameraFragment;
import com.amazon.helix.ui.workflow.CarrierDropOffActivity;
import com.amazon.helix.ui.workflow.CloseReturnContainerActivity;
import com.amazon.helix.ui.workflow.CreateReturnContainerActivity;
import com.amazon.helix.ui.workflow.CustomerPickupActivity;
import com.amazon.helix.ui.workflow.CustomerReturnActivity;
import com.amazon.helix.ui.workflow.CustomerReturnAddToContainerActivity;
import com.amazon.helix.ui.workflow.ManualCarrierPickupActivity;
import com.amazon.helix.ui.workflow.ScanExpiredPackagesActivity;
import com.amazon.helix.ui.workflow.ReverseReturnPickupTaskActivity;
import com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity;
import com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity;
import com.amazon.helix.ui.workflow.PackageInspectorActivity;
import com.amazon.helix.ui.workflow.PackageRestowActivity;
import com.amazon.helix.ui.workflow.ScanReturnItemActivity;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierComponent;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        HelixModule.class,
        CameraModule.class,
        WorkflowModule.class,
        ErrorModule.class,
        InContextHelpModule.class})
public interface HelixComponent {
    // --- Injectable Objects --- //
    void inject(HelixApplication helixApplication);
    // Each inject call sets the target's @Inject fields and calls its @Inject methods from this
    // graph, overwriting values set earlier. It does not create the target, so the caller decides
    // when injection happens, and the members stay unset until then.
    void inject(HelixLifecycleObserver lifecycleObserver);
    void inject(DebugC2CSurvey debugC2CSurvey);
    // Dagger picks the overload by the argument's compile-time type and injects only the members
    // declared on that type and its supertypes. Passing an object through this more general
    // overload therefore leaves members declared on its own subclass unset.
    void inject(HelixActivity helixActivity);
    void inject(SurveyWebViewActivity surveyWebViewActivity);
    void inject(ContactSupportActivity contactSupportActivity);
    void inject(ContainerDetailsDialog containerDetailsDialog);
    void inject(PackageDetailsDialog packageDetailsDialog);
    void inject(HelixDialog helixDialog);
    void inject(MainActivity mainActivity);
    void inject(NotificationActivity notificationActivity);
    void inject(NotificationFragment notificationFragment);
    void inject(HelixOrchestratorActivity helixOrchestratorActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(CarrierSelectionSubmenuActivity carrierSelectionSubmenuActivity);
    void inject(CloseContainerSubmenuActivity closeContainerSubmenuActivity);
    void inject(CustomerReturnSubmenuActivity customerReturnSubmenuActivity);
    void inject(DriverPickupSubmenuActivity driverPickupSubmenuActivity);
    void inject(SubmenuActivity submenuActivity);
    void inject(TutorialActivity tutorialActivity);
    void inject(AutoCarrierPickupActivity autoCarrierPickupActivity);
    void inject(CameraFragment cameraFragment);
    void inject(CarrierDropOffActivity carrierDropOffActivity);
    void inject(CloseReturnContainerActivity closeReturnContainerActivity);
    void inject(CreateReturnContainerActivity createReturnContainerActivity);
    void inject(CustomerPickupActivity customerPickupActivity);
    void inject(CustomerReturnActivity customerReturnActivity);
    void inject(CustomerReturnAddToContainerActivity customerReturnAddToContainerActivity);
    void inject(ManualCarrierPickupActivity manualCarrierPickupActivity);
    void inject(ScanExpiredPackagesActivity scanExpiredPackagesActivity);
    void inject(ScanReturnItemActivity scanReturnItemActivity);
    void inject(ReverseReturnPickupTaskActivity reverseReturnPickupTaskActivity);
    void inject(CarrierDropOffSubmenuActivity carrierDropOffSubmenuActivity);
    void inject(AmazonCarrierDropOffActivity amazonCarrierDropOffActivity);
    void inject(PackageInspectorActivity packageInspectorActivity);
    void inject(PackageRestowActivity packageRestowActivity);
    // The same overload rule applies here: an object typed as WorkflowActivity at the call site
    // gets only the members visible from WorkflowActivity.
    void inject(WorkflowActivity workflowActivity);

    // --- Subcomponents --- //
    LocationInventoryComponent plus(LocationInventoryComponent.Module module);
    // Each plus call, like the one above it, returns a new subcomponent built around the given
    // module instance. It can use every binding of this component and so shares the singletons
    // held here, while two calls give two independent subcomponents.
    ManualIdentifierComponent plus(ManualIdentifierModule manualIdentifierModule);
}
