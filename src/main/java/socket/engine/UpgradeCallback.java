package socket.engine;

public final class UpgradeCallback implements du.ArgsCallback {
    public final int type;
    public final Object arg;
    public final Object target;
    public final Object fallback;

    /**
     * This always builds type 1, the drain callback used while closing.
     */
    public UpgradeCallback(SocketCloseTask closeTask, l0.TypedTask cleanupTask, SocketStateTask fallbackTask) {
        this.type = 1;
        this.arg = closeTask;
        this.target = cleanupTask;
        this.fallback = fallbackTask;
    }

    public UpgradeCallback(Object obj, Object[] objArr, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.arg = objArr;
        this.fallback = obj2;
    }

    @Override // du.ArgsCallback
    public final void call(Object... objArr) {
        switch (this.type) {
            case 0:
                // Type 0 removes the one shared listener from both upgrade and upgradeError, then
                // runs the close task. The array it holds lets the listener find itself.
                du.EventEmitter eventEmitter = (EngineSocket) this.target;
                du.ArgsCallback[] callbackArr = (du.ArgsCallback[]) this.arg;
                eventEmitter.off("upgrade", callbackArr[0]);
                eventEmitter.off("upgradeError", callbackArr[0]);
                ((SocketStateTask) this.fallback).run();
                break;
            case 1:
                // Type 1 decides when drain fires, not when it was registered, whether to wait on
                // the upgrade or close now.
                if (((SocketCloseTask) this.arg).socket.upgrading) {
                    ((l0.TypedTask) this.target).run();
                } else {
                    ((SocketStateTask) this.fallback).run();
                }
                break;
            default:
                Transport[] transportArr = (Transport[]) this.fallback;
                boolean[] done = (boolean[]) this.target;
                // The done flag makes this body run only once. The cleanup runs before
                // transportArr[0] is nulled, because the cleanup reads that slot.
                if (!done[0]) {
                    done[0] = true;
                    ((Runnable[]) this.arg)[0].run();
                    Transport transport = transportArr[0];
                    lu.TaskRunner.execute(new TransportCloseTask(transport));
                    transportArr[0] = null;
                    break;
                }
                break;
        }
    }
}
