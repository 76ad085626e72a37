/*
 * Runs one of two remote chunk calls on the pack service held by the owning CommandType, chosen by
 * the operation code given at construction. Both paths put the session id, module name, slice id
 * and chunk number into a Bundle under the same four keys, and pass the owner's package name and
 * CommandType.options() along with it. The reply handler is a BillingViewModel built from the
 * owner and the callback, tagged 2 for the transfer notice and 1 for the descriptor request. A
 * RemoteException is logged and handed to the callback wrapped in a RuntimeException.
 */
package app.util;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.PackService;
import app.internal.RemoteTask;
import app.tasks.NotificationResult;

/**
 * Remote task that, depending on {@code operation}, notifies the service of a transferred
 * chunk (0) or requests the file descriptor of a chunk (any other value).
 */
public final class ChunkTransferTask extends RemoteTask {

    /**
     * Only 0 selects the transferred-chunk notice; every other value, negative ones included,
     * falls through to the descriptor request.
     */
    public final int operation;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final NotificationResult callback;
    /**
     * Supplies the service connection and package name, which are read when execute runs, not when
     * the task is built.
     */
    public final CommandType owner;

    public ChunkTransferTask(CommandType commandType, NotificationResult requestCommand, int sessionId, String moduleName, String sliceId, int chunkNumber, NotificationResult callback, int operation) {
        // The base class receives requestCommand; this task reports results and errors through
        // callback instead.
        super(requestCommand);
        this.operation = operation;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
        this.owner = commandType;
    }
    @Override
    public final void execute() {
        switch (this.operation) {
            case 0: {
                CommandType local = this.owner;
                try {
                    PackService service = local.connection.service;
                    String packageName = local.packageName;
                    int session   = this.sessionId;
                    String module = this.moduleName;
                    String slice  = this.sliceId;
                    int chunk = this.chunkNumber;
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("session_id"  , session);
                    bundle1.putString("module_name", module);
                    bundle1.putString("slice_id"   , slice);
                    bundle1.putInt("chunk_number" , chunk);
                    service.notifyChunkTransferred(packageName, bundle1, CommandType.options(), new BillingViewModel(local, this.callback, 2));
                } catch (RemoteException e) {
                    // A remote failure is logged here and the callback is given the error,
                    // as in the descriptor branch.
                    RemoteException owner = e;
                    CommandType.logger.logException(owner, "notifyChunkTransferred");
                    this.callback.setException(new RuntimeException(owner));
                }
                break;
            }
            default: {
                NotificationResult callback   = this.callback;
                int chunk   = this.chunkNumber;
                String slice     = this.sliceId;
                String module   = this.moduleName;
                int session       = this.sessionId;
                CommandType owner = this.owner;
                try {
                    PackService service = owner.connection.service;
                    String packageName = owner.packageName;
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("session_id"  , session);
                    bundle2.putString("module_name", module);
                    bundle2.putString("slice_id"   , slice);
                    bundle2.putInt("chunk_number" , chunk);
                    service.getChunkFileDescriptor(packageName, bundle2, CommandType.options(), new BillingViewModel(owner, callback, 1));
                } catch (RemoteException e) {
                    RemoteException cause = e;
                    // This branch logs the request arguments rather than the exception itself; the
                    // exception still reaches the callback as the cause.
                    CommandType.logger.logError("getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[]{module, slice, Integer.valueOf(chunk), Integer.valueOf(session)});
                    callback.setException(new RuntimeException(cause));
                }
                break;
            }
        }
    }
}
