// Stand-in for the unserved MagicIndicator library: a View drawn behind the titles that marks the
// selected one, given the titles' bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageSelected(int position);

    /**
     * Takes Rects where the library passes PositionData, and has no scroll callbacks.
     */
    void onPositionDataProvide(List<Rect> positions);
}
