/*
 * Collects report files from the directory given by j_2.q and wraps each one in a ua.a_2. It keeps
 * those whose a() is true, sorts them with b_2(20), and sends at most five of them as
 * "anr_reports" through j_2.K. The ReportUploadCallback receives the whole sorted pending list
 * rather than only the reports that were sent.
 */
package anr;

import ae.b_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ka.j_2;

import nv.e_2;

import oj.h_2;

import org.json.JSONArray;

import errors.y0_2;

import su.e0_2;
import su.m0_2;

public abstract class AnrReportUploader {
    public static final AtomicBoolean uploadInProgress = new AtomicBoolean(false);

    public static final void uploadPendingReports() {
        File[] reportFiles;
        if (!xa.a_2.b(AnrReportUploader.class)) {
            try {
                // When y0_2.z() is true, the method returns before reading any files.
                if (y0_2.z()) {
                    return;
                }
                File reportsDir = j_2.q();
                // A missing directory or a null listing both become an empty array, so the loops
                // run zero times and an empty array still goes to j_2.K.
                if (reportsDir == null) {
                    reportFiles = new File[0];
                } else {
                    File[] listedFiles = reportsDir.listFiles(new h_2(6));
                    if (listedFiles == null) {
                        listedFiles = new File[0];
                    }
                    reportFiles = listedFiles;
                }
                ArrayList allReports = new ArrayList(reportFiles.length);
                for (File file : reportFiles) {
                    Intrinsics.checkNotNullParameter(file, "file");
                    allReports.add(new ua.a_2(file, null));
                }
                ArrayList pendingReports = new ArrayList();
                for (Object report : allReports) {
                    if (((ua.a_2) report).a()) {
                        pendingReports.add(report);
                    }
                }
                List sortedPending = e0_2.Z(pendingReports, new b_2(20));
                JSONArray logsArray = new JSONArray();
                // at most five reports are sent per upload
                Iterator it = nv.h_2.f(0, Math.min(sortedPending.size(), 5)).iterator();
                // The range end is min(size, 5): with 8 pending reports the bound is 5, and with 3
                // it is 3.
                while (((e_2) it).c) {
                    logsArray.put(sortedPending.get(((m0_2) it).nextInt()));
                }
                j_2.K("anr_reports", logsArray, new ReportUploadCallback(0, sortedPending));
            } catch (Throwable th) {
                xa.a_2.a(AnrReportUploader.class, th);
            }
        }
    }
}
