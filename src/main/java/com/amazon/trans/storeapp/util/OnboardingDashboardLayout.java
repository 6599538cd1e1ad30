/*
 * Plain mutable holder: Lombok adds getters and setters, every field starts as null, and nothing
 * here inflates or binds the views.
 */
package com.amazon.trans.storeapp.util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lombok.Getter;
import lombok.Setter;

/**
 * The views of one row of the onboarding dashboard.
 */
@Getter
@Setter
public class OnboardingDashboardLayout {
    private LinearLayout linearLayout;
    private LinearLayout summaryLinearLayout;
    private ImageView checkedImageView;
    private ImageView arrowImageView;
    private TextView textView;
}
