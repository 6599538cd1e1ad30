/*
 * Signs the current account out through MAPAccountManager as soon as the screen is created.
 * onCreate reads the sticky NetworkAvailabilityEvent from the injected EventBus: when it reports
 * offline, a metric is emitted and a dialog warns the user, and deregistration runs only after the
 * positive button; otherwise it runs at once. execute either posts a LogoutResponseEvent itself
 * when no account exists, or passes the account to deregisterAccount with an AuthEventBusCallback
 * that carries a lambda restarting the AuthModule scope.
 */
package com.amazon.helix.auth.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amazon.helix.R;
import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.auth.api.events.LogoutResponseEvent;
import com.amazon.helix.auth.mapr5.AuthEventBusCallback;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.AlertDialog;
import com.amazon.helix.ui.dialog.HelixDialogBuilder;
import com.amazon.identity.auth.device.api.MAPAccountManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@SuppressWarnings("unused")
public class Deregister extends HelixActivity {
  @Inject
  EventBus eventBus;

  @Inject
  MetricUtils metricUtils;

  public Deregister() {
    // The @Inject fields are filled here in the constructor, ahead of onCreate, which reads
    // eventBus and metricUtils straight away.
    AuthModule.getComponent().inject(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_auth_deregister);

    NetworkAvailabilityEvent networkAvailabilityEvent =
        eventBus.getStickyEvent(NetworkAvailabilityEvent.class);

    // A missing sticky event, meaning none has been posted yet, counts as online, so
    // deregistration goes ahead without the dialog.
    if (networkAvailabilityEvent != null && !networkAvailabilityEvent.isAvailable()) {
      metricUtils.emitMetric(MetricUtils.MetricName.OFFLINE_WHILE_TRYING_TO_SIGN_OUT, "execute");

      Deregister deregister = this;
      HelixDialogBuilder.builder()
          .dialogClass(AlertDialog.class)
          .titleId(R.string.app_menu_option_sign_out)
          .textId(R.string.app_dialog_wifi_offline_sign_out)
          .positiveButtonId(R.string.app_common_ok)
          .onClickListener((di, i) -> {
            di.dismiss();

            // Only the positive button deregisters; any other click just closes the dialog and
            // leaves the account signed in.
            if (i == DialogInterface.BUTTON_POSITIVE) {
              deregister.execute();
            }
          })
          .build()
          .show(this);
    } else {
      execute();
    }
  }

  @Override
  protected void startBackgroundServices(Context applicationContext) {
    // No background services are started on this screen.
  }

  private void execute() {
    // A new manager is built on each call from the application context rather than from the
    // activity.
    final MAPAccountManager mapAccountManager = new MAPAccountManager(getApplicationContext());

    final String accountId = mapAccountManager.getAccount();

    // With no signed-in account there is nothing to pass to deregisterAccount, so the
    // ALREADY_DEREGISTERED code is posted as the error on a LogoutResponseEvent and the screen
    // closes.
    if (accountId == null) {
      Timber.e("No User to deregister");
      eventBus.post(new LogoutResponseEvent(
          MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED.value(), "No User to deregister"));
      finish();
      return;
    }

    Timber.d("Starting to deregister User %s", accountId);

    // We now call the MAP Framework API to deregister the user. The
    // AuthEventBusCallback will send the result back over the event bus when
    // done.
    mapAccountManager.deregisterAccount(
        accountId,
        new AuthEventBusCallback(
            new LogoutResponseEvent(accountId),
            eventBus,
            () -> {
              // Ends the current AuthModule scope and then starts a new one, in that order; the
              // null last argument means no RemoteDataSyncCoordinator is passed, unlike the
              // sign-in path in Register.
              AuthModule.getInstance().finishScope();
              AuthModule.getInstance().initScope();
            },
            null));
  }

  // Back navigation is blocked on this screen
  @SuppressWarnings("EmptyMethod")
  @Override
  public void onBackPressed() {
  }
}
