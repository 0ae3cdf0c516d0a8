/*
 * Binds Content rows to the list_items layout. The ArrayAdapter holds the list passed in, and
 * getView inflates a row when none is recycled, then sets its textLabel and textValue views from
 * the Content at that position.
 */
package com.system.info.cpuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Content as its label and value in one list_items row.
 */
public class CustomAdapter extends ArrayAdapter<Content> {

    public CustomAdapter(Context context, ArrayList<Content> items) {
        super(context, R.layout.list_items, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both texts are set on every call, so a reused row never keeps an earlier label or value.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_items, parent, false);
        }
        Content content = getItem(position);
        ((TextView) convertView.findViewById(R.id.textLabel)).setText(content.label);
        ((TextView) convertView.findViewById(R.id.textValue)).setText(content.value);
        return convertView;
    }
}
