/*
 * Creates one Koin module at class initialization, passes it to the dispatcher built with index
 * 24, then publishes it as the static module.
 */
package app.modules;

import app.dispatch7.ModuleLambdaDispatcher;

import org.koin.core.module.Module;

public abstract class DataModule {
    public static final Module module;

    static {
        ModuleLambdaDispatcher dispatcher = new ModuleLambdaDispatcher(24);
        Module created = new Module(false);
        dispatcher.invoke(created);
        module = created;
    }
}
