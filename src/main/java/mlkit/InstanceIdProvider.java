/*
 * Supplies a per-installation id string stored in the SharedPreferences file
 * com.google.mlkit.internal under the key ml_sdk_instance_id, and creates a random UUID on first
 * use. The static block registers this class as a component that requires MlKitContext and Context
 * and is built by InstanceIdProviderFactory.
 */
package mlkit;

import android.content.Context;
import android.content.SharedPreferences;

import components.Component;
import components.ComponentBuilder;
import components.Dependency;

import java.util.UUID;

public class InstanceIdProvider {
    public static final Component component;
    public final Context context;

    static {
        ComponentBuilder builder = Component.builder(InstanceIdProvider.class);
        builder.add(Dependency.required(MlKitContext.class));
        builder.add(Dependency.required(Context.class));
        builder.factory = new InstanceIdProviderFactory();
        component = builder.build();
    }

    public InstanceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * synchronized so that two calls on one instance cannot both find no id and store different
     * ones. apply() updates the in-memory preferences at once and writes to disk in the
     * background.
     */
    public final synchronized String getInstanceId() {
        String string;
        string = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (string == null) {
            string = UUID.randomUUID().toString();
            Context context = this.context;
            SharedPreferences.Editor edit = context.getSharedPreferences("com.google.mlkit.internal", 0).edit();
            edit.putString("ml_sdk_instance_id", string);
            edit.apply();
        }
        return string;
    }
}
