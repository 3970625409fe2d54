package password;

import android.content.Context;
import android.content.Intent;

import velvitro.reader_kotlin.ui.recoverPassword.view.RecoverPasswordActivity;

/**
 * Opens the screen where a member asks for a new password.
 */
public class ForgotPasswordIntent extends Intent {

    private final Context context;

    public ForgotPasswordIntent(final Context context) {
        super(context, RecoverPasswordActivity.class);
        this.context = context;
    }

    public void start() {
        context.startActivity(this);
    }
}
