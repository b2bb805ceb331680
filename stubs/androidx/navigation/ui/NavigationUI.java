package androidx.navigation.ui;

import android.view.MenuItem;

import androidx.navigation.NavController;

/**
 * Stand-in for androidx.navigation.ui.NavigationUI (navigation-ui is not served): navigates to the
 * destination whose id is the menu item's.
 */
public final class NavigationUI {
    private NavigationUI() {}

    public static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        try {
            // No NavOptions here; the library adds single-top, animations and popping.
            navController.navigate(item.getItemId());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
