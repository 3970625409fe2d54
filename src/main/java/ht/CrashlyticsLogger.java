/*
 * Static helpers that attach context to Firebase Crashlytics reports: setters store custom keys,
 * logError adds a log line, and the record methods send non-fatal exceptions. Custom keys keep
 * their last value for later reports, so each setter overwrites what an earlier call stored.
 * Refresh tokens are never stored as given: each is reduced to a SHA-256 hex fingerprint or to the
 * text "NULL". Key names come from the constants at the end of the class.
 */
package ht;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.velvitro.eleo.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import velvitro.reader.domain.login.RefreshToken;

import q10.ServiceLocator;

import books.BookRecord;
import books.BookStore;

import app.library.repository.SessionStore;

import app.reader.storage.AppUtils;
import app.reader.storage.RootDetector;

public class CrashlyticsLogger {

  public static void setBookTitle(String bookTitle){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_BOOKTITLE, bookTitle);
  }

  /**
   * Reads the session store once; the activation flag is true when the session id is non-empty.
   */
  public static void setUserInfo(Context ctx){
    SessionStore sharedSession = ServiceLocator.lazy(SessionStore.class).getValue();
    FirebaseCrashlytics.getInstance().setUserId(sharedSession.getUserId());
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_ACTIVATED_USER_NAME, sharedSession.getUserName());
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_DEVICE, AppUtils.getAndroidId());
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_ACTIVATE_USER, !sharedSession.getSessionId().isEmpty());
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_BUILD_VERSION, ctx.getString(R.string.app_version_complete));
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_DEVICE_IS_ROOTED,  RootDetector.getRootStatus());
  }

  public static void setErrorMessageBody(String errorMessageBody){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_ERROR_MESSAGE_BODY, errorMessageBody);
  }

  public static void setInternetStatus(boolean internetStatus){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_INTERNET_STATUS, internetStatus);
  }

  public static void setTimeValidity(boolean value){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_IS_VALID_LOCAL_CURRENT_TIME, value);
  }

  public static void setVideoAudio(String value){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_VIDEO_AUDIO, value);
  }

  public static void setNubereader(String value){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_NUBEREADER, value);
  }

  public static void setDownloadResponseUrl(String url){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_DOWNLOAD_RESPONSE_URL, url);
  }

  /**
   * Stores the status code, and stores the content type only when a header named "Content-type" is
   * listed, so a response without it leaves the earlier value in place.
   */
  public static void setDownloadRequest(Response response){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_CODE_DOWNLOAD_REQUEST, response.code());
    if (response.headers().names().contains("Content-type")){
      FirebaseCrashlytics.getInstance().setCustomKey(KEY_CONTENT_DOWNLOAD_HEADER, response.header("Content-type"));
    }
  }

  public static void setRequestInfo(Request httpRequest){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_REQUEST_URL, httpRequest.url().toString());
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_REQUEST_METHOD, httpRequest.method());
  }

  /**
   * Stores the URL of the request that produced this response, together with its status code.
   */
  public static void setLastResponse(Response response){
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_REST_RESPONSE_URL, response.request().url().toString());
    FirebaseCrashlytics.getInstance().setCustomKey(KEY_CODE_LAST_REQUEST, response.code());
  }

  public static void logError(String errorTag, String errorMessage){
    // Builds an "E/tag: message" line; any exception or stack overflow raised while logging is
    // swallowed, so logging never fails the caller.
    try{
      FirebaseCrashlytics.getInstance().log("E/" + errorTag +": " + errorMessage);
    }catch (StackOverflowError|Exception e){
      // Nothing to do
    }
  }

  public static void recordError(Throwable e){
   FirebaseCrashlytics.getInstance().recordException(e);
  }

	/**
	 * The token is serialised to JSON with Gson before hashing, so a change to any serialised
	 * field gives a different fingerprint; null is stored as "NULL".
	 */
	public static void setInvalidToken(RefreshToken invalidToken) {
		Gson parser = new Gson();
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_REFRESH_INVALID_TOKEN, invalidToken == null ? "NULL" : fingerprint(parser.toJson(invalidToken)));
	}

	public static void setOldToken(RefreshToken oldToken) {
		Gson parser = new Gson();
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_REFRESH_OLD_TOKEN, oldToken == null ? "NULL" : fingerprint(parser.toJson(oldToken)));
	}

	/**
	 * Unlike the two setters above, this hashes the token's toString output. With a legend such as
	 * "refresh", the stored value is "refresh", a space, then the 64-character fingerprint.
	 */
	public static void setRefreshToken(RefreshToken currentToken, String legend) {
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_REFRESH_TOKEN, (currentToken == null) ? "NULL" :
																		  (legend == null) ? fingerprint(currentToken.toString()) :
																		  legend.concat(" ").concat(fingerprint(currentToken.toString())));
	}

	/**
	 * Hashes the UTF-8 bytes with SHA-256 and writes each of the 32 digest bytes as two lowercase
	 * hex digits, giving 64 characters; if the platform lacks SHA-256 the result is "UNAVAILABLE".
	 */
	private static String fingerprint(String value) {
		if (value == null) {
			return "NULL";
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return "UNAVAILABLE";
		}
	}

	/**
	 * Stored as Date.toString text, which uses the device's default time zone.
	 */
	public static void setTokenExpireDate(long timeMillis) {
		Date expireDate = new Date(timeMillis);
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_REFRESH_TOKEN_EXPIRE_DATE, expireDate.toString());
	}

	public static void setLoginError(String errorMsg) {
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_ERROR_MESSAGE_LOGIN, errorMsg);
	}

	/**
	 * Records a non-fatal exception whose message is the root status and whose cause carries the
	 * key name as its message.
	 */
	public static void recordRootedDevice() {
		FirebaseCrashlytics.getInstance().recordException(new Exception(RootDetector.getRootStatus(), new Throwable(KEY_ERROR_DEVICE_IS_ROOTED)));

	}

	/**
	 * Same pattern as the rooted-device report, with the URL as the exception message.
	 */
	public static void recordMaintenance(String url) {
		FirebaseCrashlytics.getInstance().recordException(new Exception(url, new Throwable(KEY_URL_MAINTENANCE)));

	}

	/**
	 * Only sets keys and records no exception; the message key gets whatever getMessage returns,
	 * which may be null.
	 */
	public static void recordDownloadError(String url, Throwable error) {
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_URL_DOWNLOAD_ERROR, url);
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_MESSAGE_DOWNLOAD_ERROR, error.getMessage());
	}


	/**
	 * Looks the book up in a new BookStore by the resource id; when no book is found, the id and
	 * format keys become "NULL" and the stream flag is false.
	 */
	public static void recordOpeningError(String resource, String message) {
		BookStore store = new BookStore();
		BookRecord bookRecord = store.getBookById(resource);
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_ERROR_OPENING_RESOURCE_ID, bookRecord == null ? "NULL" : bookRecord.getResourceId());
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_ERROR_OPENING_FORMAT, bookRecord == null || bookRecord.getFormat() == null ? "NULL" : bookRecord.getFormat().toString());
		// The stream flag is true when the store returns non-empty stream info for the book's
		// resource id.
		FirebaseCrashlytics.getInstance().setCustomKey(KEY_ERROR_OPENING_HAS_STREAM_INFO, bookRecord == null ? false : !store.getStreamInfo(bookRecord.getResourceId()).isEmpty());
		// Sent last, so the report carries the three keys just set.
		FirebaseCrashlytics.getInstance().recordException(new Exception(message, new Throwable(KEY_ERROR_OPENING_RESOURCE)));
	}


	/**
	 * Key names as they appear in reports; renaming one starts a new key there and leaves old
	 * reports under the previous name.
	 */
	private static final String KEY_ERROR_MESSAGE_BODY = "ERROR_MESSAGE_BODY";
	private static final String KEY_BOOKTITLE = "BOOKTITLE";
	private static final String KEY_INTERNET_STATUS = "INTERNET_STATUS";
	private static final String KEY_IS_VALID_LOCAL_CURRENT_TIME = "KEY_IS_VALID_LOCAL_CURRENT_TIME";
	private static final String KEY_VIDEO_AUDIO = "VIDEO_AUDIO";
	private static final String KEY_NUBEREADER = "NUBEREADER";
	private static final String KEY_DOWNLOAD_RESPONSE_URL = "DOWNLOAD_RESPONSE_URL";
	private static final String KEY_CODE_DOWNLOAD_REQUEST = "CODE_DOWNLOAD_REQUEST";
	private static final String KEY_CONTENT_DOWNLOAD_HEADER = "CONTENT_DOWNLOAD_HEADER";
	private static final String KEY_BUILD_VERSION = "BUILD_VERSION";
	private static final String KEY_DEVICE_IS_ROOTED = "KEY_DEVICE_ROOTED";
	private static final String KEY_DEVICE = "DEVICE_KEY";
	private static final String KEY_ACTIVATE_USER = "ACTIVATE_USER";
	private static final String KEY_ACTIVATED_USER_NAME = "ACTIVATED_USER_NAME";
	private static final String KEY_REQUEST_METHOD = "REQUEST_METHOD";
	private static final String KEY_REQUEST_URL = "REQUEST_URL";
	private static final String KEY_REST_RESPONSE_URL = "REST_RESPONSE_URL";
	private static final String KEY_CODE_LAST_REQUEST = "CODE_LAST_REQUEST";
	private static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
	private static final String KEY_REFRESH_OLD_TOKEN = "KEY_REFRESH_OLD_TOKEN";
	private static final String KEY_REFRESH_INVALID_TOKEN = "KEY_REFRESH_INVALID_TOKEN";
	private static final String KEY_REFRESH_TOKEN_EXPIRE_DATE = "KEY_REFRESH_TOKEN_EXPIRE_DATE";
	private static final String KEY_ERROR_MESSAGE_LOGIN = "ERROR_MESSAGE_LOGIN";
	private static final String KEY_ERROR_DEVICE_IS_ROOTED = "KEY_ERROR_DEVICE_IS_ROOTED";
	private static final String KEY_URL_MAINTENANCE = "KEY_URL_MAINTENANCE";
	private static final String KEY_MESSAGE_DOWNLOAD_ERROR = "KEY_MESSAGE_DOWNLOAD_ERROR";
	private static final String KEY_URL_DOWNLOAD_ERROR = "KEY_URL_DOWNLOAD_ERROR";
	private static final String KEY_ERROR_OPENING_RESOURCE = "KEY_ERROR_OPENING_RESOURCE";
	private static final String KEY_ERROR_OPENING_RESOURCE_ID = "KEY_ERROR_OPENING_RESOURCE_ID";
	private static final String KEY_ERROR_OPENING_FORMAT = "KEY_ERROR_OPENING_FORMAT";
	private static final String KEY_ERROR_OPENING_HAS_STREAM_INFO = "KEY_ERROR_OPENING_HAS_STREAM_INFO";
}
