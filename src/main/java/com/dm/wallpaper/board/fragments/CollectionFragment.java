package com.dm.wallpaper.board.fragments;

/**
 * The collection that CollectionFragment_ViewBinding binds; the 4K image and live video boards show
 * CollectionFragment4, as the parallax board whose shell they share.
 */
public class CollectionFragment extends BaseCollectionFragment {
}
