package com.amazon.trans.storeapp.util;

import com.amazon.trans.storeapp.constants.DrawerItems;

import java.util.Comparator;

/**
 * Compare the drawerItems based on their position configured in DrawerItems Enum
 * 
 * This comparator imposes orderings that are inconsistent with equals.
 */
class DrawerItemComparator implements Comparator<Integer> {

	@Override
	public int compare(Integer old, Integer newItem) {
		DrawerItems[] drawerItems = DrawerItems.values();
		int comparedValue = -1;
		int positionOld = -1;
		int positionNew = -1;
		for (DrawerItems drawerItem : drawerItems) {
			// Resource ids are mapped to their DrawerItems ordinal. An id not found keeps -1, so
			// it sorts before every known item.
			if (drawerItem.getItemText() == old.intValue()) {
				positionOld = drawerItem.ordinal();
			}
			if (drawerItem.getItemText() == newItem.intValue()) {
				positionNew = drawerItem.ordinal();
			}
		}
		// Ordinals are small, so the subtraction cannot overflow. Example: 2 vs 5 gives -3. Two
		// unknown ids compare as equal, so a TreeSet keeps only one of them.
		comparedValue = positionOld - positionNew;
		return comparedValue;
	}
}
