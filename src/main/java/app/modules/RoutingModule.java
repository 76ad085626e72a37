package app.modules;

import app.dispatch7.ModuleLambdaDispatcher;

import org.koin.core.module.Module;

public abstract class RoutingModule {
    public static final Module module;

    static {
        // Index 25 selects the dispatcher lambda that fills this module.
        ModuleLambdaDispatcher dispatcher = new ModuleLambdaDispatcher(25);
        Module created = new Module(false);
        dispatcher.invoke(created);
        module = created;
    }
}
