/*
 * Sends a module-completed notice for one session to the pack service held by the owning
 * CommandType, using the owner's package name and CommandType.options(). The Bundle carries only
 * the session id and module name. The pack version travels in the AccountRepository reply handler,
 * together with the owner, callback, session id and module name. A RemoteException is logged under
 * the method's name.
 */
package app.util;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.PackService;
import app.internal.RemoteTask;
import app.tasks.NotificationResult;

/**
 * Remote task that notifies the service that a module has completed.
 */
public final class ModuleCompletedTask extends RemoteTask {

    public final int sessionId;
    public final String moduleName;
    public final NotificationResult callback;
    public final int packVersion;
    public final CommandType owner;

    public ModuleCompletedTask(CommandType commandType, NotificationResult requestCommand, int sessionId, String moduleName, NotificationResult callback, int packVersion) {
        // The base class receives requestCommand; results reach callback through the reply
        // handler.
        super(requestCommand);
        this.sessionId   = sessionId;
        this.moduleName = moduleName;
        this.callback     = callback;
        this.packVersion = packVersion;
        this.owner   = commandType;
    }
    @Override
    public final void execute() {
        CommandType owner = this.owner;
        try {
            PackService remote = owner.connection.service;
            String str     = owner.packageName;
            int session      = this.sessionId;
            String module   = this.moduleName;
            PackService service  = remote;
            String pkg       = str;
            Bundle bundle        = new Bundle();
            bundle.putInt    ("session_id" , session);
            bundle.putString ("module_name", module);
            // packVersion is not sent to the service; only this handler receives it.
            AccountRepository repository = new AccountRepository(owner, this.callback, this.sessionId, this.moduleName, this.packVersion);
            service.notifyModuleCompleted(pkg, bundle, CommandType.options(), repository);
        } catch (RemoteException e) {
            CommandType.logger.logException(e, "notifyModuleCompleted");
        }
    }
}
