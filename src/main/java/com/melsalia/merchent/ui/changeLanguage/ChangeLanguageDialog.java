/*
 * Lets the user pick one of the app's languages from a spinner and then applies that choice.
 * onCreateView fills the spinner from the supported_languages_array resource, reads the stored
 * lang and langCode preferences and selects the matching row. Each later selection updates
 * languageCode and languageId through selectLanguage. Pressing okay closes the dialog, writes both
 * values to preferences, applies the locale through DataEncoder.setLocale and restarts
 * SettingsActivity in a new task so the screens redraw in the chosen language.
 */
package com.melsalia.merchent.ui.changeLanguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.BaseFragment;
import com.melsalia.merchent.adapters.StyledStringAdapter;
import com.melsalia.merchent.ui.settings.SettingsActivity;

import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.DataEncoder;

public class ChangeLanguageDialog extends BaseFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Compared case-insensitively with the spinner entries, and any entry that does not match it
     * is handled as Arabic.
     */
    private static String englishLabel = "English";
    private static String arabicLabel = "\u0639\u0631\u0628\u064a";
    /**
     * These row positions rely on the resource array listing English first and Arabic second.
     */
    private static int englishIndex = 0;
    private static int arabicIndex = 1;
    @BindView(R.id.LanguageSpinner)
    Spinner languageSpinner;
    @BindView(R.id.btn_okay)
    Button OkayButton;
    AppPreferences appSettings;
    @BindView(R.id.container)
    LinearLayout activityContainer;
    String[] languageNames;
    /**
     * languageCode and languageId hold the pending choice, which reaches preferences only when
     * okay is pressed.
     */
    private String languageCode;
    private int languageId;


    /**
     * Choose the selected language and temporarily store / cache it locally
     */
    private void selectLanguage(int languageIndex) {
        if (isFragmentAdded()) {
            // For example, an entry "english" gives "en" and 1, while any other entry gives "ar"
            // and 3.
            if (languageNames[languageIndex].equalsIgnoreCase(englishLabel)) {
                languageCode = "en";
                languageId = 1;
            } else {
                languageCode = "ar";
                languageId = 3;
            }
        }
    }

    /*

    Store the locale and lang into application preferences and apply the
    locale formatting to the current activity context.
     */

    private void saveLanguage(String languageCode, int languageId) {
        if (isFragmentAdded()) {
            appSettings.putString("lang", languageCode);
            appSettings.putInt("langCode", languageId);
            DataEncoder.setLocale(languageCode, getActivity());
        }
    }

    /**
     * Any stored code other than "ar", compared case-insensitively, selects the English row.
     */
    private int getLanguageIndex() {
        if (languageCode.equalsIgnoreCase("ar"))
            return arabicIndex;
        else
            return englishIndex;
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    /**
     * Recreate the activity to call all necessary refresh methods for the changes to show
     */
    public void returnToSettings() {
        if (isFragmentAdded()) {
            Intent returnIntent = new Intent(getActivity(), SettingsActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the current task's activities, so every
            // screen is rebuilt under the new locale.
            returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().finish();
            startActivity(returnIntent);
        }
    }

    @OnClick(R.id.btn_okay)
    public void okayButton(View view) {
        // Dismiss the dialog
        if (isFragmentAdded()) {
            if (getActivity() != null) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                    getDialog().cancel();
                }
                // Saved before the restart so that the new SettingsActivity reads the updated
                // preferences.
                saveLanguage(languageCode, languageId);
                // Return to refreshed settings screen
                returnToSettings();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_language_dialog, container, false);
        ButterKnife.bind(this, rootView);

        ContainerHelper.setupContainer(getActivity(), activityContainer);

        appSettings = AppPreferences.getInstance(getActivity());

        languageNames = getResources().getStringArray(R.array.supported_languages_array);
        StyledStringAdapter dataAdapter = new StyledStringAdapter(this.getActivity(), R.layout.row_spinner_item, Arrays.asList(languageNames));
        languageSpinner.setAdapter(dataAdapter);
        // The listener is attached before setSelection, so restoring the stored row also passes
        // through selectLanguage and recomputes the code and ID from that row's label.
        languageSpinner.setOnItemSelectedListener(this);

        // Must be read before setSelection, because getLanguageIndex decides the row from
        // languageCode.
        languageCode = appSettings.getLang();
        languageId = appSettings.getLangCode();
        languageSpinner.setSelection(getLanguageIndex());

        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectLanguage(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
