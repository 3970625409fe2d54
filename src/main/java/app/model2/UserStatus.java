package app.model2;

import kc.c_2;

/**
 * Only status has a getter; userId is filled but never read here.
 */
public class UserStatus {

    @c_2("userId")
    private String userId;

    @c_2("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
