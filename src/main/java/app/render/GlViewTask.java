/*
 * Runnable that switches on the id it was built with: id 0 removes the MediaCodec surface from the
 * given OpenGlView, and any other id returns without doing anything.
 */
package app.render;

import com.pedro.library.view.OpenGlView;

public final class GlViewTask implements Runnable
{
	public final OpenGlView glView;
	public final int taskId;
	public GlViewTask(final OpenGlView glView, final int taskId) {
		this.taskId = taskId;
		this.glView = glView;
	}
	
	@Override
	public final void run() {
		final int taskId = this.taskId;
		final OpenGlView glView = this.glView;
		switch (taskId) {
			case 0: {
				glView.removeMediaCodecSurface();
				return;
			}
		}
	}
}
