/*
 * Lets the user change their password. saveChanges validates the three fields, shows a progress
 * indicator and hands a ChangePassword request to the injected PasswordController. The controller
 * reports back through onChangePasswordSuccess or onChangePasswordFailure, and both hide the
 * progress indicator again. A failure with no response offers a retry dialog that calls retry,
 * which checks connectivity before running saveChanges again.
 */
package com.eltaro.almentor.ui.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.ChangePassword;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, PasswordController.PasswordListener, RetryHandler, NetworkController.NetworkListener {

    private EditText currentPassword, newPassword, reTypeNewPassword;
    private Button saveChanges;
    private TextInputLayout reTypeNewPasswordLayout;
    /**
     * Tag passed to the retry dialog and handed back to retry, which re-runs saveChanges only when
     * it receives this value.
     */
    private static final int RETRY_CHANGE_PASSWORD = 100;
    @Inject
    PasswordController passwordController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Injection must come before the two listener calls below, which would otherwise
        // dereference null controller fields.
        App.component().inject(this);
        passwordController.setListener(this);
        networkController.registerListener(this);

        // The views must be looked up before the click listener is attached to saveChanges.
        getLayoutComponents();

        saveChanges.setOnClickListener(this);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.change_password);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // Returns true for every menu item, so all of them are treated as handled.
        return true;
    }

    private void getLayoutComponents(){
        currentPassword = findViewById(R.id.etCurrentPassword);
        newPassword = findViewById(R.id.etNewPassword);
        reTypeNewPassword = findViewById(R.id.etReTypeNewPassword);
        saveChanges = findViewById(R.id.btn_saveChanges);
        reTypeNewPasswordLayout = findViewById(R.id.etReTypeNewPasswordLayout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_saveChanges){
            saveChanges();
        }
    }

    private void saveChanges() {
        // The checks run in order and stop at the first failure, so only one field shows an error
        // per click.
        if (!utils.isValidPassword(currentPassword.getText())) {
            currentPassword.setError(getString(R.string.enter_valid_pass), Utils.getDrawableError(this));

        } else if (!utils.isValidPassword(newPassword.getText())) {
            newPassword.setError(getString(R.string.enter_valid_pass), Utils.getDrawableError(this));

        } else if (!utils.isValidPassword(reTypeNewPassword.getText())) {
            reTypeNewPassword.setError(getString(R.string.enter_valid_pass), Utils.getDrawableError(this));

        } else if (!utils.checkReTypePassword(newPassword.getText().toString(), reTypeNewPassword.getText().toString())) {
            // When the new and retyped passwords don't match, the retype field gets the error
            // style and red text instead of an error icon.
            updateUi(R.style.TextInputLayoutError, R.color.pf_red);

        } else {
            // The indicator stays up until a controller callback hides it.
            progressHandler.showProgress(this);

            ChangePassword changePassword = new ChangePassword(currentPassword.getText().toString(),
                    newPassword.getText().toString());
            passwordController.changePassword(changePassword);
        }
    }

    private void updateUi(int layoutStyle, int colorId) {
        reTypeNewPasswordLayout.setHintTextAppearance(layoutStyle);
        reTypeNewPassword.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void onChangePasswordSuccess() {
        utils.showDialog(true,
                getString(R.string.change_password_success),
                this, true, false, false, null, 0);
        // Clears any mismatch styling left from an earlier attempt.
        updateUi(R.style.TextInputLayoutsuccess, R.color.white);
        progressHandler.hideProgress();
    }

    @Override
    public void onChangePasswordFailure(int errorCode, String errorMessage, int messageType) {
        // Only HTTP-status failures and no-response failures show a dialog; any other messageType
        // value only hides the progress indicator.
        switch (messageType){
            case PasswordController.FAILURE_HTTP_STATUS: utils.showDialog(false, getString(R.string.change_password_failure), this,
                    true, false, false, null, 0);
                break;
            // This variant passes the activity as RetryHandler with RETRY_CHANGE_PASSWORD, so the
            // dialog can call back into retry.
            case PasswordController.FAILURE_NO_RESPONSE: utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), this,
                    true, false, true, this, RETRY_CHANGE_PASSWORD);
                break;
        }
        progressHandler.hideProgress();
    }

    @Override
    public void onResetPasswordSuccess() {
        //not used
    }

    @Override
    public void onResetPasswordFailure(int errorCode, String errorMessage, int messageType) {
        //not used
    }

    @Override
    public void onChangeForgottenPasswordSuccess() {
        //not used
    }

    @Override
    public void onChangeForgottenPasswordFailure(int errorCode, String errorMessage, int messageType) {
        //not used
    }

    @Override
    public void onNetworkFailure() {
        //not used
    }

    @Override
    public void retry(int type) {
        if (networkController.checkConnection(false)) {
            if (type == RETRY_CHANGE_PASSWORD){
                // Reads and validates the fields again instead of reusing the earlier request.
                saveChanges();
            }
        } else {
            // If the device is still offline, the retry dialog is shown again with the same type,
            // so the user can keep retrying until the connection returns.
            utils.showDialog(false, utils.getErrorMessage(0, null), this,
                    true, false, true, this, type);
        }
    }
}
