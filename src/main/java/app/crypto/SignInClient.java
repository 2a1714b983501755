/*
 * Client-side sign-in operations: start or cancel sign-in, register callbacks, and resolve an
 * account.
 */
package app.crypto;

public interface SignInClient extends ServiceApi.Client {
  void beginSignIn();

  void cancelSignIn();

  void setCallbacks(SignInCallbacks signInCallbacks);

  void resolveAccount(AccountAccessor account, boolean savePassword);
}
