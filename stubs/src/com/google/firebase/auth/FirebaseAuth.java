// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry here serves and
// whose Google service cannot be reached from here: every sign-in fails with an exception, so no
// user is ever signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Fails: there is no Google sign-in service here to check the credential. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException(
                "Sign-in with " + (credential == null ? "no credential" : credential.getProvider()) + " failed: no Firebase Auth service here"));
    }

    /** Fails: there is no Firebase Auth service here to check the token. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.forException(new FirebaseException("Sign-in with custom token failed: no Firebase Auth service here"));
    }
}
