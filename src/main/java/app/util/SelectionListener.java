/*
 * Callback that receives the index of the item a user selected.
 */
package app.util;

public interface SelectionListener {

    void onSelected(int index);
}
