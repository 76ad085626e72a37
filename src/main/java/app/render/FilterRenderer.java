/*
 * Renderer contract: take a GL filter, expose a SurfaceTexture and accept an integer rotation.
 */
package app.render;

import android.graphics.SurfaceTexture;

import app.render.filter.GlFilter;

public interface FilterRenderer {

    public void setFilter(GlFilter filter);

    public SurfaceTexture getSurfaceTexture();

    public void setRotation(int i);
}
