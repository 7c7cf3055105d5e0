/*
 * Binds a list of purchase records to cards that show the course name, the status with its update
 * date, and the amount. setData injects the adapter, captures the language flag and stores the
 * list, and onBindViewHolder formats each record by that flag. Until setData is called,
 * getItemCount reports zero, so no row is bound.
 */
package com.eltaro.almentor.ui.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.PurchaseHistory;
import com.eltaro.almentor.util.LanguageSwitcher;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PurchaseHistoryAdapter extends BaseAdapter {

    private List<PurchaseHistory> data;
    private ViewGroup viewGroup;
    @Inject LanguageSwitcher languageSwitcher;

    public void setData(List<PurchaseHistory> data) {
        App.component().inject(this);
        isArabic = languageSwitcher.isArabic();
        this.data = data;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for resource lookups in onBindViewHolder, which RecyclerView calls only after it
        // has created a holder here.
        viewGroup = parent;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_history_card, parent, false);
        v.setOnClickListener(v1 -> {

        });

        return new PurchaseHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        PurchaseHistory purchaseHistory = data.get(position);
        PurchaseHistoryViewHolder vh = (PurchaseHistoryViewHolder) holder;
        vh.nameLocal.setText(purchaseHistory.getCourseItem().getNameLocal().getName(isArabic));

        // Reads the first ten characters of updatedAt as year, separator, month, separator, day,
        // and rebuilds them as day-month-year with the same separators. Integer.valueOf drops
        // leading zeros, so a month of "03" prints as 3. A string shorter than ten characters
        // throws.
        String date = String.format(Locale.getDefault(), "%d%s%d%s%d",
                Integer.valueOf(purchaseHistory.getUpdatedAt().substring(8, 10)),
                purchaseHistory.getUpdatedAt().substring(7, 8),
                Integer.valueOf(purchaseHistory.getUpdatedAt().substring(5, 7)),
                purchaseHistory.getUpdatedAt().substring(4, 5),
                Integer.valueOf(purchaseHistory.getUpdatedAt().substring(0, 4)));

        vh.statusUpdatedAt.setText(String.format(
                viewGroup.getResources().getString(R.string.purchase_status_updatedAt),
                purchaseHistory.getStatus(isArabic),
                date));

        // An amount whose text contains ".0", such as 15.0, shows as a whole number ($15); others,
        // such as 12.5, show one decimal ($12.5). In Arabic the dollar sign comes after the
        // number.
        if (purchaseHistory.getAmount().toString().contains(".0")) {
            if (!isArabic)
                vh.amount.setText(String.format(Locale.getDefault(), "$%d", purchaseHistory.getAmount().intValue()));
            else
                vh.amount.setText(String.format(Locale.getDefault(), "%d$", purchaseHistory.getAmount().intValue()));
        } else {
            if (!isArabic)
                vh.amount.setText(String.format(Locale.getDefault(), "$%.01f", purchaseHistory.getAmount()));
            else
                vh.amount.setText(String.format(Locale.getDefault(), "%.01f$", purchaseHistory.getAmount()));
        }

        // The amount is green only for the English status SUCCESS or the fixed Arabic status text;
        // every other status is red.
        if (purchaseHistory.getStatus(isArabic).equals("SUCCESS") ||
                purchaseHistory.getStatus(isArabic).equals("تم شراؤه"))
            vh.amount.setTextColor(viewGroup.getResources().getColor(R.color.green));
        else
            vh.amount.setTextColor(viewGroup.getResources().getColor(R.color.red));
    }


    @Override
    public int getItemCount() {
        // Null data counts as an empty list.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the three text views of one card, so binding doesn't repeat the lookups.
     */
    private class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameLocal;
        private final TextView statusUpdatedAt;
        private final TextView amount;

        PurchaseHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameLocal = itemView.findViewById(R.id.nameLocal);
            statusUpdatedAt = itemView.findViewById(R.id.status_updatedAt);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
