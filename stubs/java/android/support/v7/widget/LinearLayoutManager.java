// Stand-in for the Android support library's LinearLayoutManager (not served here): the stand-in
// RecyclerView always lays its rows out in a vertical list.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
