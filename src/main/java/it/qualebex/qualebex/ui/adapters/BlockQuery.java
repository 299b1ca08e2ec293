/*
 * Holds only the two edition keys, with no fields or behaviour of their own.
 */
package it.qualebex.qualebex.ui.adapters;

/**
 * Edition shown by the home's latest-news list, chosen with the switch at the top of the list:
 * the national Today edition or the local one.
 */
public enum BlockQuery {
    today,
    catania
}
