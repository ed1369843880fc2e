package com.valvivel.livestream.v2;

import android.content.Context;

/**
 * One station of the radio list; userRadio marks one the user added.
 */
public class RadioListElement {
    final String name;
    final String location;
    final String URL;
    final boolean userRadio;

    public RadioListElement(Context context, String name, String location, String URL) {
        this(context, name, location, URL, false);
    }

    public RadioListElement(Context context, String name, String location, String URL, boolean userRadio) {
        this.name = name;
        this.location = location;
        this.URL = URL;
        this.userRadio = userRadio;
    }
}
