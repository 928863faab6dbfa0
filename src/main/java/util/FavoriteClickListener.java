package util;

/**
 * Receives the position of a list item whose favourite (or menu) button was tapped.
 */
public interface FavoriteClickListener {
    void onFavoriteClick(int position);
}
