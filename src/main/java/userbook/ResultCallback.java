package userbook;

import java.util.List;

import vj.UserBook;

/**
 * Result of a user-book query: a message on failure, or the full list on success.
 */
public interface ResultCallback {

    void onError(String string);

    void onSuccess(List<UserBook> result);

}
