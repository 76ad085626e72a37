/*
 * Handles the results of a diamond-purchase screen, with one class playing several roles chosen by
 * a fixed index given at construction. Each role reacts to the single value passed to invoke. The
 * buy role shows the fragment's progress HUD and rebuilds SkuDetails from the chosen entity's
 * JSON. It then runs the billing client's launch checks inline, ending either in a
 * ProxyBillingActivity start or in an error code posted to the view model. Other roles reload
 * packages, merge discount messages into the adapter's SKU rows, show a pending notice kept in the
 * fragment's dialogHelper, credit diamonds to the session user and close that notice, or turn
 * failures and result codes into a dialog or toast.
 */
package app.billing2;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.databinding.ListBinding2;
import app.databinding.MessageItemBinding2;
import app.dialog.LightAlertDialog;
import app.entity.SkuEntity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.r_2;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.DiamondPackage;
import com.fenmevik.karaoke.data.model.User;

import eg.f0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import ru.q0_2;

import app.records.m0_2;

import app.session.SessionManager;

import billing.g0_2;
import billing.s_2;
import billing.w_2;
import billing.y_2;

/**
 * Each instance is one Function1 callback bound to a single DiamondFragment, and invoke picks its
 * behaviour from caseIndex. Several instances with different indexes can therefore work on the
 * same fragment's HUD, dialogHelper and view model. The branches touch views and show dialogs,
 * which Android allows only on the main thread, so invoke must be called there.
 */
final public class PaymentResultHandler implements kotlin.jvm.functions.Function1 {

    /**
     * Set once in the constructor and never reassigned, so an instance always takes the same
     * branch of invoke; any index outside 0 to 5 selects the result-code toast branch.
     */
    final public int caseIndex;
    /**
     * Supplies the HUD, view model, binding, adapter, string resources and dialogHelper that the
     * branches read or write.
     */
    final public DiamondFragment fragment;

    /**
     * Stores the index and owner only; nothing is shown or loaded until invoke runs.
     */
    public PaymentResultHandler(DiamondFragment owner, int i) {
        this.caseIndex = i;
        this.fragment = owner;
    }

    /**
     * caseIndex decides how p is read: 0 a SkuEntity to buy, 1 a list that triggers a package
     * reload, 2 a list of DiamondPackage, 3 a pending notice, 4 a diamond amount to credit, and 5
     * a failure flag. Any other value expects an Integer result code. A mismatched p fails on the
     * first cast, and every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p) {
        switch (this.caseIndex) {
            case 0 -> {
                // Buy branch: p must be the SkuEntity the user picked, and the null check names it
                // "it" in its error.
                SkuEntity skuItem = (SkuEntity) p;
                DiamondFragment diamondFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuItem, "it");

                // The HUD's dialog is shown before any billing work starts; cases 3, 4, 5 and the
                // default branch later call progressHud.a() on the same HUD.
                com.kaopiz.kprogresshud.f_2 progressHud = diamondFragment.progressHud;
                if (progressHud != null) {
                    Dialog dialog = progressHud.a;
                    if (dialog == null || !dialog.isShowing()) {
                        dialog.show();
                    }
                }

                BillingViewModel mBillingViewModel = diamondFragment.createViewModel();
                // The fragment's activity is used both to start ProxyBillingActivity and to read a
                // PROXY_PACKAGE extra from its intent.
                Activity activity = diamondFragment.d0();
                // The stored JSON is the only input used to rebuild SkuDetails; when it is null
                // this branch shows the HUD but launches nothing and posts no result code.
                String skuJson = skuItem.originalJson;

                if (skuJson != null) {
                    SkuDetails skuDetails;
                    try {
                        // A malformed JSON string throws JSONException, which rethrowUnchecked
                        // passes out of invoke as the same exception object.
                        skuDetails = new SkuDetails(skuJson);
                    } catch (JSONException e) {
                        throw rethrowUnchecked(e);
                    }
                    String debugMessage = skuDetails.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(debugMessage, "toString(...)");

                    ArrayList aList = new ArrayList();
                    aList.add(skuDetails);

                    // The session user's id becomes the account id sent with the purchase; with no
                    // signed-in user it stays null, which leaves the accountId bundle entry out.
                    User user = SessionManager.getUser();
                    String accountId = user != null ? String.valueOf(user.getId()) : null;

                    // billingClient is a late-initialised property of the view model, so reading
                    // it before it is set throws UninitializedPropertyAccessException here.
                    w5.b_2 billingClientImpl = mBillingViewModel.billingClient;
                    if (billingClientImpl == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }

                    w5.d_2 billingResult = null;
                    // aList holds exactly the one SkuDetails added above, so the empty and null
                    // checks pass and the size check below is false; the multi-SKU rules apply
                    // only if more entries are added.
                    boolean isEmpty = aList.isEmpty();
                    if (isEmpty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (isEmpty) {
                        throw null;
                    }
                    if (aList.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    if (aList.size() > 1) {
                        String aJson = ((SkuDetails) aList.get(0)).a();
                        int count = aList.size();
                        for (int index = 0; index < count; index++) {
                            String vType = ((SkuDetails) aList.get(index)).a();
                            // Types must match across SKUs unless either side is play_pass_subs;
                            // for example inapp with subs throws, while play_pass_subs with subs
                            // passes.
                            if (!aJson.equals("play_pass_subs") && !vType.equals("play_pass_subs") && !aJson.equals(vType)) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }

                        // Same rule for the packageName JSON field, with the exemption keyed on
                        // the first SKU's type and on each checked SKU's type.
                        String aPackageName = ((SkuDetails) aList.get(0)).b.optString("packageName");
                        int packageCount = aList.size();
                        for (int index = 0; index < packageCount; index++) {
                            SkuDetails vDetails = (SkuDetails) aList.get(index);
                            if (!aJson.equals("play_pass_subs") && !vDetails.a().equals("play_pass_subs") && !aPackageName.equals(vDetails.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }

                    // Builds the billing flow parameters and launches the purchase flow.
                    w5.c_2 flowParams = new w5.c_2();
                    // flowParams.a is true when the first SKU carries a non-empty packageName.
                    // Together with the account id in flowParams.b, it decides whether the client
                    // must support extra buy-intent params further down.
                    flowParams.a = !isEmpty && !((SkuDetails) aList.get(0)).b.optString("packageName").isEmpty();
                    flowParams.b = accountId;
                    int boolOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;

                    boolean boolBt = TextUtils.isEmpty(null);
                    if (boolOldSku != 0 && !boolBt) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }

                    flowParams.c = new m0_2();
                    // flowParams.e keeps its own copy of the SKU list, which the launch code
                    // copies again into skuDetailsList.
                    flowParams.e = new ArrayList<>(aList);
                    com.google.android.gms.internal.play_billing.c_2 emptyIterator = com.google.android.gms.internal.play_billing.e_2.b;
                    flowParams.d = com.google.android.gms.internal.play_billing.j_2.e;

                    // block85 wraps the whole launch. Every failure path assigns billingResult and
                    // breaks out of the block, and the success paths fall through with
                    // billingResult set. The check after the block therefore always sees a value,
                    // unless an exception has already left invoke.
                    block85:
                    {
                        // When the client's d field or its c field is null, the else branch
                        // records y_2.o with code 12 through f, but unlike the other failures it
                        // does not pass the result to c.
                        if (billingClientImpl.d != null && billingClientImpl.d.c != null) {
                            // When a() is false the launch stops with y_2.h and code 2. Each
                            // failure below pairs its own numeric code with a result, hands both
                            // to f, then passes the result to c.
                            if (!billingClientImpl.a()) {
                                billingResult = y_2.h;
                                billingClientImpl.f(w_2.a(2, 2, billingResult));
                                billingClientImpl.c(billingResult);
                            } else {
                                ArrayList skuDetailsList = new ArrayList();
                                skuDetailsList.addAll(flowParams.e);
                                com.google.android.gms.internal.play_billing.e_2 details = flowParams.d;
                                Iterator skuIterator = skuDetailsList.iterator();
                                // skuDetailsList is non-empty here, so a first SkuDetails is
                                // always found; it supplies the productId and type used by both
                                // launch paths.
                                SkuDetails firstSkuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);

                                com.google.android.gms.internal.play_billing.c_2 productIterator = (com.google.android.gms.internal.play_billing.c_2) details.iterator();
                                // Launch continues only when flowParams.d yields no element or a
                                // null first element; a non-null first element throws
                                // ClassCastException out of invoke.
                                if ((productIterator.hasNext() ? productIterator.next() : null) != null) {
                                    throw new ClassCastException();
                                } else {
                                    firstSkuDetails.getClass();
                                    String sku = firstSkuDetails.b.optString("productId");
                                    String firstSkuDetailsType = firstSkuDetails.a();

                                    // Subscriptions need billingClientImpl.i, and any other type
                                    // passes; a subs SKU on a client without it ends with y_2.j
                                    // and code 9.
                                    if (!firstSkuDetailsType.equals("subs") || billingClientImpl.i) {
                                        extraParamsCheck:
                                        {
                                            // Extra params are needed when an account id is
                                            // present or flowParams.a is set; with neither, the
                                            // labelled break skips the support check. If they are
                                            // needed and k is false, the launch fails with y_2.e
                                            // and code 18.
                                            if (flowParams.b == null) {
                                                flowParams.c.getClass();
                                                if (!flowParams.a) {
                                                    break extraParamsCheck;
                                                }
                                            }
                                            if (!billingClientImpl.k) {
                                                r_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                billingResult = y_2.e;
                                                billingClientImpl.f(w_2.a(18, 2, billingResult));
                                                billingClientImpl.c(billingResult);
                                                break block85;
                                            }
                                        }

                                        // More than one SKU requires o, otherwise the result is
                                        // y_2.k with code 19; with the single SKU built here the
                                        // size test is false and the else branch runs.
                                        if (skuDetailsList.size() > 1 && !billingClientImpl.o) {
                                            r_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                            billingResult = y_2.k;
                                            billingClientImpl.f(w_2.a(19, 2, billingResult));
                                            billingClientImpl.c(billingResult);
                                        } else {
                                            // An empty flowParams.d, or a client with p set, may
                                            // continue; otherwise y_2.m with code 20 ends the
                                            // launch.
                                            if (details.isEmpty() || billingClientImpl.p) {
                                                // Without k the shorter path runs: g0_2 receives
                                                // only the client, SKU id and type, so none of the
                                                // bundle fields assembled on the other path are
                                                // sent.
                                                if (!billingClientImpl.k) {
                                                    g0_2 serviceBundleCall = new g0_2(billingClientImpl, sku, firstSkuDetailsType);
                                                    // The task is submitted through the client's e
                                                    // method with 5000L and executor c; a null Future
                                                    // ends the launch with y_2.h and code 25.
                                                    Future submit = billingClientImpl.e(serviceBundleCall, 5000L, null, billingClientImpl.c);
                                                    try {
                                                        if (submit == null) {
                                                            billingResult = y_2.h;
                                                            billingClientImpl.f(w_2.a(25, 2, billingResult));
                                                            billingClientImpl.c(billingResult);
                                                            break block85;
                                                        }

                                                        // Waits at most 5 seconds for the Bundle. A timeout
                                                        // or cancellation lands in the first catch with code
                                                        // 4, and any other exception, including an interrupt
                                                        // or execution failure, lands in the second with
                                                        // code 5.
                                                        Bundle buyIntentBundle = (Bundle) submit.get(5000L, TimeUnit.MILLISECONDS);
                                                        // r_2.a and r_2.c read the response code and debug
                                                        // message from the returned Bundle; a non-zero code
                                                        // becomes a result built by y_2.a from both.
                                                        int responseCode = r_2.a("BillingClient", buyIntentBundle);
                                                        String debugMessage2 = r_2.c("BillingClient", buyIntentBundle);
                                                        if (responseCode != 0) {
                                                            r_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                            w5.d_2 errorResult = y_2.a(responseCode, debugMessage2);
                                                            // Logs 23 when a Bundle came back carrying a
                                                            // non-zero code, and 80 when the Bundle itself was
                                                            // null.
                                                            int logCode = buyIntentBundle != null ? 23 : 80;
                                                            billingClientImpl.f(w_2.a(logCode, 2, errorResult));
                                                            billingClientImpl.c(errorResult);
                                                            billingResult = errorResult;
                                                            break block85;
                                                        }

                                                        // On success the PendingIntent stored under
                                                        // BUY_INTENT is passed to ProxyBillingActivity,
                                                        // started from the fragment's activity; the purchase
                                                        // outcome is not returned to this method.
                                                        Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                                        proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(proxyIntent);
                                                    } catch (TimeoutException | CancellationException ex) {
                                                        r_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                                                        billingResult = y_2.i;
                                                        billingClientImpl.f(w_2.a(4, 2, billingResult));
                                                        billingClientImpl.c(billingResult);
                                                        break block85;
                                                    } catch (Exception ex) {
                                                        r_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                                                        billingResult = y_2.h;
                                                        billingClientImpl.f(w_2.a(5, 2, billingResult));
                                                        billingClientImpl.c(billingResult);
                                                        break block85;
                                                    }
                                                    // The non-failure end of the shorter path sets
                                                    // billingResult to y_2.g for the check after
                                                    // block85.
                                                    billingResult = y_2.g;
                                                } else {
                                                    // The extended path reads client flags: l adds
                                                    // enablePendingPurchases and u adds
                                                    // enableAlternativeBilling to the bundle, and l also
                                                    // raises the fallback apiVersion from 6 to 9.
                                                    boolean pendingPurchasesEnabled = billingClientImpl.l;
                                                    billingClientImpl.t.getClass();
                                                    billingClientImpl.t.getClass();
                                                    boolean alternativeBillingEnabled = billingClientImpl.u;

                                                    String bundleLibraryVersion = billingClientImpl.b;
                                                    Bundle vBundle = new Bundle();

                                                    // The bundle always carries the version string from
                                                    // billingClientImpl.b; every other key is optional.
                                                    vBundle.putString("playBillingLibraryVersion", bundleLibraryVersion);
                                                    flowParams.c.getClass();

                                                    // Among these optional keys only accountId can be
                                                    // set, since each other check passes a literal null
                                                    // and TextUtils.isEmpty(null) is true.
                                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                                        vBundle.putString("accountId", flowParams.b);
                                                    }

                                                    if (!TextUtils.isEmpty(null)) {
                                                        vBundle.putString("obfuscatedProfileId", null);
                                                    }

                                                    if (!TextUtils.isEmpty(null)) {
                                                        vBundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                                    }

                                                    flowParams.c.getClass();
                                                    if (!TextUtils.isEmpty(null)) {
                                                        flowParams.c.getClass();
                                                        vBundle.putString("oldSkuPurchaseToken", null);
                                                    }

                                                    if (!TextUtils.isEmpty(null)) {
                                                        vBundle.putString("oldSkuPurchaseId", null);
                                                    }

                                                    flowParams.c.getClass();
                                                    if (!TextUtils.isEmpty(null)) {
                                                        flowParams.c.getClass();
                                                        vBundle.putString("originalExternalTransactionId", null);
                                                    }

                                                    if (!TextUtils.isEmpty(null)) {
                                                        vBundle.putString("paymentsPurchaseParams", null);
                                                    }

                                                    if (pendingPurchasesEnabled) {
                                                        vBundle.putBoolean("enablePendingPurchases", true);
                                                    }

                                                    if (alternativeBillingEnabled) {
                                                        vBundle.putBoolean("enableAlternativeBilling", true);
                                                    }

                                                    boolean hasSkuPackageName = true;
                                                    // Each parallel list gets one entry per SKU, in SKU
                                                    // order, and optString gives "" and optInt gives 0
                                                    // for missing fields, so positions stay aligned. A
                                                    // list enters the bundle only when at least one
                                                    // entry is non-empty or non-zero. For two SKUs where
                                                    // only the second has offer_id "b",
                                                    // SKU_OFFER_ID_LIST is ["", "b"].
                                                    if (!skuDetailsList.isEmpty()) {
                                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                                        ArrayList<String> offerIds = new ArrayList<>();
                                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                                        ArrayList<String> serializedDocids = new ArrayList<>();

                                                        boolean hasOfferIdToken = false;
                                                        boolean hasOfferId = false;
                                                        boolean hasOfferType = false;
                                                        boolean hasSerializedDocid = false;

                                                        Iterator detailsIterator = skuDetailsList.iterator();
                                                        while (detailsIterator.hasNext()) {
                                                            SkuDetails current = (SkuDetails) detailsIterator.next();

                                                            // skuDetailsTokens keeps only non-empty tokens, so
                                                            // unlike the other lists it is not positionally
                                                            // aligned with the SKUs.
                                                            if (!current.b.optString("skuDetailsToken").isEmpty()) {
                                                                skuDetailsTokens.add(current.b.optString("skuDetailsToken"));
                                                            }

                                                            String vOfferIdToken = current.b.optString("offerIdToken");
                                                            // The camelCase key wins, and the snake_case key is
                                                            // read only when the first is missing or empty.
                                                            if (vOfferIdToken.isEmpty()) {
                                                                vOfferIdToken = current.b.optString("offer_id_token");
                                                            }

                                                            String offerId = current.b.optString("offer_id");
                                                            int offerType = current.b.optInt("offer_type");
                                                            String serializedDocid = current.b.optString("serializedDocid");

                                                            offerIdTokens.add(vOfferIdToken);
                                                            hasOfferIdToken |= !TextUtils.isEmpty(vOfferIdToken);
                                                            offerIds.add(offerId);
                                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                                            offerTypes.add(offerType);
                                                            hasOfferType |= offerType != 0;
                                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                                            serializedDocids.add(serializedDocid);
                                                        }

                                                        if (!skuDetailsTokens.isEmpty()) {
                                                            vBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                        }

                                                        if (hasOfferIdToken) {
                                                            vBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                        }

                                                        if (hasOfferId) {
                                                            vBundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                        }

                                                        if (hasOfferType) {
                                                            vBundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                        }

                                                        if (hasSerializedDocid) {
                                                            vBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                        }

                                                        // Every SKU after the first goes into additionalSkus
                                                        // and additionalSkuTypes, while the first is passed
                                                        // separately as sku to s_2; with three SKUs both
                                                        // lists get two entries.
                                                        if (skuDetailsList.size() > 1) {
                                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);

                                                            for (int i = 1; i < skuDetailsList.size(); ++i) {
                                                                additionalSkus.add(((SkuDetails) skuDetailsList.get(i)).b.optString("productId"));
                                                                additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(i)).a());
                                                            }

                                                            vBundle.putStringArrayList("additionalSkus", additionalSkus);
                                                            vBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }

                                                    } else {
                                                        // This branch always puts SKU_OFFER_ID_TOKEN_LIST,
                                                        // which makes the m check below apply. Any element
                                                        // in flowParams.d throws ClassCastException here.
                                                        ArrayList<String> additionalSkus = new ArrayList<>(details.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(details.size() - 1);
                                                        ArrayList<String> productDetailsTokens = new ArrayList<>();
                                                        ArrayList<String> offerTokens = new ArrayList<>();
                                                        ArrayList<String> serializedDocids = new ArrayList<>();

                                                        if (details.size() > 0) {
                                                            details.get(0).getClass();
                                                            throw new ClassCastException();
                                                        }

                                                        vBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                        if (!productDetailsTokens.isEmpty()) {
                                                            vBundle.putStringArrayList("skuDetailsTokens", productDetailsTokens);
                                                        }

                                                        if (!serializedDocids.isEmpty()) {
                                                            vBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                        }

                                                        if (!additionalSkus.isEmpty()) {
                                                            vBundle.putStringArrayList("additionalSkus", additionalSkus);
                                                            vBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                        }
                                                    }

                                                    // A bundle carrying SKU_OFFER_ID_TOKEN_LIST needs m,
                                                    // otherwise the launch ends with y_2.l and code 21;
                                                    // bundles without that key go ahead on any client.
                                                    if (!vBundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") || billingClientImpl.m) {
                                                        // hasSkuPackageName records whether the first SKU
                                                        // named a package, which decides below whether
                                                        // apiVersion 15 can be chosen.
                                                        if (!TextUtils.isEmpty(firstSkuDetails.b.optString("packageName"))) {
                                                            vBundle.putString("skuPackageName", firstSkuDetails.b.optString("packageName"));
                                                        } else {
                                                            hasSkuPackageName = false;
                                                        }

                                                        if (!TextUtils.isEmpty(null)) {
                                                            vBundle.putString("accountName", null);
                                                        }

                                                        // A PROXY_PACKAGE extra on the activity's intent is
                                                        // forwarded as proxyPackage, together with its
                                                        // installed versionName. If PackageManager throws
                                                        // NameNotFoundException, the version is the literal
                                                        // "package not found". A null intent or an empty
                                                        // extra adds neither key.
                                                        Intent activityIntent = activity.getIntent();
                                                        if (activityIntent == null) {
                                                            r_2.e("BillingClient", "Activity's intent is null.");
                                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                                            vBundle.putString("proxyPackage", proxyPackage);

                                                            try {
                                                                // Here e is a field of billingClientImpl whose
                                                                // getPackageManager is called, separate from the e
                                                                // method used above to submit tasks.
                                                                PackageInfo proxyPackageInfo = billingClientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0);
                                                                vBundle.putString("proxyPackageVersion", proxyPackageInfo.versionName);
                                                            } catch (PackageManager.NameNotFoundException ex) {
                                                                vBundle.putString("proxyPackageVersion", "package not found");
                                                            }
                                                        }

                                                        // Picks the first match: 17 when p is set and
                                                        // flowParams.d is non-empty, else 15 when n is set
                                                        // and a package name was found, else 9 when l is
                                                        // set, else 6. For example, p false, n true, no
                                                        // packageName and l true gives 9.
                                                        int apiVersion = billingClientImpl.p && !details.isEmpty() ? 17
                                                                : billingClientImpl.n && hasSkuPackageName ? 15
                                                                : billingClientImpl.l ? 9 : 6;

                                                        // s_2 receives the level, SKU id and type, the flow
                                                        // params and the assembled bundle. It is submitted
                                                        // and awaited like the g0_2 task, with a null Future
                                                        // giving code 25.
                                                        s_2 buyTask = new s_2(billingClientImpl, apiVersion, sku, firstSkuDetailsType, flowParams, vBundle);
                                                        Future buyTaskFuture = billingClientImpl.e(buyTask, 5000L, null, billingClientImpl.c);

                                                        try {
                                                            if (buyTaskFuture == null) {
                                                                billingResult = y_2.h;
                                                                billingClientImpl.f(w_2.a(25, 2, billingResult));
                                                                billingClientImpl.c(billingResult);
                                                                break block85;
                                                            }

                                                            // Same 5-second wait as the shorter path: a timeout
                                                            // or cancellation maps to code 4, and any other
                                                            // exception to code 5.
                                                            Bundle buyResultBundle = (Bundle) buyTaskFuture.get(5000L, TimeUnit.MILLISECONDS);
                                                            int responseCode = r_2.a("BillingClient", buyResultBundle);
                                                            String vMessage = r_2.c("BillingClient", buyResultBundle);

                                                            if (responseCode != 0) {
                                                                r_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                                w5.d_2 bResult = y_2.a(responseCode, vMessage);
                                                                // As on the shorter path, a Bundle with a non-zero
                                                                // code logs 23, but a missing Bundle logs 78 here
                                                                // instead of 80, which tells the two paths apart.
                                                                int vCode = buyResultBundle != null ? 23 : 78;
                                                                billingClientImpl.f(w_2.a(vCode, 2, bResult));
                                                                billingClientImpl.c(bResult);
                                                                billingResult = bResult;
                                                                break block85;
                                                            }

                                                            Intent proxyBillingActivityIntent = new Intent(activity, ProxyBillingActivity.class);
                                                            proxyBillingActivityIntent.putExtra("BUY_INTENT", (PendingIntent) buyResultBundle.getParcelable("BUY_INTENT"));
                                                            activity.startActivity(proxyBillingActivityIntent);
                                                        } catch (TimeoutException | CancellationException ex) {
                                                            r_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                                                            billingResult = y_2.i;
                                                            billingClientImpl.f(w_2.a(4, 2, billingResult));
                                                            billingClientImpl.c(billingResult);
                                                            break block85;
                                                        } catch (Exception ex) {
                                                            r_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                                                            billingResult = y_2.h;
                                                            billingClientImpl.f(w_2.a(5, 2, billingResult));
                                                            billingClientImpl.c(billingResult);
                                                            break block85;
                                                        }

                                                        // Once the proxy activity is started, billingResult
                                                        // becomes y_2.g, the same value the shorter path
                                                        // sets.
                                                        billingResult = y_2.g;
                                                    } else {
                                                        billingResult = y_2.l;
                                                        billingClientImpl.f(w_2.a(21, 2, billingResult));
                                                        billingClientImpl.c(billingResult);
                                                    }
                                                }
                                            } else {
                                                r_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                billingResult = y_2.m;
                                                billingClientImpl.f(w_2.a(20, 2, billingResult));
                                                billingClientImpl.c(billingResult);
                                            }
                                        }
                                    } else {
                                        r_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                        billingResult = y_2.j;
                                        billingClientImpl.f(w_2.a(9, 2, billingResult));
                                        billingClientImpl.c(billingResult);
                                    }
                                }
                            }
                        } else {
                            billingResult = y_2.o;
                            billingClientImpl.f(w_2.a(12, 2, billingResult));
                        }
                    }

                    // Every branch of block85 assigns billingResult or leaves invoke by throwing,
                    // so this null check is met on each normal path.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
                    int launchResponseCode = billingResult.a;
                    // A non-zero code is published through billingResultCode.j and logged as
                    // billing-launch-failed with the result's string form; code 0 posts nothing
                    // here.
                    if (launchResponseCode != 0) {
                        mBillingViewModel.billingResultCode.j(launchResponseCode);
                        String vToString = billingResult.toString();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vToString, "toString(...)");
                        mBillingViewModel.logEvent("billing-launch-failed", vToString);
                    }
                }
            }
            case 1 -> {
                // Reload branch: builds a PackageLoadJob for this fragment's view model and hands
                // it to f0_2.u, along with the value from ga.d_2.o(billing) and a last argument of
                // 3.
                List skuList = (List) p;
                DiamondFragment diamondFragment = this.fragment;

                BillingViewModel billing = diamondFragment.createViewModel();

                f0_2.u(
                        ga.d_2.o(billing),
                        null,
                        null,
                        new PackageLoadJob(billing, null, 0),
                        3
                );
            }
            case 2 -> {
                // p must be an ArrayList of DiamondPackage in the same order as the view model's
                // current SkuEntity list, because packages are matched to SKUs by position, not by
                // id.
                ArrayList packageBeanList = (ArrayList) p;
                DiamondFragment diamondFragment = this.fragment;

                ArrayList aList = new ArrayList();

                // skuDetails.d() gives the SKUs the view model currently holds; when it is null no
                // rows are built, and the adapter and loading bar are left as they are.
                List<SkuEntity> skuList = (List<SkuEntity>) diamondFragment.createViewModel().skuDetails.d();
                if (skuList != null) {
                    int i = 0;
                    for (SkuEntity item : skuList) {
                        // Each SkuEntity is changed in place: SKU 0 gets package 0's discount
                        // message as its description, SKU 1 gets package 1's, and so on. The
                        // package list must be at least as long as the SKU list.
                        item.description = ((DiamondPackage) packageBeanList.get(i++)).getDiscountMessage();
                        aList.add(item);
                    }
                }

                // Only a non-empty result replaces the adapter data and hides the loading bar; an
                // empty SKU list leaves the bar visible.
                if (aList.size() > 0) {
                    diamondFragment.adapter.u(aList);

                    ProgressBar progressBar = ((ListBinding2) diamondFragment.getBinding()).loadingBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressLoading");
                    AppUtilsKt.gone(progressBar);
                }
            }
            case 3 -> {
                // Pending branch: p must be a String; the HUD is closed and a button-less notice
                // is built from string resources.
                String str = (String) p;
                DiamondFragment diamondFragment = this.fragment;

                com.kaopiz.kprogresshud.f_2 progressHud = diamondFragment.progressHud;
                if (progressHud != null) {
                    progressHud.a();
                }

                String title = diamondFragment.r(R.string.msg_payment_pending);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");

                String messageFormat = diamondFragment.r(R.string.msg_payment_pending_message);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messageFormat, "getString(...)");

                Object[] formatArgs = new Object[]{};
                // String.format still runs the resource through the formatter even with no
                // arguments, so a literal percent sign in that resource must be written as %%.
                String message = String.format(messageFormat, Arrays.copyOf(formatArgs, formatArgs.length));

                // The popup layout is inflated through data binding with no parent; the date and
                // icon views used by the success popup are hidden, so only the body message shows.
                MessageItemBinding2 vItemDiamondPurchaseBinding = (MessageItemBinding2) androidx.databinding.f_2.b(LayoutInflater.from(diamondFragment.e0()), R.layout.layout_popup_diamond_coin_exp, null, false);
                TextView vCircle = vItemDiamondPurchaseBinding.bodyView;
                vCircle.setText(message);

                TextView vDate = vItemDiamondPurchaseBinding.dateView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vDate, "diamonds");
                AppUtilsKt.gone(vDate);

                ImageView vIcon = vItemDiamondPurchaseBinding.statusView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vIcon, "iconDiamond");
                AppUtilsKt.gone(vIcon);

                LightAlertDialog vDialog = new LightAlertDialog(diamondFragment.e0(), 4);
                vDialog.setTitleText(title);
                vDialog.setIcon(R.drawable.ic_pending, diamondFragment.e0());
                vDialog.setCustomView(vItemDiamondPurchaseBinding.d);

                View confirmButton = vDialog.confirmButton;
                if (confirmButton != null) {
                    // 8 is View.GONE, so the notice shows neither button; case 4 closes it through
                    // dialogHelper.
                    confirmButton.setVisibility(8);
                }

                View cancelButton = vDialog.cancelButton;
                if (cancelButton != null) {
                    cancelButton.setVisibility(8);
                }

                // Storing the dialog in dialogHelper lets the credit branch dismiss it once
                // diamonds arrive; a newer pending notice replaces the reference to an older one.
                diamondFragment.dialogHelper = vDialog;
                vDialog.show();
            }
            case 4 -> {
                // Credit branch: p is the diamond amount to add to the session user's balance.
                Integer num = (Integer) p;
                DiamondFragment diamondFragment = this.fragment;

                com.kaopiz.kprogresshud.f_2 progressHud = diamondFragment.progressHud;
                if (progressHud != null) {
                    progressHud.a();
                }

                User frUser = SessionManager.getUser();
                // With no session user nothing is credited, logged or shown, and any pending
                // notice stays open.
                if (frUser != null) {
                    // The new balance is saved through SessionManager before logCurrentUser and
                    // the binding's i() run; a balance of 100 with p of 50 is stored as 150.
                    frUser.setDiamonds(frUser.getDiamonds() + num);
                    SessionManager.saveUser(frUser);

                    BillingViewModel billing = diamondFragment.createViewModel();
                    billing.logCurrentUser();

                    ListBinding2 listBinding2 = (ListBinding2) diamondFragment.getBinding();
                    listBinding2.i();

                    // The pending notice from case 3, if one is held, is closed here even when the
                    // amount is zero.
                    LightAlertDialog dialog = diamondFragment.dialogHelper;
                    if (dialog != null) {
                        dialog.dismissWithAnimation(false);
                    }

                    String msgPaySuccess = diamondFragment.r(R.string.msg_payment_success);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msgPaySuccess, "getString(...)");
                    String msgPlusDiamond = diamondFragment.r(R.string.msg_payment_plus_diamond);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msgPlusDiamond, "getString(...)");

                    int diamonds = num;

                    MessageItemBinding2 vItemDiamondPurchaseBinding1 = (MessageItemBinding2) androidx.databinding.f_2.b(LayoutInflater.from(diamondFragment.e0()), R.layout.layout_popup_diamond_coin_exp, null, false);
                    TextView bodyView = vItemDiamondPurchaseBinding1.bodyView;
                    TextView dateView = vItemDiamondPurchaseBinding1.dateView;
                    bodyView.setText(msgPlusDiamond);
                    // The success popup appears only for a positive amount; with 50 it shows "+50"
                    // beside the now visible diamond icon. Zero or a negative amount still changes
                    // the stored balance but shows no popup.
                    if (diamonds > 0) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateView, "diamonds");
                        AppUtilsKt.visible(dateView);

                        ImageView iconView = vItemDiamondPurchaseBinding1.statusView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconView, "iconDiamond");
                        AppUtilsKt.visible(iconView);

                        String diamondText = "+" + diamonds;
                        dateView.setText(diamondText);

                        LightAlertDialog vDialog = new LightAlertDialog(diamondFragment.e0(), 4);
                        vDialog.setTitleText(msgPaySuccess);
                        vDialog.setIcon(R.drawable.ic_success_round, diamondFragment.e0());
                        String okText = diamondFragment.r(R.string.ok);
                        vDialog.setConfirmText(okText);
                        vDialog.setCustomView(vItemDiamondPurchaseBinding1.d);
                        vDialog.applyConfirmStyle(diamondFragment.e0());
                        vDialog.show();
                    }
                }
            }
            case 5 -> {
                // Failure branch: for any Boolean passed in, it closes the HUD and shows the
                // msg_payment_fail dialog with an OK label.
                Boolean aBoolean = (Boolean) p;
                DiamondFragment diamondFragment1 = this.fragment;

                com.kaopiz.kprogresshud.f_2 progressHud1 = diamondFragment1.progressHud;
                if (progressHud1 != null) {
                    progressHud1.a();
                }

                DialogUtils.showDialog(diamondFragment1.d0(), null, diamondFragment1.r(R.string.msg_payment_fail), diamondFragment1.r(R.string.ok), null, null, null, false, 249);
            }
            default -> {
                // Result-code branch for any index other than 0 to 5: p is an Integer code that
                // may be null.
                Integer num = (Integer) p;
                DiamondFragment diamondFragment = this.fragment;

                com.kaopiz.kprogresshud.f_2 progressHud = diamondFragment.progressHud;
                if (progressHud != null) {
                    progressHud.a();
                }

                // Maps the code to a toast: 1 shows msg_payment_cancel, 12 shows
                // msg_payment_network_error, -1 shows msg_payment_disconnect, and null or any
                // other value shows msg_payment_fail. Each test checks for null first, so a null
                // code is never unboxed.
                if (num == null || num != 1) {
                    if (num == null || num != 12) {
                        if (num == null || num != -1) {
                            AppUtilsKt.showToast(diamondFragment.d0(), R.string.msg_payment_fail, 1);
                        } else {
                            AppUtilsKt.showToast(diamondFragment.d0(), R.string.msg_payment_disconnect, 1);
                        }
                    } else {
                        AppUtilsKt.showToast(diamondFragment.d0(), R.string.msg_payment_network_error, 1);
                    }
                } else {
                    AppUtilsKt.showToast(diamondFragment.d0(), R.string.msg_payment_cancel, 1);
                }
            }
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause for
        // JSONException, and since the cast is erased the original exception is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrowUnchecked(e), so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
