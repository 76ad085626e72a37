package app.tabs;

import android.app.Application;

import com.fenmevik.karaoke.service.MediaService;

import hv.m;

public final class MediaServiceController extends p9.b_2 {

    /**
     * b and c always return false; d always returns true after calling f() on the controller.
     */
    public final class PlayerCallbacks implements c9.g_2 {
        @Override
        public final void a() {
            // a passes field n and e passes field m_2 to the same call.
            p9.a_2.j(MediaServiceController.this.n);
        }

        @Override
        public final boolean b() {
            return false;
        }

        @Override
        public final boolean c() {
            return false;
        }

        @Override
        public final boolean d() {
            MediaServiceController.this.f();
            return true;
        }

        @Override
        public final void e() {
            p9.a_2.j(MediaServiceController.this.m_2);
        }
    }

    public MediaServiceController(Application application) {
        // Passes the application and MediaService class to the base class.
        super(application, MediaService.class);
        m.g(application, "application");
    }
}
