/*
 * Binds a list of CertificateItem to rows that each show one certificate image loaded by Picasso,
 * and forwards taps to a CertificateItemClickListener. The list and the listener are set from
 * outside before the adapter is attached, and the adapter keeps the exact list reference it is
 * given.
 */
package com.eltaro.almentor.ui.certificates;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseAdapter;
import com.eltaro.almentor.model.CertificateItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CertificatesAdapter extends BaseAdapter {

    private List<CertificateItem> certificates;
    private CertificateItemClickListener certificateItemClickListener;

    /**
     * Stores the caller's list as is, without a copy.
     */
    void setData(List<CertificateItem> certificates) {
        this.certificates = certificates;
    }

    void setCertificateItemClickListener(CertificateItemClickListener certificateItemClickListener) {
        this.certificateItemClickListener = certificateItemClickListener;
    }

    @NonNull
    @Override
    public CertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_image, parent, false);
        return new CertificateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CertificateItem certificateItem = certificates.get(position);
        // A null or empty link cancels any pending load for the recycled image view and clears it,
        // so a reused row never keeps the previous item's image.
        if (!TextUtils.isEmpty(certificateItem.getLink())) {
            Picasso.get().load(certificateItem.getLink()).into(((CertificateViewHolder) holder).certificateImage);
        } else {
            Picasso.get().cancelRequest(((CertificateViewHolder) holder).certificateImage);
            ((CertificateViewHolder) holder).certificateImage.setImageDrawable(null);
        }
        ((CertificateViewHolder) holder).certificateImage.setOnClickListener(view -> {
            if (certificateItemClickListener != null) {
                certificateItemClickListener.onCertificateItemClicked(certificateItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, gives zero rows instead of an exception.
        return certificates == null ? 0 : certificates.size();
    }

    public class CertificateViewHolder extends RecyclerView.ViewHolder {

        private ImageView certificateImage;

        CertificateViewHolder(@NonNull View itemView) {
            super(itemView);
            certificateImage = itemView.findViewById(R.id.img_certificate);
        }
    }
}
