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
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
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

    private var selectedTab: Int = 2
    private val layoutId = R.layout.login_fragment
    private var listener: LoginCallback? = null

    override fun createViewModel(): BaseViewModel {
        return viewModel
    }

    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, LoginViewModel::class, null, null)
    }
    private lateinit var callbackManager: sa.g_2

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement LoginCallback; otherwise attaching fails at once.
        if (context is LoginCallback) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist but lack "tab", getInt returns 0 and replaces the default of 2.
            selectedTab = it.getInt("tab")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference on detach keeps the fragment from holding a detached
        // activity.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callbackManager = sa.g_2()

        // Any login result closes the sheet, whatever user it carries.
        viewModel.loginResult.observe(viewLifecycleOwner) { user ->
            dismiss()
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->

        }

        binding.lblLastLoginFacebook.makeGone()
        binding.lblLastLoginGoogle.makeGone()

        // The preference holds JSON; when it is missing, both last-login labels stay hidden.
        val lastLoginMethod = AppPrefs.preferences.getString("last_login_method", null)
        val loginMethod = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.jsonParser(), lastLoginMethod) as Int?

        if (loginMethod != null) {
            when (loginMethod) {
                // Value 1 marks Facebook and 2 marks Google; any other value hides both labels.
                1 -> {
                    binding.lblLastLoginFacebook.makeVisible()
                    binding.lblLastLoginGoogle.makeGone()
                }
                2 -> {
                    binding.lblLastLoginFacebook.makeGone()
                    binding.lblLastLoginGoogle.makeVisible()
                }
                else -> {
                    binding.lblLastLoginFacebook.makeGone()
                    binding.lblLastLoginGoogle.makeGone()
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
            // Matches only the first, case-sensitive occurrence of the link text in the policy
            // string.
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

            // The appended zero-width character lies outside every span because span ends are
            // exclusive, so the text never ends inside a link.
            policySpannable.append("\u200B")
        }

        binding.hintText.text = policySpannable
        // Without this movement method the link spans never receive taps.
        binding.hintText.movementMethod = LinkMovementMethod.getInstance()

        binding.primaryButton.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this@LoginFragment, listOf("email"))
        }

        binding.secondaryButton.setOnClickListener {
            launchGoogleLogin<LoginFragment>()
        }

    }

    fun signInWithGoogle(account: GoogleSignInAccount?) {
        // A null account ends here without contacting the server.
        if (account == null) return

        val params = HashMap<String, String>()
        // A null id, name, email or token is sent as the literal text "null"; only the avatar is
        // left out when absent.
        params["gg_user_id"] = "${account.id}"
        params["full_name"] = "${account.displayName}"
        params["email"] = "${account.email}"
        params["token"] = "${account.idToken}"
        if (account.photoUrl != null) params["avatar"] = "${account.photoUrl}"
        params["unique_id"] = DeviceInfo.getDeviceId(context)

        // Sends the Google account to the server and hands the user over on the main thread
        viewModel.viewModelScope.launch {
            try {
                // A repository of any other type makes this cast throw, which lands in the catch
                // below like a failed request.
                val response = (viewModel.userRepository as UserApiProvider).api.loginWithGoogle(params)
                val results = response.results as User
                withContext(Dispatchers.Main) {
                    viewModel.onLoginSucceeded(results, LoginProvider.GOOGLE)
                }
            } catch (e: Exception) {
                viewModel.handleError(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 is the Google sign-in result; every other code goes to the callback
        // manager that handles the Facebook login.
        if (requestCode == 2) {
            // Rebuild the sign-in result carried by the intent
            val signInResult = if (data == null) {
                ve.c_2(null, Status.g)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val signedInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                if (signedInAccount == null) {
                    ve.c_2(null, status ?: Status.g)
                } else {
                    ve.c_2(signedInAccount, Status.e)
                }
            }
            val result = signInResult.a
            val account = signInResult.b

            // The task built here is always completed, no need to attach a listener
            val signInAccountTask: ng.z_2<GoogleSignInAccount> =
                    if (result.K() && account != null) {
                        na.h_2.y(account)
                    } else {
                        na.h_2.x(jf.b_2.a(result))

                    }

            try {
                // Reading a failed task throws ff.d_2; that case is only logged, and no login
                // request is sent.
                val gSignInAccount = signInAccountTask.h(ff.d_2::class.java)
                signInWithGoogle(gSignInAccount)
            } catch (e: ff.d_2) { // The exception's status code indicates the detailed failure reason.
                AppUtils.logAppended(e.a.a, StringBuilder("signInResult:failed code="))
            }
        } else {
            callbackManager.a(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Stores the tab under "tab", the key that onCreate reads back.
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
