package com.dm.wallpaper.board.utils.listeners;

/**
 * Implemented by a board activity so that its sections can open and close its drawer.
 */
public interface DrawerToggleListener {

    void toggleDrawer();
}
