/*
 * Pending result used for cancelled results; d wraps the given Status in a PendingRequest2 with
 * second argument 1.
 */
package cast.remote;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult

{
	public StatusPendingResult(ff.k_2 client)
	{
		super(client);
	}

	@Override
	public final ff.o_2 d(Status status)
	{
		return new PendingRequest2(status, 1);
	}
}
