/*
 * Shows strings in a list or spinner the way ArrayAdapter does, then passes each row it produces,
 * both the closed view and the drop-down entry, through ContainerHelper.setupContainer using the
 * stored context.
 */
package com.melsalia.merchent.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.ContainerHelper;

public class StyledStringAdapter extends ArrayAdapter<String> {
    Context context;

    public StyledStringAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The result is cast to TextView, so the row layout given as textViewResourceId must be a
        // TextView, both here and in getView.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);

        ContainerHelper.setupContainer(context, view);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);

        ContainerHelper.setupContainer(context, view);

        return view;
    }
}
