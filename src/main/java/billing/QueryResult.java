/*
 * Immutable pair of a BillingResult and the untyped item list returned with it.
 */
package billing;

import java.util.List;

public final class QueryResult {

    public final List items;

    public final BillingResult billingResult;

    public QueryResult(BillingResult billingResult, List list) {
        this.items = list;
        this.billingResult = billingResult;
    }
}
