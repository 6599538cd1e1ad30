/*
 * Holds the constants shared by the builder and the dialogs. The first group is the click codes
 * that dialogs pass to their click dispatcher. The rest are the argument keys under which
 * HelixDialogBuilder saves each setting and dialogs such as HelpDialog restore it. A save and its
 * matching restore must use the same constant, and every key string must be distinct, or one
 * stored value would overwrite another. Most keys are package-private; only the click codes and
 * the icon badge text key are public.
 */
package com.amazon.helix.ui.dialog;

import android.content.DialogInterface;

public final class HelixDialogContract {

	//Defining constants for the return values of the click listener
	public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
	public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	public static final int BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL;
	/**
	 * The context and help codes continue after the platform codes (positive -1, negative -2,
	 * neutral -3), so all five codes are distinct.
	 */
	public static final int BUTTON_CONTEXT = -4;
	/**
	 * HelpDialog reports its one button as BUTTON_POSITIVE, not as this code.
	 */
	public static final int BUTTON_HELP = -5;

	/**
	 * The suppression annotations only silence a static-analysis rule and do not affect the
	 * values.
	 */
	@SuppressWarnings("squid:S1192")
	static final String ARGS_HELP_BUTTON_DISPLAY_KEY = "helpButtonDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_HELP_BUTTON_ID_KEY = "helpButtonId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_ICON_DISPLAY_KEY = "iconDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_ICON_ID_KEY = "iconId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_ICON_BADGE_DISPLAY_KEY = "iconBadgeDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_ICON_BADGE_ID_KEY = "iconBadgeId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_ICON_BADGE_TEXT_DISPLAY_KEY = "iconBadgeTextDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_ICON_BADGE_TEXT_ID_KEY = "iconBadgeTextId";

	/**
	 * The only public key, so code outside the package can read the badge text under the same
	 * name.
	 */
	public static final String ARGS_ICON_BADGE_TEXT_KEY = "iconBadgeText";

	/**
	 * The two alignment keys are saved without a matching display key.
	 */
	@SuppressWarnings("squid:S1192")
	static final String ARGS_TITLE_TEXT_ALIGNMENT = "titleTextAlignment";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TITLE_DISPLAY_KEY = "titleDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TITLE_ID_KEY = "titleId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TITLE_KEY = "title";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_CUSTOM_LAYOUT_DISPLAY_KEY = "customLayoutDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_CUSTOM_LAYOUT_ID_KEY = "customLayoutId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_BODY_TEXT_ALIGNMENT = "bodyTextAlignment";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TEXT_DISPLAY_KEY = "textDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TEXT_ID_KEY = "textId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TEXT_KEY = "text";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_CONTEXT_BUTTON_DISPLAY_KEY = "contextButtonDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_CONTEXT_BUTTON_LABEL_ID_KEY = "contextButtonLabelId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_CONTEXT_BUTTON_LABEL_KEY = "contextButtonLabel";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_OPTIONS_DISPLAY_KEY = "optionsDisplay";

	/**
	 * Storage uses the string value, not the constant's name, so the save and the restore agree as
	 * long as both refer to this constant.
	 */
	@SuppressWarnings("squid:S1192")
	static final String ARGS_OPTIONS_IDS_KEY = "optionIds";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_OPTIONS_KEY = "options";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_POSITIVE_BUTTON_DISPLAY_KEY = "positiveButtonDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_POSITIVE_BUTTON_LABEL_ID_KEY = "positiveButtonLabelId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_POSITIVE_BUTTON_DRAWABLE_KEY = "positiveButtonDrawableKey";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_POSITIVE_BUTTON_LABEL_KEY = "positiveButtonLabel";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_POSITIVE_BUTTON_TEXT_COLOR_KEY = "positiveButtonTextColorKey";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEGATIVE_BUTTON_DISPLAY_KEY = "negativeButtonDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEGATIVE_BUTTON_LABEL_ID_KEY = "negativeButtonLabelId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEGATIVE_BUTTON_DRAWABLE_KEY = "negativeButtonDrawableKey";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEGATIVE_BUTTON_LABEL_KEY = "negativeButtonLabel";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEGATIVE_BUTTON_TEXT_COLOR_KEY = "negativeButtonTextColorKey";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEUTRAL_BUTTON_DISPLAY_KEY = "neutralButtonDisplay";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEUTRAL_BUTTON_LABEL_ID_KEY = "neutralButtonLabelId";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_NEUTRAL_BUTTON_LABEL_KEY = "neutralButtonLabel";

	@SuppressWarnings("squid:S1192")
	static final String ARGS_TIMER_DISPLAY_KEY = "timerDisplay";

	/**
	 * Written through argResourceLongSave under the timerDisplay flag key above.
	 */
	@SuppressWarnings("squid:S1192")
	static final String ARGS_TIMER_TIMEOUT_TARGET_KEY = "timerTimeoutTargetValue";

	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private HelixDialogContract() {}
}
