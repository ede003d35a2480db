// Stand-in for the unserved MagicIndicator library: a title View told when it is (de)selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's onEnter and onLeave scroll hooks are absent here.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
