/*
 * Maps the raw error text from a login attempt to a localized message. A single static method
 * first logs the text to CrashlyticsLogger. It then returns the no-connection message whenever the
 * device is offline, and otherwise tests the text for known codes in a fixed order, where the
 * first match wins. Depending on a boolean resource, text that matches nothing is returned as the
 * server's own errorCode instead of the generic message.
 */
package app.error;

import android.content.Context;
import android.content.res.Configuration;

import es.velvitro.eleo.R;

import ht.CrashlyticsLogger;

import app.network.CookieHelper;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;

import di.ServiceLocator;

public class LoginErrors {

    /**
     * Checks run on the whole raw text, so a code appearing anywhere in a JSON body or exception
     * message matches. If a code contains one listed earlier, the earlier branch takes it.
     */
    public static String loginErrorMessage(String errorMessage) {
        // The replacement keeps the logging and substring checks working. It matches no code, so
        // it yields either the generic message or, in the custom-message branch, this text itself.
        if (errorMessage == null) {
            errorMessage = "Error null";
        }
        Lazy<Context> lazyContext = ServiceLocator.resolve(Context.class);
        Configuration configuration = lazyContext.getValue().getResources().getConfiguration();
        // Every string returned below is read from this context, built from the current resources
        // configuration.
        Context frenchContext = lazyContext.getValue().createConfigurationContext(configuration);
        CrashlyticsLogger.setLoginError(errorMessage);
        // Being offline overrides any code, so even ERROR_LOGIN_WRONG_PASSWORD yields the
        // no-internet text without a connection; the message has still been logged first.
        if (!CookieHelper.hasInternetConnection()) {
            return frenchContext.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_NO_INTERNET_LOGIN);
        }
        // A plain-text response that could not be parsed as a JSON object is treated as an unknown id
        if (errorMessage.contains("ERROR_LOGIN_UNKNOWN_ID") ||
                errorMessage.contains("Expected BEGIN_OBJECT but was STRING at line 1 column 1 path $")) {
            return frenchContext.getString(R.string.ERROR_LOGIN_UNKNOWN_ID);
        } else if (errorMessage.contains("ERROR_LOGIN_WRONG_PASSWORD")) {
            return frenchContext.getString(R.string.ERROR_LOGIN_WRONG_PASSWORD);
        } else if (errorMessage.contains("ERROR_LOGIN_MUST_USE_ID")) {
            return frenchContext.getString(R.string.ERROR_LOGIN_MUST_USE_ID);
        } else if (errorMessage.contains("ERROR_LOGIN_MUST_USE_EMAIL")) {
            return frenchContext.getString(R.string.ERROR_LOGIN_MUST_USE_EMAIL);
        } else if (errorMessage.contains("ERROR_LOGIN_UNKNOWN_EMAIL")) {
            return frenchContext.getString(R.string.ERROR_LOGIN_UNKNOWN_EMAIL);
        } else if (errorMessage.contains("ERROR_USER_END_DATE")) {
            return frenchContext.getString(R.string.ERROR_USER_END_DATE);
        } else if (errorMessage.contains("ERROR_USER_BLOCKED")) {
            // A blocked user sees the same wrong-credentials text as
            // ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD.
            return frenchContext.getString(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);
        } else if (errorMessage.contains("ERROR_USER_SUSPENDED")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_SUSPENDED_USER);
        } else if (errorMessage.contains("ERROR_USER_INACTIVE")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_INACTIVE_USER);
        } else if (errorMessage.contains("ERROR_USER_START_DATE")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_USER_START_DATE);
        } else if (errorMessage.contains("ERROR_INCORRECT_HOSTS_TO_LOGGING")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_WRONG_HOST);
        } else if (errorMessage.contains("ERROR_LOGIN_EMAIL_ALREADY_DB")) {
            return frenchContext.getString(R.string.ERROR_LOGIN_EMAIL_ALREADY_DB);
        } else if (errorMessage.contains("ERROR_LOGIN_NO_EMAIL")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_NO_EMAIL);
        } else if (errorMessage.contains("ERROR_ACCOUNT_PENDING_VERIFY")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_UNVERIFIED_USER);
        } else if (errorMessage.contains("Unable to resolve host")) {
            return frenchContext.getString(R.string.STRING_CONNECTION_ERROR_DETECTED_ACTIVATION);
        } else if (errorMessage.contains("ERROR_LOGIN_USER_EXPIRED")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_EXPIRED_USER);
        } else if (errorMessage.contains("ERROR_LOGIN_USER_NOT_EXIST")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_USER_NOT_FOUND);
        } else if (errorMessage.contains("ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_WRONG_CREDENTIALS);
        } else if (errorMessage.contains("ERROR_LOGIN_WS_DOWN")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_UNAVAILABLE_SERVICE);
        } else if (errorMessage.contains("ERROR_LOGIN_CHANGE_PASSWORD")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_CHANGE_PASSWORD);
        } else if (errorMessage.contains("ERROR_LOGIN_CHANGE_EMAIL")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_CHANGE_MAIL);
        } else if (errorMessage.contains("ERROR_LOGIN_CHANGE_DATA")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_CHANGE_DATA);
        } else if (errorMessage.contains("ERROR_LOGIN_EBIBLIO_PIN_NOT_VALID")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_INVALID_PASS);
        } else if (errorMessage.contains("FORBIDDEN_ACCESS")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_FORBIDDEN_ACCESS);
        } else if (errorMessage.contains("ERROR_API_SEED_UNAVAILABLE")) {
            return frenchContext.getString(R.string.PARANA_LOGIN_ERROR_SEED);
        } else if (errorMessage.contains("ERROR_INVALID_AFFILIATION_ORGANIZATION")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_SIR_INVALID_ORGANIZATION);
        } else if (errorMessage.contains("ERROR_AMAUTAS_INVALID_STATUS")) {
            return frenchContext.getString(R.string.LOGIN_ERROR_AMAUTAS_INVALID_STATUS);
        } else if (errorMessage.contains("ERROR_ALREADY_LOGGED") || frenchContext.getResources().getBoolean(R.bool.msgCustomLogin)) {
            // Show the server's errorCode, or the raw message when it is not JSON
            try {
                // For example, {"errorCode":"ERROR_ALREADY_LOGGED"} returns ERROR_ALREADY_LOGGED.
                // When msgCustomLogin is true, every message unmatched so far reaches this branch,
                // so the final else is never taken.
                JSONObject jsonObject = new JSONObject(errorMessage);
                errorMessage = jsonObject.getString("errorCode");
            } catch (JSONException e) {
                // The exception covers text that is not a JSON object and an object without
                // errorCode; the raw text is then returned unchanged unless it is empty.
                if (errorMessage.isEmpty()) {
                    errorMessage = frenchContext.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
                }
            }
            return errorMessage;
        } else {
            // Reached only when msgCustomLogin is false and no code matched.
            return frenchContext.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }
    }
}
