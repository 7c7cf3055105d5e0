// Stand-in for Firebase Auth (its SDK is not part of this build): sign-out only.
package com.google.firebase.auth;

/**
 * The app only signs out of it. No one signs in to the stand-in, so signing out has nothing to
 * clear.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
