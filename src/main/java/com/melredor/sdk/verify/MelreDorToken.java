package com.melredor.sdk.verify;

/**
 * The result of a sign-in: the user's id and token, or a failure.
 */
public class MelreDorToken {
    private boolean suc;
    private String userID;
    private String token;

    /**
     * A failed sign-in.
     */
    public MelreDorToken() {
        suc = false;
    }

    public MelreDorToken(String userID, String token) {
        this.suc = true;
        this.userID = userID;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
