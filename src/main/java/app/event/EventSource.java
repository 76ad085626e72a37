/*
 * A marker interface that adds no members beyond the payment fragment type it extends.
 */
package app.event;

import payment.PaymentFragment;

public interface EventSource extends PaymentFragment {}
