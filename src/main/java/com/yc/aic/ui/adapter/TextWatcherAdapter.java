package com.yc.aic.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks do nothing, so a subclass overrides only the one it needs (in
 * practice afterTextChanged).
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed by the watchers in this app.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not needed by the watchers in this app.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Overridden by subclasses.
    }
}
