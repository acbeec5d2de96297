package com.melredor.sdk.plugin;

/**
 * Posted by UMLUser.login while the public key is unknown: tries the login again.
 */
public class DelayedLogin implements Runnable {
    private UMLUser user;

    public DelayedLogin(UMLUser user) {
        this.user = user;
    }

    @Override
    public void run() {
        user.login();
    }
}
