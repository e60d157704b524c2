/*
 * Two mutable strings shared across the whole program, both empty until some code assigns them.
 */
package Video_related;

public class Global {
    public static String newFilterImageName = "";
    public static String newFilterImagePath = "";
}
