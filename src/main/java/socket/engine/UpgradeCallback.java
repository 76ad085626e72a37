/*
 * Emitter listener with three behaviours chosen by type, and its three fields mean different
 * things in each. Type 1 comes from the first constructor and serves as SocketCloseTask's drain
 * listener. Types 0 and any other value come from the generic constructor.
 */
package socket.engine;

import io.socket.engineio.client.Transport;

public final class UpgradeCallback implements io.socket.emitter.Emitter.Listener {
    public final int type;
    public final Object arg;
    public final Object target;
    public final Object fallback;

    public UpgradeCallback(SocketCloseTask closeTask, TypedTask cleanupTask, SocketStateTask fallbackTask) {
        this.type = 1;
        this.arg = closeTask;
        this.target = cleanupTask;
        this.fallback = fallbackTask;
    }

    /**
     * In the generic constructor the first argument goes to target and the array to arg, which is
     * the reverse of the first constructor, where the close task sits in arg.
     */
    public UpgradeCallback(Object obj, Object[] objArr, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.arg = objArr;
        this.fallback = obj2;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... objArr) {
        switch (this.type) {
            // Type 0 is a one-shot close trigger: it removes itself, read from the array that
            // holds it, from "upgrade" and "upgradeError", then runs the SocketStateTask close.
            case 0:
                io.socket.emitter.Emitter eventEmitter = (EngineSocket) this.target;
                io.socket.emitter.Emitter.Listener[] callbackArr = (io.socket.emitter.Emitter.Listener[]) this.arg;
                eventEmitter.off("upgrade", callbackArr[0]);
                eventEmitter.off("upgradeError", callbackArr[0]);
                ((SocketStateTask) this.fallback).run();
                break;
            case 1:
                // Type 1 checks the upgrading flag at drain time, not at registration: if it is
                // still set, the cleanup TypedTask runs; otherwise the close task runs.
                if (((SocketCloseTask) this.arg).socket.upgrading) {
                    ((TypedTask) this.target).run();
                } else {
                    ((SocketStateTask) this.fallback).run();
                }
                break;
            default:
                // Any other type treats target as a done flag, arg as a cleanup Runnable array and
                // fallback as a transport slot. Only the first call runs the cleanup, closes the
                // transport on the event thread and clears the slot; later calls see done[0] set
                // and do nothing.
                Transport[] transportArr = (Transport[]) this.fallback;
                boolean[] done = (boolean[]) this.target;
                if (!done[0]) {
                    done[0] = true;
                    ((Runnable[]) this.arg)[0].run();
                    Transport transport = transportArr[0];
                    io.socket.thread.EventThread.exec(new TransportCloseTask(transport));
                    transportArr[0] = null;
                    break;
                }
                break;
        }
    }
}
