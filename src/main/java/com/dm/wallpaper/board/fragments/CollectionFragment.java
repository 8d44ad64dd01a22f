package com.dm.wallpaper.board.fragments;

/**
 * The collection of the 4K image and live video boards.
 */
public class CollectionFragment extends BaseCollectionFragment {
}
