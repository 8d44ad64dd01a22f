package com.dm.wallpaper.board.fragments;

/**
 * The collection of the parallax, 4K image and live video boards.
 */
public class CollectionFragment4 extends BaseCollectionFragment {
}
