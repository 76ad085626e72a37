/*
 * Base class for a command sent over a MediaChannel that completes as a pending result. execute
 * walks the channel's status and media listener lists only when checkListeners is false. It then
 * calls the subclass's executeInternal while holding the channel's lock. An OperationException
 * thrown there becomes a status-2100 result passed to g.
 */
package cast.remote;

import bf.OperationException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Iterator;

import l0.ViewRef;

public abstract class ChannelOperation extends BasePendingResult

{
	public final boolean checkListeners;
	public final MediaChannel client;
	public final ViewRef timeoutHandler;

	public ChannelOperation(MediaChannel mediaChannel, boolean flag)
	{
		super((ff.k_2)null);
		client = mediaChannel;
		checkListeners = flag;
		timeoutHandler = new ViewRef(this, 14);
	}

	@Override
	public final ff.o_2 d(Status status)
	{
		return new PendingRequest2(status, 2);
	}

	public final void execute()
	{
		Iterator iterator;
		if (!checkListeners)
		{
			iterator = client.statusListeners.iterator();
			while (iterator.hasNext())
			{
				CommandType commandType = (CommandType) iterator.next();
				commandType.getClass();
			}
			iterator = client.mediaListeners.iterator();
			while (iterator.hasNext())
			{
				MediaChannel.MediaListener mediaListener = (MediaChannel.MediaListener) iterator.next();
				mediaListener.getClass();
			}
		}
		try {
			synchronized (client.lock) {
				executeInternal();
			}
		} catch (OperationException ignored) {
			// The same code 2100 is what MediaChannel.runOperation uses for any other failure.
			Status status = new Status(2100);
			g(new PendingRequest2(status, 2));
		}
	}

	public abstract void executeInternal() throws OperationException;

}
