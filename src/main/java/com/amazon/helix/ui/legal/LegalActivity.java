/*
 * Shows the legal screen from its layout and closes it when either the back arrow or the title
 * view is tapped, with ButterKnife wiring both taps to goBack.
 */
package com.amazon.helix.ui.legal;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;

public class LegalActivity extends HelixActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.legal_activity);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.go_back_arrow, R.id.inventory_title})
    public void goBack() {
        finish();
    }
}
