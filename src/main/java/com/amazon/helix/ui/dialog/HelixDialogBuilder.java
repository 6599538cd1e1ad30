/*
 * Builds HelixDialog subclass instances from a fluent set of optional values. Callers get a
 * HelixDialogInternalBuilder from builder(), call its setters in any order and then call build().
 * build() freezes the option lists and passes every value to buildDialog. buildDialog creates the
 * dialog by reflection, attaches the listeners and the binding callback as fields, and writes
 * everything else into the dialog's arguments under HelixDialogContract keys. Dialogs such as
 * HelpDialog read those keys back in onViewCreated. If the class cannot be instantiated, the
 * result is null.
 */
package com.amazon.helix.ui.dialog;

import android.content.DialogInterface;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import static com.amazon.helix.ui.dialog.HelixDialogContract.*;

/**
 * Holds no state, and the private constructor means it is reached only through its static members.
 */
public final class HelixDialogBuilder {

    private HelixDialogBuilder() {}

    /**
     * Each call returns a fresh builder, so values set on one builder never reach another.
     */
    public static HelixDialogInternalBuilder builder() {
        return new HelixDialogInternalBuilder();
    }

	/**
	 * Takes every builder value by position, and build() must pass them in this same order. Many
	 * neighbouring parameters share the type int or Boolean, so swapping two of them still
	 * compiles. Resource ids that were never set arrive as 0 and flags as null; how those are
	 * treated is up to the save helpers on HelixDialog.
	 */
	private static HelixDialog buildDialog(@NonNull Class<? extends HelixDialog> dialogClass,
										   @Nullable Boolean displayHelpIcon,
										   @DrawableRes int helpIcon,
										   @Nullable Boolean displayIcon,
										   @DrawableRes int icon,
										   @Nullable Boolean displayIconBadge,
										   @DrawableRes int iconBadge,
										   @StringRes int iconBadgeTextId,
										   @Nullable String iconBadgeText,
										   @Nullable Boolean displayTitle,
										   @StringRes int titleId,
										   @Nullable String title,
										   @TextAlignment int titleTextAlignment,
										   @Nullable Boolean displayCustomLayout,
										   @LayoutRes int customLayout,
										   @Nullable Consumer<ViewDataBinding> customDataBinding,
										   @Nullable Boolean displayText,
										   @StringRes int textId,
										   @Nullable String text,
										   @TextAlignment int bodyTextAlignment,
										   @Nullable Boolean displayContextButton,
										   @StringRes int contextButtonId,
										   @Nullable String contextButton,
										   @Nullable Boolean displayOptions,
										   List<Integer> optionIds,
										   List<String> options,
										   @Nullable Boolean displayPositiveButton,
										   @StringRes int positiveButtonId,
										   @Nullable String positiveButton,
										   @DrawableRes int positiveButtonDrawable,
										   @ColorRes int positiveButtonTextColor,
										   @Nullable Boolean displayNegativeButton,
										   @StringRes int negativeButtonId,
										   @Nullable String negativeButton,
										   @DrawableRes int negativeButtonDrawable,
										   @ColorRes int negativeButtonTextColor,
										   @Nullable Boolean displayNeutralButton,
										   @StringRes int neutralButtonId,
										   @Nullable String neutralButton,
										   @Nullable DialogInterface.OnClickListener onClickListener,
										   @Nullable DialogInterface.OnShowListener onShowListener,
										   @Nullable Boolean doesBackButtonDismissDialog,
										   @Nullable Boolean displayTimer,
										   @Nullable Long timerTimeoutTargetMillis) {
		HelixDialog dialog = null;
		try {
			// newInstance needs an accessible no-argument constructor on dialogClass; if the class
			// is abstract or that constructor is not accessible, the error is logged and dialog
			// stays null. A null dialogClass is not caught here, and calling newInstance on it
			// throws NullPointerException.
			dialog = dialogClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			Timber.e(e, "Not able to instantiate the given Dialog Class: `%s`", dialogClass.getSimpleName());
		}

		// Every step below needs a live instance; when instantiation failed they are all skipped
		// and null is returned, so callers of build() must check the result.
		if (dialog != null) {
			// pass the delegate to the DialogFragment
			dialog.onClickListener = onClickListener;

			// The listeners and the binding callback are plain field assignments rather than
			// argument entries, so they exist only on this object. HelpDialog calls
			// customDataBinding after it inflates its custom layout.
			dialog.customDataBinding = customDataBinding;

			dialog.onShowListener = onShowListener;

			// Set the argument bundle for the state of the dialog
			dialog.argResourceWithIdSave(ARGS_HELP_BUTTON_DISPLAY_KEY, displayHelpIcon, ARGS_HELP_BUTTON_ID_KEY, helpIcon);

			dialog.argResourceWithIdSave(ARGS_ICON_DISPLAY_KEY, displayIcon, ARGS_ICON_ID_KEY, icon);

			dialog.argResourceWithIdSave(ARGS_ICON_BADGE_DISPLAY_KEY, displayIconBadge, ARGS_ICON_BADGE_ID_KEY, iconBadge);
			
			// The badge text is gated by displayIconBadge, the same flag as the badge drawable, so
			// switching the badge on or off affects both. Both the text resource id and the
			// literal text are passed, and the helper chooses between them.
			dialog.argResourceStringSave(ARGS_ICON_BADGE_TEXT_DISPLAY_KEY, displayIconBadge, ARGS_ICON_BADGE_TEXT_ID_KEY, iconBadgeTextId, ARGS_ICON_BADGE_TEXT_KEY, iconBadgeText);

			dialog.argResourceStringSave(ARGS_TITLE_DISPLAY_KEY, displayTitle, ARGS_TITLE_ID_KEY, titleId, ARGS_TITLE_KEY, title);

			// Alignment uses the save overload without a display flag, so it is stored whatever
			// displayTitle is; an alignment that was never set is stored as 0.
			dialog.argResourceWithIdSave(ARGS_TITLE_TEXT_ALIGNMENT, titleTextAlignment);

			dialog.argResourceWithIdSave(ARGS_CUSTOM_LAYOUT_DISPLAY_KEY, displayCustomLayout, ARGS_CUSTOM_LAYOUT_ID_KEY, customLayout);

			dialog.argResourceStringSave(ARGS_TEXT_DISPLAY_KEY, displayText, ARGS_TEXT_ID_KEY, textId, ARGS_TEXT_KEY, text);

			dialog.argResourceWithIdSave(ARGS_BODY_TEXT_ALIGNMENT, bodyTextAlignment);

			dialog.argResourceStringSave(ARGS_CONTEXT_BUTTON_DISPLAY_KEY, displayContextButton, ARGS_CONTEXT_BUTTON_LABEL_ID_KEY, contextButtonId, ARGS_CONTEXT_BUTTON_LABEL_KEY, contextButton);

			// Options and their ids travel as two separate lists under one display flag. Nothing
			// here checks that the lists have the same length or pairs an id with an option.
			dialog.argListResourceStringSave(ARGS_OPTIONS_DISPLAY_KEY, displayOptions, ARGS_OPTIONS_IDS_KEY, optionIds, ARGS_OPTIONS_KEY, options);

			dialog.argResourceStringSave(ARGS_POSITIVE_BUTTON_DISPLAY_KEY, displayPositiveButton, ARGS_POSITIVE_BUTTON_LABEL_ID_KEY, positiveButtonId, ARGS_POSITIVE_BUTTON_LABEL_KEY, positiveButton);

			// The drawable and text colour are saved without a display flag of their own,
			// regardless of displayPositiveButton.
			dialog.argResourceWithIdSave(ARGS_POSITIVE_BUTTON_DRAWABLE_KEY, positiveButtonDrawable);

			dialog.argResourceWithIdSave(ARGS_POSITIVE_BUTTON_TEXT_COLOR_KEY, positiveButtonTextColor);

			dialog.argResourceStringSave(ARGS_NEGATIVE_BUTTON_DISPLAY_KEY, displayNegativeButton, ARGS_NEGATIVE_BUTTON_LABEL_ID_KEY, negativeButtonId, ARGS_NEGATIVE_BUTTON_LABEL_KEY, negativeButton);

			dialog.argResourceWithIdSave(ARGS_NEGATIVE_BUTTON_DRAWABLE_KEY, negativeButtonDrawable);

			dialog.argResourceWithIdSave(ARGS_NEGATIVE_BUTTON_TEXT_COLOR_KEY, negativeButtonTextColor);

			// Unlike the positive and negative buttons, the neutral button has no drawable or text
			// colour setting.
			dialog.argResourceStringSave(ARGS_NEUTRAL_BUTTON_DISPLAY_KEY, displayNeutralButton, ARGS_NEUTRAL_BUTTON_LABEL_ID_KEY, neutralButtonId, ARGS_NEUTRAL_BUTTON_LABEL_KEY, neutralButton);

			// The timer target is a boxed Long, so it can still be null when displayTimer is set.
			dialog.argResourceLongSave(ARGS_TIMER_DISPLAY_KEY, displayTimer, ARGS_TIMER_TIMEOUT_TARGET_KEY, timerTimeoutTargetMillis);

			// Only an explicit Boolean.FALSE turns this off. A null value evaluates to false ||
			// true, which is true; TRUE gives true; FALSE gives false || false, which is false.
			dialog.setDoesBackButtonDismissDialog(Boolean.TRUE.equals(doesBackButtonDismissDialog) || doesBackButtonDismissDialog == null); // defaults to true
		}
		return dialog;
	}

    /**
     * A source-only marker with no members, so it only labels which int parameters hold an
     * alignment; the compiler does not check the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextAlignment {
    }

	/**
	 * A mutable accumulator: each setter stores or appends a value and returns this, so calls can
	 * be chained. Fields that are never set keep Java defaults, null for boxed flags and listeners
	 * and 0 for ids. build() can run repeatedly, and each call produces a new dialog from the
	 * builder's current state.
	 */
	@SuppressWarnings({"unused", "squid:S1448"})
	public static class HelixDialogInternalBuilder {
		private Class<? extends HelixDialog> dialogClass;
		private Boolean displayHelpIcon;
		private int helpIcon;
		private Boolean displayIcon;
		private int icon;
		private Boolean displayIconBadge;
		private int iconBadge;
		private int iconBadgeTextId;
		private String iconBadgeText;
		private Boolean displayTitle;
		private int titleId;
		private String title;
		private int titleTextAlignment;
		private Boolean displayCustomLayout;
		private int customLayout;
		private Consumer<ViewDataBinding> customLayoutBinding;
		private Boolean displayText;
		private int textId;
		private String text;
		private int bodyTextAlignment;
		private Boolean displayContextButton;
		private int contextButtonId;
		private String contextButton;
		private Boolean displayOptions;
		private ArrayList<Integer> optionsIds;
		private ArrayList<String> options;

		private Boolean displayPositiveButton;
		private int positiveButtonId;
		private String positiveButton;
		private int positiveButtonDrawable;
		private int positiveButtonTextColor;

		private Boolean displayNegativeButton;
		private int negativeButtonId;
		private String negativeButton;
		private int negativeButtonDrawable;
		private int negativeButtonTextColor;

		private Boolean displayNeutralButton;
		private int neutralButtonId;
		private String neutralButton;

		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnShowListener onShowListener;
		private Boolean doesBackButtonDismissDialog;
		private Boolean displayTimer;
		private Long timerTimeoutTargetMillis;

		// Package-private, so code outside this package must start from
		// HelixDialogBuilder.builder().
		HelixDialogInternalBuilder() {
		}

		public HelixDialogInternalBuilder bodyTextAlignment(int bodyTextAlignment) {
			this.bodyTextAlignment = bodyTextAlignment;
			return this;
		}

		// Takes a snapshot of both option lists, so later option() or clear calls on this builder
		// cannot change a dialog that has already been built.
		public HelixDialog build() {
			List<Integer> optionIds;
			// The size picks the container: null or empty gives the shared empty list, one element
			// gives a singleton, and more gives an unmodifiable copy. For example, optionsIds [3,
			// 7] is copied into a new ArrayList and wrapped, so calling clearOptionsIds()
			// afterwards leaves the built list at [3, 7].
			switch (optionsIds == null ? 0 : this.optionsIds.size()) {
				case 0:
					optionIds = Collections.emptyList();
					break;
				case 1:
					optionIds = Collections.singletonList(this.optionsIds.get(0));
					break;
				default:
					optionIds = Collections.unmodifiableList(new ArrayList<>(this.optionsIds));
			}

			List<String> options;
			// This works the same way as the id snapshot above, but the two switches are
			// independent, so three options with one id produce lists of sizes 3 and 1.
			switch (this.options == null ? 0 : this.options.size()) {
				case 0:
					options = Collections.emptyList();
					break;
				case 1:
					options = Collections.singletonList(this.options.get(0));
					break;
				default:
					options = Collections.unmodifiableList(new ArrayList<>(this.options));
			}

			// The argument order must match the parameter order of buildDialog exactly.
			return HelixDialogBuilder.buildDialog(this.dialogClass, this.displayHelpIcon, this.helpIcon, this.displayIcon, this.icon, this.displayIconBadge, this.iconBadge, this.iconBadgeTextId, this.iconBadgeText, this.displayTitle, this.titleId, this.title, this.titleTextAlignment, this.displayCustomLayout, this.customLayout, this.customLayoutBinding, this.displayText, this.textId, this.text, this.bodyTextAlignment, this.displayContextButton, this.contextButtonId, this.contextButton, this.displayOptions, optionIds, options, this.displayPositiveButton, this.positiveButtonId, this.positiveButton, this.positiveButtonDrawable, this.positiveButtonTextColor, this.displayNegativeButton, this.negativeButtonId, this.negativeButton, this.negativeButtonDrawable, this.negativeButtonTextColor, this.displayNeutralButton, this.neutralButtonId, this.neutralButton, this.onClickListener, this.onShowListener, this.doesBackButtonDismissDialog, this.displayTimer, this.timerTimeoutTargetMillis);
		}

		// Empties the list in place but keeps the same instance. Ids are left untouched, so call
		// clearOptionsIds() as well to reset both lists.
		public HelixDialogInternalBuilder clearOptions() {
			if (this.options != null) {
				this.options.clear();
			}
			return this;
		}

		// Does nothing if no id was ever added, because the list is created only on first use.
		public HelixDialogInternalBuilder clearOptionsIds() {
			if (this.optionsIds != null) {
				this.optionsIds.clear();
			}
			return this;
		}

		public HelixDialogInternalBuilder contextButton(String contextButton) {
			this.contextButton = contextButton;
			return this;
		}

		public HelixDialogInternalBuilder contextButtonId(int contextButtonId) {
			this.contextButtonId = contextButtonId;
			return this;
		}

		// A layout resource id; HelpDialog sets it on a ViewStub and inflates it.
		public HelixDialogInternalBuilder customLayout(int customLayout) {
			this.customLayout = customLayout;
			return this;
		}

		// Receives the binding of the inflated custom layout; HelpDialog logs any exception this
		// callback throws and then ignores it.
		public HelixDialogInternalBuilder customLayoutBinding(Consumer<ViewDataBinding> customLayoutBinding) {
			this.customLayoutBinding = customLayoutBinding;
			return this;
		}

		// Must be set before build(), and the class needs an accessible no-argument constructor.
		public HelixDialogInternalBuilder dialogClass(Class<? extends HelixDialog> dialogClass) {
			this.dialogClass = dialogClass;
			return this;
		}

		public HelixDialogInternalBuilder displayContextButton(Boolean displayContextButton) {
			this.displayContextButton = displayContextButton;
			return this;
		}

		public HelixDialogInternalBuilder displayCustomLayout(Boolean displayCustomLayout) {
			this.displayCustomLayout = displayCustomLayout;
			return this;
		}

		public HelixDialogInternalBuilder displayHelpIcon(Boolean displayHelpIcon) {
			this.displayHelpIcon = displayHelpIcon;
			return this;
		}

		public HelixDialogInternalBuilder displayIcon(Boolean displayIcon) {
			this.displayIcon = displayIcon;
			return this;
		}

		// Also controls whether the badge text is saved, not only the badge drawable.
		public HelixDialogInternalBuilder displayIconBadge(Boolean displayIconBadge) {
			this.displayIconBadge = displayIconBadge;
			return this;
		}

		public HelixDialogInternalBuilder displayNegativeButton(Boolean displayNegativeButton) {
			this.displayNegativeButton = displayNegativeButton;
			return this;
		}

		public HelixDialogInternalBuilder displayNeutralButton(Boolean displayNeutralButton) {
			this.displayNeutralButton = displayNeutralButton;
			return this;
		}

		public HelixDialogInternalBuilder displayOptions(Boolean displayOptions) {
			this.displayOptions = displayOptions;
			return this;
		}

		public HelixDialogInternalBuilder displayPositiveButton(Boolean displayPositiveButton) {
			this.displayPositiveButton = displayPositiveButton;
			return this;
		}

		public HelixDialogInternalBuilder displayText(Boolean displayText) {
			this.displayText = displayText;
			return this;
		}

		public HelixDialogInternalBuilder displayTimer(Boolean displayTimer) {
			this.displayTimer = displayTimer;
			return this;
		}

		public HelixDialogInternalBuilder displayTitle(Boolean displayTitle) {
			this.displayTitle = displayTitle;
			return this;
		}

		// Leaving this null counts as true in buildDialog; pass Boolean.FALSE to stop the back
		// button from dismissing the dialog.
		public HelixDialogInternalBuilder doesBackButtonDismissDialog(Boolean doesBackButtonDismissDialog) {
			this.doesBackButtonDismissDialog = doesBackButtonDismissDialog;
			return this;
		}

		public HelixDialogInternalBuilder helpIcon(int helpIcon) {
			this.helpIcon = helpIcon;
			return this;
		}

		public HelixDialogInternalBuilder icon(int icon) {
			this.icon = icon;
			return this;
		}

		public HelixDialogInternalBuilder iconBadge(int iconBadge) {
			this.iconBadge = iconBadge;
			return this;
		}

		public HelixDialogInternalBuilder iconBadgeText(String iconBadgeText) {
			this.iconBadgeText = iconBadgeText;
			return this;
		}

		public HelixDialogInternalBuilder iconBadgeTextId(int iconBadgeTextId) {
			this.iconBadgeTextId = iconBadgeTextId;
			return this;
		}

		public HelixDialogInternalBuilder negativeButton(String negativeButton) {
			this.negativeButton = negativeButton;
			return this;
		}

		public HelixDialogInternalBuilder negativeButtonDrawable(int negativeButtonDrawable) {
			this.negativeButtonDrawable = negativeButtonDrawable;
			return this;
		}

		public HelixDialogInternalBuilder negativeButtonId(int negativeButtonId) {
			this.negativeButtonId = negativeButtonId;
			return this;
		}

		public HelixDialogInternalBuilder negativeButtonTextColor(int negativeButtonTextColor) {
			this.negativeButtonTextColor = negativeButtonTextColor;
			return this;
		}

		public HelixDialogInternalBuilder neutralButton(String neutralButton) {
			this.neutralButton = neutralButton;
			return this;
		}

		public HelixDialogInternalBuilder neutralButtonId(int neutralButtonId) {
			this.neutralButtonId = neutralButtonId;
			return this;
		}

		public HelixDialogInternalBuilder onClickListener(DialogInterface.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
			return this;
		}

		public HelixDialogInternalBuilder onShowListener(DialogInterface.OnShowListener onShowListener) {
			this.onShowListener = onShowListener;
			return this;
		}

		// Appends to the list, creating it on first use. Duplicates and null values are kept, in
		// the order of the calls.
		public HelixDialogInternalBuilder option(String option) {
			if (this.options == null) {
				this.options = new ArrayList<>();
			}
			this.options.add(option);
			return this;
		}

		// Appends to the id list independently of option(); nothing ties the nth id to the nth
		// option.
		public HelixDialogInternalBuilder optionId(Integer optionId) {
			if (this.optionsIds == null) {
				this.optionsIds = new ArrayList<>();
			}
			this.optionsIds.add(optionId);
			return this;
		}

		// Appends rather than replaces, so call clearOptions() first when replacing. A null
		// collection makes addAll throw NullPointerException, and by then the empty list may
		// already have been created.
		public HelixDialogInternalBuilder options(Collection<? extends String> options) {
			if (this.options == null) {
				this.options = new ArrayList<>();
			}
			this.options.addAll(options);
			return this;
		}

		// Same append behaviour as options(Collection), applied to the id list.
		public HelixDialogInternalBuilder optionsIds(Collection<? extends Integer> optionsIds) {
			if (this.optionsIds == null) {
				this.optionsIds = new ArrayList<>();
			}
			this.optionsIds.addAll(optionsIds);
			return this;
		}

		public HelixDialogInternalBuilder positiveButton(String positiveButton) {
			this.positiveButton = positiveButton;
			return this;
		}

		public HelixDialogInternalBuilder positiveButtonDrawable(int positiveButtonDrawable) {
			this.positiveButtonDrawable = positiveButtonDrawable;
			return this;
		}

		public HelixDialogInternalBuilder positiveButtonId(int positiveButtonId) {
			this.positiveButtonId = positiveButtonId;
			return this;
		}

		public HelixDialogInternalBuilder positiveButtonTextColor(int positiveButtonTextColor) {
			this.positiveButtonTextColor = positiveButtonTextColor;
			return this;
		}

		public HelixDialogInternalBuilder text(String text) {
			this.text = text;
			return this;
		}

		public HelixDialogInternalBuilder textId(int textId) {
			this.textId = textId;
			return this;
		}

		// A boxed value, so passing null leaves the target unset.
		public HelixDialogInternalBuilder timerTimeoutTargetMillis(Long timerTimeoutTargetMillis) {
			this.timerTimeoutTargetMillis = timerTimeoutTargetMillis;
			return this;
		}

		public HelixDialogInternalBuilder title(String title) {
			this.title = title;
			return this;
		}

		public HelixDialogInternalBuilder titleId(int titleId) {
			this.titleId = titleId;
			return this;
		}

		public HelixDialogInternalBuilder titleTextAlignment(int titleTextAlignment) {
			this.titleTextAlignment = titleTextAlignment;
			return this;
		}

		// Lists every field for logging; the listeners and the binding callback print through
		// their own toString.
		public String toString() {
			return "HelixDialogBuilder.HelixDialogInternalBuilder(dialogClass=" + this.dialogClass + ", displayHelpIcon=" + this.displayHelpIcon + ", helpIcon=" + this.helpIcon + ", displayIcon=" + this.displayIcon + ", icon=" + this.icon + ", displayIconBadge=" + this.displayIconBadge + ", iconBadge=" + this.iconBadge + ", iconBadgeTextId=" + this.iconBadgeTextId + ", iconBadgeText=" + this.iconBadgeText + ", displayTitle=" + this.displayTitle + ", titleId=" + this.titleId + ", title=" + this.title + ", titleTextAlignment=" + this.titleTextAlignment + ", displayCustomLayout=" + this.displayCustomLayout + ", customLayout=" + this.customLayout + ", customLayoutBinding=" + this.customLayoutBinding + ", displayText=" + this.displayText + ", textId=" + this.textId + ", text=" + this.text + ", bodyTextAlignment=" + this.bodyTextAlignment + ", displayContextButton=" + this.displayContextButton + ", contextButtonId=" + this.contextButtonId + ", contextButton=" + this.contextButton + ", displayOptions=" + this.displayOptions + ", optionsIds=" + this.optionsIds + ", options=" + this.options + ", displayPositiveButton=" + this.displayPositiveButton + ", positiveButtonId=" + this.positiveButtonId + ", positiveButton=" + this.positiveButton + ", positiveButtonDrawable=" + this.positiveButtonDrawable + ", positiveButtonTextColor=" + this.positiveButtonTextColor + ", displayNegativeButton=" + this.displayNegativeButton + ", negativeButtonId=" + this.negativeButtonId + ", negativeButton=" + this.negativeButton + ", negativeButtonDrawable=" + this.negativeButtonDrawable + ", negativeButtonTextColor=" + this.negativeButtonTextColor + ", displayNeutralButton=" + this.displayNeutralButton + ", neutralButtonId=" + this.neutralButtonId + ", neutralButton=" + this.neutralButton + ", onClickListener=" + this.onClickListener + ", onShowListener=" + this.onShowListener + ", doesBackButtonDismissDialog=" + this.doesBackButtonDismissDialog + ", displayTimer=" + this.displayTimer + ", timerTimeoutTargetMillis=" + this.timerTimeoutTargetMillis + ")";
		}
	}
}
