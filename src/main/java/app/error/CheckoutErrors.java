/*
 * Turns a failed server response into a localized message for the user. The constructor parses the
 * raw response body with Gson into an ErrorResponse. When parsing fails or yields nothing, it
 * falls back to an ErrorResponse that carries the raw text. toString then maps the parsed
 * errorCode onto a string resource, taking the Android Context from the ServiceLocator only at
 * that point. The numeric code is stored alongside and returned by getCode, but plays no part in
 * choosing the message.
 */
package app.error;

import android.content.Context;

import es.velvitro.eleo.R;

import com.google.gson.Gson;

import app.network.CookieHelper;

import model.ErrorResponse;

import kotlin.Lazy;

import di.ServiceLocator;

public class CheckoutErrors {
    /**
     * Assigned on every constructor path, either the parsed response or a fresh ErrorResponse
     * holding the raw text.
     */
    private ErrorResponse error;
    private int code;

    /**
     * A JSON body such as {"errorCode":"ERROR_PUBLISH"} fills the ErrorResponse fields, while
     * plain text ends up only as its message.
     */
    public CheckoutErrors(int code, String errorMessage) {
        try {
            this.code = code;
            Gson gsonObject = new Gson();
            this.error = gsonObject.fromJson(errorMessage, ErrorResponse.class);
            // Parsing can return null without throwing, for example on empty input, so the raw
            // text is kept as the message instead.
            if (error == null) {
                error = new ErrorResponse();
                error.setMessage(errorMessage);
            }
        } catch (Exception e) {
            // Any parse failure, such as a body that is not JSON, lands here with the raw text as
            // the message and no errorCode.
            error = new ErrorResponse();
            error.setMessage(errorMessage);
        }
        if (error != null) {
            // Without an errorCode the raw body replaces any parsed message, and toString falls
            // through to the offline or generic text because the empty code matches no check.
            if (error.getErrorCode().isEmpty()) {
                error.setMessage(errorMessage);
            }
        }
    }


    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // The Context comes back as a Lazy and is read only inside the branch that builds the
        // message.
        Lazy<Context> lazyContext = ServiceLocator.resolve(Context.class);
        String error_type = "";
        if (error != null)
            error_type = error.getErrorCode();

        String checkoutMessage;
        // The first three codes must match whole, ignoring case, while every later check is a
        // case-sensitive substring test. So "too_many_checkouts_this_month" gets the monthly-limit
        // text here. A longer code merely containing TOO_MANY_CHECKOUTS_THIS_MONTH skips this
        // branch and is caught further down by the TOO_MANY_CHECKOUTS test.
        if (error_type.equalsIgnoreCase("ERROR_OD_CANNOT_PLACE_CHECKOUT")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHECKOUT_GENERIC_ERROR);
        } else if (error_type.equalsIgnoreCase("TOO_MANY_CHECKOUTS_THIS_MONTH")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.STRING_ERROR_MESSAGE_TOO_MANY_LOANS_MONTH);
        } else if (error_type.equalsIgnoreCase("ERROR_TIME_BETWEEN_LOANS")) {
            // The resource is a format pattern filled with the day count from the response detail,
            // so a detail with 7 days puts 7 into the text.
            checkoutMessage = String.format(lazyContext.getValue().getString(R.string.STRING_ERROR_MESSAGE_DAYS_BETWEEN_LOANS), error.getDetail().getDays());
        } else if (error_type.contains("RESERVASPORLICENCIA")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.STRING_ERROR_MESSAGE_MAXIMUM_HOLDS);
        } else if (!CookieHelper.hasInternetConnection()) {
            checkoutMessage = lazyContext.getValue().getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY);
        } else if (error_type.contains("ERROR_RESOURCE_HAS_TOO_MANY_HOLDS")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.ERROR_MAX_HOLDS_BY_TITLE);
        } else if (error_type.contains("ERROR_LIMIT_BY_FORMAT")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.LOAN_ERROR_MAX_TITLES_BY_FORMAT);
        } else if (error_type.contains("TOO_MANY_CHECKOUTS")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.LOAN_ERROR_MAX_TITLES);
        } else if (error_type.contains("ERROR_USER_HAS_TOO_MANY_HOLDS")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.HOLD_ERROR_MAX_HOLDS_BY_USER);
        } else if (error_type.contains("maximum number of active devices")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.LOGIN_ERROR_MAX_DEVICES);
        } else if (error_type.contains("NOT_ALLOWED_BY_USER_POLICY")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.STRING_ERROR_USER_POLICY);
        } else if (error_type.contains("No Encontrado") || error_type.contains("ERROR_PUBLISH")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE);
        } else if (error_type.contains("Checkout not found")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.RENEWAL_KB_ERROR);
        } else if (error_type.contains("ERROR_IDENTIFY_EXISTS")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.SIGNUP_ERROR_ID_EXISTS);
        } else if (error_type.contains("ERROR_EMAIL_EXISTS")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.SIGNUP_ERROR_EMAIL_EXISTS);
        } else if (error_type.contains("ERROR_CREATE_USER")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.SIGNUP_GENERIC_ERROR);
        } else if (error_type.contains("USER_HAS_PERSONAL_ACTIVE_CHALLENGE")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHALLENGES_ERROR_MAX_CHALLENGES);
        } else if (error_type.contains("STARTDATE_POSTERIOR_TO_ENDDATE")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHALLENGES_CREATION_ERROR);
        } else if (error_type.contains("TYPE_BAD_DEFINITION")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHALLENGES_GENERIC_ERROR);
        } else if (error_type.contains("TIMEUNIT_BAD_DEFINITION")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHALLENGES_GENERIC_ERROR);
        } else if (error_type.contains("AMOUNT_BAD_DEFINITION")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHALLENGES_ERROR_IMPOSSIBLE);
        } else if (error_type.contains("PERIOD_INCOHERENT_WITH_TIMEUNIT")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.CHALLENGES_ERROR_IMPOSSIBLE);
        } else if (error_type.contains("ERROR_PROMOCODE_END_DATE")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.ERROR_EXPIRED_PROMO_CODE);
        } else if (error_type.contains("ERROR_OD_QUANEREL_LICENSE_EXPIRED")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.ERROR_QUANEREL_EXPIRED_LICENSE);
        } else if (error_type.contains("RESULT_ERROR_HAS_RECUERDO_RECIENTE")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.LOGIN_RECOVERPASS_EMAIL_SENT_TITLE);
        } else if (error_type.contains("RESULT_ERROR_USUARIO_NOT_FOUND")) {
            checkoutMessage = lazyContext.getValue().getString(R.string.LOGIN_RECOVERPASS_ERROR_USERNOTFOUND);
        } else {
            checkoutMessage = lazyContext.getValue().getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }

        return checkoutMessage;
    }
}
