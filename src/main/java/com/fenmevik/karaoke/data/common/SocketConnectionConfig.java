/*
 * Immutable set of Socket.IO-style connection options: the transport list, upgrade behavior, a
 * reconnection policy with base delay, delay cap and randomization factor, and three timeouts in
 * milliseconds. The no-argument constructor delegates to the masked constructor with every mask
 * bit set, so each option takes its default. Equality and hashing cover all fourteen fields.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util2.AppUtils;

import java.util.Arrays;

public final class SocketConnectionConfig {
    public final boolean forceNew;
    public final boolean multiplex;
    /**
     * Defaults to polling followed by websocket. A null array is rejected by the full constructor.
     */
    public final String[] transports;
    public final boolean upgrade;
    public final boolean rememberUpgrade;
    public final boolean reconnection;
    /**
     * Defaults to Integer.MAX_VALUE.
     */
    public final int reconnectionAttempts;
    /**
     * The base delay defaults to 2000 ms and the cap (reconnectionDelayMaxMs) to 20000 ms.
     */
    public final long reconnectionDelayMs;
    public final long reconnectionDelayMaxMs;
    /**
     * Defaults to 0.5.
     */
    public final double randomizationFactor;
    /**
     * timeoutMs and connectTimeoutMs default to 15000 ms, and readTimeoutMs to 60000 ms.
     */
    public final long timeoutMs;
    public final long connectTimeoutMs;
    public final long readTimeoutMs;
    public final boolean retryOnConnectionFailure;

    public SocketConnectionConfig() {
        // 16383 is 2^14 - 1, which sets the bits 1 through 8192, one for each parameter. Every
        // placeholder passed here (false, 0, null) is therefore replaced by its default, and the
        // null transports never reaches the null check.
        this(false, false, null, false, false, false, 0, 0L, 0L, 0.0, 0L, 0L, 0L, false, 16383, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SocketConnectionConfig)) {
            return false;
        }
        SocketConnectionConfig other = (SocketConnectionConfig) o;
        if (this.forceNew != other.forceNew) {
            return false;
        }
        if (this.multiplex != other.multiplex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transports, other.transports)) {
            return false;
        }
        if (this.upgrade != other.upgrade) {
            return false;
        }
        if (this.rememberUpgrade != other.rememberUpgrade) {
            return false;
        }
        if (this.reconnection != other.reconnection) {
            return false;
        }
        if (this.reconnectionAttempts != other.reconnectionAttempts) {
            return false;
        }
        if (this.reconnectionDelayMs != other.reconnectionDelayMs) {
            return false;
        }
        if (this.reconnectionDelayMaxMs != other.reconnectionDelayMaxMs) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        if (Double.compare(this.randomizationFactor, other.randomizationFactor) != 0) {
            return false;
        }
        if (this.timeoutMs != other.timeoutMs) {
            return false;
        }
        if (this.connectTimeoutMs != other.connectTimeoutMs) {
            return false;
        }
        if (this.readTimeoutMs != other.readTimeoutMs) {
            return false;
        }
        return this.retryOnConnectionFailure == other.retryOnConnectionFailure;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and transports contributes
        // its content hash through Arrays.hashCode.
        int hashInt = AppUtils.hashBoolean(AppUtils.hashBoolean(AppUtils.hashBoolean((AppUtils.hashBoolean(Boolean.hashCode(this.forceNew) * 31, 31, this.multiplex) + Arrays.hashCode(this.transports)) * 31, 31, this.upgrade), 31, this.rememberUpgrade), 31, this.reconnection);
        int delayHash = AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashInt(this.reconnectionAttempts, hashInt, 31), 31, this.reconnectionDelayMs), 31, this.reconnectionDelayMaxMs);
        return Boolean.hashCode(this.retryOnConnectionFailure) + AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong((Double.hashCode(this.randomizationFactor) + delayHash) * 31, 31, this.timeoutMs), 31, this.connectTimeoutMs), 31, this.readTimeoutMs);
    }

    @Override
    public final String toString() {
        // The text form is labelled ManagedSocketConnectionConfig rather than the class name, and
        // transports is printed by content.
        StringBuilder r = new StringBuilder("ManagedSocketConnectionConfig(forceNew=").append(this.forceNew).append(", multiplex=").append(this.multiplex).append(", transports=").append(Arrays.toString(this.transports)).append(", upgrade=").append(this.upgrade).append(", rememberUpgrade=").append(this.rememberUpgrade).append(", reconnection=").append(this.reconnection).append(", reconnectionAttempts=").append(this.reconnectionAttempts).append(", reconnectionDelayMs=").append(this.reconnectionDelayMs).append(", reconnectionDelayMaxMs=").append(this.reconnectionDelayMaxMs).append(", randomizationFactor=").append(this.randomizationFactor).append(", timeoutMs=").append(this.timeoutMs).append(", connectTimeoutMs=").append(this.connectTimeoutMs).append(", readTimeoutMs=").append(this.readTimeoutMs).append(", retryOnConnectionFailure=");
        r.append(this.retryOnConnectionFailure);
        r.append(')');
        return r.toString();
    }

    public SocketConnectionConfig(boolean forceNew, boolean multiplex, String[] transports, boolean upgrade, boolean rememberUpgrade, boolean reconnection, int reconnectionAttempts, long reconnectionDelayMs, long reconnectionDelayMaxMs, double randomizationFactor, long timeoutMs, long connectTimeoutMs, long readTimeoutMs, boolean retryOnConnectionFailure) {
        // This check runs after the masked constructor has applied its defaults, so only an
        // explicit null passed with bit 4 clear fails.
        Intrinsics.checkNotNullParameter(transports, "transports");
        this.forceNew = forceNew;
        this.multiplex = multiplex;
        this.transports = transports;
        this.upgrade = upgrade;
        this.rememberUpgrade = rememberUpgrade;
        this.reconnection = reconnection;
        this.reconnectionAttempts = reconnectionAttempts;
        this.reconnectionDelayMs = reconnectionDelayMs;
        this.reconnectionDelayMaxMs = reconnectionDelayMaxMs;
        this.randomizationFactor = randomizationFactor;
        this.timeoutMs = timeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public SocketConnectionConfig(boolean forceNew, boolean multiplex, String[] transports, boolean upgrade, boolean rememberUpgrade, boolean reconnection, int reconnectionAttempts, long reconnectionDelayMs, long reconnectionDelayMaxMs, double randomizationFactor, long timeoutMs, long connectTimeoutMs, long readTimeoutMs, boolean retryOnConnectionFailure, int mask, DefaultConstructorMarker marker) {
        // Defaults by bit: 1 forceNew true, 2 multiplex false, 4 transports polling then
        // websocket, 8 upgrade true, 16 rememberUpgrade false, 32 reconnection true, 64 attempts
        // Integer.MAX_VALUE, 128 delay 2000, 256 delay cap 20000, 512 randomization 0.5, 1024
        // timeout 15000, 2048 connect timeout 15000, 4096 read timeout 60000, 8192 retry true. For
        // example, mask 384 (128 + 256) keeps every passed value except the two delays.
        this((mask & 1) != 0 ? true : forceNew, (mask & 2) != 0 ? false : multiplex, (mask & 4) != 0 ? new String[]{"polling", "websocket"} : transports, (mask & 8) != 0 ? true : upgrade, (mask & 16) != 0 ? false : rememberUpgrade, (mask & 32) != 0 ? true : reconnection, (mask & 64) != 0 ? Integer.MAX_VALUE : reconnectionAttempts, (mask & 128) != 0 ? 2000L : reconnectionDelayMs, (mask & 256) != 0 ? 20000L : reconnectionDelayMaxMs, (mask & 512) != 0 ? 0.5d : randomizationFactor, (mask & 1024) != 0 ? 15000L : timeoutMs, (mask & 2048) != 0 ? 15000L : connectTimeoutMs, (mask & 4096) != 0 ? 60000L : readTimeoutMs, (mask & 8192) != 0 ? true : retryOnConnectionFailure);
    }
}
