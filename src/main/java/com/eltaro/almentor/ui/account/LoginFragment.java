/*
 * Login tab that signs a user in by email and password, by Google, or by Facebook. Email login
 * validates both fields and calls authController.login directly. The Google path starts a sign-in
 * intent, gets the result in onActivityResult, trades the server auth code for a social token
 * through getSocialToken, and logs in from onGetSocialTokenSuccess. The Facebook path feeds
 * activity results to a CallbackManager whose callback logs in with the Facebook token. Failures
 * show dialogs through Utils; those with a retry button call back into retry with a request code
 * that picks the operation to repeat.
 */
package com.eltaro.almentor.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.AuthCode;
import com.eltaro.almentor.model.Login;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginFragment extends BaseFragment implements AuthController.AuthControllerListener, View.OnClickListener, RetryHandler, NetworkController.NetworkListener {
    
    /**
     * Both inputs are found in onCreateView and read only when login runs.
     */
    private EditText email;
    private EditText password;
    /**
     * callbackManager and googleSignInClient are created in onCreateView. onActivityResult relies
     * on callbackManager already existing when any result arrives.
     */
    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    @Inject
    AuthController authController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    NetworkController networkController;
    @Inject
    ActivityLauncher launcher;

    /**
     * Bundle key for the tab index that newInstance stores and onCreate reads back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * RETRY_LOGIN and RETRY_USER are passed to retry dialogs and select the operation in retry.
     * RC_SIGN_IN tags the Google sign-in intent so onActivityResult can recognise its result.
     */
    private static final int RETRY_LOGIN = 101;
    private static final int RETRY_USER = 102;
    private static final int RC_SIGN_IN = 200;

    static LoginFragment newInstance(int index) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every result goes to the Facebook CallbackManager first, which fires the FacebookCallback
     * registered in onCreateView when the result is its own. Only a result tagged RC_SIGN_IN is
     * then parsed as a Google sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    @Override
    public void registerListeners() {
        // The null check skips registration when authController has not been injected yet.
        if (authController != null) {
            authController.registerAuthControllerListener(this);
        }
    }

    @Override
    public void unregisterListeners() {
        if (authController != null) {
            authController.unregisterAuthControllerListener(this);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, so the success steps below run
            // only once an account is returned.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, exchange the server auth code for a token.
            progressHandler.showProgress(getActivity());
            // The server auth code, labelled GOOGLE, is sent for exchange. The resulting token
            // arrives in onGetSocialTokenSuccess, which performs the actual login.
            AuthCode authCode = new AuthCode(Objects.requireNonNull(account).getServerAuthCode(),"GOOGLE","STATE");
            authController.getSocialToken(authCode);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Timber.e("google signInResult:failed code=%s", e.getStatusCode());
            // A user cancel or a sign-in already in progress ends with only the log line. Any
            // other status shows an error dialog built with code -1 and the exception text.
            if(e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED
            && e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS) {
                utils.showDialog(false, utils.getErrorMessage(-1, e.getMessage()), Objects.requireNonNull(getActivity()),
                        true, false, false, null, 0
                );
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base class's onCreate executes.
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        PageViewModel pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Defaults to 1 when the fragment was created without arguments, for example not through
        // newInstance.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
        // Paired with the unregister call in onDestroy.
        authController.registerAuthControllerListener(this);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // isArabic comes from the base fragment; rotating the root 180 degrees around the Y axis
        // mirrors the whole layout.
        if(isArabic) root.setRotationY(180);
        TextView forget = root.findViewById(R.id.forget);
        forget.getPaint().setUnderlineText(true);
        forget.setOnClickListener(this);
        root.findViewById(R.id.login).setOnClickListener(this);
        email = root.findViewById(R.id.etEmail);
        password = root.findViewById(R.id.etPassword);

        // Create a new Facebook callback manager
        callbackManager = CallbackManager.Factory.create();

        // Google Sign in
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .requestEmail()
                .build();

        // requestServerAuthCode makes the signed-in account carry the server auth code read in
        // handleGoogleSignInResult. requireNonNull throws if the fragment has no activity here.
        googleSignInClient = GoogleSignIn.getClient(Objects.requireNonNull(getActivity()), gso);

        SignInButton googleButton = root.findViewById(R.id.login_gl);
        googleButton.setOnClickListener(this);
        Utils.setGoogleButtonText(googleButton, getString(R.string.google_btn));

        // Initialize Facebook Login button
        LoginButton facebookLoginButton = root.findViewById(R.id.login_fb);
        // Makes the Facebook login flow start from this fragment, so its result is delivered to
        // this fragment's onActivityResult and from there to callbackManager.
        facebookLoginButton.setFragment(this);
        facebookLoginButton.setLoginText(getString(R.string.facebook_btn));
        // Unlike Google, Facebook needs no exchange step: its access token goes straight into
        // login with social type FACEBOOK. A cancel does nothing, and an error shows a dialog with
        // code -1.
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Here if user logged in successfully using Facebook
                progressHandler.showProgress(getActivity());
                AccessToken accessToken = loginResult.getAccessToken();
                Login login = new Login();
                login.setAccessToken(accessToken.getToken());
                login.setSocialType("FACEBOOK");
                authController.login(login);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                utils.showDialog(false, utils.getErrorMessage(-1, exception.getMessage()), Objects.requireNonNull(getActivity()),
                        true, false, false, null, 0
                );
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        authController.unregisterAuthControllerListener(this);
        super.onDestroy();
    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(int code, String message) {

    }

    @Override
    public void onGenerateTokenResponseSuccess() {

    }

    @Override
    public void onGenerateTokenResponseFailure(int code, String message) {
        // Codes 400, 401 and 403 get fixed explanatory messages and no retry. Any other code, for
        // example 500, shows the server message with a retry button; that button calls retry with
        // RETRY_LOGIN, which reruns login from the current field values.
        if (code == 400) {
                utils.showDialog(false, utils.getErrorMessage(code, getString(R.string.invalid_username_or_password)), Objects.requireNonNull(getActivity()),
                        true, false, false, null, 0
                );
        } else if (code == 401) {
            utils.showDialog(false, utils.getErrorMessage(code, getString(R.string.account_not_registered)), Objects.requireNonNull(getActivity()),
                    true, false, false, null, 0
            );
        } else if (code == 403) {
            utils.showDialog(false, utils.getErrorMessage(code, getString(R.string.account_not_verified)), Objects.requireNonNull(getActivity()),
                    true, false, false, null, 0
            );
        } else {
            utils.showDialog(false, utils.getErrorMessage(code, message), Objects.requireNonNull(getActivity()),
                    true, false, true, this, RETRY_LOGIN
            );
        }
    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {

    }

    @Override
    public void onProfileFailure(int code, String message) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onGetUserSuccess(User user) {
        // Success here only logs the user as JSON; this class makes no screen change on it.
        Timber.e("new Gson().toJson(user) %s", new Gson().toJson(user));
    }

    @Override
    public void onGetUserFailure(int code, String message) {
        Timber.e("code %s",code);
        Timber.e("message %s",message);
        // Retry with RETRY_USER makes retry call authController.getUser again.
        utils.showDialog(false, utils.getErrorMessage(code, message), Objects.requireNonNull(getActivity()),
                true, false, true, this, RETRY_USER
        );
    }

    @Override
    public void onGetSocialTokenSuccess(String socialToken, String socialType) {
        // Second step of the Google path: the exchanged token and the type returned with it are
        // sent to login.
        Login login = new Login();
        login.setAccessToken(socialToken);
        login.setSocialType(socialType);
        authController.login(login);
    }

    @Override
    public void onGetSocialTokenFailure(int code, String message) {
        // Its OK button also hides the progress shown before the code exchange.
        utils.showDialog(false, utils.getErrorMessage(code, message), Objects.requireNonNull(getActivity()),
                true, false, false, null, 0
        );
    }

    @Override
    public void retry(int code) {
        // Without a connection, the dialog is shown again carrying the same request code, so the
        // user can try once more. When connected, a code other than the two known ones does
        // nothing.
        if (networkController.checkConnection(false)) {
            switch (code) {
                case RETRY_LOGIN:
                    login();
                    break;
                case RETRY_USER:
                    authController.getUser();
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()),
                    false, false, true, this, code
            );
        }
    }

    @Override
    public void onClick(View v) {
        // forget opens ForgetPasswordActivity. login_gl starts the Google flow, whose result
        // returns to onActivityResult under RC_SIGN_IN. login runs email login.
        switch (v.getId()) {
            case R.id.forget:
                launcher.launch(getActivity(), ForgetPasswordActivity.class);
                break;
            case R.id.login_gl:
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.login:
                login();
                break;
        }
    }

    private void login() {
        // Email is checked before password, and the method returns at the first failure. So with
        // an empty email only the email field shows an error and the password is not examined.
        if (!Utils.isValidEmail(email.getText())) {
            email.setError(getString(R.string.invalid_email), Utils.getDrawableError(Objects.requireNonNull(getActivity())));
            return;
        }

        if (!Utils.isValidPassword(password.getText())) {
            password.setError(getString(R.string.invalid_login_password), Utils.getDrawableError(Objects.requireNonNull(getActivity())));
            return;
        }

        Login login = new Login();
        login.setUsername(email.getText().toString());
        login.setPassword(password.getText().toString());
        // Progress is shown only after both checks pass, so an invalid form never leaves a
        // progress indicator up.
        progressHandler.showProgress(getActivity());
        authController.login(login);
    }
}
