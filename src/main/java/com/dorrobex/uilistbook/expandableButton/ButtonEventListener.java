/*
 * Callbacks from AllAngleExpandableButton for a sub-button tap and for each expand or collapse.
 */
package com.dorrobex.uilistbook.expandableButton;

public interface ButtonEventListener {
    /** index 1 and up: the sub-button tapped. */
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
