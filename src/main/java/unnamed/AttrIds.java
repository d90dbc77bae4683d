/*
 * Holds the name, id and tag attribute ids, in that order, as one array.
 */
package unnamed;

public class AttrIds {
    public static final int attrs[] = new int[] {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag };
}
