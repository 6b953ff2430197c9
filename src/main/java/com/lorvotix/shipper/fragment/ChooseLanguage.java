/*
 * The view is a RecyclerView built in code, with no layout file. A tap stores the chosen
 * language's code through PrefUtils under "lang" and then calls sendData(true) on the host
 * activity. That cast requires the host to implement SendData.
 */
package com.lorvotix.shipper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.adapter.LanguageAdapter;
import com.lorvotix.shipper.model.Language;
import com.lorvotix.shipper.utils.PrefUtils;
import com.lorvotix.shipper.utils.SendData;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the app's languages; a tap stores its code under "lang" and has the main screen restart in
 * it.
 */
public class ChooseLanguage extends Fragment {
    /**
     * Built once because it is static, and shared by every instance.
     */
    static final List<Language> LANGUAGES = Arrays.asList(
            new Language("English", "English", "en"),
            new Language("Hindi", "हिन्दी", "hi"),
            new Language("Marathi", "मराठी", "mr"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LinearLayoutManager lays the rows out vertically by default.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new LanguageAdapter(getActivity(), LANGUAGES, language -> {
            // Stored before the host is notified, so the host can read the new code.
            PrefUtils.setString("lang", language.getCode());
            ((SendData) getActivity()).sendData(true);
        }));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.language);
    }
}
