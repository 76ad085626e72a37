/*
 * Models commands a client can send: an abstract base with no state, and Withdraw, a value type
 * that carries one non-null request id and bases its equality, hash and text on that id alone.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ClientCommand {

    public ClientCommand(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Withdraw extends ClientCommand {

        public final String requestId;

        public Withdraw(String requestId) {
            super(null);
            // A null id throws here before the field is set, so hashCode can call
            // requestId.hashCode() without its own null check.
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.requestId = requestId;
        }
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Withdraw)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.requestId, ((Withdraw) obj).requestId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.requestId.hashCode();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("Withdraw(requestId=");
            sb.append(this.requestId);
            sb.append(')');
            return sb.toString();
        }
    }
}
