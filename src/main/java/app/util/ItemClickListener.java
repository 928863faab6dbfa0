package app.util;

/**
 * Receives the position of a list item whose action (share, open) was tapped.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
