// Stand-in for Firebase Authentication's FirebaseAuth (sign-in SDK, not served): GoogleService
// only declares a field of this type.
package com.google.firebase.auth;

public class FirebaseAuth {
    private FirebaseAuth() {
    }
}
