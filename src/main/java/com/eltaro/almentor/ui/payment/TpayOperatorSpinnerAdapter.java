/*
 * Adapts a list of operators for the spinner, labelling each row with the Arabic or English
 * operator name according to languageSwitcher. The closed spinner view and the drop-down rows are
 * built separately. In the drop-down, the row whose index the activity passes to setSelection gets
 * the white_almost_opaque background with black text, and every other row a transparent background
 * with white text.
 */
package com.eltaro.almentor.ui.payment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.Operator;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.List;

import javax.inject.Inject;

public class TpayOperatorSpinnerAdapter extends ArrayAdapter<Operator> {

    @Inject
    LanguageSwitcher languageSwitcher;
    /**
     * -1 matches no position, so no row is highlighted until setSelection is called.
     */
    private int mSelectedIndex = -1;

    TpayOperatorSpinnerAdapter(final Context context, final int textViewResourceId,
                               final List<Operator> operatorList) {

        super(context, textViewResourceId, operatorList);
        // Injection runs right after super and before any getView, which reads languageSwitcher.
        App.component().inject(this);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {

        View view = convertView;

        // Reuses the recycled row when one is given; otherwise it inflates list_item, whose
        // text_view child receives the name.
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_item, parent, false);
        }

        final Operator operator = getItem(position);
        final TextView operatorView = view.findViewById(R.id.text_view);

        if (operator != null) {
            if (languageSwitcher.isArabic()) {
                operatorView.setText(operator.getOperatorArName());
            } else {
                operatorView.setText(operator.getOperatorEnName());
            }
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {

        // The parent builds the row from the drop-down resource the activity set; the TextView
        // casts below rely on that layout's root being a TextView.
        final View itemView = super.getDropDownView(position, convertView, parent);
        final Operator operator = getItem(position);

        if (operator != null) {
            if (languageSwitcher.isArabic()) {
                ((TextView) itemView).setText(operator.getOperatorArName());
            } else {
                ((TextView) itemView).setText(operator.getOperatorEnName());
            }
        }

        // Colours are set in both branches because rows are recycled, and a reused row must lose
        // any earlier highlight.
        if (position == mSelectedIndex) {
            itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white_almost_opaque));
            ((TextView) itemView).setTextColor(getContext().getResources().getColor(android.R.color.black));
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) itemView).setTextColor(getContext().getResources().getColor(android.R.color.white));
        }

        return itemView;
    }

    void setSelection(int position) {
        mSelectedIndex = position;
        // Redraws the rows so the new highlight shows.
        notifyDataSetChanged();
    }

}
