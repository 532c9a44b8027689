// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry here serves and
// whose Google service cannot be reached from here: every sign-in fails with an exception, so no
// user is ever signed in.
package com.google.firebase.auth;

/** Proof of identity from a sign-in provider, handed to FirebaseAuth.signInWithCredential. */
public abstract class AuthCredential {
    /** The provider id, e.g. "google.com". */
    public abstract String getProvider();
}
