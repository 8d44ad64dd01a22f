package com.dm.wallpaper.board.fragments;

/**
 * The collection of the parallax board.
 */
public class CollectionFragment4 extends BaseCollectionFragment {
}
