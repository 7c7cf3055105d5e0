/*
 * Registration tab that offers an email and password form plus Google and Facebook sign-up, with
 * all server work done by AuthController and its results coming back through the listener
 * callbacks below. On the form path, onClick calls register, which validates the fields, sends a
 * RegisterRequest and disables the button until onRegisterSuccess or onRegisterFailure enables it
 * again. On the Google path, the sign-in result (request code 200) yields a server auth code,
 * which getSocialToken exchanges; onGetSocialTokenSuccess then calls callProfile. A Facebook login
 * calls callProfile directly. callProfile saves the token and type in fields that onProfileSuccess
 * and onRegisterSuccess read later, and onProfileSuccess either sends a social registration or
 * first asks for a missing email.
 */
package com.eltaro.almentor.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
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
import com.eltaro.almentor.model.RegisterRequest;
import com.eltaro.almentor.model.RegisterRequestSocial;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.util.PasswordGenerator;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the AuthController listener for every auth result, as the retry handler passed to error
 * dialogs, and as the click handler for the register and Google buttons.
 */
public class RegisterFragment extends BaseFragment
        implements AuthController.AuthControllerListener, RetryHandler, View.OnClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Request code handed to the error dialog in onGetUserFailure and matched in retry, so a retry
     * tap reloads the user.
     */
    private static final int RETRY_USER = 102;

    @Inject
    AuthController authController;
    @Inject
    NetworkController networkController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    Utils utils;

    private PageViewModel pageViewModel;

    private EditText firstName, lastName, email, password, confirmPassword;

    private Button registerBtn;

    /**
     * Both fields stay null until a social sign-in reaches callProfile. After that they keep the
     * last token and type, which onProfileSuccess and onRegisterSuccess read.
     */
    private String socialToken, socialType;

    private GoogleSignInClient googleSignInClient;

    private CallbackManager callbackManager;

    /**
     * Kept as a field so that the email dialog's OK button can finish and send the request that
     * onProfileSuccess built.
     */
    private RegisterRequestSocial request;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */

    static RegisterFragment newInstance(int sectionNumber) {
        // The section number is stored in the arguments so that onCreate can read it back,
        // including after the system recreates the fragment.
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void registerListeners() {
        // Registration is skipped while the controller field is still null.
        if (authController != null)
            authController.registerAuthControllerListener(this);
    }

    @Override
    public void unregisterListeners() {
        if (authController != null)
            authController.unregisterAuthControllerListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback only fires if results are passed to callbackManager. That field is
        // created in onCreateView, so this relies on the view having been created.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code that onClick uses to start the Google sign-in intent.
        if (requestCode == 200)
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, so progress is shown only after a
            // real account comes back.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            progressHandler.showProgress(getActivity());
            // The server auth code, not an ID token, is sent for exchange. The literals "GOOGLE"
            // and "STATE" are passed to the controller unchanged.
            AuthCode authCode = new AuthCode(Objects.requireNonNull(account).getServerAuthCode(), "GOOGLE", "STATE");
            authController.getSocialToken(authCode);
        } catch (ApiException e) {
            Timber.e("google signInResult:failed code=%s", e.getStatusCode());
            // A cancelled sign-in, or one already in progress, ends silently. Any other status
            // code shows a generic error built with code -1.
            if ((e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) && (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS))
                utils.showDialog(false, utils.getErrorMessage(-1, e.getMessage()),
                        Objects.requireNonNull(getActivity()), true, false, false, null, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        App.component().inject(this);
        super.onCreate(savedInstanceState);

        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Defaults to 1 when there are no arguments. newInstance always sets them, so this default
        // applies only to instances made some other way.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);
        // For Arabic, the whole root is mirrored by turning it 180 degrees around the Y axis.
        if (isArabic)
            root.setRotationY(180);

        firstName = root.findViewById(R.id.etFirst);
        lastName = root.findViewById(R.id.etLast);
        email = root.findViewById(R.id.etEmail);
        password = root.findViewById(R.id.etPassword);
        confirmPassword = root.findViewById(R.id.etConfirm);

        registerBtn = root.findViewById(R.id.register);
        registerBtn.setOnClickListener(this);

        // A server auth code is requested for the given client ID, and handleGoogleSignInResult
        // forwards it to getSocialToken.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient((Objects.requireNonNull(getActivity())), gso);

        SignInButton googleButton = root.findViewById(R.id.login_gl);
        googleButton.setOnClickListener(this);
        Utils.setGoogleButtonText(googleButton, getString(R.string.google_btn));


        // A new manager is made each time the view is created, and the Facebook button below
        // registers its callback on it.
        callbackManager = CallbackManager.Factory.create();

        LoginButton loginButton = root.findViewById(R.id.login_fb);
        // Binding the button to this fragment sends the login result to this fragment's
        // onActivityResult, which forwards it to callbackManager.
        loginButton.setFragment(this);
        loginButton.setLoginText(getString(R.string.facebook_btn));
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                progressHandler.showProgress(getActivity());
                AccessToken accessToken = loginResult.getAccessToken();
                // Facebook skips the code exchange that Google needs: its access token goes
                // straight to the profile lookup.
                callProfile(accessToken.getToken(), "FACEBOOK");
            }

            // Cancelling does nothing. No progress was shown yet, because onSuccess is the only
            // place it appears.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // Facebook errors use the same generic -1 error message as failed Google sign-ins.
                utils.showDialog(false, utils.getErrorMessage(-1, exception.getMessage()),
                        getActivity(), true, false, false, null, 0);
            }
        });

        return root;
    }

    /**
     * The token and type must be saved before the request goes out, because onProfileSuccess reads
     * them when the profile returns.
     */
    private void callProfile(String socialToken, String socialType) {
        this.socialToken = socialToken;
        this.socialType = socialType;
        Login login = new Login();
        login.setAccessToken(this.socialToken);
        login.setSocialType(this.socialType);
        authController.profile(login);
    }

    @Override
    public void onDestroy() {
        // Unregisters here too, so that no controller callback reaches a destroyed fragment.
        authController.unregisterAuthControllerListener(this);
        super.onDestroy();
    }

    /**
     * Profile errors show the controller's code and message through the shared error formatter.
     */
    @Override
    public void onProfileFailure(int code, String message) {
        utils.showDialog(false, utils.getErrorMessage(code, message),
                Objects.requireNonNull(getActivity()), true, false, false, null, 0);
    }

    @Override
    public void onProfileSuccess(ProfileResponse profile) {
        // The request is kept in a field so that getEmailFromUser can complete it later.
        request = new RegisterRequestSocial();
        request.setFirstName(profile.getFirstName());
        request.setLastName(profile.getLastName());
        // First and last names are joined with a single space, for example "Sara" and "Ali" give
        // "Sara Ali". Java string concatenation turns a null part into the text null.
        request.setFullName(profile.getFirstName() + " " + profile.getLastName());
        request.setAccessToken(socialToken);
        request.setAvatar(profile.getAvatar());
        request.setSocialType(socialType);
        // The user never types a password on the social path, so one random password fills both
        // the password and its confirmation.
        String generatedPassword = (new PasswordGenerator()).generatePassword();
        request.setPassword(generatedPassword);
        request.setConfirmPassword(generatedPassword);
        request.setType("STUDENT");
        // With an email the request is sent at once. Without one the progress stays up while the
        // dialog asks the user for it.
        if (profile.getEmail() != null) {
            request.setEmail(profile.getEmail());
            authController.registerSocial(request);
        } else getEmailFromUser();
    }

    @Override
    public void onRegisterSuccess() {
        utils.showDialog(true, getString(R.string.register_success),
                Objects.requireNonNull(getActivity()), true, false, false, null, 0);
        registerBtn.setEnabled(true);
        // Logs in with the token and type saved by the last callProfile, not with the form's email
        // and password.
        Login login = new Login();
        login.setAccessToken(socialToken);
        login.setSocialType(socialType);
        authController.login(login);
    }

    @Override
    public void onRegisterFailure(int code, String message) {
        // The server's message is never shown. A null message or "No message available" maps to
        // the invalid-credentials text, and any other message maps to the already-exists text.
        if (message == null || message.equals("No message available"))
            utils.showDialog(false, utils.getErrorMessage(code, getString(R.string.invalid_username_or_password)),
                    Objects.requireNonNull(getActivity()), true, false, false, null, 0);
        else
            utils.showDialog(false, utils.getErrorMessage(code, getString(R.string.already_exist)),
                    Objects.requireNonNull(getActivity()), true, false, false, null, 0);
        // Runs in both branches, undoing the disable done in register.
        registerBtn.setEnabled(true);
    }

    @Override
    public void onGetUserSuccess(User user) {
        // A loaded user is only logged as JSON. Nothing else in this fragment reacts to it.
        Timber.e("new Gson().toJson(user) %s", new Gson().toJson(user));
    }

    @Override
    public void onGetUserFailure(int code, String message) {
        Timber.e("code %s", code);
        Timber.e("message %s", message);
        // Passing true, this and RETRY_USER lets the dialog's retry action call retry(RETRY_USER).
        utils.showDialog(false, utils.getErrorMessage(code, message),
                Objects.requireNonNull(getActivity()), true, false, true, this, RETRY_USER);
    }

    @Override
    public void onGetSocialTokenSuccess(String socialToken, String socialType) {
        // Continues the Google path into the same profile lookup that Facebook uses.
        callProfile(socialToken, socialType);
    }

    @Override
    public void onGetSocialTokenFailure(int code, String message) {
        // Its OK button also hides the progress shown before the code exchange.
        utils.showDialog(false, utils.getErrorMessage(code, message),
                Objects.requireNonNull(getActivity()), true, false, false, null, 0);
    }

    @Override
    public void onGenerateTokenResponseSuccess() {

    }

    @Override
    public void onGenerateTokenResponseFailure(int code, String message) {

    }

    @Override
    public void retry(int requestCode) {
        // Offline, the dialog reopens with the same request code, so each retry tap checks the
        // connection again. Online, only RETRY_USER triggers work; other codes do nothing.
        if (networkController.checkConnection(false)) {
            if (requestCode == RETRY_USER) authController.getUser();
        } else utils.showDialog(false, utils.getErrorMessage(0, null),
                Objects.requireNonNull(getActivity()), false, false, true, this, requestCode);
    }

    private void register() {
        // Checks run in this order and stop at the first failure, so only one field shows an error
        // at a time.
        if (!Utils.isValidName(firstName.getText())) {
            firstName.setError(getString(R.string.invalid_first_name),
                    Utils.getDrawableError(Objects.requireNonNull(getActivity())));
        } else if (!Utils.isValidName(lastName.getText())) {
            lastName.setError(getString(R.string.invalid_last_name),
                    Utils.getDrawableError(Objects.requireNonNull(getActivity())));
        } else if (!Utils.isValidEmail(email.getText())) {
            email.setError(getString(R.string.invalid_email),
                    Utils.getDrawableError(Objects.requireNonNull(getActivity())));
        } else if (!Utils.isValidPassword(password.getText())) {
            password.setError(getString(R.string.invalid_register_password),
                    Utils.getDrawableError(Objects.requireNonNull(getActivity())));
        } else {
            // The match is checked only after the password itself is valid.
            if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
                confirmPassword.setError(getString(R.string.passwords_mismatch),
                        Utils.getDrawableError(Objects.requireNonNull(getActivity())));
            } else {
                RegisterRequest registerRequest = new RegisterRequest();
                registerRequest.setFirstName(firstName.getText().toString());
                registerRequest.setLastName(lastName.getText().toString());
                registerRequest.setFullName(firstName.getText().toString() + " " + lastName.getText().toString());
                registerRequest.setEmail(email.getText().toString());
                registerRequest.setPassword(password.getText().toString());
                // Uses the password text for the confirmation too; the two were just checked to be
                // equal.
                registerRequest.setConfirmPassword(password.getText().toString());
                registerRequest.setType("STUDENT");
                registerRequest.setSendOffers(false);
                progressHandler.showProgress(getActivity());
                authController.register(registerRequest);
                // Disabled only after a request is sent. onRegisterSuccess or onRegisterFailure
                // enables it again; failed validation never disables it.
                registerBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The Facebook button has no case here because its own callback handles it. Any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.register:
                register();
                break;
            case R.id.login_gl:
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // The 200 here must match the check in onActivityResult, or the Google result is
                // dropped.
                startActivityForResult(signInIntent, 200);
                break;
        }
    }

    /**
     * Asks for a missing email. OK validates it, completes the saved request and sends it. Cancel
     * logs out of Facebook, hides the progress and drops the request.
     */
    private void getEmailFromUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        View layout = View.inflate(getActivity(), R.layout.dialog_email_register, null);
        builder.setView(layout);
        builder.setMessage(getString(R.string.email_register_dialog_message));
        AlertDialog dialog = builder.create();
        // The buttons are wired in the show listener because the dialog's views can be looked up
        // only once it is shown.
        dialog.setOnShowListener(dialogInterface -> {
            Objects.<View>requireNonNull(((AlertDialog) dialogInterface).findViewById(R.id.btn_ok))
                    .setOnClickListener(view -> {
                        EditText email = ((AlertDialog) dialogInterface).findViewById(R.id.etEmail);
                        // An invalid email leaves the dialog open with an error on the field, so
                        // the user can correct it.
                        if (!Utils.isValidEmail(Objects.requireNonNull(email).getText())) {
                            email.setError(getString(R.string.invalid_email), Utils.getDrawableError(getActivity()));
                        } else {
                            // Completes the request saved by onProfileSuccess and sends it as a
                            // social registration.
                            request.setEmail(email.getText().toString());
                            authController.registerSocial(request);
                            dialogInterface.dismiss();
                        }
                    });
            Objects.<View>requireNonNull(((AlertDialog) dialogInterface).findViewById(R.id.btn_cancel))
                    .setOnClickListener(view -> {
                        LoginManager.getInstance().logOut();
                        progressHandler.hideProgress();
                        dialogInterface.dismiss();
                    });
        });
        dialog.show();
    }
}
