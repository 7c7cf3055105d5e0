/*
 * Sets a new password using a reset token passed in the intent. A tap validates both fields, shows
 * progress and sends the new password with the token through PasswordController. On success it
 * starts listening to AuthController and fetches the user; on that success it opens MainActivity
 * as a fresh task. Failures show dialogs. Retryable dialogs call back `retry` with a code that
 * picks which step to repeat, after a connection check. Most interface callbacks are empty.
 */
package com.eltaro.almentor.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.eltaro.almentor.App;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.ChangeForgottenPassword;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class ChangeForgottenPasswordActivity extends BaseActivity implements PasswordController.PasswordListener, AuthController.AuthControllerListener, NetworkController.NetworkListener, RetryHandler {

    /**
     * Retry codes handed to the dialog and returned through `retry(viewId)` to choose between
     * resending the password change and refetching the user.
     */
    private static final int RETRY_CHANGE_FORGOTTEN_PASSWORD = 100;
    private static final int RETRY_USER = 101;
    /**
     * Stays empty if the intent has no "token" extra, and the request is then sent with an empty
     * token.
     */
    private String token = "";
    private EditText newPassword;
    private EditText reTypeNewPassword;
    private TextInputLayout reTypeNewPasswordLayout;

    @Inject
    PasswordController passwordController;
    @Inject
    AuthController authController;
    @Inject
    ActivityLauncher launcher;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    NetworkController networkController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_forgetten_password);
        // Injected fields are null until here, so the controller calls below must stay after this
        // line.
        App.component().inject(this);
        if (getIntent().getExtras() != null && getIntent().hasExtra("token"))
            token = getIntent().getExtras().getString("token");
        passwordController.setListener(this);
        // The network listener is registered for the whole lifetime, while the auth listener is
        // added only after the password change succeeds.
        networkController.registerListener(this);
        newPassword = findViewById(R.id.etNewPassword);
        reTypeNewPassword = findViewById(R.id.etReTypeNewPassword);
        reTypeNewPasswordLayout = findViewById(R.id.etReTypeNewPasswordLayout);
        Button btnChangePassword = findViewById(R.id.btn_change_password);
        btnChangePassword.setOnClickListener(view -> saveChanges());
        setTitle(R.string.change_password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the auth listener here covers leaving the screen while a user fetch is still
        // pending.
        authController.unregisterAuthControllerListener(this);
        networkController.unregisterListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void saveChanges() {
        // Checks run in order and stop at the first failure, so one tap shows at most one problem:
        // new password, then retyped password, then mismatch.
        if (!Utils.isValidPassword(newPassword.getText())) {
            newPassword.setError(getString(R.string.enter_valid_pass), Utils.getDrawableError(this));
        } else if (!Utils.isValidPassword(reTypeNewPassword.getText())) {
            reTypeNewPassword.setError(getString(R.string.enter_valid_pass), Utils.getDrawableError(this));
        } else if (!utils.checkReTypePassword(newPassword.getText().toString(), reTypeNewPassword.getText().toString())) {
            // A mismatch is shown by restyling the retyped field's layout and text in red rather
            // than with `setError`.
            updateUi(R.style.TextInputLayoutError, R.color.pf_red);
        } else {
            progressHandler.showProgress(this);
            // Built from the current field text at send time, so a retry sends whatever the fields
            // hold then.
            ChangeForgottenPassword changeForgottenPassword = new ChangeForgottenPassword(newPassword.getText().toString(), token);
            passwordController.changeForgottenPassword(changeForgottenPassword);
        }
    }

    private void updateUi(int style, int color) {
        reTypeNewPasswordLayout.setHintTextAppearance(style);
        reTypeNewPassword.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void onChangePasswordSuccess() {
        
    }

    @Override
    public void onChangePasswordFailure(int errorCode, String errorMessage, int requestCode) {
        
    }

    @Override
    public void onChangeForgottenPasswordSuccess() {
        Timber.e("");
        // Registered just before `getUser` so the result reaches `onGetUserSuccess` or
        // `onGetUserFailure` here.
        authController.registerAuthControllerListener(this);
        authController.getUser();
    }

    @Override
    public void onChangeForgottenPasswordFailure(int errorCode, String errorMessage, int requestCode) {
        // `requestCode` carries the failure kind. No response gives a retry dialog tagged
        // RETRY_CHANGE_FORGOTTEN_PASSWORD; an HTTP status failure gives a fixed message with no
        // retry handler. Any other value shows nothing.
        switch (requestCode) {
            case PasswordController.FAILURE_NO_RESPONSE:
                utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), this, true, false, true, this, RETRY_CHANGE_FORGOTTEN_PASSWORD);
                break;
            case PasswordController.FAILURE_HTTP_STATUS:
                utils.showDialog(false, getString(R.string.change_forgotten_password_error), this, true, false, false, null, 0);
                break;
        }

    }

    @Override
    public void onRegisterSuccess() {
        
    }

    @Override
    public void onRegisterFailure(int errCode, String errorMsg) {
        
    }

    @Override
    public void onGenerateTokenResponseSuccess() {
        
    }

    @Override
    public void onResetPasswordSuccess() {
        
    }

    @Override
    public void onResetPasswordFailure(int errCode, String errorMsg, int requestCode) {
        
    }

    @Override
    public void onGetSocialTokenSuccess(String accessToken, String clientName) {
        
    }

    @Override
    public void onGenerateTokenResponseFailure(int errCode, String errorMsg) {
        
    }

    @Override
    public void onGetSocialTokenFailure(int errCode, String errorMsg) {
        

    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {
        
    }

    @Override
    public void onProfileFailure(int errCode, String errorMsg) {
        

    }

    @Override
    public void onGetUserSuccess(User user) {
        // Unregistering before leaving stops the controller from calling back into this activity.
        authController.unregisterAuthControllerListener(this);
        // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a new task,
        // removing this screen and those before it from the back stack.
        launcher.launch(this, MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void onGetUserFailure(int errCode, String errMsg) {
        Timber.e("code %s", errCode);
        Timber.e("message %s", errMsg);
        // The dialog is tagged RETRY_USER, so a retry repeats only the user fetch, not the
        // password change.
        utils.showDialog(false, utils.getErrorMessage(errCode, errMsg), this, true, false, true, this, RETRY_USER);
    }

    @Override
    public void onNetworkFailure() {
        
    }

    @Override
    public void retry(int viewId) {

        // Retries only when the connection check passes.
        if (networkController.checkConnection(false)) {

            switch (viewId) {
                case RETRY_CHANGE_FORGOTTEN_PASSWORD:
                    // Retrying the password change goes through `saveChanges`, so validation runs
                    // again on the current field text.
                    saveChanges();
                    break;
                case RETRY_USER:
                    authController.getUser();
                    break;
            }
        } else
            utils.showDialog(false, utils.getErrorMessage(0, null), this, true, false, true, this, viewId);
    }
}
