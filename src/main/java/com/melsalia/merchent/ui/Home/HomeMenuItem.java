/*
 * Plain holder for one grid cell's icon resource id and title, filled by
 * HomeActivity.loadMenuItems and read by HomePageAdapter.
 */
package com.melsalia.merchent.ui.Home;

public class HomeMenuItem {
    private int imageResId;
    private String title;

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
