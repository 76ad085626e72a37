/*
 * Holds one shared ClassTagRegistry, created when this class initialises.
 */
package app.util3;

public abstract class ClassTagHolder {
    public static final ClassTagRegistry classTags = new ClassTagRegistry();
}
