/* Stand-in for the app's missing native audio engine (JNI): no device audio; WAV recording, mixing and clocks are real. */
#include <jni.h>
#include <errno.h>
#include <math.h>
#include <pthread.h>
#include <spawn.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

extern char **environ;
static JavaVM *jvm;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
#define L pthread_mutex_lock(&mu)
#define U pthread_mutex_unlock(&mu)
#define R(r) ((r) > 0 ? (r) : 48000)
#define CLAMP(x, lo, hi) ((x) < (lo) ? (lo) : (x) > (hi) ? (hi) : (x))

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *r) { jvm = vm; return JNI_VERSION_1_6; }

/* ---- audio files: 16-bit PCM WAV read directly, anything else decoded by ffmpeg ---- */
typedef struct { int16_t *s; long n; int ch, rate; } pcm_t; /* n = frames, samples interleaved */

static uint32_t le(const unsigned char *b, int k) { uint32_t v = 0; while (k--) v = v << 8 | b[k]; return v; }
static void put(unsigned char *b, uint32_t v, int k) { while (k--) *b++ = (unsigned char)v, v >>= 8; }

static int read_wav(const char *path, pcm_t *p) { /* 0 ok, 1 not a 16-bit PCM WAV, -1 unreadable */
    unsigned char h[24], *b; int fmt = 0, bits = 0; long cur, rem; FILE *f = fopen(path, "rb");
    memset(p, 0, sizeof *p);
    if (!f) return -1;
    if (fread(h, 1, 12, f) != 12 || memcmp(h, "RIFF", 4) || memcmp(h + 8, "WAVE", 4)) { fclose(f); return 1; }
    while (fread(h, 1, 8, f) == 8) {
        uint32_t sz = le(h + 4, 4);
        if (!memcmp(h, "fmt ", 4) && sz >= 16 && fread(h + 8, 1, 16, f) == 16) {
            fmt = le(h + 8, 2); p->ch = le(h + 10, 2); p->rate = le(h + 12, 4); bits = le(h + 22, 2);
            fseek(f, sz - 16 + (sz & 1), SEEK_CUR);
        } else if (!memcmp(h, "data", 4)) {
            if ((fmt != 1 && fmt != 0xFFFE) || bits != 16 || p->ch < 1 || p->rate < 1) break;
            cur = ftell(f); fseek(f, 0, SEEK_END); rem = ftell(f) - cur; fseek(f, cur, SEEK_SET);
            if ((long)sz < rem) rem = sz;
            p->n = rem / (2 * p->ch); b = malloc(p->n * p->ch * 2 + 2); p->s = malloc(p->n * p->ch * 2 + 2);
            p->n = (long)fread(b, 1, p->n * p->ch * 2, f) / (2 * p->ch);
            for (long i = 0; i < p->n * p->ch; i++) p->s[i] = (int16_t)le(b + 2 * i, 2);
            free(b); fclose(f); return 0;
        } else fseek(f, sz + (sz & 1), SEEK_CUR);
    }
    fclose(f); return 1;
}

static int tmpname(char *buf) {
    const char *d = getenv("TMPDIR"); int fd;
    snprintf(buf, 512, "%s/karaoke_native_XXXXXX", d && *d ? d : "/tmp");
    if ((fd = mkstemp(buf)) < 0) return *buf = 0;
    return close(fd), 1;
}

static int ffmpeg(const char *in, const char *out, int rate) { /* decodes any audio to a 16-bit WAV */
    char r[16], *av[] = {"ffmpeg", "-nostdin", "-v", "error", "-y", "-i", (char *)in, "-vn", "-acodec", "pcm_s16le",
                         "-f", "wav", (char *)out, NULL, NULL, NULL};
    pid_t pid; int st = 1;
    if (rate > 0) snprintf(r, sizeof r, "%d", rate), av[12] = "-ar", av[13] = r, av[14] = (char *)out;
    if (posix_spawnp(&pid, "ffmpeg", NULL, NULL, av, environ)) return 0;
    while (waitpid(pid, &st, 0) < 0 && errno == EINTR) {}
    return WIFEXITED(st) && !WEXITSTATUS(st);
}

static int copy_range(const char *src, const char *dst, long off, long len) { /* len < 0: to the end */
    FILE *i = fopen(src, "rb"), *o = i ? fopen(dst, "wb") : NULL; char b[65536]; size_t k;
    int ok = i && o && !fseek(i, off, SEEK_SET);
    while (ok && len && (k = fread(b, 1, len > 0 && len < (long)sizeof b ? (size_t)len : sizeof b, i)) > 0)
        ok = fwrite(b, 1, k, o) == k, len -= len > 0 ? (long)k : 0;
    if (i) fclose(i);
    if (o && fclose(o)) ok = 0;
    return ok;
}

static void remix(pcm_t *p, int ch) { /* channels averaged, then spread to ch */
    int16_t *d = malloc(p->n * ch * 2 + 2);
    for (long i = 0; i < p->n; i++) {
        long acc = 0;
        for (int k = 0; k < p->ch; k++) acc += p->s[i * p->ch + k];
        for (int c = 0; c < ch; c++) d[i * ch + c] = (int16_t)(acc / p->ch);
    }
    free(p->s); p->s = d; p->ch = ch;
}

/* Loads path (or its byte range off/len when len > 0) at rate/ch (0 keeps the file's); 0 on success. */
static int load(const char *path, long off, long len, int rate, int ch, pcm_t *p) {
    char t[512] = "", r[512] = ""; int k;
    if (len > 0) { if (!tmpname(t) || !copy_range(path, t, off, len)) { if (*t) unlink(t); return -1; } path = t; }
    k = read_wav(path, p);
    if (k == 1 || (k == 0 && rate > 0 && p->rate != rate)) {
        free(p->s); p->s = NULL;
        k = access(path, R_OK) == 0 && tmpname(r) && ffmpeg(path, r, rate) ? read_wav(r, p) : -1;
        if (*r) unlink(r);
    }
    if (*t) unlink(t);
    if (k) { free(p->s); memset(p, 0, sizeof *p); return -1; }
    if (ch > 0 && p->ch != ch) remix(p, ch);
    return 0;
}

static void wav_hdr(FILE *f, int rate, int ch, long frames) {
    unsigned char h[44]; uint32_t d = (uint32_t)(frames * ch * 2);
    memcpy(h, "RIFF", 4); put(h + 4, 36 + d, 4); memcpy(h + 8, "WAVEfmt ", 8); put(h + 16, 16, 4); put(h + 20, 1, 2);
    put(h + 22, ch, 2); put(h + 24, rate, 4); put(h + 28, rate * ch * 2, 4); put(h + 32, ch * 2, 2); put(h + 34, 16, 2);
    memcpy(h + 36, "data", 4); put(h + 40, d, 4);
    fwrite(h, 1, 44, f);
}

static void wr_samples(FILE *f, const int16_t *s, long n) {
    unsigned char b[4096];
    for (long i = 0, k; i < n; i += k) {
        k = n - i < 2048 ? n - i : 2048;
        for (long j = 0; j < k; j++) put(b + 2 * j, (uint16_t)s[i + j], 2);
        fwrite(b, 2, k, f);
    }
}

static char *jstr(JNIEnv *e, jstring s) {
    const char *c; char *r;
    if (!s) return strdup("");
    c = (*e)->GetStringUTFChars(e, s, NULL); r = strdup(c); (*e)->ReleaseStringUTFChars(e, s, c);
    return r;
}

static char *setting(JNIEnv *e, const char *prop, const char *env) { /* Java system property, else environment */
    jclass c = (*e)->FindClass(e, "java/lang/System");
    jmethodID m = c ? (*e)->GetStaticMethodID(e, c, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring v = m ? (*e)->CallStaticObjectMethod(e, c, m, (*e)->NewStringUTF(e, prop)) : NULL;
    const char *x = getenv(env);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e), v = NULL;
    return v ? jstr(e, v) : x && *x ? strdup(x) : NULL;
}

/* ---- engine clock: a thread that takes the frames due at real-time rate and hands them to tick (mu held) ---- */
typedef struct eng { pthread_t th; volatile int run; int rate; void (*tick)(long, JNIEnv *); } eng_t;

static double now_ms(void) { struct timespec t; clock_gettime(CLOCK_MONOTONIC, &t); return t.tv_sec * 1e3 + t.tv_nsec / 1e6; }

static void *eng_loop(void *a) {
    eng_t *e = a; JNIEnv *env = NULL; double t0 = now_ms(); long done = 0, due; int last = 0;
    if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **)&env, NULL)) env = NULL;
    while (!last) {
        if (e->run) usleep(10000); else last = 1; /* one last top-up after the stop request */
        due = (long)((now_ms() - t0) * e->rate / 1000) - done;
        if (due > 0) { L; e->tick(due, env); U; done += due; }
    }
    if (env) (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

static void eng_start(eng_t *e, int rate, void (*tick)(long, JNIEnv *)) {
    e->rate = R(rate); e->tick = tick; e->run = 1;
    if (pthread_create(&e->th, NULL, eng_loop, e)) e->run = 0;
}

static void eng_stop(eng_t *e) { if (e->run) { e->run = 0; pthread_join(e->th, NULL); } } /* called without mu */

/* ---- SingNativeUtils: recorder (mono 16-bit WAV of the unpaused time) and the music clock ---- */
#define SNU(n) Java_com_fenmevik_karaoke_utils_SingNativeUtils_##n
#define ON(F, T, stmt) JNIEXPORT void JNICALL F(JNIEnv *e, jobject o, T v) { L; stmt; U; }
#define SET(F, T, var) ON(F, T, var = v)
#define GET(F, T, expr) JNIEXPORT T JNICALL F(JNIEnv *e, jobject o) { T r; L; r = (expr); U; return r; }
#define DO(F, stmt) JNIEXPORT void JNICALL F(JNIEnv *e, jobject o) { L; stmt; U; }

static struct {
    eng_t e; FILE *f; char *tmp, *out; long take, rec, in_pos; pcm_t in; double pos, len;
    int music, paused, loop, reverb, tone, effect, vvol, mvol, plus, ultra, bg, routes, aaudio; float rv[5];
    jclass cls; jmethodID cb;
} sg;
static struct { long take, serial; int active, aborted; char *tmp, *out; } closes[16];
static long close_serial;

static void sing_tick(long n, JNIEnv *env) {
    int16_t z[1024];
    if (sg.paused || !sg.f) return;
    for (long k; n > 0; n -= k) {
        k = n < 1024 ? n : 1024;
        for (long i = 0; i < k; i++) z[i] = sg.in_pos < sg.in.n ? sg.in.s[sg.in_pos++] : 0;
        wr_samples(sg.f, z, k); sg.rec += k;
        if (sg.music && (sg.pos += k) >= sg.len) sg.pos = sg.len, sg.music = 0;
    }
}

JNIEXPORT jboolean JNICALL SNU(startAudio)(JNIEnv *e, jobject o, jint sr, jint buf, jstring jtmp, jstring jdest,
                                           jstring jmus, jboolean aaudio, jlong take) {
    char *mus = jstr(e, jmus), *tmp, *dest, *out, *inp; pcm_t m, in = {0}; FILE *f; size_t dl;
    if (sg.e.run || load(mus, 0, 0, 0, 0, &m)) return free(mus), JNI_FALSE; /* a take is running, or no music */
    free(mus); sr = R(sr); tmp = jstr(e, jtmp); dest = jstr(e, jdest); dl = strlen(dest);
    if (!(f = fopen(tmp, "wb"))) return free(m.s), free(tmp), free(dest), JNI_FALSE;
    wav_hdr(f, sr, 1, 0);
    out = malloc(dl + 5); strcpy(out, dest);
    if (dl < 4 || strcasecmp(dest + dl - 4, ".wav")) strcat(out, ".wav");
    if ((inp = setting(e, "karaoke.native.input", "KARAOKE_NATIVE_INPUT"))) load(inp, 0, 0, sr, 1, &in), free(inp);
    if (!sg.cls) {
        sg.cls = (*e)->NewGlobalRef(e, (*e)->GetObjectClass(e, o));
        sg.cb = (*e)->GetStaticMethodID(e, sg.cls, "onNativeRecorderStopped", "(JJLjava/lang/String;)V");
        if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e), sg.cb = NULL;
    }
    L; free(sg.in.s); free(sg.tmp); free(sg.out);
    sg.f = f; sg.tmp = tmp; sg.out = out; sg.take = take; sg.rec = 0; sg.in = in; sg.in_pos = 0; sg.aaudio = aaudio;
    sg.len = (double)m.n * sr / m.rate; sg.pos = 0; sg.music = 0; sg.paused = 0; U;
    free(m.s); free(dest);
    eng_start(&sg.e, sr, sing_tick);
    return sg.e.run ? JNI_TRUE : JNI_FALSE;
}

static void *close_take(void *a) { /* finishes the output file off the caller's thread, then reports the stop */
    long i = (long)a, take, serial; int ok, aborted; char *tmp, *out; JNIEnv *env;
    L; take = closes[i].take; serial = closes[i].serial; tmp = closes[i].tmp; out = closes[i].out; U;
    ok = copy_range(tmp, out, 0, -1);
    L; aborted = closes[i].aborted; closes[i].active = 0; U;
    if (aborted) unlink(out);
    else if (ok && sg.cb && !(*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **)&env, NULL)) {
        jstring s = (*env)->NewStringUTF(env, out);
        (*env)->CallStaticVoidMethod(env, sg.cls, sg.cb, (jlong)take, (jlong)serial, s);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env), (*env)->ExceptionClear(env);
        (*jvm)->DetachCurrentThread(jvm);
    }
    free(tmp); free(out);
    return NULL;
}

JNIEXPORT void JNICALL SNU(stopAudio)(JNIEnv *e, jobject o) {
    long i = 0; pthread_t th;
    if (!sg.e.run) return;
    eng_stop(&sg.e);
    L; fseek(sg.f, 0, SEEK_SET); wav_hdr(sg.f, sg.e.rate, 1, sg.rec); fclose(sg.f); sg.f = NULL;
    while (i < 15 && closes[i].active) i++;
    closes[i].take = sg.take; closes[i].serial = ++close_serial; closes[i].active = 1; closes[i].aborted = 0;
    closes[i].tmp = strdup(sg.tmp); closes[i].out = strdup(sg.out);
    free(sg.in.s); memset(&sg.in, 0, sizeof sg.in); U;
    if (pthread_create(&th, NULL, close_take, (void *)i)) close_take((void *)i); else pthread_detach(th);
}

static int close_pending(long take) { for (int i = 0; i < 16; i++) if (closes[i].active && (take < 0 || closes[i].take == take)) return 1; return 0; }

GET(SNU(isAudioSessionIdle), jboolean, !sg.e.run && !close_pending(-1))
JNIEXPORT jboolean JNICALL SNU(isRecorderFileCloseIdle)(JNIEnv *e, jobject o, jlong take) { int r; L; r = !close_pending(take); U; return r; }
JNIEXPORT void JNICALL SNU(abortPendingRecorderFileClose)(JNIEnv *e, jobject o, jlong take) {
    L; for (int i = 0; i < 16; i++) if (closes[i].active && closes[i].take == take) closes[i].aborted = 1; U;
}
JNIEXPORT jstring JNICALL SNU(audioSessionDebugState)(JNIEnv *e, jobject o) {
    char b[512]; int r;
    L; r = R(sg.e.rate);
    snprintf(b, sizeof b, "running=%d takeId=%ld recordedMs=%ld paused=%d music=%d posMs=%.0f durationMs=%.0f pendingClose=%d "
             "loopback=%d aaudio=%d effect=%d tone=%d reverb=%d voiceVol=%d musicVol=%d volumePlus=%d ultra=%d background=%d "
             "routeChanges=%d input=%s", sg.e.run, sg.take, sg.rec * 1000 / r, sg.paused, sg.music, sg.pos * 1000 / r,
             sg.len * 1000 / r, close_pending(-1), sg.loop, sg.aaudio, sg.effect, sg.tone, sg.reverb, sg.vvol, sg.mvol, sg.plus,
             sg.ultra, sg.bg, sg.routes, sg.in.n ? "file" : "silence");
    U; return (*e)->NewStringUTF(e, b);
}
SET(SNU(enableLoopBack), jboolean, sg.loop)
SET(SNU(enableReverb), jboolean, sg.reverb)
SET(SNU(setTone), jint, sg.tone)
SET(SNU(effect), jint, sg.effect)
SET(SNU(voiceVolume), jint, sg.vvol)
SET(SNU(volumePlus), jint, sg.plus)
SET(SNU(musicVolume), jint, sg.mvol)
SET(SNU(onPause), jboolean, sg.paused)
SET(SNU(isUltra), jboolean, sg.ultra)
JNIEXPORT void JNICALL SNU(customReverb)(JNIEnv *e, jobject o, jint mix, jint room, jfloat lo, jfloat mid, jfloat hi) {
    L; sg.rv[0] = mix; sg.rv[1] = room; sg.rv[2] = lo; sg.rv[3] = mid; sg.rv[4] = hi; U;
}
ON(SNU(updateSeekByMs), jfloat, sg.pos = CLAMP(v * R(sg.e.rate) / 1000.0, 0, sg.len))
ON(SNU(setSeek), jfloat, sg.pos = CLAMP(v * sg.len, 0, sg.len))
GET(SNU(currentMs), jfloat, sg.pos * 1000 / R(sg.e.rate))
GET(SNU(currentSeconds), jfloat, sg.pos / R(sg.e.rate))
GET(SNU(durationSeconds), jfloat, sg.len / R(sg.e.rate))
DO(SNU(onPauseMusic), sg.music = 0)
DO(SNU(onPlayMusic), sg.music = sg.pos < sg.len)
GET(SNU(prepareResumeAfterPause), jboolean, sg.e.run && sg.f)
DO(SNU(onForeground), sg.bg = 0)
DO(SNU(onBackground), sg.bg = 1)
DO(SNU(onAudioRouteChanged), sg.routes++)

/* ---- ProcessActivity: preview clock over music + voice, and the mixer/export ---- */
#define PA(n) Java_com_fenmevik_karaoke_ui_screen_process_ProcessActivity_##n

static struct {
    eng_t e; pcm_t m, v; long pos; float rhythm, peak, rms, rv[5]; char *vad[2];
    int playing, bg, mvol, vvol, effect, tone, reverb, mode, norm, guard, ns, nsl, dn, x32;
} pv = {.mvol = 100, .vvol = 100};
static struct { float peak, rms, gain; int guard, clip, ns, nsl, mode, vad; } ex = {.gain = 1};

static float mixs(const pcm_t *m, const pcm_t *v, long i, int c, long off, float gm, float gv) { /* music i + voice i+off */
    float x = 0; long j = i + off;
    if (i >= 0 && i < m->n) x += m->s[i * m->ch + c] * gm;
    if (j >= 0 && j < v->n) x += v->s[j * v->ch + c] * gv;
    return x / 32768.f;
}
static long pv_off(void) { return lrintf(pv.rhythm * R(pv.e.rate) / 1000); }
static long pv_dur(void) { long d = pv.v.n ? pv.v.n - pv_off() : pv.m.n; return d > 0 ? d : 0; }

static void pv_tick(long n, JNIEnv *env) {
    long k = 0, d = pv_dur(), off = pv_off(); double pk = 0, sq = 0;
    if (!pv.playing) return;
    for (; k < n && pv.pos < d; k++, pv.pos++)
        for (int c = 0; c < 2; c++) {
            float x = fabsf(mixs(&pv.m, &pv.v, pv.pos, c, off, pv.mvol / 100.f, pv.vvol / 100.f));
            if (x > pk) pk = x;
            sq += x * x;
        }
    if (k) pv.peak = 0.8f * pv.peak + 0.2f * (float)pk, pv.rms = 0.8f * pv.rms + 0.2f * (float)sqrt(sq / (2 * k));
    if (pv.pos >= d) pv.playing = 0;
}

JNIEXPORT void JNICALL PA(processingAudio)(JNIEnv *e, jobject o, jint sr, jint buf, jstring ja, jstring jv, jint mv, jint vv,
                                           jint off, jint len) {
    char *a = jstr(e, ja), *v = jstr(e, jv); pcm_t m, w;
    eng_stop(&pv.e); sr = R(sr);
    load(a, 0, 0, sr, 2, &m); load(v, off, len, sr, 2, &w);
    L; free(pv.m.s); free(pv.v.s); pv.m = m; pv.v = w; pv.mvol = mv; pv.vvol = vv; pv.pos = 0; pv.playing = 0;
    pv.peak = pv.rms = 0; U;
    free(a); free(v);
    eng_start(&pv.e, sr, pv_tick);
}
JNIEXPORT void JNICALL PA(updateVoice)(JNIEnv *e, jobject o, jstring jv, jint off, jint len) {
    char *v = jstr(e, jv); pcm_t w;
    load(v, off, len, R(pv.e.rate), 2, &w); free(v);
    L; free(pv.v.s); pv.v = w; if (pv.pos > pv_dur()) pv.pos = pv_dur(); U;
}
JNIEXPORT void JNICALL PA(onCleanup)(JNIEnv *e, jobject o) {
    eng_stop(&pv.e);
    L; free(pv.m.s); free(pv.v.s); memset(&pv.m, 0, sizeof pv.m); memset(&pv.v, 0, sizeof pv.v); pv.pos = 0; pv.playing = 0; U;
}
ON(PA(onPlayPause), jboolean, pv.playing = v && pv.pos < pv_dur())
DO(PA(onAudioPause), pv.playing = 0)
DO(PA(onBackground), pv.bg = 1)
DO(PA(onForeground), pv.bg = 0)
SET(PA(effect), jint, pv.effect)
SET(PA(setTone), jint, pv.tone)
GET(PA(currentMs), jfloat, pv.pos * 1000.f / R(pv.e.rate))
GET(PA(currentSeconds), jint, (jint)(pv.pos / R(pv.e.rate)))
GET(PA(durationSeconds), jint, (jint)(pv_dur() / R(pv.e.rate)))
SET(PA(setPositionRhythm), jfloat, pv.rhythm)
JNIEXPORT void JNICALL PA(setSeek)(JNIEnv *e, jobject o, jfloat v, jfloat rhythm) {
    L; pv.rhythm = rhythm; pv.pos = lrint(CLAMP(v, 0, 1) * pv_dur()); U;
}
ON(PA(updateSeekByMs), jfloat, pv.pos = CLAMP(lrintf(v * R(pv.e.rate) / 1000), 0, pv_dur()))
JNIEXPORT void JNICALL PA(setVolume)(JNIEnv *e, jobject o, jint a, jint v) { L; pv.mvol = a; pv.vvol = v; U; }
SET(PA(processingEnableReverb), jboolean, pv.reverb)
JNIEXPORT void JNICALL PA(processingCustomReverb)(JNIEnv *e, jobject o, jint mix, jint room, jfloat lo, jfloat mid, jfloat hi) {
    L; pv.rv[0] = mix; pv.rv[1] = room; pv.rv[2] = lo; pv.rv[3] = mid; pv.rv[4] = hi; U;
}
SET(PA(setExportProcessingMode), jint, pv.mode)
SET(PA(setExportNormalizeEnabled), jboolean, pv.norm)
SET(PA(setExportOutputGuardEnabled), jboolean, pv.guard)
SET(PA(setNoiseSuppressionEnabled), jboolean, pv.ns)
SET(PA(setNoiseSuppressionLevel), jint, pv.nsl)
SET(PA(setNativeDenoiseRuntimeEnabled), jboolean, pv.dn)
SET(PA(setSmartVad32BitExperimentEnabled), jboolean, pv.x32)
GET(PA(isSmartVad32BitExperimentEnabled), jboolean, pv.x32)
GET(PA(isSmartVadRuntimeSupported), jboolean, 0) /* no VAD runtime in the stand-in */
GET(PA(isSmartVadModelAvailable), jboolean, (pv.vad[0] && !access(pv.vad[0], R_OK)) || (pv.vad[1] && !access(pv.vad[1], R_OK)))
JNIEXPORT void JNICALL PA(setVadModelPaths)(JNIEnv *e, jobject o, jstring a, jstring b) {
    char *x = jstr(e, a), *y = jstr(e, b);
    L; free(pv.vad[0]); free(pv.vad[1]); pv.vad[0] = x; pv.vad[1] = y; U;
}
GET(PA(isPreviewSmartVadActive), jboolean, 0)
GET(PA(getPreviewSmartVadInitStatus), jint, pv.dn ? -1 : 0) /* -1: runtime unsupported, 0: not requested */
GET(PA(getPreviewPeakEwma), jfloat, pv.peak)
GET(PA(getPreviewRmsEwma), jfloat, pv.rms)
GET(PA(isLastExportSmartVadActive), jboolean, 0)
GET(PA(getLastExportSmartVadInitStatus), jint, ex.vad)
GET(PA(getLastExportPeak), jfloat, ex.peak)
GET(PA(getLastExportRms), jfloat, ex.rms)
GET(PA(getLastExportNormalizeGain), jfloat, ex.gain)
GET(PA(getLastExportGuardHitCount), jint, ex.guard)
GET(PA(getLastExportClipSampleCount), jint, ex.clip)
GET(PA(getLastExportNoiseSuppressionEnabled), jboolean, ex.ns)
GET(PA(getLastExportNoiseSuppressionLevel), jint, ex.nsl)
GET(PA(getLastExportMode), jint, ex.mode)

/* out[i] = music[i] * musicVol/100 + voice[i + rhythm] * voiceVol/100 over the voice's length, at the music's format;
   then the normalize gain (peak to -1 dBFS, at most x4) and the output guard (limit 0.98) when enabled. */
static jboolean mix_export(JNIEnv *e, jstring ja, jstring jv, jstring jo, jint rhythm) {
    char *a = jstr(e, ja), *v = jstr(e, jv), *o = jstr(e, jo); pcm_t m, w = {0}; FILE *f = NULL; int ok = 0;
    float gm, gv, g = 1, *x; int norm, guard, gh = 0, cl = 0; long off, n, ns; double pk = 0, sq = 0;
    L; gm = pv.mvol / 100.f; gv = pv.vvol / 100.f; norm = pv.norm; guard = pv.guard; U;
    if (!load(a, 0, 0, 0, 0, &m) && !load(v, 0, 0, m.rate, m.ch, &w) && (f = fopen(o, "wb"))) {
        off = (long)rhythm * m.rate / 1000; n = w.n - off > 0 ? w.n - off : 0; ns = n * m.ch; x = malloc(ns * sizeof *x + 4);
        for (long i = 0; i < ns; i++) if (fabsf(x[i] = mixs(&m, &w, i / m.ch, (int)(i % m.ch), off, gm, gv)) > pk) pk = fabsf(x[i]);
        if (norm && pk > 0) g = fminf(0.891f / (float)pk, 4.f);
        wav_hdr(f, m.rate, m.ch, n); pk = 0;
        for (long i = 0, k; i < ns; i += k) {
            int16_t s[2048];
            for (k = 0; k < 2048 && i + k < ns; k++) {
                float y = x[i + k] * g; long q;
                if (guard && fabsf(y) > .98f) y = copysignf(.98f, y), gh++;
                if ((q = lrintf(y * 32768)) > 32767 || q < -32768) q = CLAMP(q, -32768, 32767), cl++;
                s[k] = (int16_t)q; y = q / 32768.f; if (fabsf(y) > pk) pk = fabsf(y); sq += y * y;
            }
            wr_samples(f, s, k);
        }
        ok = !ferror(f); free(x);
        L; ex.peak = (float)pk; ex.rms = ns ? (float)sqrt(sq / ns) : 0; ex.gain = g; ex.guard = gh; ex.clip = cl;
        ex.ns = pv.ns; ex.nsl = pv.nsl; ex.mode = pv.mode; ex.vad = pv.dn ? -1 : 0; U;
    }
    if (f && fclose(f)) ok = 0;
    if (f && !ok) unlink(o);
    free(m.s); free(w.s); free(a); free(v); free(o);
    return ok ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jboolean JNICALL PA(onMixer)(JNIEnv *e, jobject o, jstring a, jstring v, jstring out, jint effect, jint rhythm) {
    L; pv.effect = effect; U; return mix_export(e, a, v, out, rhythm);
}
JNIEXPORT jboolean JNICALL PA(onMixerWithTone)(JNIEnv *e, jobject o, jstring a, jstring v, jstring out, jint effect, jint tone,
                                               jint rhythm) {
    L; pv.effect = effect; pv.tone = tone; U; return mix_export(e, a, v, out, rhythm);
}

/* ---- MelviTiaManager: room music player; played PCM (16-bit stereo) goes to getPlayAudioListener ---- */
#define MT(n) Java_com_fenmevik_karaoke_ui_screen_room_fragment_MelviTiaManager_##n

static struct { eng_t e; pcm_t s; long pos; int id, playing, vol; jobject obj; jmethodID data, fin; } mt = {.id = -1, .vol = 100};

static void mt_tick(long n, JNIEnv *env) {
    long k = mt.s.n - mt.pos < n ? mt.s.n - mt.pos : n; int end; jbyteArray arr = NULL; jobject obj = mt.obj;
    if (!mt.playing || k <= 0) return;
    if (env && mt.data) {
        unsigned char *b = malloc(k * 4);
        for (long i = 0; i < k * 2; i++) put(b + 2 * i, (uint16_t)(int16_t)CLAMP(mt.s.s[mt.pos * 2 + i] * mt.vol / 100, -32768, 32767), 2);
        if ((arr = (*env)->NewByteArray(env, (jsize)(k * 4)))) (*env)->SetByteArrayRegion(env, arr, 0, (jsize)(k * 4), (jbyte *)b);
        free(b);
    }
    mt.pos += k;
    if ((end = mt.pos >= mt.s.n)) mt.playing = 0;
    U; /* Java callbacks run without mu */
    if (arr) (*env)->CallVoidMethod(env, obj, mt.data, arr), (*env)->DeleteLocalRef(env, arr);
    if (env && end && mt.fin) (*env)->CallVoidMethod(env, obj, mt.fin, JNI_TRUE);
    if (env && (*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env), (*env)->ExceptionClear(env);
    L;
}

JNIEXPORT void JNICALL MT(nativeStart)(JNIEnv *e, jobject o, jint sr, jint fpb) {
    jclass c = (*e)->GetObjectClass(e, o);
    eng_stop(&mt.e);
    L; if (mt.obj) (*e)->DeleteGlobalRef(e, mt.obj);
    mt.obj = (*e)->NewGlobalRef(e, o);
    mt.data = (*e)->GetMethodID(e, c, "getPlayAudioListener", "([B)V");
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e), mt.data = NULL;
    mt.fin = (*e)->GetMethodID(e, c, "getFinishPlayAudioListener", "(Z)V");
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e), mt.fin = NULL;
    U; eng_start(&mt.e, sr, mt_tick);
}
JNIEXPORT void JNICALL MT(nativeStop)(JNIEnv *e, jobject o) { eng_stop(&mt.e); L; mt.playing = 0; U; }
JNIEXPORT void JNICALL MT(nativePlaySong)(JNIEnv *e, jobject o, jstring jp, jint id) {
    char *p = jstr(e, jp); pcm_t s;
    load(p, 0, 0, R(mt.e.rate), 2, &s); free(p);
    L; free(mt.s.s); mt.s = s; mt.pos = 0; mt.playing = 0; mt.id = id; U;
}
DO(MT(nativeTogglePlay), mt.playing = !mt.playing && mt.pos < mt.s.n)
ON(MT(nativeSeek), jfloat, mt.pos = lrint(CLAMP(v, 0, 1) * mt.s.n))
DO(MT(nativeOnPlay), mt.playing = mt.pos < mt.s.n)
DO(MT(nativeOnPause), mt.playing = 0)
SET(MT(nativeSetVolume), jint, mt.vol)
GET(MT(nativeGetCurrentSeconds), jdouble, (double)mt.pos / R(mt.e.rate))
GET(MT(nativeGetDuration), jint, (jint)(mt.s.n / R(mt.e.rate)))
GET(MT(nativeGetSongId), jint, mt.id)
GET(MT(nativeIsPlaying), jboolean, mt.playing)

/* ---- RoomActivity (seat host engine; the class itself is not in the tree yet): settings and the music clock ---- */
#define RA(n) Java_com_fenmevik_karaoke_ui_screen_room_activity_RoomActivity_##n

static struct { eng_t e; double pos; int music, mute, ultra, hp, vv, vm, tone, tap; } rh;
static void rh_tick(long n, JNIEnv *env) { if (rh.music) rh.pos += n; }

JNIEXPORT void JNICALL RA(nativeStartHost)(JNIEnv *e, jobject o, jint sr, jint buf) { eng_stop(&rh.e); eng_start(&rh.e, sr, rh_tick); }
JNIEXPORT void JNICALL RA(nativeStopHost)(JNIEnv *e, jobject o) { eng_stop(&rh.e); L; rh.music = 0; U; }
SET(RA(nativeIsMute), jboolean, rh.mute)
SET(RA(nativeIsUltra), jboolean, rh.ultra)
SET(RA(nativeOnIsMcHeadphone), jboolean, rh.hp)
SET(RA(nativeSetVolumeVoiceMc), jint, rh.vv)
SET(RA(nativeSetVolumeMusicMc), jint, rh.vm)
SET(RA(nativeSetTone), jint, rh.tone)
SET(RA(nativeSetGartaLinV2VocalTap), jboolean, rh.tap)
DO(RA(nativeOnPlayMusic), rh.music = 1)
ON(RA(nativeUpdateSeekByMs), jlong, rh.pos = v > 0 ? v * R(rh.e.rate) / 1000.0 : 0)
GET(RA(nativeCurrentMs), jlong, (jlong)(rh.pos * 1000 / R(rh.e.rate)))
GET(RA(nativeCurrentSeconds), jfloat, rh.pos / R(rh.e.rate))
GET(RA(nativeDurationSeconds), jfloat, 0) /* no song file reaches the host engine through the calls in the tree */

/* ---- NativeUtils: the app keeps two values in its native library, which is not in the tree; they are not recovered
 * here. The stand-in answers its own local values instead (a product-id prefix, so the diamond products read
 * "local.stand.in.lvN.diamonds", and a request-signing key that the backend stand-in, which checks no signature, accepts);
 * $KARAOKE_NATIVE_PACKAGE / $KARAOKE_NATIVE_APP_KEY override them. ---- */
#define NU(n) Java_com_fenmevik_karaoke_utils_NativeUtils_##n
static jstring nu_str(JNIEnv *e, const char *env_name, const char *dflt) { const char *v = getenv(env_name); return (*e)->NewStringUTF(e, v && *v ? v : dflt); }
JNIEXPORT jstring JNICALL NU(getPackage)(JNIEnv *e, jclass c) { return nu_str(e, "KARAOKE_NATIVE_PACKAGE", "local.stand.in."); }
JNIEXPORT jstring JNICALL NU(getAppKey)(JNIEnv *e, jclass c) { return nu_str(e, "KARAOKE_NATIVE_APP_KEY", "local-stand-in-app-key"); }
