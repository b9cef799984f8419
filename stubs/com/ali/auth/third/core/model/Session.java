// Stand-in for the Alibaba login SDK's Session (service, not served): the signed-in user as text.
package com.ali.auth.third.core.model;

public class Session {
    public final String nick;
    public final String avatarUrl;
    public final String openId;
    public final String openSid;

    public Session(String nick, String avatarUrl, String openId, String openSid) {
        this.nick = nick;
        this.avatarUrl = avatarUrl;
        this.openId = openId;
        this.openSid = openSid;
    }

    /** Callers split this on "," and "=". */
    @Override
    public String toString() {
        return "nick=" + nick + ", ava=" + avatarUrl + ", openId=" + openId + ", openSid=" + openSid;
    }
}
