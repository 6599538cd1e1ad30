/*
 * Shows a full-screen list of notification items passed in the launching intent. onCreate injects
 * dependencies, binds views and reads the list from the "notificationList" extra. onPostCreate
 * then puts a NotificationFragment built from that list into the fragment container, so the list
 * must be read before the fragment is made. Taps on the help icon and the back arrow reach this
 * class through ButterKnife click bindings.
 */
package com.amazon.helix.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.notification.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationActivity extends HelixActivity {

    @Inject
    InContextHelpHandler inContextHelpHandler;

    private List<NotificationItem> notificationItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        final Intent intent = this.getIntent();
        // Uses the same key as NotificationFragment.NOTIFICATION_LIST. The cast assumes the sender
        // stored an ArrayList. A missing extra leaves the list null.
        notificationItemList = (ArrayList<NotificationItem>) intent.getSerializableExtra("notificationList");
    }

    @Override
    protected void onPostCreate(@Nullable final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A cap of Integer.MAX_VALUE means the adapter shows every item and the show-more label
        // stays hidden, because the list size can never exceed the cap.
        NotificationFragment fragment = NotificationFragment.newInstance(notificationItemList, Integer.MAX_VALUE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Optional
    @OnClick(R.id.mainHelpIcon)
    public void handleHelpClick(final View view) {
        inContextHelpHandler.handleHelpButton(this, CompositeOnShowListener.empty());
    }

    @Optional
    @OnClick(R.id.backArrowFullScreen)
    public void handleBackButtonPressClick(final View view) {
        super.onBackPressed();
    }

}
