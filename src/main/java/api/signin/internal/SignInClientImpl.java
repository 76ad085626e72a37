/*
 * Bridges a sign-in service and the connection manager. signIn resolves an account, builds a
 * SignInRequest and sends it in one binder transaction, passing this object as the callback
 * binder. A RemoteException is turned into a failed completion posted through postSignInCallback.
 * Completions run on the given handler, a suspension is routed to the ApiClientHolder for the
 * request's key, and failure events go to signInHandler. The constructor does not set signInClient
 * or signInHandler.
 */
package api.signin.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Set;

/**
 * A client for interacting with the SignIn API.
 */
public final class SignInClientImpl extends signin.SignInCallbacksStub implements googleapi.ConnectionCallbacks, googleapi.ConnectionFailedListener {
    public static final clientbuilder.ClientBuilder DEFAULT_CALLBACKS = clientbuilder.SignInDefaults.defaultBuilder;
    public final Context context;
    public final Handler handler;
    public final clientbuilder.ClientBuilder resultCallbacks;
    public final commonutil.ClientSettings clientSettings;
    public final Set scopes;
    public signin.SignInApiClient signInClient;
    public ConnectionRequest signInHandler;

    public SignInClientImpl(Context context, Handler handler, commonutil.ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        commonutil.Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.scopes;
        this.resultCallbacks = DEFAULT_CALLBACKS;
    }

    @Override
    public final void signIn() {
        signin.SignInApiClient client = this.signInClient;
        // This throws NullPointerException before any work if signInClient has not been assigned.
        client.getClass();
        try {
            Account account = client.clientSettings.account;
            // Without a configured account a placeholder account is used. Only for that
            // placeholder name is the saved sign-in account loaded from storage; any other account
            // sends null.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            GoogleSignInAccount googleSignInAccount = "<<default account>>".equals(account.name) ? authstorage.SignInStorage.getInstance(client.context).getSavedAccount() : null;
            Integer num = client.sessionId;
            // The session id must be set before signIn, because it is unboxed into the request.
            commonutil.Preconditions.requireNonNull(num);
            int intValue = num;
            commonutil.AccountResolveRequest resolveAccountRequest = new commonutil.AccountResolveRequest(account, intValue, googleSignInAccount);
            binder.ParcelableBinder service = (signin.SignInServiceProxy) client.getService();
            signin.SignInRequest request = new signin.SignInRequest(1, resolveAccountRequest);
            int i = parcelutil.ParcelFlags.flag;
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(service.descriptor);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            data.writeStrongBinder(this);
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes this a blocking transaction rather than a one-way one, and
                // readException rethrows any error the service wrote into the reply. The finally
                // block recycles both parcels on every path.
                service.remote.transact(12, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            try {
                // keeps the RemoteException handler below acceptable to the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // The failure is reported as a completion carrying event 8 and is posted to the
                // handler like a real callback, so the normal completion path handles it.
                postSignInCallback(new signin.GeneratorState(1, new connection.ClientEvent(8, null), null));
            } catch (RemoteException callbackError) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", e);
            }
        }
    }

    @Override
    public final void postSignInCallback(signin.GeneratorState generatorState) {
        // Posting moves the completion off the calling binder thread and onto the handler's
        // thread.
        this.handler.post(new actions.TaggedRunnable(13, this, generatorState, false));
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ConnectionRequest request = this.signInHandler;
        // A missing holder means there is nothing to notify, so the event is dropped.
        ApiClientHolder holder = (ApiClientHolder) request.manager.clientHolders.get(request.apiKey);
        if (holder != null) {
            boolean z = holder.awaitingSignIn;
            // While the holder still awaits sign-in, a suspension is treated as a connection
            // failure with event 17 instead.
            if(!z) {
                holder.onConnectionSuspended(i);
                return;
            }
            holder.handleConnectionFailure(new connection.ClientEvent(17));
        }
    }

    @Override
    public final void onStatus(connection.ClientEvent connectionResult) {
        this.signInHandler.handleFailure(connectionResult);
    }
}
