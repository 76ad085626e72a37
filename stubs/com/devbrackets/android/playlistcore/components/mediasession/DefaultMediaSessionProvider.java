// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): the media session provider's context and the
// playlist service class that its media-button receiver forwards to.
package com.devbrackets.android.playlistcore.components.mediasession;

import android.app.Service;
import android.content.Context;

public class DefaultMediaSessionProvider {
    private final Context context;
    private final Class<? extends Service> serviceClass;

    public DefaultMediaSessionProvider(Context context, Class<? extends Service> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public Context getContext() { return context; }

    public Class<? extends Service> getServiceClass() { return serviceClass; }
}
