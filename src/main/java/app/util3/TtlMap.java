/*
 * Maps keys to values that expire a fixed time after they are put, reading time from a pluggable
 * clock whose default is elapsed realtime. Each value is wrapped in a TtlItem holding an absolute
 * expiry time. get checks a single entry lazily, while size, isEmpty, keySet, values and entrySet
 * first sweep every expired entry through evictExpired. put also sweeps, but only once the clock
 * has moved more than half the TTL past the time recorded at construction. values and entrySet
 * return copies built after the sweep, whereas keySet returns the backing map's own key view. No
 * synchronisation is done anywhere.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util2.AppUtils;
import dy.DurationUnit;
import iv.KMutableEntry;
import iv.KMutableMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TtlMap implements Map, KMutableMap {
    
    /**
     * Backing store of TtlItem wrappers in insertion order; a re-put key keeps its original
     * position.
     */
    public final LinkedHashMap items;
    
    /**
     * Set once at construction and never updated. After more than half a TTL has passed since
     * creation, every later put runs a full sweep.
     */
    public final long lastPurgeAt;
    /**
     * Must return a Number; its longValue is treated as the same unit as the computed expiry
     * times.
     */
    public final Function0 clock;
    public final long ttlMillis;
    
    
    public TtlMap(long ttlMillis, Function0 clock, DefaultConstructorMarker defaultConstructorMarker) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.ttlMillis = ttlMillis;
        this.clock = clock;
        this.items = new LinkedHashMap();
        // The clock is read once here, so the half-TTL window is measured from the moment of
        // construction.
        this.lastPurgeAt = ((Number) clock.invoke()).longValue();
    }
    
    public /* synthetic */ TtlMap(long ttlMillis, Function0 function0, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 of the mask is set, the supplied function is ignored and
        // ElapsedRealtimeClock.DEFAULT is used.
        this(ttlMillis, (i & 2) != 0 ? ElapsedRealtimeClock.DEFAULT : function0, null);
    }
    
    public final void evictExpired() {
        long now = ((Number) this.clock.invoke()).longValue();
        Iterator iiterator = this.items.entrySet().iterator();
        while (iiterator.hasNext()) {
            // Strict less-than: an entry whose expiresAt equals now is still kept. With expiresAt
            // 1000 and now 1000 it stays; at now 1001 it is removed.
            if (((TtlItem) ((Entry) iiterator.next()).getValue()).expiresAt < now) {
                iiterator.remove();
            }
        }
    }
    
    @Override
    public void clear() {
        this.items.clear();
    }
    
    @Override
    public boolean containsKey(Object key) {
        // Goes through get, so an expired key is removed and reports false. A key stored with a
        // null value also reports false.
        return get(key) != null;
    }
    
    @Override
    public boolean containsValue(Object obj) {
        // Matches against the unwrapped values after a sweep, never against TtlItem wrappers.
        return values().contains(obj);
    }
    
    @Override
    public Set entrySet() {
        evictExpired();
        Iterable entries = this.items.entrySet();
        Collection result = new ArrayList(su.w_2.l(entries, 10));
        for (Object item : entries) {
            Entry it = (Entry) item;
            // Each entry is a new MutableEntry copy, so calling setValue on it does not change the
            // map.
            result.add(new MutableEntry(it.getKey(), ((TtlItem) it.getValue()).value));
        }
        return su.e0_2.i0(result);
    }
    
    public Object get(Object key) {
        LinkedHashMap linkedHashMap = this.items;
        // Expiry is checked for this key only; other expired entries stay until a sweep runs.
        TtlItem entry = (TtlItem) linkedHashMap.get(key);
        if (entry == null) {
            return null;
        }
        // Uses the same strict comparison as evictExpired, so an entry is still returned at
        // exactly its expiry time.
        if (entry.expiresAt < ((Number) this.clock.invoke()).longValue()) {
            // The stale entry is dropped here, so size() shrinks even without a full sweep.
            linkedHashMap.remove(key);
            return null;
        }
        return entry.value;
    }
    
    public boolean isEmpty() {
        evictExpired();
        return this.items.isEmpty();
    }
    
    @Override
    public Set keySet() {
        evictExpired();
        
        // A live view of the backing map: removing a key through it removes that entry, and it can
        // later list keys that have since expired.
        return this.items.keySet();
    }
    
    public Object put(Object key, Object value) {
        long now = ((Number) this.clock.invoke()).longValue();
        // The TTL is converted through dy.b_2.h before use; both the half-TTL check and the expiry
        // below use this converted value.
        long ttl = dy.b_2.h(this.ttlMillis, DurationUnit.MILLISECONDS);
        // Purge expired entries once more than half the TTL has passed since creation.
        if (now - this.lastPurgeAt > ttl / 2) {
            evictExpired();
        }
        // Every put starts a full new TTL, so re-putting a key extends its life even when the
        // value is unchanged.
        TtlItem ttlItem = new TtlItem(value, now + ttl);
        TtlItem previous = (TtlItem) this.items.put(key, ttlItem);
        // Returns the previous unexpired value, or null if there was none.
        return (previous == null || previous.expiresAt < now) ? null : previous.value;
    }
    
    public void putAll(Map from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterator iiterator = from.entrySet().iterator();
        while (iiterator.hasNext()) {
            Entry it = (Entry) iiterator.next();
            // Each entry goes through put, so each one gets its own expiry from its own clock read
            // and may trigger a sweep.
            put(it.getKey(), it.getValue());
        }
    }
    
    public Object remove(Object obj) {
        // No expiry check is made, so the value of an entry that has expired but not yet been
        // evicted is still returned.
        TtlItem entry = (TtlItem) this.items.remove(obj);
        return entry != null ? entry.value : null;
    }
    
    public int size() {
        evictExpired();
        // The count comes after the sweep, so it never includes expired entries, but it reads the
        // clock on every call.
        return this.items.size();
    }
    
    @Override
    public Collection values() {
        evictExpired();
        Iterable storedItems = (Iterable) this.items.values();
        Collection result = new ArrayList(su.w_2.l(storedItems, 10));
        for (Object item : storedItems) {
            TtlItem it = (TtlItem) item;
            result.add(it.value);
        }
        // Returns a new collection, so changes to it do not reach the map.
        return su.e0_2.g0(result);
    }
    
    /**
     * Immutable pair of a value and its absolute expiry time, in the clock's units.
     */
    public static final class TtlItem {
        public final long expiresAt;
        public final Object value;
        
        public TtlItem(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
        
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TtlItem)) {
                return false;
            }
            // Two items with equal values but different expiry times are not equal.
            return Intrinsics.areEqual(this.value, ((TtlItem) other).value) && this.expiresAt == ((TtlItem) other).expiresAt;
        }
        
        public int hashCode() {
            int hashCode = this.value == null ? 0 : this.value.hashCode();
            return (hashCode * 31) + Long.hashCode(this.expiresAt);
        }
        
        public String toString() {
            StringBuilder append = new StringBuilder().append("TTLItem(value=").append(this.value).append(", expiresAt=");
            return AppUtils.appendLongAndChar(append, this.expiresAt, ')');
        }
    }
    
    /**
     * Detached key/value pair returned by entrySet; it holds no link back to the map.
     */
    public static final class MutableEntry implements Entry, KMutableEntry {
        public final Object key;
        public Object value;
        
        public MutableEntry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
        
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MutableEntry)) {
                return false;
            }
            return Intrinsics.areEqual(this.key, ((MutableEntry) other).key) && Intrinsics.areEqual(this.value, ((MutableEntry) other).value);
        }
        
        @Override
        public Object getKey() {
            return this.key;
        }
        
        @Override
        public Object getValue() {
            return this.value;
        }
        
        public int hashCode() {
            int hashCode = this.key == null ? 0 : this.key.hashCode();
            return (hashCode * 31) + (this.value != null ? this.value.hashCode() : 0);
        }
        
        @Override
        public Object setValue(Object newValue) {
            Object oldValue = this.value;
            // Changes only this copy; the TtlMap entry it came from keeps its old value.
            this.value = newValue;
            return oldValue;
        }
        
        public String toString() {
            return "MutableEntry(key=" + this.key + ", value=" + this.value + ")";
        }
    }
}
