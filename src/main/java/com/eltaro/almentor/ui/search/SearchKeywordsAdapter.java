/*
 * Shows search keywords as cards in a RecyclerView, one query string per card, and passes the
 * tapped card's query to a registered click listener. The list and the listener are set separately
 * and can be set in any order.
 */
package com.eltaro.almentor.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.SearchKeyword;

import java.util.List;

public class SearchKeywordsAdapter extends BaseAdapter {

    private List<SearchKeyword> data;
    private SearchKeywordClickListener listener;

    /**
     * Keeps the reference and does not notify the RecyclerView, so the caller must refresh it. A
     * null list is allowed and is shown as empty.
     */
    void setData(List<SearchKeyword> data) {
        this.data = data;
    }

    void setSearchKeywordClickListener(SearchKeywordClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchKeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_keyword_card, parent, false);
        return new SearchKeywordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The position is within getItemCount, so data is non-null whenever rows are bound.
        final SearchKeyword searchKeyword = data.get(position);

        ((SearchKeywordViewHolder) holder).searchKeyword.setText(searchKeyword.getQuery());

        // The listener is read when the click happens, not when the row is bound. A listener set
        // later still receives clicks, and while it is null, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSearchKeywordClicked(searchKeyword.getQuery());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return data == null ? 0 : data.size();
    }

    class SearchKeywordViewHolder extends RecyclerView.ViewHolder {
        private TextView searchKeyword;

        SearchKeywordViewHolder(@NonNull View itemView) {
            super(itemView);

            searchKeyword = itemView.findViewById(R.id.search_keyword);
        }
    }

    public interface SearchKeywordClickListener {

        void onSearchKeywordClicked(String searchKeyword);
    }
}
