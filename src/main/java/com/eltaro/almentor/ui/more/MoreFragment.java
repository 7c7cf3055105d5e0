/*
 * Builds the More tab: onCreateView inflates the layout, keeps the views it changes later and
 * makes the fragment the click listener of every entry. onResume then shows the user header and
 * either sign in or log out, reading the login state from AuthController each time. onClick picks
 * the action by view id and sends it to ActivityLauncher, the support chat, LanguageSwitcher or
 * logout. The views found in onCreateView are the state onResume writes to, so they must be set
 * before it runs, which the fragment lifecycle ensures.
 */
package com.eltaro.almentor.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.certificates.CertificatesActivity;
import com.eltaro.almentor.ui.download.DownloadActivity;
import com.eltaro.almentor.ui.partners.PartnersActivity;
import com.eltaro.almentor.ui.profile.ProfileActivity;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ZendeskChat;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * The bottom-navigation "more" tab: the only way into the profile, wish list, certificates,
 * downloads, partners, policy, terms, support chat and language switch, and into sign in and
 * log out. Entries that need a user open the sign-in screen while nobody is logged in.
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

    @Inject
    AuthController authController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    LanguageSwitcher languageSwitcher;

    /**
     * Found in onCreateView and updated in onResume; the other entries only need their click
     * listener.
     */
    private View user;
    private ImageView avatar;
    private TextView userName;
    private View signIn;
    private View logOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's onCreate runs.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        user = view.findViewById(R.id.more_user);
        avatar = view.findViewById(R.id.more_avatar);
        userName = view.findViewById(R.id.more_user_name);
        signIn = view.findViewById(R.id.more_sign_in);
        logOut = view.findViewById(R.id.more_log_out);
        // Each id must exist in fragment_more; a missing one makes findViewById return null and
        // setOnClickListener throw.
        int[] entries = {R.id.more_profile, R.id.more_wish_list, R.id.more_certificates, R.id.more_downloads,
                R.id.more_partners, R.id.more_support, R.id.more_policy, R.id.more_terms, R.id.more_arabic,
                R.id.more_english, R.id.more_sign_in, R.id.more_log_out};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Refreshed on every return, because signing in or out happens on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean loggedIn = authController.isLoggedIn();
        // A signed-in user sees the header and log out; anyone else sees only sign in.
        user.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        signIn.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        logOut.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            userName.setText(authController.getUserName());
            String avatarUrl = authController.getUserAvatar();
            // A null or empty URL skips loading, so the avatar keeps whatever image it already
            // shows.
            if (!TextUtils.isEmpty(avatarUrl))
                Picasso.get().load(avatarUrl).into(avatar);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_profile:
                // The saved user is passed under "EXTRA_USER_ITEM"; without a login the tap opens
                // the sign-in screen.
                if (authController.isLoggedIn())
                    launcher.launch(getActivity(), ProfileActivity.class, "EXTRA_USER_ITEM", authController.getSavedUser());
                else
                    launcher.launch(getActivity(), AccountActivity.class);
                break;
            case R.id.more_wish_list:
                launchForUser(WishListActivity.class);
                break;
            case R.id.more_certificates:
                launchForUser(CertificatesActivity.class);
                break;
            case R.id.more_downloads:
                // Downloads, partners, policy and terms open whether or not anyone is signed in.
                launcher.launch(getActivity(), DownloadActivity.class);
                break;
            case R.id.more_partners:
                launcher.launch(getActivity(), PartnersActivity.class);
                break;
            case R.id.more_support:
                // A new chat helper is made on each tap; requireActivity throws if the fragment is
                // not attached.
                new ZendeskChat().show(requireActivity());
                break;
            case R.id.more_policy:
                launcher.launch(getActivity(), PolicyActivity.class);
                break;
            case R.id.more_terms:
                launcher.launch(getActivity(), TermsActivity.class);
                break;
            case R.id.more_arabic:
                // LanguageSwitcher saves the choice, applies it and recreates the activity, so
                // this tab is rebuilt in the new language.
                languageSwitcher.setLanguageArabic(getActivity());
                break;
            case R.id.more_english:
                languageSwitcher.setLanguageEnglish(getActivity());
                break;
            case R.id.more_sign_in:
                launcher.launch(getActivity(), AccountActivity.class);
                break;
            case R.id.more_log_out:
                // AuthProvider clears the token and user and restarts MainActivity, which brings
                // back the sign-in gate.
                authController.logout();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a logged-out user to AccountActivity instead of the requested screen.
     */
    private void launchForUser(Class<?> cls) {
        launcher.launch(getActivity(), authController.isLoggedIn() ? cls : AccountActivity.class);
    }
}
