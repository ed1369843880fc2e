/*
 * Builds the first page and wires its two buttons. Save passes the three typed fields to the
 * shared DataManager, and Delete passes the name chosen in the spinner. Each then asks
 * MainActivity to rebuild the station table and the spinner, so both pages show the changed file.
 */
package com.valvivel.livestream.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Page 0: saves a user's own station and deletes one chosen from their names.
 */
public class MainScreen extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.main_screen, container, false);
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is written before showRadioList rereads it, so the new station shows
                // at once at the top of the table.
                MainActivity.getDataManager().addNewRadio(text(view, R.id.new_name), text(view, R.id.new_location),
                        text(view, R.id.new_url));
                ((MainActivity) getActivity()).showRadioList();
            }
        });
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner userRadios = view.findViewById(R.id.user_radios);
                // The spinner's items are the Strings built by showRadioList, which makes this
                // cast hold.
                MainActivity.getDataManager().deleteExistingData((String) userRadios.getSelectedItem());
                ((MainActivity) getActivity()).showRadioList();
            }
        });
        return view;
    }

    /**
     * Casts without checking, so id must name an EditText inside view.
     */
    private static String text(View view, int id) {
        return ((EditText) view.findViewById(id)).getText().toString();
    }
}
