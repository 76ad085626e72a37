package com.fenmevik.karaoke.ui.screen.profile;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.Shadows;

/**
 * Google Play's billing service on the test device, bound by the app's BillingClient as on a phone. It owns only the
 * purchases a test sets (paid or still pending, i.e. unpaid) and consumes an owned one when asked; it offers every product
 * the app asks about (at one price), and every other call succeeds with nothing in it. Play Billing 7.1.1's service
 * interface is its internal zzan.
 */
final class PlayBillingHost {
    final Map<String, String> owned = new ConcurrentHashMap<>(); // purchase token -> the purchase as Play's JSON
    final Set<String> consumed = ConcurrentHashMap.newKeySet();
    private final Binder binder = new Binder();
    private final String packageName;

    private PlayBillingHost(String packageName) {
        this.packageName = packageName;
    }

    static PlayBillingHost install(Application app) {
        PlayBillingHost host = new PlayBillingHost(app.getPackageName());
        ComponentName play = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(play.getPackageName());
        Shadows.shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForService(play, new IntentFilter(bind.getAction()));
        Class<?> service = com.google.android.gms.internal.play_billing.zzan.class;
        host.binder.attachInterface((IInterface) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, host::answer),
                "com.android.vending.billing.IInAppBillingService");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(play), play, host.binder);
        return host;
    }

    /** The test's own purchase of productId on this device: paid, or pending (not paid). */
    void own(String token, String productId, boolean paid) {
        owned.put(token, "{\"orderId\":\"GPA." + token + "\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":" + (paid ? 0 : 4)
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}");
    }

    private Object answer(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        if (method.getName().equals("asBinder")) return binder;
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        for (Object arg : args) {
            if (arg instanceof String && owned.remove(arg) != null) consumed.add((String) arg); // a consume names the token
            if (arg instanceof Bundle && ((Bundle) arg).containsKey("ITEM_ID_LIST")) { // a product query: each id is offered
                ArrayList<String> details = new ArrayList<>();
                for (String id : ((Bundle) arg).getStringArrayList("ITEM_ID_LIST"))
                    details.add("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + id + "\",\"name\":\"" + id + "\",\"description\":\"\","
                            + "\"skuDetailsToken\":\"t-" + id + "\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$0.99\"}}");
                reply.putStringArrayList("DETAILS_LIST", details);
            }
        }
        if (Arrays.asList(args).contains("inapp")) { // the owned purchases (and, harmlessly, product queries)
            reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned.keySet()));
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
            ArrayList<String> signatures = new ArrayList<>();
            for (int k = 0; k < owned.size(); k++) signatures.add("");
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        }
        return method.getReturnType() == int.class ? 0 : method.getReturnType() == Bundle.class ? reply : null;
    }
}
