/*
 * Shows a horizontal or vertical list of banner images from a map whose keys fix the order and
 * whose values hold an image path at index 0 and a [clickable, link] list at index 1. setData
 * snapshots the map's keys into keyList, so a position maps to a key in the map's iteration order
 * at that moment. onCreateViewHolder records the parent and its context, which onBindViewHolder
 * then reads for screen size and orientation. Taps are forwarded to whatever listener was set
 * through setContentfulBannersClickListener.
 */
package com.eltaro.almentor.ui.cms;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class ContentfulBannersAdapter extends BaseAdapter {
    private Context context;
    private ContentfulBannerClickListener contentfulBannerClickListener;
    private DisplayMetrics displayMetrics;
    private Map<String, List<Object>> imageIdMap;
    private List<String> keyList;
    private ViewGroup viewGroup;

    public void setData(Map<String, List<Object>> imageIdMap) {
        this.imageIdMap = imageIdMap;
        // The key snapshot lets positions index into the map; setData does not notify the
        // RecyclerView, so the caller has to trigger a refresh after replacing the data.
        keyList = new ArrayList<>(imageIdMap.keySet());
    }

    public void setContentfulBannersClickListener(ContentfulBannerClickListener contentfulBannerClickListener) {
        this.contentfulBannerClickListener = contentfulBannerClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so onBindViewHolder can read the current orientation from the parent's resources.
        viewGroup = parent;
        context = parent.getContext();
        View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contentful_banner_card, parent, false);
        return new ContentfulBannersHolder(bannerView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String key = keyList.get(position);
        displayMetrics = context.getResources().getDisplayMetrics();

        // Each entry holds the image URL at index 0 and a [clickable, link] list at index 1
        Timber.e("imageIdMap.get(key) %s", imageIdMap.get(key));
        String imageId = (String) Objects.requireNonNull(imageIdMap.get(key)).get(0);

        if (!TextUtils.isEmpty(imageId)) {
            Picasso.get().load("https:" + imageId).into(((ContentfulBannersHolder) holder).bannerImage);
        }
        ContentfulBannersHolder bannerHolder = (ContentfulBannersHolder) holder;
        // Every banner is stretched to the full screen width in pixels.
        bannerHolder.bannerImage.getLayoutParams().width = displayMetrics.widthPixels;
        switch (viewGroup.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait banners take 30% of the screen height, for example 2000 px gives 600
                // px; landscape takes 60%, so 1080 px gives 648 px, and any other orientation
                // keeps the layout's height.
                bannerHolder.bannerImage.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.3d);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                bannerHolder.bannerImage.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.6d);
                break;
        }
        // Both values are read at bind time and captured by the click lambda, so a tap fires only
        // when a listener is set, clickable is true and link is non-null.
        Boolean clickable = (Boolean) ((ArrayList) Objects.requireNonNull(imageIdMap.get(key)).get(1)).get(0);
        String link = (String) ((ArrayList) Objects.requireNonNull(imageIdMap.get(key)).get(1)).get(1);
        bannerHolder.bannerImage.setOnClickListener(view -> {
            if (contentfulBannerClickListener != null && clickable && link != null) {
                contentfulBannerClickListener.onContentfulBannerClicked(link);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Reports zero items until setData has been called.
        return imageIdMap == null ? 0 : imageIdMap.size();
    }

    private class ContentfulBannersHolder extends RecyclerView.ViewHolder {

        private final ImageView bannerImage;

        ContentfulBannersHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.bannerImage);
        }
    }


}
