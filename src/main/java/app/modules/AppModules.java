/*
 * Builds, once at class initialization, a fixed five-entry list of Koin modules: one created here
 * and handed to the dispatcher built with index 23, followed by four modules held by sibling
 * classes.
 */
package app.modules;

import java.util.List;

import app.dispatch7.ModuleLambdaDispatcher;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

public abstract class AppModules {
    public static final List<Module> modules;

    static {
        ModuleLambdaDispatcher dispatcher = new ModuleLambdaDispatcher(23);
        Module[] moduleArray = new Module[5];
        // The assignment inside the call stores the module in slot 0 before the dispatcher
        // receives it, so the list holds that same object.
        dispatcher.invoke(moduleArray[0] = new Module(false));
        // Reading each static module field below runs that holder class's own static initializer
        // first if it has not run yet.
        moduleArray[1] = DataModule.module;
        moduleArray[2] = RoutingModule.module;
        moduleArray[3] = SocketModule.module;
        moduleArray[4] = ApiViewModelModule.apiViewModels;
        modules = CollectionsKt.listOf(moduleArray);
    }
}
