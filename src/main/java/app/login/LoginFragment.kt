/*
 * Shows a bottom-sheet login that offers Facebook and Google sign-in, then sends the provider's
 * profile and token to the backend through the view model's API. Provider results come back
 * through onActivityResult. Request code 2 is the Google flow, and any other code goes to the
 * Facebook CallbackManager, whose registered callback fetches the profile and calls
 * signInWithFacebook. Both sign-in methods build a string map, add the device id, and report
 * success or failure to the view model, whose LiveData is observed in onViewCreated. The host must
 * implement LoginCallback and is held as listener only between attach and detach.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Link
import com.fenmevik.karaoke.data.model.User
import prefs.AppPrefs
import app.enums.LoginProvider
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.view.DeviceInfo
import app.binding.view.InAppUrlSpan
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.provider2.UserApiProvider
import app.databinding.ConfirmDialogBinding
import app.viewmodel.BaseBottomSheet
import app.viewmodel.BaseViewModel
import java.util.Locale

class LoginFragment : BaseBottomSheet<ConfirmDialogBinding, LoginViewModel>() {

    /**
     * Tab index chosen by the caller. It starts at 2 and is replaced in onCreate whenever
     * arguments exist, reading 0 if the "tab" key is missing.
     */
    @JvmField
    var selectedTab: Int = 2
    override val layoutId = R.layout.login_fragment
    @JvmField
    var listener: LoginCallback? = null

    override fun createViewModel(): LoginViewModel {
        return viewModel
    }

    /**
     * Built on first access without synchronization; createViewModel and every handler below share
     * this one instance.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, LoginViewModel::class, null, null)
    }
    /**
     * Assigned in onViewCreated; onActivityResult forwards non-Google results to it, so it has to
     * exist before a Facebook login returns.
     */
    lateinit var callbackManager: CallbackManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a LoginCallback fails at attach with a RuntimeException, rather than
        // later on a null listener.
        if (context is LoginCallback) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedTab = it.getInt("tab")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference on detach keeps the sheet from holding the activity after it
        // is gone.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callbackManager = CallbackManager.Factory.create()
        // The Facebook result: a token is turned into the profile fields the backend login needs;
        // cancel leaves no session, an error reports the failure.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The user id falls back to the access token's user id when the response JSON is
                // null, and email is sent only when it is non-empty.
                val request = GraphRequest.newMeRequest(result.accessToken) { json, _ ->
                    val params = HashMap<String, String>()
                    params["fb_user_id"] = json?.optString("id") ?: result.accessToken.userId
                    params["full_name"] = "${json?.optString("name")}"
                    json?.optString("email")?.takeIf { it.isNotEmpty() }?.let { params["email"] = it }
                    json?.optJSONObject("picture")?.optJSONObject("data")?.optString("url")?.let { params["avatar"] = it }
                    params["token"] = result.accessToken.token
                    signInWithFacebook(params)
                }
                // Without an explicit fields list, the Graph me request would not return email or
                // picture, so all four fields are named here.
                request.parameters = Bundle().apply { putString("fields", "id,name,email,picture") }
                request.executeAsync()
            }

            // Cancelling does nothing: no request is sent and the view model is not told.
            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                viewModel.onLoginFailed()
            }
        })

        // A login result shows success and closes the sheet; a failure shows a toast.
        viewModel.loginResult.observe(viewLifecycleOwner, LoginResultObserver(this, 0))
        viewModel.viewState.observe(viewLifecycleOwner, LoginResultObserver(this, 1))

        viewBinding.titleText.makeGone()
        viewBinding.messageText.makeGone()

        // The last login method is stored as a JSON number. A value of 1 shows the title and 2
        // shows the message; any other value or a missing entry leaves both hidden, as set just
        // above.
        val lastLoginMethod = AppPrefs.preferences.getString("last_login_method", null)
        val loginMethod = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), lastLoginMethod)

        if (loginMethod != null) {
            when (loginMethod) {
                1 -> {
                    viewBinding.titleText.makeVisible()
                    viewBinding.messageText.makeGone()
                }
                2 -> {
                    viewBinding.titleText.makeGone()
                    viewBinding.messageText.makeVisible()
                }
                else -> {
                    viewBinding.titleText.makeGone()
                    viewBinding.messageText.makeGone()
                }
            }
        }

        val links = mutableListOf<Link>()
        links.add(Link(getString(R.string.txt_terms_of_use), "https://app.example/terms?lang=${Locale.getDefault().language}"))
        links.add(Link(getString(R.string.txt_privacy_policy), "https://app.example/privacy?lang=${Locale.getDefault().language}"))

        val policyString = getString(R.string.txt_login_policy)
        val policySpannable = SpannableStringBuilder(policyString)
        // Detect all links in the text
        for (link in links) {
            // Positions are searched case-sensitively in the plain policyString, and only the
            // first occurrence is linked. Each link text must occur there, since a miss gives -1
            // and setSpan rejects a negative start.
            val linkPositionStart = policyString.indexOf(link.text, 0, false)
            val linkPositionEnd = linkPositionStart + link.text.length
            policySpannable.setSpan(InAppUrlSpan(link.url, link.text),
                    linkPositionStart,
                    linkPositionEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            policySpannable.setSpan(StyleSpan(Typeface.BOLD),
                    linkPositionStart,
                    linkPositionEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Zero-width characters are added only to the end of the builder, after every link.
            // Positions taken from policyString therefore stay valid for later links, and no span
            // grows, because each span's end is exclusive.
            policySpannable.append("\u200B")
        }

        viewBinding.hintText.text = policySpannable
        // LinkMovementMethod lets taps reach clickable spans in the text; without it the bold
        // links would not respond.
        viewBinding.hintText.movementMethod = LinkMovementMethod.getInstance()

        viewBinding.primaryButton.setOnClickListener {
            // Only the email read permission is requested; the result arrives through
            // onActivityResult and the callback registered above.
            LoginManager.getInstance().logInWithReadPermissions(this@LoginFragment, listOf("email"))
        }

        viewBinding.secondaryButton.setOnClickListener {
            // The id token is requested with the app's Google client id so signInWithGoogle can
            // send it as "token". Request code 2 must match the check in onActivityResult.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(getString(R.string.google_client_id)).build()
            startActivityForResult(GoogleSignIn.getClient(requireActivity(), options).signInIntent, 2)
        }

    }

    /**
     * A null account returns silently, leaving the sheet open with no failure reported.
     */
    fun signInWithGoogle(account: GoogleSignInAccount?) {
        if (account == null) return

        val params = HashMap<String, String>()
        params["gg_user_id"] = "${account.id}"
        params["full_name"] = "${account.displayName}"
        params["email"] = "${account.email}"
        params["token"] = "${account.idToken}"
        if (account.photoUrl != null) params["avatar"] = "${account.photoUrl}"
        params["unique_id"] = DeviceInfo.Helper.getDeviceId(context)

        // Sends the Google account to the server and hands the user over on the main thread
        viewModel.viewModelScope.launch {
            // Any exception inside the try, including a failed cast of the repository or of
            // results to User, marks the login failed and is then passed to handleError.
            try {
                val response = (viewModel.userRepository as UserApiProvider).api.loginWithGoogle(params)
                val results = response.results as User
                withContext(Dispatchers.Main) {
                    viewModel.onLoginSucceeded(results, LoginProvider.GOOGLE)
                }
            } catch (e: Exception) {
                viewModel.onLoginFailed()
                viewModel.handleError(e)
            }
        }
    }

    /** Sends the Facebook profile to the server (POST /v1/auth/facebook/login). */
    fun signInWithFacebook(params: HashMap<String, String>) {
        // Adds the device id to the map built by the Graph callback, so the caller's map is
        // changed in place.
        params["unique_id"] = DeviceInfo.Helper.getDeviceId(context)
        viewModel.viewModelScope.launch {
            try {
                // Unlike the Google path, onLoginSucceeded is called straight from the coroutine
                // without switching context. Failures follow the same
                // onLoginFailed-then-handleError order.
                val results = (viewModel.userRepository as UserApiProvider).api.loginWithFacebook(params).results as User
                viewModel.onLoginSucceeded(results, LoginProvider.FACEBOOK)
            } catch (e: Exception) {
                viewModel.onLoginFailed()
                viewModel.handleError(e)
            }
        }
    }

    /** Closes the sheet after a successful login. */
    fun finishLogin() = dismiss()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 2, used when launching the Google intent, is handled here; all other
        // results go to the Facebook manager.
        if (requestCode == 2) {
            // The task built from the intent is always completed.
            val signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Reading a failed task throws ApiException; that case is logged and reported, and
                // no login request is sent.
                val gSignInAccount = signInAccountTask.getResult(ApiException::class.java)
                signInWithGoogle(gSignInAccount)
            } catch (e: ApiException) { // The exception's status code indicates the detailed failure reason.
                AppUtils.logAppended(e.statusCode, StringBuilder("signInResult:failed code="))
                viewModel.onLoginFailed()
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Stores the tab in the fragment arguments, which the framework keeps across recreation,
         * so onCreate restores selectedTab from them.
         */
        fun newInstance(selectedTab: Int): LoginFragment {
            return LoginFragment().apply {
                arguments = Bundle().also {
                    it.putInt("tab", selectedTab)
                }
            }
        }
    }

}
