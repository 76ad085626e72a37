// Engine.io client socket of the vendored socket.io copy (own code): ready state, write buffer, heartbeat and transport upgrade; the wire transports are the served io.socket ones.
package socket.engine;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;
import io.socket.engineio.client.transports.PollingXHR;
import io.socket.engineio.client.transports.Polling;
import io.socket.engineio.client.transports.WebSocket;
import io.socket.engineio.parser.Packet;
import io.socket.thread.EventThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

public class EngineSocket extends Emitter {
    public static final Logger LOGGER = Logger.getLogger(EngineSocket.class.getName());
    public static final Logger LOG = LOGGER;
    /** Set once a websocket transport opened, so a later socket that remembers upgrades starts with it. */
    public static boolean WEBSOCKET_ENABLED;
    private static OkHttpClient defaultClient;

    public enum ReadyState { OPENING, OPEN, CLOSING, CLOSED }

    public ReadyState readyState;
    public boolean preferWebsocket;
    public boolean upgrade = true;
    public boolean upgrading;
    public ArrayList transports = new ArrayList<>(Arrays.asList("polling", "websocket"));
    public final LinkedList<Packet> writeBuffer = new LinkedList<>();
    public Transport transport;
    public String id;
    public long pingInterval;
    public long pingTimeout;
    public final Transport.Options options;
    private int prevBufferLen;
    private ScheduledExecutorService heartbeatScheduler;
    private Future pingTimer;

    public EngineSocket(Transport.Options options) {
        this.options = options;
    }

    public EngineSocket open() {
        EventThread.exec(new SocketOpenTask(this));
        return this;
    }

    public void close() {
        EventThread.exec(new SocketCloseTask(this));
    }

    public void send(String message) {
        EventThread.exec(() -> sendPacket(new Packet<>("message", message), null));
    }

    public Transport createTransport(String name) {
        Transport.Options o = new Transport.Options();
        o.hostname = options.hostname;
        o.port = options.port;
        o.secure = options.secure;
        o.path = options.path == null ? "/engine.io/" : options.path;
        o.extraHeaders = options.extraHeaders;
        synchronized (EngineSocket.class) {
            if (defaultClient == null) {
                defaultClient = new OkHttpClient();
            }
        }
        o.callFactory = options.callFactory != null ? options.callFactory : defaultClient;
        o.webSocketFactory = options.webSocketFactory != null ? options.webSocketFactory : defaultClient;
        o.query = options.query == null ? new HashMap<>() : new HashMap<>(options.query);
        o.query.put("EIO", "4");
        o.query.put("transport", name);
        if (id != null) {
            o.query.put("sid", id);
        }
        Transport created = "websocket".equals(name) ? new WebSocket(o) : new PollingXHR(o);
        emit("transport", created);
        return created;
    }

    public static void setTransport(EngineSocket socket, Transport transport) {
        if (socket.transport != null) {
            socket.transport.off();
        }
        socket.transport = transport;
        transport.on("drain", args -> socket.onDrain())
                .on("packet", args -> socket.onPacket(args.length > 0 ? (Packet) args[0] : null))
                .on("error", args -> socket.onError(args.length > 0 ? (Exception) args[0] : null))
                .on("close", args -> socket.onClose("transport close", null));
    }

    /** Tries the named transport beside the current one and swaps to it once the probe answers. */
    public void probe(String name) {
        Transport[] candidate = {createTransport(name)};
        boolean[] failed = {false};
        Runnable[] cleanup = new Runnable[1];
        WEBSOCKET_ENABLED = false;
        UpgradeState onOpen = new UpgradeState(failed, candidate, this, cleanup);
        UpgradeCallback freeze = new UpgradeCallback(failed, cleanup, candidate, 2);
        TransportErrorListener onError = new TransportErrorListener(freeze, this, name);
        CloseCallback onTransportClose = new CloseCallback(onError, 0);
        CloseCallback onClose = new CloseCallback(onError, 1);
        Emitter.Listener onUpgrading = args -> {
            Transport to = (Transport) args[0];
            if (candidate[0] != null && !to.name.equals(candidate[0].name)) {
                freeze.call();
            }
        };
        cleanup[0] = new TransportListenersBinder(candidate, onOpen, onError, onTransportClose, this, onClose, onUpgrading);
        candidate[0].once("open", onOpen);
        candidate[0].once("error", onError);
        candidate[0].once("close", onTransportClose);
        once("close", onClose);
        once("upgrading", onUpgrading);
        candidate[0].open();
    }

    void pauseTransport(Runnable then) {
        if (transport instanceof Polling) {
            ((Polling) transport).pause(then);
        } else {
            then.run();
        }
    }

    void onPacket(Packet packet) {
        if (packet == null || (readyState != ReadyState.OPENING && readyState != ReadyState.OPEN && readyState != ReadyState.CLOSING)) {
            return;
        }
        emit("packet", packet);
        emit("heartbeat");
        switch (packet.type) {
            case "open":
                try {
                    onHandshake(new HandshakePacket((String) packet.data));
                } catch (org.json.JSONException e) {
                    emit("error", new EngineIoException(e));
                }
                break;
            case "ping":
                emit("ping");
                scheduleHeartbeat(this, pingInterval + pingTimeout);
                sendPacket(new Packet("pong"), null);
                break;
            case "pong":
                emit("pong");
                break;
            case "error":
                EngineIoException err = new EngineIoException("server error");
                err.data = packet.data;
                onError(err);
                break;
            case "message":
                emit("data", packet.data);
                emit("message", packet.data);
                break;
            default:
                break;
        }
    }

    void onHandshake(HandshakePacket data) {
        emit("handshake", data);
        id = data.sid;
        transport.query.put("sid", data.sid);
        pingInterval = data.pingInterval;
        pingTimeout = data.pingTimeout;
        readyState = ReadyState.OPEN;
        WEBSOCKET_ENABLED = "websocket".equals(transport.name);
        emit("open");
        flush();
        if (readyState == ReadyState.OPEN && upgrade && transport instanceof Polling) {
            for (String name : data.upgrades) {
                if (transports.contains(name)) {
                    probe(name);
                }
            }
        }
        if (readyState == ReadyState.CLOSED) {
            return;
        }
        scheduleHeartbeat(this, pingInterval + pingTimeout);
    }

    /** (Re)arms the timer that closes the socket with "ping timeout" unless traffic comes first. */
    public static void scheduleHeartbeat(EngineSocket socket, long timeout) {
        if (socket.pingTimer != null) {
            socket.pingTimer.cancel(false);
        }
        if (socket.heartbeatScheduler == null || socket.heartbeatScheduler.isShutdown()) {
            socket.heartbeatScheduler = Executors.newSingleThreadScheduledExecutor();
        }
        socket.pingTimer = socket.heartbeatScheduler.schedule(new SocketStateTask(socket, 0), timeout, TimeUnit.MILLISECONDS);
    }

    void onDrain() {
        for (int i = 0; i < prevBufferLen; i++) {
            writeBuffer.poll();
        }
        prevBufferLen = 0;
        if (writeBuffer.size() == 0) {
            emit("drain");
        } else {
            flush();
        }
    }

    public void flush() {
        if (readyState != ReadyState.CLOSED && transport.writable && !upgrading && writeBuffer.size() != 0) {
            prevBufferLen = writeBuffer.size();
            transport.send(writeBuffer.toArray(new Packet[0]));
            emit("flush");
        }
    }

    public void sendPacket(Packet packet, Runnable fn) {
        if (readyState == ReadyState.CLOSING || readyState == ReadyState.CLOSED) {
            return;
        }
        emit("packetCreate", packet);
        writeBuffer.offer(packet);
        if (fn != null) {
            once("flush", args -> fn.run());
        }
        flush();
    }

    void onError(Exception err) {
        WEBSOCKET_ENABLED = false;
        emit("error", err);
        onClose("transport error", err);
    }

    public void onClose(String reason, Exception desc) {
        if (readyState != ReadyState.OPENING && readyState != ReadyState.OPEN && readyState != ReadyState.CLOSING) {
            return;
        }
        if (pingTimer != null) {
            pingTimer.cancel(false);
        }
        if (heartbeatScheduler != null) {
            heartbeatScheduler.shutdown();
        }
        transport.off("close");
        transport.close();
        transport.off();
        readyState = ReadyState.CLOSED;
        id = null;
        emit("close", reason, desc);
        writeBuffer.clear();
        prevBufferLen = 0;
    }
}
