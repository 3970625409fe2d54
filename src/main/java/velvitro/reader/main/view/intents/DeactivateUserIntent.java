/*
 * Intent aimed at MainActivity that carries a logout or token-error action and a message, and
 * starts itself with the context it was built from.
 */
package velvitro.reader.main.view.intents;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

public class DeactivateUserIntent extends Intent {

    private Context context;

    public DeactivateUserIntent(Context context) {
        super(context, MainActivity.class);
        this.context = context;
        setAction("action_user_logout");
        // The message extra is present even when there is no message, holding an empty string.
        putExtra("deactivate_user_intent_message", "");
    }

    public void launch() {
        if (context != null) {
            context.startActivity(this);
        }
    }

    public DeactivateUserIntent(Context context, String message, boolean invalidToken) {
        super(context, MainActivity.class);
        this.context = context;
        // An invalid token selects the token-error action; otherwise it is a plain logout.
        if (invalidToken) {
            setAction("action_user_error_token");
        } else {
            setAction("action_user_logout");
        }
        putExtra("deactivate_user_intent_message", message);
    }

}
