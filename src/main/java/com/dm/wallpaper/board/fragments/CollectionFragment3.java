package com.dm.wallpaper.board.fragments;

/**
 * The collection of the VIP board.
 */
public class CollectionFragment3 extends BaseCollectionFragment {
}
