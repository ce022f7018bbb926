/*
 * Lets the user pick the app language on the first activation screen and then move on to the
 * second step. onCreate fills the spinner from a string-array resource and preselects the entry
 * for the stored language before it registers the listener. onItemSelected skips the first
 * callback, so only a later user choice reaches changeLanguage. changeLanguage maps the chosen
 * entry to a code and an index, and saveLanguage stores both in AppPreferences and applies the
 * locale through DataEncoder. restartActivity then relaunches this screen so it is rebuilt under
 * the new locale.
 */
package com.melsalia.merchent.ui.activateMobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaria.zain.merchant.R;
import com.melsalia.merchent.adapters.StyledStringAdapter;

import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.ContainerHelper;
import unnamed.DataEncoder;

public class ActivationFirstStageActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * changeLanguage compares the spinner entries to this name, ignoring case; any entry that
     * differs is handled as the second language.
     */
    private static String englishName = "English";
    /**
     * getLanguageIndex returns these spinner positions, so they must match the order of entries in
     * supported_languages_array for the preselection to land on the right row.
     */
    private static int englishIndex = 0;
    private static String arabicName = "\u0639\u0631\u0628\u064a";
    private static int arabicIndex = 1;

    @BindView(R.id.tv_selectLang)
    TextView tvSelectLang;
    @BindView(R.id.tv_versionLabel)
    TextView versionLabel;
    @BindView(R.id.spn_availableLanguages)
    Spinner spnAvailableLanguages;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Kept so changeLanguage can read the text at the position the user selected.
     */
    String[] languages;
    AppPreferences prefManager;

    private String langCode;
    /**
     * Written under "langCode" in preferences; changeLanguage sets 1 for English and 3 otherwise,
     * values that are separate from the spinner positions.
     */
    private int selectedLangIndex;

    /**
     * Counts onItemSelected calls; the first one reports the selection made in onCreate rather
     * than a user choice.
     */
    private int selectionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_first_stage);
        ButterKnife.bind(this);
        ContainerHelper.setupContainer(this, container);

        prefManager = AppPreferences.getInstance(this);
        languages = getResources().getStringArray(R.array.supported_languages_array);
        StyledStringAdapter languagesAdapter = new StyledStringAdapter(this, R.layout.row_spinner_item, Arrays.asList(languages));
        spnAvailableLanguages.setAdapter(languagesAdapter);

        langCode = prefManager.getLang();
        selectedLangIndex = prefManager.getLangCode();

        spnAvailableLanguages.setSelection(getLanguageIndex());
        spnAvailableLanguages.setOnItemSelectedListener(this);

        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
    }

    @OnClick(R.id.imgbtn_next)
    void onImgbtnNextClick() {
        startActivity(new Intent(ActivationFirstStageActivity.this, ActivationSecondActivity.class));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectionCount++;
        // Ignore the initial selection callback fired while setting up the spinner
        if (selectionCount > 1)
            changeLanguage(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private int getLanguageIndex() {
        // Any stored code other than "ar", ignoring case (for example "en"), gives the English
        // position 0.
        return langCode.equalsIgnoreCase("ar") ? arabicIndex : englishIndex;
    }

    private void changeLanguage(int index) {
        // For example, picking the entry "English" sets "en" and 1, and picking the other entry
        // sets "ar" and 3.
        if (languages[index].equalsIgnoreCase(englishName)) {
            langCode = "en";
            selectedLangIndex = 1;
        } else {
            langCode = "ar";
            selectedLangIndex = 3;
        }
        saveLanguage(langCode, selectedLangIndex);
    }

    private void saveLanguage(String langCode, int langCodeIndex) {
        // Both values are written before the locale change and the restart, so they are already
        // stored when this activity is created again.
        prefManager.putString("lang", langCode);
        prefManager.putInt("langCode", langCodeIndex);

        DataEncoder.setLocale(langCode, this);
        restartActivity();
    }

    public void restartActivity() {
        // Reuses the intent that started this activity, so any extras it carried survive the
        // relaunch, and finish() removes the old instance that was built under the previous
        // locale.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
