/*
 * Keeps the two views of one Jodi grid cell together. Both are typed as plain View, so reading or
 * setting their text needs a cast to TextView or EditText.
 */
package gamx.android.Models;

import android.view.View;

/**
 * One number of the Jodi grid: the views that hold its number (listCounting) and its amount
 * (jan_enumber).
 */
public class JantariViewmodel {
    private View viewtext;
    private View viewetxt;

    public JantariViewmodel(View viewtext, View viewetxt) {
        this.viewtext = viewtext;
        this.viewetxt = viewetxt;
    }

    public View getViewtext() {
        return viewtext;
    }

    public View getViewetxt() {
        return viewetxt;
    }
}
