/*
 * file_paths and filepaths are distinct IDs; using one for the other selects the other resource.
 */
package com.tordevik.maketable;

public final class R$xml {
    public static final int file_paths = 2131951616;
    public static final int filepaths = 2131951617;
    public static final int network_config = 2131951619;

    private R$xml() {
    }
}
