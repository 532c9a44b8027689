// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry here serves and
// whose Google service cannot be reached from here: every sign-in fails with an exception, so no
// user is ever signed in.
package com.google.firebase.auth;

/** The outcome of a successful sign-in; never produced here, as every sign-in fails. */
public interface AuthResult {
    FirebaseUser getUser();
}
