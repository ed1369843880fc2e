package com.valvivel.livestream.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills the station table with one row per station, in the order of radioArray.
 */
public class RadioList {
    private Context context;
    private ArrayList<RadioListElement> radioArray;
    private TableLayout UIRadioList;

    public RadioList(Context context, ArrayList<RadioListElement> radioArray, TableLayout UIRadioList) {
        this.context = context;
        this.radioArray = radioArray;
        this.UIRadioList = UIRadioList;
    }

    /**
     * Tapping a row shows its name and location in the two TextViews and plays its stream.
     */
    public void addRadioStations(final TextView radioListName, final TextView radioListLocation) {
        for (final RadioListElement radio : radioArray) {
            View row = LayoutInflater.from(context).inflate(R.layout.radio_row, UIRadioList, false);
            ((TextView) row.findViewById(R.id.row_name)).setText(radio.name);
            ((TextView) row.findViewById(R.id.row_location)).setText(radio.location);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioListName.setText(radio.name);
                    radioListLocation.setText(radio.location);
                    MusicPlayer.playRealMediaPlayer(radio.URL);
                }
            });
            UIRadioList.addView(row);
        }
    }
}
