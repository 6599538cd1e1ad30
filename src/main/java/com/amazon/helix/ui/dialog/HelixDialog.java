package com.amazon.helix.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.recycler.RecyclerListAdapter;
import com.amazon.helix.ui.recycler.decoration.SpaceDecoration;
import com.google.common.base.Optional;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Abstract class to handle basic dynamic behavior for dialogs (click dispatching, back key
 * behavior, item-click dispatching to a list-based option recycler view, argument storage, etc.)
 */
public abstract class HelixDialog extends DialogFragment {

    /**
     * The `which` value is either a DialogInterface button constant (POSITIVE -1, NEGATIVE -2) or,
     * from the options list, an item position of 0 or more. The two ranges never overlap.
     */
    protected DialogInterface.OnClickListener onClickListener = null;
    protected DialogInterface.OnShowListener onShowListener;
    private RecyclerListAdapter<String> mOptionsAdapter;
    protected Consumer<ViewDataBinding> customDataBinding = null;
    /**
     * Defaults to true, so the back key dispatches a negative click unless this is turned off.
     */
    private boolean doesBackButtonDismissDialog = true;
    protected boolean isBackgroundDark = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelixApplication.getApplicationComponent().inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        HelixDialog thisDialog = this;

        // Throws if the fragment is not attached to a context.
        Dialog dialog = new Dialog(Objects.requireNonNull(getContext()), getTheme());
        // The back key is always consumed; it dispatches a negative click only when dismissing is allowed.
        dialog.setOnKeyListener((dialogInterface, keycode, keyEvent) -> {
            if (keycode == KeyEvent.KEYCODE_BACK) {
                if (doesBackButtonDismissDialog) {
                    thisDialog.clickDispatcher(DialogInterface.BUTTON_NEGATIVE);
                }
                return true;
            }
            // Keys other than back get default handling.
            return false;
        });
        // Prevents cancelling by back or by touching outside. Back is handled only by the key
        // listener above.
        dialog.setCancelable(false);
        if (isBackgroundDark) {
            // The background is changed only if this view is already present in the dialog;
            // otherwise the flag has no effect.
            ConstraintLayout layoutBg = dialog.findViewById(R.id.alertDialogFullScreenBackground);
            if (layoutBg != null) {
                layoutBg.setBackgroundResource(R.color.grayish_darkish);
            }
        }
        if (onShowListener != null) {
            dialog.setOnShowListener(onShowListener);
        }

        return dialog;
    }

    public void show(@NonNull HelixActivity activity) {
        // Dialogs of the same class shown this way share one tag.
        show(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    public void show(@NonNull HelixActivity activity, @NonNull String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }


    public void setDoesBackButtonDismissDialog(boolean doesBackButtonDismissDialog) {
        this.doesBackButtonDismissDialog = doesBackButtonDismissDialog;
    }

    public void setDarkBackground(boolean isBackgroundDark) {
        this.isBackgroundDark = isBackgroundDark;
    }

    // Save the specified string (if any) and its new / confirmed display flag into the arguments bundle

    /**
     * @param displayFlagKey Key for the display flag of the string
     * @param displayFlag Boolean display flag for the string
     * @param resourceIdKey Key for retrieving the string resource ID
     * @param resourceId String resource ID to be loaded and displayed in the dialog
     * @param displaylessKey Key for retrieving the displayless string
     * @param displayless Displayless string to display (unlocalized) in the dialog
     */
    void argResourceStringSave(@NonNull String displayFlagKey, @Nullable Boolean displayFlag,
                               @NonNull String resourceIdKey,  @StringRes int resourceId,
                               @NonNull String displaylessKey, @Nullable String displayless) {
        // Only one of the two values is stored: a nonzero resource id wins over the displayless
        // string. With a flag of false, only the flag is stored.
        Bundle args = getOrCreateArguments();
        // Example: flag null, resourceId 0, displayless null resolves to false, so restore hides
        // the view.
        Boolean resolvedDisplayFlag = resolveDisplayFlag(displayFlag, resourceId, displayless);
        if (checkAndStoreArgDisplayFlag(displayFlagKey, resolvedDisplayFlag)) {
            if (resourceId != 0) {
                args.putInt(resourceIdKey, resourceId);
            } else if(displayless !=null) {
                args.putString(displaylessKey, displayless);
            }
        }
    }


    void argListResourceStringSave(@NonNull String displayFlagKey, @Nullable Boolean displayFlag,
                               @NonNull String resourceIdKey, @Nullable @StringRes List<Integer> resourceId,
                               @NonNull String displaylessKey, @Nullable List<String> displayless) {
        Bundle args = getOrCreateArguments();
        Boolean resolvedDisplayFlag = resolveListDisplayFlag(displayFlag, resourceId, displayless);
        if (checkAndStoreArgDisplayFlag(displayFlagKey, resolvedDisplayFlag)) {
            // noStrings stays true for a null list, an empty list, or all zeros. For example [0,
            // 0] falls through to the displayless list.
            boolean noStrings = true;
            if(resourceId != null) {
                for(int id : resourceId) {
                    if (id != 0) {
                        noStrings = false;
                        break;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(resourceId) && !noStrings) {
                ArrayList<Integer> resourceIdToSave = new ArrayList<>();
                // Zero ids are dropped, so [0, 5, 0] is saved as [5].
                for(int id : resourceId) {
                    if(id != 0) {
                        resourceIdToSave.add(id);
                    }
                }
                args.putIntegerArrayList(resourceIdKey, resourceIdToSave);
            } else if (CollectionUtils.isNotEmpty(displayless)) {
                // Null entries are dropped before saving.
                ArrayList<String> stringsToDisplay = new ArrayList<>();
                for(String string : displayless) {
                    if(string != null) {
                        stringsToDisplay.add(string);
                    }
                }
                if(CollectionUtils.isNotEmpty(displayless)) {
                    args.putStringArrayList(displaylessKey, stringsToDisplay);
                }
            }
        }
    }

    /**
     * Saves a drawable resource ID with the given key.
     */
    void argResourceWithIdSave(@NonNull String displayFlagKey, @Nullable Boolean displayFlag,
                               @NonNull String resourceIdKey, @DrawableRes @LayoutRes int iconResourceId) {
        Bundle args = getOrCreateArguments();
        // No displayless string applies here, so the flag resolves from the id alone.
        Boolean resolvedDisplayFlag = resolveDisplayFlag(displayFlag, iconResourceId, null);
        if (checkAndStoreArgDisplayFlag(displayFlagKey, resolvedDisplayFlag)) {
            if (iconResourceId != 0) {
                args.putInt(resourceIdKey, iconResourceId);
            }
        }
    }

    /**
     * Saves a drawable resource ID with the given key.
     */
    void argResourceWithIdSave(@NonNull String resourceIdKey, @DrawableRes @LayoutRes int iconResourceId) {
        Bundle args = getOrCreateArguments();
        // This stores the id even when it is 0, and stores no display flag.
        args.putInt(resourceIdKey, iconResourceId);
    }

    void argResourceLongSave(@NonNull String displayFlagKey, @Nullable Boolean displayFlag,
                               @NonNull String resourceIdKey, @Nullable Long iconResourceId) {
        Bundle args = getOrCreateArguments();
        // Unlike the other savers, this does not resolve a flag. A null flag with a null value
        // stores nothing.
        if(displayFlag != null) {
            args.putSerializable(displayFlagKey, displayFlag);
        }
        if(iconResourceId != null) {
            args.putLong(resourceIdKey, iconResourceId);
            // A value with a null flag stores true; an explicit false is kept as false.
            boolean displayFlagSet = displayFlag == null || displayFlag;
            args.putSerializable(displayFlagKey, displayFlagSet);
        }
    }

    protected void clickDispatcher(int whichButton) {
        // Without a listener, clicks and back presses do nothing.
        if (onClickListener != null) {
            onClickListener.onClick(getDialog(), whichButton);
        }
    }

    protected RecyclerListAdapter<String> getOptionsAdapter(@LayoutRes int itemLayoutId) {
        // The adapter is created once. itemLayoutId is ignored on later calls.
        if (mOptionsAdapter == null) {
            mOptionsAdapter = new RecyclerListAdapter<>(itemLayoutId);
            HelixDialog thisDialog = this;
            // The item position is dispatched as `which`, so the listener must tell positions
            // apart from button constants.
            mOptionsAdapter.setOnClickListener((str, position, v) -> thisDialog.clickDispatcher(position));
        }
        return mOptionsAdapter;
    }

    protected void configureOptionsRecyclerView(@NonNull RecyclerView optionsRecyclerView) {
        optionsRecyclerView.addItemDecoration(new SpaceDecoration(Objects.requireNonNull(getContext()), R.dimen.app_modal_alert_options_space));
        optionsRecyclerView.setHasFixedSize(true);
        optionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Retrieve a string to set with the given visibility display flag and passed-in consumers (the
     * string resource ID, if present, or else the displayless string). Operates relative to the
     * contents of this DialogFragment's arguments bundle that are keyed on the specified keys.
     *
     * @param displayFlagKey String used to indicate visibility setting, which retrieves whether
     *                       the rest of the given keys / resolved consumers will be restored against
     * @param resourceIdKey Key for the string resources ID
     * @param displaylessKey Key for the strings non-resource ID displayable string
     * @param visibilityConsumer Consumer for the visibility of the calling view component
     * @param stringIdConsumer Consumer for the loaded string ID to pass as a resource ID
     * @param displaylessConsumer Consumer for displaying the displayless string
     */
    protected void argResourceStringRestore(@NonNull String displayFlagKey,
                                            @NonNull String resourceIdKey,
                                            @NonNull String displaylessKey,
                                            @NonNull Consumer<Integer> visibilityConsumer,
                                            @NonNull Consumer<Integer> stringIdConsumer,
                                            @NonNull Consumer<String> displaylessConsumer) {
        try {
            checkAndRetrieveArgDisplayFlag(displayFlagKey, visibilityConsumer, (args) -> {
                // A resource id of 0 counts as absent, so the displayless string is used only when
                // no id was stored.
                int resId = args.getInt(resourceIdKey, 0);
                if (resId != 0) {
                    stringIdConsumer.accept(resId);
                    return;
                }
                if(args.containsKey(displaylessKey)) {
                    String displayless = args.getString(displaylessKey);
                    displaylessConsumer.accept(displayless);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex, "Exception occurred while retrieving list");
        }
    }

    protected void argResourceLongRestore(@NonNull String displayFlagKey,
                                            @NonNull String resourceIdKey,
                                            @NonNull Consumer<Integer> visibilityConsumer,
                                            @NonNull Consumer<Long> resourceIdConsumer) {
        try {
            checkAndRetrieveArgDisplayFlag(displayFlagKey, visibilityConsumer, (args) -> {
                // A missing key yields 0, and the consumer is still called with it.
                Long resId = args.getLong(resourceIdKey, 0L);
                resourceIdConsumer.accept(resId);
            });
        } catch (Exception ex) {
            Timber.e(ex, "Exception occurred while retrieving long value.");
        }
    }

    protected void argListResourceStringRestore(@NonNull String displayFlagKey, @NonNull String resourceIdKey,
                                                @NonNull String displaylessKey,@NonNull Consumer<Integer> visibilityConsumer,
                                                @NonNull Consumer<ArrayList<Integer>> stringIdConsumer,
                                                @NonNull Consumer<ArrayList<String>> displaylessConsumer) {
        try {
            checkAndRetrieveArgDisplayFlag(displayFlagKey, visibilityConsumer, (args) -> {
                // The presence of the id list decides the branch, not whether it is empty.
                ArrayList<Integer> resId = args.getIntegerArrayList(resourceIdKey);
                if (resId != null) {
                    stringIdConsumer.accept(resId);
                    return;
                }
                if(args.containsKey(displaylessKey)) {
                    ArrayList<String> displayless = args.getStringArrayList(displaylessKey);
                    displaylessConsumer.accept(displayless);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex, "Exception occurred while retrieving list");
        }
    }

    /**
     * Restores a drawable resource ID given its display flag. Drawable
     * resource ID key is also passed in.
     */
    protected void argResourceWithIdRestore(@NonNull String displayFlagKey,@NonNull String resourceIdKey,
                                          @NonNull Consumer<Integer> visibilityConsumer, @NonNull Consumer<Integer> iconResourceIdConsumer) {
        try {
            checkAndRetrieveArgDisplayFlag(displayFlagKey, visibilityConsumer, (args) -> {
                int resId = args.getInt(resourceIdKey, 0);
                if (resId != 0) {
                    iconResourceIdConsumer.accept(resId);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex, "Exception occurred while retrieving list");
        }
    }

    /**
     * Restores a drawable resource ID, retrieving it based on the key passed in.
     * No display key needed or checks performed.
     * @param resourceIdKey the key to use to retrieve the drawable resource ID.
     */
    protected void argResourceWithIdRestore(@NonNull String resourceIdKey, @NonNull Consumer<Integer> iconResourceIdConsumer) {
        try {
            // With no arguments bundle this throws NullPointerException, which is only logged, and
            // nothing is consumed.
            int resId = getArguments().getInt(resourceIdKey, 0);
            if (resId != 0) {
                iconResourceIdConsumer.accept(resId);
            }
        } catch (Exception ex) {
            Timber.e(ex, "Exception occurred while retrieving resource with ID");
        }
    }

    // Retrieve the arguments bundle of this fragment, or create it (and attach it to the fragment) if nonexistent
    @NonNull
    protected Bundle getOrCreateArguments() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    // Retrieve the arguments bundle of this fragment as a consumable, if it has a relevant display flag set for the given key
    protected void checkAndRetrieveArgDisplayFlag(@NonNull String displayFlagKey,
                                                  @NonNull Consumer<Integer> visibilityConsumer,
                                                  @NonNull Consumer<Bundle> argsBundleConsumer) {
        // With no arguments bundle, neither consumer runs.
        Bundle args = getArguments();
        if (args != null) {
            // The flag is stored as a Serializable, so an unset key gives null rather than false.
            Boolean displayFlag = (Boolean) args.getSerializable(displayFlagKey);
            // An unset flag still lets the contents be restored; only an explicit false skips
            // them.
            if (displayFlag == null || displayFlag) {
                try {
                    argsBundleConsumer.accept(args);
                } catch (Exception ex) {
                    Timber.e(ex, "Exception occurred while retrieving list");
                }
            }
            if (displayFlag != null) {
                // A separate try ensures visibility is still applied when the content consumer
                // throws. When the flag is unset, visibility is left unchanged.
                try {
                    visibilityConsumer.accept(displayFlag ? View.VISIBLE : View.GONE);
                } catch (Exception ex) {
                    Timber.e(ex, "Exception occurred while retrieving list");
                }
            }
        }
    }

    // Store an arg's display flag if one is given, and return whether it should be displayed
    protected boolean checkAndStoreArgDisplayFlag(@NonNull String displayFlagKey,
                                                  @Nullable Boolean displayFlag) {
        if (displayFlag != null) {
            getOrCreateArguments().putSerializable(displayFlagKey, displayFlag);
        }
        // A null flag is not stored and counts as displayed.
        return (displayFlag == null || displayFlag);
    }

    // The display flag state for a string: the explicit flag, or whether there is anything to display
    private static Boolean resolveDisplayFlag(@Nullable Boolean displayFlag,
                                              @DrawableRes @StringRes int resourceId,
                                              @Nullable String displayless) {
        // Example: flag null, resourceId 0, displayless "x" resolves to true; an explicit false
        // always wins.
        return (displayFlag != null) ? displayFlag : (resourceId != 0 || displayless != null);
    }


    // The display flag state for a list of strings, based on the first non-empty entries
    private static Boolean resolveListDisplayFlag(@Nullable Boolean displayFlag,
                                              @Nullable List<Integer> resourceId,
                                              @Nullable List<String> displayless) {
        // Only the first nonzero id and the first non-null string are considered; for example, ids
        // [0, 7] resolve as if 7 were given.
        Optional<Integer> firstResourceId;
        Optional<String> firstDisplayless;
        if(resourceId != null) {
            firstResourceId = Optional.absent();
            for(Integer id : resourceId) {
                if(id != 0) {
                    firstResourceId = Optional.of(id);
                    break;
                }
            }
        } else {
            firstResourceId = Optional.absent();
        }
        if(displayless != null) {
            firstDisplayless = Optional.absent();
            for(String string : displayless) {
                if(string != null) {
                    firstDisplayless = Optional.of(string);
                    break;
                }
            }
        } else {
            firstDisplayless = Optional.absent();
        }
        // or(0) stands for "no resource id", matching the zero check in resolveDisplayFlag.
        return (resolveDisplayFlag(displayFlag, firstResourceId.or(0), firstDisplayless.orNull()));
    }
}
