/*
 * Screen that collects an email address and asks PasswordController to send a password-reset
 * request for it. onCreate injects dependencies and subscribes this activity as listener to the
 * password and network controllers. The reset button then runs resetPassword, and the outcome
 * comes back through onResetPasswordSuccess or onResetPasswordFailure. A failure of the second
 * kind offers a retry dialog that calls back into retry with RETRY_FORGET_PASSWORD, which rechecks
 * connectivity before sending again.
 */
package com.eltaro.almentor.ui.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.ResetPassword;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity implements PasswordController.PasswordListener, NetworkController.NetworkListener, RetryHandler {

    private EditText email;
    @Inject
    PasswordController passwordController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;

    /**
     * Request code handed to the retry dialog and matched in retry; FAILURE_CASE_1 and
     * FAILURE_CASE_2 are the only failureCase values onResetPasswordFailure reacts to.
     */
    private static final int RETRY_FORGET_PASSWORD = 100;
    private static final int FAILURE_CASE_1 = -1;
    private static final int FAILURE_CASE_2 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Injection must come before the two listener calls below, because passwordController and
        // networkController are null until it runs.
        App.component().inject(this);
        passwordController.setListener(this);
        networkController.registerListener(this);
        email = findViewById(R.id.etEmail);
        (findViewById(R.id.btn_reset_password)).setOnClickListener(view -> resetPassword());
        // requireNonNull throws NullPointerException if the activity's theme provides no action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen. true is returned for every item, so the selection is
        // always reported as handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void resetPassword() {
        if (!Utils.isValidEmail(email.getText())) {
            email.setError(getString(R.string.invalid_email), Utils.getDrawableError(this));
            return;
        }

        // Shown only once the email is valid: nothing would hide it after the inline error.
        progressHandler.showProgress(this);
        ResetPassword resetPassword = new ResetPassword(email.getText().toString());
        passwordController.resetPassword(resetPassword);
    }

    @Override
    public void onChangePasswordSuccess() {

    }

    @Override
    public void onChangePasswordFailure(int code, String message, int failureCase) {

    }

    @Override
    public void onChangeForgottenPasswordSuccess() {

    }

    @Override
    public void onChangeForgottenPasswordFailure(int code, String message, int failureCase) {

    }

    @Override
    public void onResetPasswordSuccess() {
        utils.showDialog(true, getString(R.string.reset_password_success), this,
                true, false, false, null, 0
        );
    }

    @Override
    public void onResetPasswordFailure(int code, String message, int failureCase) {
        // A failureCase of -1 shows the fixed reset error with no retry. A failureCase of 1 shows
        // the message built from code and message, plus a retry button wired to this activity with
        // code 100. Any other value shows nothing.
        switch (failureCase) {
            case FAILURE_CASE_1:
                utils.showDialog(false, getString(R.string.reset_password_error), this,
                        true, false, false, null, 0
                );
                break;
            case FAILURE_CASE_2:
                utils.showDialog(false, utils.getErrorMessage(code, message), this,
                        true, false, true, this, RETRY_FORGET_PASSWORD
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void retry(int code) {
        // When the check fails, the same dialog is shown again with the same request code, so
        // retries repeat until a connection is found or the user dismisses the dialog. A connected
        // retry with an unknown code does nothing.
        if (networkController.checkConnection(false)) {
            switch (code) {
                case RETRY_FORGET_PASSWORD:
                    resetPassword();
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), this,
                    true, false, true, this, code
            );
        }
    }
}
