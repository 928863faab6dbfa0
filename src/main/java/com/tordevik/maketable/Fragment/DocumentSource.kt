package com.tordevik.maketable.Fragment

/**
 * Where the files of a My documents page come from.
 */
enum class DocumentSource {
    LOCAL,
    CLOUD
}
