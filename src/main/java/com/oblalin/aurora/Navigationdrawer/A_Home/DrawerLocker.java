package com.oblalin.aurora.Navigationdrawer.A_Home;

/**
 * A screen whose navigation drawer its content can lock shut and free again.
 */
public interface DrawerLocker {

    void lockDrawer();

    void unlockDrawer();
}
