/*
 * Stand-in for the NiceSpinner widget (org.angmarch.views), which no registry reached here serves.
 * It shows the picked entry, lists the entries in a dialog on a tap, and tells its listener only
 * when the user picks one; attachDataSource and setSelectedIndex never call the listener.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<String> entries = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEntries();
            }
        });
    }

    public <T> void attachDataSource(List<T> dataset) {
        entries.clear();
        for (T item : dataset) {
            entries.add(String.valueOf(item));
        }
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(position >= 0 && position < entries.size() ? entries.get(position) : "");
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showEntries() {
        if (entries.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(entries.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSelectedIndex(which);
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(null, NiceSpinner.this, which, which);
                        }
                    }
                })
                .show();
    }
}
