/*
 * Handles an upload response by checking that it has no c and that its body d has "success" set to
 * true. In that case it calls j_2.i with the a of every report in the list it was given. Kind 0
 * runs this inside the xa.a_2 guard for AnrReportUploader and passes unexpected throwables to
 * xa.a_2.a. Any other kind does the same work without that guard.
 */
package anr;

import app.dispatch5.d0_2;
import app.dispatch5.i0_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ka.j_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUploadCallback implements d0_2 {
    /**
     * Selects the switch branch; AnrReportUploader passes 0.
     */
    public final int kind;
    public final List reports;

    public ReportUploadCallback(int i, List reports) {
        kind = i;
        this.reports = reports;
    }

    @Override
    public final void a(i0_2 response) {
        switch (kind) {
            case 0: {
                List list = reports;
                if (!xa.a_2.b(AnrReportUploader.class)) {
                    try {
                        // A null body d yields null, which never equals TRUE, so no reports are
                        // processed.
                        if (response.c == null) {
                            JSONObject body = response.d;
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean; that exception is caught and ignored, so the reports are
                            // left in place.
                            if (Intrinsics.areEqual(body == null ? null : Boolean.valueOf(body.getBoolean("success")), Boolean.TRUE)) {
                                for (ua.a_2 report : (List<ua.a_2>) list) {
                                    j_2.i(report.a);
                                }
                            }
                        }
                    } catch (JSONException ignored) {
                    } catch (Throwable th) {
                        xa.a_2.a(AnrReportUploader.class, th);
                    }
                }
                break;
            }
            default: {
                List list = reports;
                try {
                    if (response.c == null) {
                        JSONObject body2 = response.d;
                        if (Intrinsics.areEqual(body2 == null ? null : Boolean.valueOf(body2.getBoolean("success")), Boolean.TRUE)) {
                            for (ua.a_2 report : (List<ua.a_2>) list) {
                                j_2.i(report.a);
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
                break;
            }
        }
    }
}
