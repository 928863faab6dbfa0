package com.my.androidexcelview.parser;

/**
 * Abstract with no members; it serves only as a common supertype.
 */
public abstract class BaseParser {

}
