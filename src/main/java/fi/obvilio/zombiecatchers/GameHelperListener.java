/*
 * Callbacks through which a sign-in helper reports success or failure.
 */
package fi.obvilio.zombiecatchers;

public interface GameHelperListener {
    void onSignInFailed();
    void onSignInSucceeded();
}
