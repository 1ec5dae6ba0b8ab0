// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a MagicIndicator shows; it receives the pager's scroll and selection.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * Called when the navigator has been added to a MagicIndicator; it builds its views here.
     */
    void onAttachToMagicIndicator();
}
