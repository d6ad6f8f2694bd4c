package com.ixsaria.hronecloud.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ixsaria.hronecloud.adapter.ExpenseAdapter.PlaceListAdapter;

/**
 * Filters a list as the user types: the typed text becomes the adapter's filter and the list is
 * redrawn. The no-record view shows while nothing matches. type names the list ("P" places).
 */
public class LocalSearchTextWatcher implements TextWatcher {

    String type;
    PlaceListAdapter adapter;
    TextView txtvNoRecordFound;

    public LocalSearchTextWatcher(String type, PlaceListAdapter adapter, TextView txtvNoRecordFound) {
        this.type = type;
        this.adapter = adapter;
        this.txtvNoRecordFound = txtvNoRecordFound;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.searchQuery(s.toString());
        adapter.notifyDataSetChanged();
        if (txtvNoRecordFound != null) {
            txtvNoRecordFound.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
