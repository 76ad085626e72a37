/*
 * Plain mutable holder for a float ratio and an int count.
 */
package app.model;

public class Metrics {
    public float ratio;
    public int count;
}
