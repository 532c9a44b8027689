/*
 * Returns the default FirebaseAuth instance and ignores the BizHolder argument.
 */
package app.auth;

import app.provider.BizHolder;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthProvider {
    public static final FirebaseAuth getAuth(BizHolder it) {
        return FirebaseAuth.getInstance();
    }
}
