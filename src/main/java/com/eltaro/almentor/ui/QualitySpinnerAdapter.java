/*
 * Spinner adapter for a list of strings. In its closed state it always shows a gear glyph drawn in
 * the FontAwesome asset font, whatever is selected. Dropdown rows show each item's own text. The
 * row at the remembered selected index is highlighted with a near-opaque white background and
 * black text; all other rows are transparent with white text. `setSelection` records that index
 * and redraws.
 */
package com.eltaro.almentor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaro.almentor.R;

import java.util.List;

public class QualitySpinnerAdapter extends ArrayAdapter<String> {
    private static final String FONT_AWESOME = "fontawesome-webfont.ttf";
    /**
     * -1 matches no position, since positions start at 0. No row is highlighted until
     * `setSelection` is called.
     */
    private int mSelectedIndex= -1;

    public QualitySpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }


    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = convertView;
        // Reuses the recycled view when one is given, and inflates `list_item` only when none is.
        if (listItem == null)
            listItem = LayoutInflater.from(getContext()).inflate(R.layout.list_item,parent,false);
        TextView txtView = listItem.findViewById(R.id.text_view);
        // The typeface is loaded from assets on every call, with no caching.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), FONT_AWESOME);

        // `position` is never read, so every closed view shows the same gear string rather than
        // the item's text.
        txtView.setText(getContext().getText(R.string.gear));
        txtView.setTypeface(font);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.gear_size));
        return listItem;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // The superclass binds the item string into the row layout passed to the constructor. The
        // TextView casts below assume that layout's root is a TextView.
        View listItem = super.getDropDownView(position, convertView, parent);
        if(position==mSelectedIndex){
            listItem.setBackgroundColor(getContext().getResources().getColor(R.color.white_almost_opaque));
            ((TextView)listItem).setTextColor(getContext().getResources().getColor(android.R.color.black));
        }
        else{
            // The non-selected branch also resets the colours. Without it, a recycled row that was
            // once highlighted would keep its highlight.
            listItem.setBackgroundColor(Color.TRANSPARENT);
            ((TextView)listItem).setTextColor(getContext().getResources().getColor(android.R.color.white));
        }
        return listItem;
    }


    public void setSelection(int position)
    {
        mSelectedIndex = position;
        // Triggers a rebuild of the shown rows so the highlight moves to the new index.
        notifyDataSetChanged();
    }


}
