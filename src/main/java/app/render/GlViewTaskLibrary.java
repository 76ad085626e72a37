/*
 * The cases of GlViewTask that drive LIBRARY internals (RootEncoder's OpenGlView: its obfuscated
 * render start and stop, a(false) / a(true)), which R8 had merged into GlViewTask and that nothing
 * in the app creates (OpenGlRecorder creates only kind 0), moved out verbatim. Not built; see README.
 */
package app.render;

import com.pedro.library.view.OpenGlView;

final class GlViewTaskLibrary
{
	public final OpenGlView glView;
	public final int taskId;
	public GlViewTaskLibrary(final OpenGlView glView, final int taskId) {
		this.taskId = taskId;
		this.glView = glView;
	}
	
	public final void run() {
		final int taskId = this.taskId;
		final OpenGlView glView = this.glView;
		switch (taskId) {
			case 1: {
				final int ignored = OpenGlView.w;
				try {
					this.glView.a(false);
					return;
				}
				catch (final RuntimeException ex) {
					this.glView.getClass();
					throw ex;
				}
			}
			default: {
				final int ignored = OpenGlView.w;
				try {
					this.glView.a(true);
					return;
				}
				catch (final RuntimeException ex2) {
					this.glView.getClass();
					throw ex2;
				}
			}
		}
	}
}
