package account;

/**
 * The host of AccountSwitcherBottomSheet that can show the login form to add an account (the
 * settings screen); after that login it switches to the added account through LoginCallback.
 */
public interface AccountSwitcherListener extends app.login.LoginCallback {
}
