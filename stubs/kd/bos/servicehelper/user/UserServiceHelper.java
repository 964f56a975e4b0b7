// Stand-in for the platform's user service: the current user is system property userid (default 1).
package kd.bos.servicehelper.user;

public class UserServiceHelper {

    public static Long getCurrentUserId() {
        return Long.getLong("userid", 1L);
    }
}
