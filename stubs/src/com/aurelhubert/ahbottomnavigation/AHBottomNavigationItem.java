// Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation), which is not
// available here.
package com.aurelhubert.ahbottomnavigation;

/**
 * One tab of the bottom navigation: title, icon and colour, as resource ids.
 */
public class AHBottomNavigationItem {

    final int titleRes;
    final int drawableRes;
    final int colorRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
