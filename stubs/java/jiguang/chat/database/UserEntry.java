// Stand-in for the JChat module's UserEntry: the IM users known on this device, kept in memory.
package jiguang.chat.database;

import java.util.ArrayList;
import java.util.List;

public class UserEntry {

    private static final List<UserEntry> USERS = new ArrayList<>();

    public final String username;
    public final String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    public static synchronized UserEntry getUser(String username, String appKey) {
        for (UserEntry user : USERS) {
            if (user.username.equals(username) && user.appKey.equals(appKey)) {
                return user;
            }
        }
        return null;
    }

    public synchronized void save() {
        if (getUser(username, appKey) == null) {
            USERS.add(this);
        }
    }
}
