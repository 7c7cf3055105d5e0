/*
 * Shows the account tab of the profile pager: the user's email, country name and timezone.
 * onCreateView injects the fragment, inflates its layout and reads the User parcel from the
 * hosting activity's intent under "EXTRA_USER_ITEM", the same key ProfileActivity reads.
 */
package com.eltaro.almentor.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.User;

import java.util.Objects;

public class AccountFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
        App.component().inject(this);
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        // ProfileActivity flips the whole pager 180 degrees in Arabic, and flipping this page
        // again cancels that, so its text reads normally.
        if (isArabic)
            view.setRotationY(180);

        TextView tvEmail = view.findViewById(R.id.email);
        TextView tvCountryName = view.findViewById(R.id.country);
        TextView tvTimezone = view.findViewById(R.id.timezone);
        User user = Objects.requireNonNull(getActivity()).getIntent().getParcelableExtra("EXTRA_USER_ITEM");

        if (user != null){
            tvEmail.setText(user.getEmail());
            tvCountryName.setText(user.getCountry().getName());
            // The zone name and the UTC value are joined with no separator between them.
            tvTimezone.setText(String.format("%s%s",
                    user.getSelectedTimezone().getZoneName(),
                    user.getSelectedTimezone().getUtc()));
        }

        return view;
    }

}
