/*
 * Shows a choice between English and French and saves the chosen language code to the shared
 * preferences through AppData.
 */
package com.peldedex.learnjapanese.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.peldedex.learnjapanese.R;
import com.peldedex.learnjapanese.util.AppData;

public class SettingsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RadioGroup group = (RadioGroup) inflater.inflate(R.layout.fragment_settings, container, false);
        // Any stored value other than "fr" checks English. Checking before the listener is
        // attached keeps this step from writing the preference back.
        group.check("fr".equals(AppData.getLanguage(getContext())) ? R.id.rbFrench : R.id.rbEnglish);
        group.setOnCheckedChangeListener(this);
        return group;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any button other than the French one saves "en".
        AppData.setLanguage(getContext(), checkedId == R.id.rbFrench ? "fr" : "en");
    }
}
